/*
 * Binds Commodity items to grid cards showing the image, goods name, store name and price, with
 * the add-to-cart icon shown and the shop layout hidden. A tap on the cart icon hands the item's
 * goodsId, price, goodsName, specId and specOpen to the screen held in
 * MerchantsDetailCgAc.instance. It calls showMyDialog when specOpen is "0" and getGdate otherwise.
 * A tap anywhere else on the card opens CommodityDetailCgAc for that goods and store.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.entity.Commodity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryFoodAdapter extends BaseAd<Commodity> {
	/**
	 * Public reference to the list passed to the constructor; rows are read from it, not from
	 * mList.
	 */
	public List<Commodity> msg;

	public CategoryFoodAdapter(Context context, List<Commodity> list) {
		setActivity(context, list);
		this.msg = list;
	}

	@Override
	protected View setConvertView(View convertView, int position) {
		ItemView item;
		if (convertView == null) {
			item = new ItemView();
			convertView = mInflater.inflate(R.layout.item_gridview_cg_good, null);
			item.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			item.iv_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
			item.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			item.ll_shop = (LinearLayout) convertView.findViewById(R.id.ll_shop);
			item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			item.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			item.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(item);
		} else {
			item = (ItemView) convertView.getTag();
		}
		// info is final so both click listeners below capture this row's item. They are replaced
		// on every bind, so a recycled card never acts on an earlier item.
		final Commodity info = msg.get(position);
		item.tv_name.setText(getNullData(info.goodsName));
		item.tv_title.setText(getNullData(info.storeName));
		item.tv_price.setText(getNullData(info.price));
		ImageLoader.getInstance().displayImage(info.goodsImage, item.iv_image, App.getInstance().getgoodsOptions());

		// Visibility is set on each bind, so the card always shows the cart icon and hides the
		// shop layout, whatever the inflated layout's defaults are.
		item.iv_shop.setVisibility(View.VISIBLE);
		item.ll_shop.setVisibility(View.GONE);
		item.iv_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.specOpen.equals("0")) {
					MerchantsDetailCgAc.instance.showMyDialog(info.goodsId, info.price, info.goodsName, info.specId, info.specOpen);
				} else {
					MerchantsDetailCgAc.instance.getGdate(info.goodsId, info.price, info.goodsName, info.specId, info.specOpen);
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen receives type "Shop" plus the goodsId and storeId of the
				// tapped item as extras.
				Intent intent = new Intent(context, CommodityDetailCgAc.class);
				intent.putExtra("type", "Shop");
				intent.putExtra("goodsId", info.goodsId);
				intent.putExtra("storeId", info.storeId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ItemView {
		private ImageView iv_image;// 商品图片
		private ImageView iv_shop;// 加入购物车
		private TextView tv_title;// 商店标题
		private LinearLayout ll_shop;// 商店布局
		private TextView tv_name;// 名称
		private TextView tv_price;// 金额
	}
}
