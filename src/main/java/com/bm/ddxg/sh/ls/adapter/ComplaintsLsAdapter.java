/*
 * Lists complaint records with order number, content, accuser, time and a status label, and wires
 * two actions per row. The phone icon calls Util.telNumberCall with accuserName, and tapping the
 * row opens ComplaintsDetailLsAc with the record's complainId. Both listeners are attached again
 * on every bind, so a recycled view acts on its current row.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.store.ComplaintsDetailLsAc;
import com.bm.entity.ComplainLs;
import com.bm.util.Util;

import java.util.List;

public class ComplaintsLsAdapter extends BaseAd<ComplainLs> {
	private Activity context;

	public ComplaintsLsAdapter(Activity context, List<ComplainLs> list) {
		setActivity(context, list);
		this.context = context;
	}

	@Override
	protected View setConvertView(View convertView, int position) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_ls_complaints,
					null);
			itemView.tv_code = (TextView) convertView
					.findViewById(R.id.tv_code);
			itemView.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			itemView.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			itemView.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			itemView.tv_phone = (TextView) convertView
					.findViewById(R.id.tv_phone);	
			itemView.im_telnumber=(ImageView)convertView.findViewById(R.id.im_telnumber);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		// Declared final so the click listeners below capture the record for this bind's position.
		final ComplainLs info = mList.get(position);
		itemView.tv_phone.setText(getNullData(info.accuserName));
		itemView.tv_content.setText(getNullData(info.complainContent));
		itemView.tv_code.setText(getNullData(info.orderSn));
		// The value is multiplied by 1000 and so treated as seconds turned into milliseconds; for
		// example, 1500000000 becomes 1500000000000. The L suffix makes the multiplication long,
		// so the product cannot overflow int.
		itemView.tv_date.setText(getNullData(Util.timeStamp2Date(Long.valueOf(info.complainDatetime * 1000L), "yyyy-MM-dd HH:mm:ss")));
		//20表示待回复，40表示待仲裁
		if (info.complainState.equals("20")) {
			itemView.tv_status.setText("待回复");
		} else if (info.complainState.equals("40")) {
			itemView.tv_status.setText("待仲裁");
		}
		itemView.im_telnumber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// accuserName, the value shown in the phone field, is the number handed to the
				// dialer.
				Util.telNumberCall(context, info.accuserName);
				
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ComplaintsDetailLsAc.class);
				intent.putExtra("complainId", info.complainId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ItemView {
		TextView tv_code;
		TextView tv_status;
		TextView tv_content;
		TextView tv_date;
		TextView tv_phone;
		ImageView im_telnumber;

	}

}
