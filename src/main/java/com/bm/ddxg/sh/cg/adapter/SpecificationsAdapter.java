/*
 * Shows a product's specification values in a grid and highlights at most one of them, the
 * position stored by setSelectItem, with red text and the selected background.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.CommoditySpec;

import java.util.List;

public class SpecificationsAdapter extends BaseAd<CommoditySpec> {

	private Context context;
	/**
	 * -1 matches no position, so nothing is highlighted until setSelectItem is called.
	 */
	private int selectItem = -1;

	public SpecificationsAdapter(Context context, List<CommoditySpec> msg) {
		setActivity(context,msg);
		this.context = context;
	}
	private class  ItemView{
		TextView tv_specificationName;
	}
	@Override
	protected View setConvertView(View convertView, int position) {
		ItemView itemView = null;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_gridview_cg_specification, null);
			itemView.tv_specificationName = (TextView) convertView.findViewById(R.id.tv_specificationName);
			convertView.setTag(itemView);
		}else {
			itemView=(ItemView) convertView.getTag();
		}
		
		final CommoditySpec info = mList.get(position);
		
		itemView.tv_specificationName.setText(getNullData(info.value));
		
		 // Both branches set color and background, so a recycled cell loses an earlier highlight.
		 // With selectItem 2, only cell 2 gets main_tabbar_red and commodity_bg_sel.
		 if (position == selectItem){
			 	itemView.tv_specificationName.setTextColor(context.getResources().getColor(R.color.main_tabbar_red));
				itemView.tv_specificationName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.commodity_bg_sel));

            } else {
            	itemView.tv_specificationName.setTextColor(context.getResources().getColor(R.color.txt_title_detail));
				itemView.tv_specificationName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.commodity_bg_off));
            }
		return convertView;
	}
    /**
     * Only stores the index; cells change when they are next bound, so the grid must be refreshed
     * after this call to show the new highlight.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
