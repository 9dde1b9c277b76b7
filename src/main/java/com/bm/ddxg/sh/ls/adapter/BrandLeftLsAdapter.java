/*
 * Binds Goods rows to a one-line list item that shows gcName when type is 1 and brandClass
 * otherwise, with at most one row highlighted. setSelectItem only stores the highlighted position
 * and does not refresh the list, so the highlight appears the next time rows are bound.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Goods;

import java.util.List;

public class BrandLeftLsAdapter extends BaseAd<Goods> {
	/**
	 * -1 matches no position, so no row is highlighted until setSelectItem is called.
	 */
	private int selectItem = -1;
	private Context context;
	public int type;

	public BrandLeftLsAdapter(Context context, List<Goods> list, int type) {
		setActivity(context, list);
		this.context = context;
		this.type = type;
	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_ls_brandleft, null);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		// Both branches set the background because a recycled view keeps the last row's look, and
		// the text color is the same in both, so only the background marks selection; with
		// selectItem 2, row 2 turns white and every other row is transparent.
		if (position == selectItem) {
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.white));
			itemView.tv_name.setTextColor(context.getResources().getColor(R.color.fm_mine_nickname));
		} else {
			itemView.tv_name.setTextColor(context.getResources().getColor(R.color.fm_mine_nickname));
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		final Goods model = mList.get(position);
		if (type == 1) {
			itemView.tv_name.setText(model.gcName);
		} else {
			itemView.tv_name.setText(model.brandClass);
		}
		return convertView;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	private class ItemView {
		TextView tv_name;
	}

}
