/*
 * Supplies one grid cell per entry of imgArray. Each cell inflates a fresh view and passes its
 * string to the shared ImageLoader with the app's list display options.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.lib.widget.MLImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderPicLsAdapter extends BaseAdapter {

	class ItemView {
		private MLImageView img_pic;// 图片
	} 

	/**
	 * Must be non-null, since getCount and getView index it directly; OrderLsAdapter always passes
	 * a non-null array.
	 */
	private String[] imgArray;
	private Context context;
	private String storeId;

	public OrderPicLsAdapter(Context context, String[] imgArray, String storeId) {
		this.imgArray = imgArray;
		this.context = context;
		this.storeId = storeId;
	}

	@Override
	public int getCount() {
		return imgArray.length;
	}

	@Override
	public Object getItem(int position) {
		return imgArray[position];
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable across different arrays.
		return position;
	}
	
	@Override
	public View getView(int position,  View convertView,  ViewGroup parent) {
		ItemView itemView = null;

		// 每次都重新创建视图，不复用convertView
		if (true) {
			itemView = new ItemView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_ls_gridview_pic, null);
			itemView.img_pic = (MLImageView) convertView.findViewById(R.id.img_pic);
			convertView.setTag(itemView);
		} else {
			convertView.getTag();
		}

		// A null entry, which OrderLsAdapter passes for an order without images, goes to
		// displayImage unchanged.
		String myPhoto = imgArray[position];
		
		ImageLoader.getInstance().displayImage(myPhoto,itemView.img_pic, App.getInstance().getListViewDisplayImageOptions());
		return convertView;
		
	}
}
