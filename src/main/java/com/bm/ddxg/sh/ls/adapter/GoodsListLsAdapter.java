/*
 * Lists goods with a name and an image loaded through the Universal Image Loader with the app's
 * list display options. Taps on each row's ll_sj area are reported to the OnSeckillClick listener
 * with that row's position.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.GoodsLs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsListLsAdapter extends BaseAd<GoodsLs> {
	private int selectItem = -1;
	private Context context;

	/**
	 * Assigned through setOnSeckillClick, and the tap handler calls it directly, so it must be set
	 * before the list can be tapped.
	 */
	private OnSeckillClick onSeckillClick;

	public GoodsListLsAdapter(Context context, List<GoodsLs> list) {
		setActivity(context, list);
		this.context = context;
	}

	public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
		this.onSeckillClick = onSeckillClick;
	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_ls_goodslist, null);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemView.img_good = (ImageView) convertView.findViewById(R.id.img_good);
			itemView.ll_sj = (LinearLayout) convertView.findViewById(R.id.ll_sj);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		final GoodsLs model = mList.get(position);
		itemView.tv_name.setText(getNullData(model.goodsName));
		// The recycled ImageView is passed on every bind, so the loader replaces whatever it
		// showed for an earlier row.
		ImageLoader.getInstance().displayImage(model.goodsImage, itemView.img_good,
				App.getInstance().getListViewDisplayImageOptions());
		// A new listener is attached on each bind so that a recycled view reports its current
		// position, not the one it was created for.
		itemView.ll_sj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onSeckillClick.onSeckillClick(position);
			}
		});
		return convertView;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	class ItemView {
		private TextView tv_name;
		private ImageView img_good;
		private LinearLayout ll_sj;
	}

	public interface OnSeckillClick {
		void onSeckillClick(int position);
	}
}
