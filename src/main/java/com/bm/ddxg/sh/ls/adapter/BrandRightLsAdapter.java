/*
 * Binds Goods rows to a list item with a name and a brand image. When type is 1 it shows gcName
 * and hides the image. Otherwise it shows brandName and loads the brand picture through the shared
 * Universal Image Loader with the app's list display options.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Goods;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandRightLsAdapter extends BaseAd<Goods> {
	private int selectItem = -1;
	private Context context;
	public int type;

	public BrandRightLsAdapter(Context context, List<Goods> list, int type) {
		setActivity(context, list);
		this.context = context;
		this.type = type;
	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		ItemView itemView;
		// Views are inflated and cached in an ItemView tag only for a new view, and recycled views
		// reuse that tag, so every field bound below must be set on each call.
		if (convertView == null) {
			itemView = new ItemView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_ls_brandright, null);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemView.img_brand = (ImageView) convertView.findViewById(R.id.img_brand);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		final Goods model = mList.get(position);
		if (type == 1) {
			itemView.tv_name.setText(model.gcName);
			itemView.img_brand.setVisibility(View.GONE);
		} else {
			itemView.tv_name.setText(model.brandName);
			itemView.img_brand.setVisibility(View.VISIBLE);
			// A null or empty brandPic falls back to a fixed image address, so a recycled
			// ImageView is always given a new image to load rather than keeping the previous
			// row's.
			if (model.brandPic != null && !model.brandPic.equals("")) {
				ImageLoader.getInstance().displayImage(model.brandPic,
						itemView.img_brand, App.getInstance()
								.getListViewDisplayImageOptions());
			} else {
				ImageLoader
						.getInstance()
						.displayImage(
								"http://img2.imgtn.bdimg.com/it/u=2474800882,1185676876&fm=21&gp=0.jpg",
								itemView.img_brand, App.getInstance()
										.getListViewDisplayImageOptions());
			}
		}
		return convertView;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	class ItemView {
		private TextView tv_name;
		private ImageView img_brand;
	}

}
