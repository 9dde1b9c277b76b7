/*
 * Binds each ReturnGoods record to a row of the sales-record list, showing order number, store,
 * time, a mapped return state and the returned quantity. Tapping a row opens ReturnGoodsDetailCgAc
 * for that record. Each row keeps an ItemView holder as its view tag, so its views are looked up
 * only once per inflated row.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.mine.ReturnGoodsDetailCgAc;
import com.bm.entity.ReturnGoods;
import com.bm.util.Util;

import java.util.List;

public class SalesRecordAdapter extends BaseAd<ReturnGoods> {

	private Context context;

	public SalesRecordAdapter(Context context, List<ReturnGoods> msg) {
		setActivity(context,msg);
		this.context = context;
	}
	/**
	 * Holds one row's six text views; it is created for each newly inflated view and read back
	 * from the tag when a view is reused.
	 */
	private class  ItemView{
		TextView tv_code;
		TextView tv_shop;
		TextView tv_status;
		TextView tv_price;
		TextView tv_date;
		TextView tv_name;
	}


	@Override
	protected View setConvertView(View convertView, int position) {
		ItemView itemView = null;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_cg_salesrecord, null);
			itemView.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			itemView.tv_shop = (TextView) convertView.findViewById(R.id.tv_shop);
			itemView.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			itemView.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(itemView);
		}else {
			itemView=(ItemView) convertView.getTag();
		}

		final ReturnGoods info = mList.get(position);

		itemView.tv_code.setText(getNullData(info.orderSn));
		itemView.tv_shop.setText(getNullData(info.storeName));
		// addTime is treated as seconds and scaled to milliseconds before formatting, so 1 becomes
		// 1000 ms.
		itemView.tv_date.setText(Util.timeStamp2Date(Long.valueOf(info.addTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
		// Only the codes "1", "2" and "3" are mapped to a status label; any other shows none.
		itemView.tv_status.setText("");
		// A recycled row may still show an old label, which is why the status is cleared just
		// above. A null or empty returnState skips the comparisons and leaves the status blank.
		if(!TextUtils.isEmpty(info.returnState)){
			if(info.returnState.equals("1")){
				itemView.tv_status.setText("待处理");
			}else if(info.returnState.equals("2")){
				itemView.tv_status.setText("同意");
			}else if(info.returnState.equals("3")){
				itemView.tv_status.setText("不同意");
			}
		}
		itemView.tv_name.setText("退货数量:");
		itemView.tv_price.setText(getNullData(info.returnGoodsnum));
	

		// info is final, so the listener opens the record bound at this position. The listener is
		// replaced on every bind, so a reused row never opens an earlier record.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ReturnGoodsDetailCgAc.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("returnId", info.returnId);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

}
