/*
 * Shows a list of Province entries as rows, each giving only the entry's areaName. It reuses each
 * row's single TextView through an ItemView holder kept in the view tag.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Province;

import java.util.List;

public class OpeningAddressLsAdapter extends BaseAd<Province> {
	private Context context;

	public OpeningAddressLsAdapter(Context context, List<Province> list) {
		setActivity(context, list);
		this.context = context;
	}

	class ItemView {
		private TextView tv_addr;

	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		ItemView itemView;
		// The layout is inflated and its TextView looked up only when there is no view to recycle.
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_cg_address_opening, null);
			itemView.tv_addr=(TextView)convertView.findViewById(R.id.tv_addr);

			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		Province model = mList.get(position);
		// areaName is set on every bind, so a recycled row always shows the current entry.
		itemView.tv_addr.setText(model.areaName);


		return convertView;
	}

}
