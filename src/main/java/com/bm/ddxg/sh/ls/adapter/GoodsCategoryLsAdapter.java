/*
 * Lists store goods categories, each showing stcName with its goodsCount. Taps on a row's edit
 * icon are reported to the listener given through setOnSeckillClick, with the row position and the
 * type 2.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.GoodsLs;

import java.util.List;

public class GoodsCategoryLsAdapter extends BaseAd<GoodsLs> {
	/**
	 * Assigned through setOnSeckillClick, and the edit handler calls it directly, so it must be
	 * set before any edit icon is tapped.
	 */
	private OnSeckillClick onSeckillClick;

	public GoodsCategoryLsAdapter(Context context, List<GoodsLs> prolist) {
		setActivity(context, prolist);
	}

	public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
		this.onSeckillClick = onSeckillClick;
	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_ls_goods_category, null);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemView.img_edit = (ImageView) convertView.findViewById(R.id.img_edit);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		GoodsLs entity = mList.get(position);
		// For example, stcName "Fruit" with goodsCount 12 gives "Fruit （12件商品）".
		itemView.tv_name.setText(entity.stcName + " （" + entity.goodsCount + "件商品）");
		itemView.img_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type argument is always 2 from this adapter.
				onSeckillClick.onSeckillClick(position, 2);
			}
		});
		return convertView;
	}

	class ItemView {
		private TextView tv_name;
		private ImageView img_edit;
	}

	public interface OnSeckillClick {
		void onSeckillClick(int position, int type);
	}

}
