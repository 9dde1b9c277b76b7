/*
 * Lists past search keywords, putting each Model's name into the single text view of
 * item_list_search_key_history. Rows get no click handling here, and views are reused through the
 * ItemView tag holder.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Model;

import java.util.List;

public class SearchGoodKeyHistoryCgAdapter extends BaseAd<Model> {

	private Context context;

	public SearchGoodKeyHistoryCgAdapter(Context context, List<Model> msg) {
		setActivity(context,msg);
		this.context = context;
	}
	/**
	 * Found once per inflated row and read back from the tag when the view is recycled.
	 */
	private class  ItemView{
		TextView tv_addr;		
	}

	@Override
	protected View setConvertView(View convertView, int position) {
		ItemView itemView = null;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_search_key_history, null);
			itemView.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);			
			convertView.setTag(itemView);
		}else {
			itemView=(ItemView) convertView.getTag();
		}
		final Model model = mList.get(position);
		itemView.tv_addr.setText(model.name);
		return convertView;
	}

}
