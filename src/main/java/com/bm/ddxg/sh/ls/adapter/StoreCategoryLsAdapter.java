/*
 * Lists goods categories as "name (N件商品)" rows, each with a radio button, and keeps a
 * single-choice selection. The selection lives in the states map, keyed by the row position as a
 * string. A tap on a row or on its radio clears every entry, marks the tapped position and
 * redraws, and each bind then reads the map back into the radio's checked state.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.GoodsLs;

import java.util.HashMap;
import java.util.List;

public class StoreCategoryLsAdapter extends BaseAd<GoodsLs> {
	private boolean isfirst;
	/**
	 * Exposed through getStatic so callers can find the chosen row: the key whose value is true,
	 * e.g. "2" -> true.
	 */
	HashMap<String, Boolean> states = new HashMap<String, Boolean>();
	private int selectItem = -1;
	public StoreCategoryLsAdapter(Context context, List<GoodsLs> prolist) {
		setActivity(context, prolist);
		initData();
		isfirst = true;
	}

	public HashMap<String, Boolean> getStatic() {
		return states;
	}

	/**
	 * Seeds a false entry for each index below getCount() at construction, so no row starts
	 * checked.
	 */
	private void initData() {
		for (int i = 0; i < getCount(); i++) {
			states.put(i + "", false);
		}

	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(
					R.layout.item_list_ls_store_category, null);
			itemView.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		GoodsLs entity = mList.get(position);
		itemView.tv_name.setText(entity.stcName + " (" + entity.goodsCount
				+ "件商品)");

		// Looked up on every bind, not only on inflate, and then stored in the holder.
		RadioButton radio = (RadioButton) convertView
				.findViewById(R.id.rb_light);

		itemView.rb_state = radio;

		// Listeners are set again on each bind so the closure captures this call's position, not
		// the position the recycled view was first bound to.
		itemView.rb_state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing all keys first keeps at most one true entry, for a single choice.
				for (String key : states.keySet()) {
					states.put(key, false);
				}
				states.put(String.valueOf(position), true);
				notifyDataSetChanged();
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (String key : states.keySet()) {
					states.put(key, false);
				}
				states.put(String.valueOf(position), true);
				notifyDataSetChanged();
			}
		});
		boolean res = false;
		// A missing key, for example a row added after construction, counts as unchecked and is
		// stored as false, so later clears cover it too.
		if (states.get(String.valueOf(position)) == null
				|| states.get(String.valueOf(position)) == false) {

			res = false;
			states.put(String.valueOf(position), false);
		} else
			res = true;

		itemView.rb_state.setChecked(res);

		return convertView;
	}

	class ItemView {
		private TextView tv_name;
		private RadioButton rb_state;
	}

	/**
	 * Stored for callers only; nothing in this adapter reads it.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	
	public int getSelectItem() {
		return selectItem;
	}
}
