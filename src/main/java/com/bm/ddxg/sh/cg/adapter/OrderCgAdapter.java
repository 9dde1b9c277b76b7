/*
 * Binds each Order to a list row showing its number, amount, creation time, store name, a colored
 * status label and a grid of up to three goods thumbnails. Rows are recycled through an ItemView
 * holder kept in the view's tag, so every field and listener is set again on each bind. Tapping
 * the row, a thumbnail or the more icon opens the order detail screen with the same five extras.
 * Tapping the store strip opens the merchant screen for the order's storeId.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.ddxg.sh.cg.order.OrderDetailCgAc;
import com.bm.entity.Order;
import com.bm.util.Util;

import java.util.List;

public class OrderCgAdapter extends BaseAd<Order> {

	/**
	 * Kept here so the click listeners can start activities and the status branches can look up
	 * colors from resources.
	 */
	private Context context;

	public OrderCgAdapter(Context context, List<Order> lists) {
		super();
		setActivity(context, lists);
		this.context = context;
	}

	@Override
	protected View setConvertView(View convertView, int item) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			// A row is inflated only when there is no recycled view to reuse; the holder then
			// keeps the looked-up views so a later bind skips findViewById.
			convertView = mInflater.inflate(R.layout.item_list_cg_order, null);
			itemView.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			itemView.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			itemView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			itemView.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			itemView.gv_pic = (GridView) convertView.findViewById(R.id.gv_pic);
			itemView.ll_shop = (LinearLayout) convertView.findViewById(R.id.ll_shop);
			itemView.img_more = (ImageView) convertView.findViewById(R.id.img_more);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		// The order is final so the anonymous listeners below capture it. Every listener is
		// replaced on each bind, so a recycled row always opens the order it is currently showing.
		final Order model = mList.get(item);
		itemView.tv_code.setText(getNullData(model.orderSn));
		itemView.tv_price.setText("￥" + getNullData(model.orderAmount));
		// The stored time is multiplied by 1000L, which makes it a long, before formatting; for
		// example 1500000000 becomes 1500000000000.
		itemView.tv_time.setText(getNullData(Util.timeStamp2Date(Long.valueOf(model.addTime * 1000L), "yyyy-MM-dd HH:mm:ss")));
		itemView.tv_address.setText(getNullData(model.storeName));
		// orderState must be non-null here. Any state not matched below, including "40" with an
		// empty evaluationStatus or one other than "0" and "1", shows 待评价.
		if (model.orderState.equals("0")) {
			itemView.tv_status.setText("已取消");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.txthit_color));
		} else if (model.orderState.equals("10")) {
			itemView.tv_status.setText("待付款");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
		} else if (model.orderState.equals("20")) {
			itemView.tv_status.setText("待发货");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
		} else if (model.orderState.equals("50")) {
			itemView.tv_status.setText("待确认");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_green));
		} else if (model.orderState.equals("60")) {
			itemView.tv_status.setText("已确认");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
		} else if (model.orderState.equals("30")) {
			itemView.tv_status.setText("待收货");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
		} else if (model.orderState.equals("40") && !TextUtils.isEmpty(model.evaluationStatus)) {
			if (model.orderState.equals("40") && model.evaluationStatus.equals("0")) {
				itemView.tv_status.setText("待评价");
				itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_yellow));
			} else if (model.evaluationStatus.equals("1")) {
				itemView.tv_status.setText("已评价");
				itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
			} else {
				itemView.tv_status.setText("待评价");
				itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_yellow));
			}
		} else {
			itemView.tv_status.setText("待评价");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_yellow));
		}
		// The thumbnail array is capped at three entries. Five images keep indexes 0 to 2, and two
		// or fewer pass through as the same array. A null list becomes a one-slot array holding
		// null, so the grid still has one cell.
		String[] str;
		if (model.listGoodsImg != null) {
			if (model.listGoodsImg.length > 2) {
				str = new String[3];
				for (int i = 0; i < 3; i++) {
					str[i] = model.listGoodsImg[i];
				}
			} else {
				str = model.listGoodsImg;
			}
		} else {
			str = new String[1];
		}
		// A new picture adapter is built on every bind, so a recycled row's grid never keeps the
		// images of the order it showed before.
		final OrderPicAdapter adapter = new OrderPicAdapter(context, str, model.storeId);
		itemView.gv_pic.setAdapter(adapter);
		// This listener and the thumbnail and more-icon listeners send the same extras:
		// orderState, evaluationStatus, orderId, returnState and refundState. A change to those
		// extras has to be made in all three.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailCgAc.class);
				intent.putExtra("orderState", model.orderState);
				intent.putExtra("evaluationStatus", model.evaluationStatus);
				intent.putExtra("orderId", model.orderId);
				intent.putExtra("returnState", model.returnState);
				intent.putExtra("refundState", model.refundState);
				context.startActivity(intent);
			}
		});
		// Only the store strip leads to the merchant screen; it passes just the storeId.
		itemView.ll_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MerchantsDetailCgAc.class);
				intent.putExtra("storeId", model.storeId);
				context.startActivity(intent);
			}
		});
		// Any thumbnail cell opens the same order detail screen as the row; the position tapped
		// does not matter.
		itemView.gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("ccccccdddd:");
				Intent intent = new Intent(context, OrderDetailCgAc.class);
				intent.putExtra("orderState", model.orderState);
				intent.putExtra("evaluationStatus", model.evaluationStatus);
				intent.putExtra("orderId", model.orderId);
				intent.putExtra("returnState", model.returnState);
				intent.putExtra("refundState", model.refundState);
				context.startActivity(intent);
			}
		});
		itemView.img_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailCgAc.class);
				intent.putExtra("orderState", model.orderState);
				intent.putExtra("evaluationStatus", model.evaluationStatus);
				intent.putExtra("orderId", model.orderId);
				intent.putExtra("returnState", model.returnState);
				intent.putExtra("refundState", model.refundState);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views after the first lookup. The img_head field is never assigned
	 * here.
	 */
	private class ItemView {
		ImageView img_head;
		TextView tv_code, tv_price, tv_time, tv_status, tv_address;
		GridView gv_pic;
		LinearLayout ll_shop;
		ImageView img_more;
	}
}
