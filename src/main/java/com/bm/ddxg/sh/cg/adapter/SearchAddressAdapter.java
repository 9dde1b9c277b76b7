/*
 * Shows Baidu map PoiInfo search results as list rows, with the point's name in tv_addr and its
 * address in tv_addrname. Row views are reused through an ItemView tag holder.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;

import java.util.List;

public class SearchAddressAdapter extends BaseAd<PoiInfo> {

	private Context context;

	public SearchAddressAdapter(Context context, List<PoiInfo> msg) {
		setActivity(context,msg);
		this.context = context;
	}
	private class  ItemView{
		TextView tv_addr;		
		TextView tv_addrname;		
	}
	@Override
	protected View setConvertView(View convertView, int position) {
		ItemView itemView = null;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_cg_address, null);
			itemView.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
			itemView.tv_addrname = (TextView) convertView.findViewById(R.id.tv_addrname);
			convertView.setTag(itemView);
		}else {
			itemView=(ItemView) convertView.getTag();
		}
		// name and address go to setText as they are, without the getNullData step the other
		// adapters use; a null value shows as empty text.
		final PoiInfo model = mList.get(position);
		itemView.tv_addr.setText(model.name);
		itemView.tv_addrname.setText(model.address);
		return convertView;
	}

}
