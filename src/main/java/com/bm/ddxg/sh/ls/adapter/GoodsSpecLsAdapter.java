/*
 * Lists spec values for goods by spValueName, reusing the store category row layout with its radio
 * button hidden.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.SpecInfoLs;

import java.util.List;

public class GoodsSpecLsAdapter extends BaseAd<SpecInfoLs> {

	public GoodsSpecLsAdapter(Context context, List<SpecInfoLs> prolist) {
		setActivity(context, prolist);
	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_ls_store_category, null);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemView.rb_light = (RadioButton) convertView.findViewById(R.id.rb_light);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		SpecInfoLs entity = mList.get(position);
		itemView.tv_name.setText(entity.spValueName);
		// The radio button is hidden on every bind, not only at inflate, so it never shows on a
		// spec row, and nothing here reads or sets its checked state.
		itemView.rb_light.setVisibility(View.GONE);
		return convertView;
	}

	class ItemView {
		private TextView tv_name;
		private RadioButton rb_light;
	}

}
