/*
 * Binds ReturnGoods after-sale records to list rows. The rows show refund fields or return fields
 * depending on SalesRecordLsAc.intance.type, which is read on each bind and again on each tap. A
 * type of "0" shows refundSn and orderRefund, and a row tap opens RefundDetailLsAc with logId. Any
 * other type shows returnSn and returnGoodsnum and opens ReturnGoodsDetailLsAc with returnId. The
 * phone icon dials buyerMobile through Util.telNumberCall. SalesRecordLsAc.intance must be set
 * whenever rows are bound or tapped.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.store.RefundDetailLsAc;
import com.bm.ddxg.sh.ls.store.ReturnGoodsDetailLsAc;
import com.bm.ddxg.sh.ls.store.SalesRecordLsAc;
import com.bm.entity.ReturnGoods;
import com.bm.util.Util;

import java.util.List;

/**
 * 售后信息adapter
 */
public class SalesRecordLsAdapter extends BaseAd<ReturnGoods> {
	/**
	 * The Activity both starts the detail screens and is passed to Util.telNumberCall.
	 */
	private Activity context;
	public SalesRecordLsAdapter(Activity context, List<ReturnGoods> list) {
		setActivity(context, list);
		this.context = context;
	}

	@Override
	protected View setConvertView(View convertView, int position) {
		
		// View holder: child views are looked up once per inflated row and reused through the tag.
		ItemView itemView = null;
		if (convertView == null) {
			itemView = new ItemView();

			convertView = mInflater.inflate(R.layout.item_list_ls_salesrecord, null);
			itemView.tv_code = (TextView) convertView
					.findViewById(R.id.tv_code);
			itemView.tv_reNumber = (TextView) convertView
					.findViewById(R.id.tv_reNumber);
			itemView.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			itemView.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemView.im_telnumber = (ImageView) convertView.findViewById(R.id.im_telnumber);
			itemView.tv_buyname=	(TextView) convertView.findViewById(R.id.tv_buyname);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		final	ReturnGoods info = mList.get(position);
		

		itemView.tv_buyname.setText(getNullData(info.buyerMobile));
		itemView.tv_code.setText(getNullData(info.orderSn));
		// The long literal 1000L makes the product a long. For example, 1,500,000,000 × 1000 =
		// 1.5×10^12 would overflow int.
		itemView.tv_date.setText(Util.timeStamp2Date(info.addTime*1000L, "yyyy-MM-dd HH:mm:ss"));
		// type is read here on every bind rather than stored, so rows follow the activity's
		// current value whenever they are rebound.
		if (SalesRecordLsAc.intance.type.equals("0")) {
		itemView.tv_reNumber.setText(getNullData(info.refundSn));
			itemView.tv_name.setText("退款金额:");
			itemView.tv_price.setText("￥"+getNullData(info.orderRefund));
		} else {
			itemView.tv_reNumber.setText(getNullData(info.returnSn));
			itemView.tv_name.setText("退货数量:");
			itemView.tv_price.setText(getNullData(info.returnGoodsnum));
		}
		itemView.im_telnumber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Dials the same number shown in tv_buyname.
				Util.telNumberCall(context, getNullData(info.buyerMobile));
				
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// type is read again at tap time. A row bound under one type but tapped after a
				// change, without a rebind in between, opens the other detail screen.
				if (SalesRecordLsAc.intance.type.equals("0")) {
					Intent intent = new Intent(context, RefundDetailLsAc.class);
					Bundle b=new Bundle();
					// The refund screen gets the record's logId and the return screen its
					// returnId, each under a key of the same name.
					b.putSerializable("logId", info.logId);	
					intent.putExtras(b);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, ReturnGoodsDetailLsAc.class);
					Bundle b=new Bundle();
					b.putSerializable("returnId", info.returnId);	
					intent.putExtras(b);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Holder for the row's child views, reused for recycled rows.
	 */
	private class ItemView {
		TextView tv_code;
		TextView tv_price;
		TextView tv_date;
		TextView tv_reNumber;
		TextView tv_name;
		ImageView im_telnumber;
		TextView tv_buyname;
	}

}
