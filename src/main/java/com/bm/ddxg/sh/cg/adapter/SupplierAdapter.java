/*
 * Lists supplier stores with their logo, name, contact and address, loading the logo through the
 * shared ImageLoader with the app's store display options.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.SupplierCg;
import com.lib.widget.RoundImageViewFive;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SupplierAdapter extends BaseAd<SupplierCg>{


	/**
	 * Public reference to the list given to the constructor; rows are read from this field, not
	 * from mList.
	 */
	public  List<SupplierCg> msg;
	public SupplierAdapter(Context context, List<SupplierCg> msg) {
		
		setActivity(context,msg);
		this.msg=msg;
	}
	class  ItemView{
		private RoundImageViewFive iv_image;
		private TextView tv_name;
		private TextView tv_r_name;
		private TextView tv_addr;
	}
	@Override
	protected View setConvertView(View convertView, final int position) {

		ItemView itemview = null;
		if (convertView == null) {
			itemview = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_cg_supplier, null);
			itemview.iv_image = (RoundImageViewFive) convertView.findViewById(R.id.iv_image);
			itemview.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemview.tv_r_name = (TextView) convertView.findViewById(R.id.tv_r_name);
			itemview.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
			convertView.setTag(itemview);
		}else {
			itemview=(ItemView) convertView.getTag();
		}
		
		final SupplierCg info = msg.get(position);
		// Area and street address are joined with no separator, so the district runs straight into
		// the street text.
		itemview.tv_addr.setText(getNullData(info.areaInfo)+ getNullData(info.storeAddress));
		itemview.tv_name.setText(getNullData(info.storeName));
		itemview.tv_r_name.setText("联系人：" + getNullData(info.memberName));
		// The image view is reused across rows, so displayImage runs on every bind to replace the
		// previous row's logo.
		ImageLoader.getInstance().displayImage(info.storeLogo, itemview.iv_image, App.getInstance().getstoreOptions());
		return convertView;
	}

	
}
