/*
 * Binds Model entries to a list item with a name and an icon. The icon comes from model.imgUrl
 * passed to setImageResource, so that field holds a drawable resource id, not an address.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Model;

import java.util.List;

public class CategoryLsAdapter extends BaseAd<Model> {
	private Context context;

	public CategoryLsAdapter(Context context, List<Model> list) {
		setActivity(context, list);
		this.context = context;
	}

	@Override
	protected View setConvertView(View convertView, int position) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_ls_category,
					null);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemView.iv_gimg = (ImageView) convertView
					.findViewById(R.id.iv_gimg);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		Model model = mList.get(position);
		itemView.tv_name.setText(model.name);
		// The image is read from app resources on the spot, so no image loader or display options
		// are involved here.
		itemView.iv_gimg.setImageResource(model.imgUrl);

		return convertView;
	}

	private class ItemView {
		TextView tv_name;
		ImageView iv_gimg;

	}

}
