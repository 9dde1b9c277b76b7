/*
 * Lists order-related messages, each with body, order number, amount and order time, and maps
 * typeId to an action label and to a screen opened on tap. Types 1, 2 and 6 open OrderDetailLsAc,
 * 3 opens RefundApplicationLsAc and 4 opens ReturnGoodsApplicationLsAc, each with relationId as
 * orderId. Type 5 opens ComplaintsDetailLsAc with relationId as complainId. The label chain and
 * the click chain test the same values, so adding a type means changing both.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.order.OrderDetailLsAc;
import com.bm.ddxg.sh.ls.order.RefundApplicationLsAc;
import com.bm.ddxg.sh.ls.order.ReturnGoodsApplicationLsAc;
import com.bm.ddxg.sh.ls.store.ComplaintsDetailLsAc;
import com.bm.entity.MessageInfoLs;
import com.bm.util.Util;

import java.util.List;

public class MessageLsAdapter extends BaseAd<MessageInfoLs> {
	private Context context;

	public MessageLsAdapter(Context context, List<MessageInfoLs> list) {
		setActivity(context, list);
		this.context = context;
	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_ls_msg, null);

			itemView.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			itemView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			itemView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			itemView.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		final MessageInfoLs model = mList.get(position);
		itemView.tv_title.setText(getNullData(model.messageBody));
		itemView.tv_code.setText("订单编号：" + model.orderSn);
		itemView.tv_price.setText("订单金额：" + model.orderAmount + "元");
		itemView.tv_time.setText("下单时间："
				+ Util.timeStamp2Date(Long.valueOf(model.addTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
		// Only rows with a typeId get a label, and any value other than 1 to 6 gets the same
		// view-details label as type 2.
		if (!TextUtils.isEmpty(model.typeId)) {
			if (model.typeId.equals("1") || model.typeId.equals("6")) {
				itemView.tv_status.setText("去处理订单");
			} else if (model.typeId.equals("2")) {
				itemView.tv_status.setText("查看详情");
			} else if (model.typeId.equals("3")) {
				itemView.tv_status.setText("处理退款");
			} else if (model.typeId.equals("4")) {
				itemView.tv_status.setText("处理退款退货");
			} else if (model.typeId.equals("5")) {
				itemView.tv_status.setText("处理投诉");
			} else {
				itemView.tv_status.setText("查看详情");
			}
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Rows without a typeId do nothing on tap, which matches the label chain skipping
				// them above.
				if (TextUtils.isEmpty(model.typeId)) {
					return;
				}
				// Types 1, 6 and 2 all open the same order detail screen, though type 2 shows a
				// different label.
				if (model.typeId.equals("1") || model.typeId.equals("6")) {
					Intent intent = new Intent(context, OrderDetailLsAc.class);
					intent.putExtra("orderId", model.relationId);
					context.startActivity(intent);
				} else if (model.typeId.equals("2")) {
					Intent intent = new Intent(context, OrderDetailLsAc.class);
					intent.putExtra("orderId", model.relationId);
					context.startActivity(intent);
				} else if (model.typeId.equals("3")) {
					Intent intent = new Intent(context, RefundApplicationLsAc.class);
					intent.putExtra("orderId", model.relationId);
					context.startActivity(intent);
				} else if (model.typeId.equals("4")) {
					Intent intent = new Intent(context, ReturnGoodsApplicationLsAc.class);
					intent.putExtra("orderId", model.relationId);
					context.startActivity(intent);
				} else if (model.typeId.equals("5")) {
					Intent intent = new Intent(context, ComplaintsDetailLsAc.class);
					intent.putExtra("complainId", model.relationId);
					// A typeId with no branch here, such as "7", does nothing on tap even though
					// the label chain gives it a view-details label.
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	class ItemView {
		private TextView tv_code;
		private TextView tv_price;
		private ImageView img_good;
		private TextView tv_time;
		private TextView tv_title;
		private TextView tv_status;
	}

}
