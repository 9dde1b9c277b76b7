/*
 * Binds each Commodity of an order to a row with its image, name, quantity and a price formatted
 * with the "0.00" pattern. The pageType given at construction decides which price field is shown.
 * Tapping the image or the row opens the commodity detail screen for that item. Rows are recycled
 * through an ItemView holder stored in the view's tag.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.entity.Commodity;
import com.bm.util.Util;
import com.lib.widget.MLImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderDetailGoodAdapter extends BaseAd<Commodity> {

	private Context context;
	/**
	 * pageType must not be null, because equals is called on it for every row. storeId is read
	 * only when the image is loaded.
	 */
	private String pageType, storeId;

	public OrderDetailGoodAdapter(Context context, List<Commodity> lists, String pageType, String storeId) {
		super();
		setActivity(context, lists);
		this.context = context;
		this.pageType = pageType;
		this.storeId = storeId;
	}

	@Override
	protected View setConvertView(View convertView, int item) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_cg_order_good, null);
			itemView.img_pic = (MLImageView) convertView.findViewById(R.id.img_pic);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemView.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		// The item is final so both click listeners capture this row's commodity.
		final Commodity info = mList.get(item);

		itemView.tv_name.setText(getNullData(info.goodsName));
		// goodsNum is joined with an empty string before the null check, so the quantity shows as,
		// for example, x3.
		itemView.tv_count.setText("x" + getNullData(info.goodsNum + ""));
		// When pageType is "1" the row shows goodsStorePrice; any other value shows goodsPrice.
		if (pageType.equals("1")) {
			itemView.tv_price.setText("￥" + Util.toNumber("0.00", Float.valueOf(info.goodsStorePrice)));
		} else {
			itemView.tv_price.setText("￥" + Util.toNumber("0.00", Float.valueOf(info.goodsPrice)));
		}
		// The image and the whole row send the same three extras. storeId comes from the item's
		// storesId field, not from the adapter's storeId, and the type extra is "NoShop".
		itemView.img_pic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommodityDetailCgAc.class);
				intent.putExtra("goodsId", info.goodsId);
				intent.putExtra("storeId", info.storesId);
				intent.putExtra("type", "NoShop");
				context.startActivity(intent);
			}
		});

		if (TextUtils.isEmpty(storeId)) {
			ImageLoader.getInstance().displayImage(info.goodsImage, itemView.img_pic, App.getInstance().getgoodsOptions());
		} else {
			ImageLoader.getInstance().displayImage(info.goodsImage, itemView.img_pic, App.getInstance().getgoodsOptions());
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommodityDetailCgAc.class);
				intent.putExtra("goodsId", info.goodsId);
				intent.putExtra("storeId", info.storesId);
				intent.putExtra("type", "NoShop");
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	private class ItemView {
		TextView tv_name, tv_count, tv_price;
		MLImageView img_pic;
	}
}
