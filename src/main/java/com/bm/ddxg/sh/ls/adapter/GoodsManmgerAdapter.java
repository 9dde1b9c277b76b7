/*
 * Lists the store's goods for management: each row shows an image, name, price, and a line with
 * stock and sales. The edit and share icons report to the OnSeckillClick listener with the row
 * position and type 1 or 2. Tapping the image or the name opens CommodityDetailCgAc for that goods
 * with the current user's storeId and type "Shop". All listeners are rebuilt on every bind, so
 * recycled views act on their current row.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.entity.GoodsLs;
import com.lib.widget.RoundImageViewFive;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsManmgerAdapter extends BaseAd<GoodsLs> {
	private Context context;
	/**
	 * Set through setOnSeckillClick, and the edit and share handlers call it directly, so it must
	 * be set before either icon is tapped.
	 */
	private OnSeckillClick onSeckillClick;

	public GoodsManmgerAdapter(Context context, List<GoodsLs> list) {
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
			convertView = mInflater.inflate(R.layout.item_list_ls_goodsmanmger, null);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			itemView.tv_kc = (TextView) convertView.findViewById(R.id.tv_kc);
			itemView.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);
			itemView.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
			itemView.img_commodity = (RoundImageViewFive) convertView.findViewById(R.id.img_commodity);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		final GoodsLs model = mList.get(position);
		// The image loads with the app's store display options into the rounded image view, not
		// with the list options.
		ImageLoader.getInstance().displayImage(model.goodsImage, itemView.img_commodity,
				App.getInstance().getstoreOptions());
		itemView.tv_name.setText(getNullData(model.goodsName));
		itemView.tv_price.setText(getNullData(model.price));
		// For example, storage 30 and salenum 5 give "库存：30件      销量：5件": stock first, then sales,
		// with the wide gap written literally.
		itemView.tv_kc.setText("库存：" + getNullData(model.specGoodsStorage) + "件      销量：" + getNullData(model.salenum) + "件");
		itemView.iv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 1 stands for the edit icon and type 2 for the share icon, and the listener
				// can tell them apart only by this number.
				onSeckillClick.onSeckillClick(position, 1);
			}
		});
		itemView.iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSeckillClick.onSeckillClick(position, 2);
			}
		});
		// The image and the name open the same detail screen with the same extras, so keep the two
		// listeners in step. storeId is read from App.getCurrentUser() at tap time, not at bind time.
		itemView.img_commodity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommodityDetailCgAc.class);
				intent.putExtra("goodsId", model.goodsId);
				intent.putExtra("storeId", App.getInstance().getCurrentUser().storeId);
				intent.putExtra("type", "Shop");
				context.startActivity(intent);
			}
		});
		itemView.tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommodityDetailCgAc.class);
				intent.putExtra("goodsId", model.goodsId);
				intent.putExtra("storeId", App.getInstance().getCurrentUser().storeId);
				intent.putExtra("type", "Shop");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's views in the convertView tag so recycled rows skip findViewById.
	 */
	private class ItemView {
		TextView tv_price;
		TextView tv_kc;
		TextView tv_name;
		ImageView iv_share;
		ImageView iv_edit;
		private RoundImageViewFive img_commodity;
	}

	public interface OnSeckillClick {
		void onSeckillClick(int position, int type);
	}
}
