/*
 * Supplies a thumbnail grid from an array of image paths, one cell for each array entry. Each
 * cell's image is loaded through the shared ImageLoader with the app's list display options.
 * OrderCgAdapter builds one of these for each order row, with at most three entries.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.lib.widget.MLImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderPicAdapter extends BaseAdapter {
	private String[] imgArray;
	private Context context;
	private String storeId;

	public OrderPicAdapter(Context context, String[] imgArray, String storeId) {
		this.imgArray = imgArray;
		this.context = context;
		this.storeId = storeId;
	}

	@Override
	public int getCount() {
		// The array must not be null. A null entry still counts as a cell.
		return imgArray.length;
	}

	@Override
	public Object getItem(int position) {
		return imgArray[position];
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, because the entries carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView itemView = null;
		// recycled views are never reused; a fresh item view is always inflated
		if (true) {
			itemView = new ItemView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_cg_pic, null);
			itemView.img_pic = (MLImageView) convertView.findViewById(R.id.img_pic);
			convertView.setTag(itemView);
		} else {
			convertView.getTag();
		}
		String myPhoto = imgArray[position];

		ImageLoader.getInstance().displayImage(myPhoto, itemView.img_pic, App.getInstance().getListViewDisplayImageOptions());
		return convertView;
	}

	class ItemView {

		private MLImageView img_pic;
	}
}
