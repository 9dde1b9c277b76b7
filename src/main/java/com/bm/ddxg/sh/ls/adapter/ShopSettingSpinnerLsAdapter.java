/*
 * Shows Model names as rows of a spinner-style list, in one of two layouts picked by the type
 * passed to the constructor. Inflated rows keep their TextView in an ItemView tag, so recycled
 * views skip the lookup.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Model;

import java.util.List;

public class ShopSettingSpinnerLsAdapter extends BaseAd<Model> {

	private Context context;
	/**
	 * Layout selector: 0 inflates the shop-setting spinner row and 1 the bill spinner row.
	 */
	int strType = -1;

	public ShopSettingSpinnerLsAdapter(Context context, List<Model> models,
			int type) {
		setActivity(context, models);
		this.context = context;
		this.strType = type;
	}

	@Override
	protected View setConvertView(View convertView, int position) {

		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			if (strType == 0) {
				convertView = mInflater.inflate(
						R.layout.item_list_ls_shopsetting_spinner, null);
			} else if (strType == 1) {
				convertView = mInflater.inflate(R.layout.item_list_ls_bill_spinner,
						null);
			}

			itemView.secName = (TextView) convertView
					.findViewById(R.id.secName);
			convertView.setTag(itemView);
		} else {
			// Recycled views reuse the holder stored on the first inflate.
			itemView = (ItemView) convertView.getTag();
		}
		Model info = mList.get(position);
		itemView.secName.setText(info.name);
		return convertView;
	}

	private class ItemView {
		TextView secName;
	}
}
