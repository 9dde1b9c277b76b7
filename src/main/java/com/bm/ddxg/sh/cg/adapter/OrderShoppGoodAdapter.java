/*
 * Binds one store group's cart goods to rows with an image, price, spec, quantity, a select
 * toggle, and plus and minus buttons. Selection and quantity changes are passed to the static
 * intance of ShopingFm when type is 1, and to ShoppingCgAc otherwise; that screen recomputes the
 * group's buttons and totals. isSelected is written straight onto the Commodity objects inside
 * parentList, so the hosting screen sees the same selection state. Tapping a row opens the
 * commodity detail screen.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.fm.ShopingFm;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.ShoppingCgAc;
import com.bm.entity.Commodity;
import com.bm.entity.ShopingCard;
import com.bm.util.Util;
import com.lib.widget.MLImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderShoppGoodAdapter extends BaseAd<Commodity> {
	/**
	 * Cart groups; parentPos picks the group whose listGoods this adapter shows and updates.
	 */
	List<ShopingCard> parentList;
	private Context context;
	float price;
	private int parentPos, type;
	private List<Commodity> listSelect = new ArrayList<Commodity>();
	/**
	 * -1 means no item is selected. The toggle sets this only for a moment, just before the helper
	 * compares it with a row index.
	 */
	private int selectItem = -1;

	public OrderShoppGoodAdapter(Context context, List<ShopingCard> parentList, List<Commodity> list, int pos, int type) {
		super();
		setActivity(context, list);
		this.context = context;
		this.parentPos = pos;
		this.parentList = parentList;
		this.type = type;
	}

	@Override
	protected View setConvertView(View convertView, final int item) {
		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_cg_good_shopping, null);
			itemView.img_pic = (MLImageView) convertView.findViewById(R.id.img_pic);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			itemView.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			itemView.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			itemView.fl_gray = (FrameLayout) convertView.findViewById(R.id.fl_gray);
			itemView.tv_jia = (TextView) convertView.findViewById(R.id.tv_jia);
			itemView.tv_jian = (TextView) convertView.findViewById(R.id.tv_jian);
			itemView.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			itemView.tv_spec = (TextView) convertView.findViewById(R.id.tv_spec);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		final Commodity entity = mList.get(item);

		// The cart row always shows goodsStorePrice, formatted with the "0.00" pattern.
		itemView.tv_price.setText("￥" + Util.toNumber("0.00", Float.valueOf(entity.goodsStorePrice)));
		itemView.tv_spec.setText(getNullData(entity.specInfo));
		itemView.tv_number.setText(entity.goodsNum + "");
		itemView.tv_name.setText(getNullData(entity.goodsName));
		// The grey overlay is hidden on every bind, so a recycled row never carries it over from
		// an earlier item.
		itemView.fl_gray.setVisibility(View.GONE);

		if (entity.isSelected) {
			itemView.iv_select.setImageResource(R.drawable.ic_selected);
		} else {
			itemView.iv_select.setImageResource(R.drawable.add_gray);
		}

		ImageLoader.getInstance().displayImage(entity.goodsImages, itemView.img_pic, App.getInstance().getgoodsOptions());

		itemView.iv_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mList is pointed at the group's listGoods before the flag changes, so the change
				// lands on the objects the host screen reads. The cast requires listGoods to be an
				// ArrayList.
				mList = (ArrayList<Commodity>) parentList.get(parentPos).listGoods;
				if (mList.get(item).isSelected) {
					// To deselect, selectItem is set to -1 so the helper's comparison fails and
					// clears the flag. For example, with item 2 it compares -1 with 2 and sets
					// false. The host then gets mode 2 with this item's count and price.
					setSelectItem(-1);

					setSelectItem(item, mList);
					if (type == 1) {
						ShopingFm.intance.showAllBtn(parentList, parentPos);
						ShopingFm.intance.getTotalPrice(2, entity.goodsNum, entity.goodsStorePrice, parentList, parentPos);
					} else {
						ShoppingCgAc.intance.showAllBtn(parentList, parentPos);
						ShoppingCgAc.intance.getTotalPrice(2, entity.goodsNum, entity.goodsStorePrice, parentList, parentPos);
					}

				} else {
					// To select, selectItem is set to this row so the helper sets the flag to
					// true. The host then gets mode 1 and showAllBtns with the updated list.
					setSelectItem(item);

					setSelectItem(item, mList);

					if (type == 1) {
						ShopingFm.intance.showAllBtns(parentList, parentPos, mList);
						ShopingFm.intance.getTotalPrice(1, entity.goodsNum, entity.goodsStorePrice, parentList, parentPos);
					} else {
						ShoppingCgAc.intance.showAllBtns(parentList, parentPos, mList);
						ShoppingCgAc.intance.getTotalPrice(1, entity.goodsNum, entity.goodsStorePrice, parentList, parentPos);
					}
				}
				// Redraws the rows so the new selection icon appears.
				notifyDataSetChanged();
			}
		});

		// Quantity changes act only on selected items; taps on an unselected item are ignored. The
		// host gets the current goodsNum along with the price and ids, and works out the new count
		// and total.
		itemView.tv_jia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "1"：添加 "0"：减少
				if (entity.isSelected) {
					if (type == 1) {
						ShopingFm.intance.getTotalPrice("1", entity.goodsStorePrice, parentList, parentPos, entity.goodsId, entity.specId, entity.cartId, entity.goodsNum,entity);
					} else {
						ShoppingCgAc.intance.getTotalPrice("1", entity.goodsStorePrice, parentList, parentPos, entity.goodsId, entity.specId, entity.cartId, entity.goodsNum,entity);
					}
				}
			}
		});
		// Mirrors the plus button, sending "0" to decrease.
		itemView.tv_jian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entity.isSelected) {
					if (type == 1) {
						ShopingFm.intance.getTotalPrice("0", entity.goodsStorePrice, parentList, parentPos, entity.goodsId, entity.specId, entity.cartId, entity.goodsNum,entity);
					} else {
						ShoppingCgAc.intance.getTotalPrice("0", entity.goodsStorePrice, parentList, parentPos, entity.goodsId, entity.specId, entity.cartId, entity.goodsNum,entity);
					}
				}
			}
		});

		// A row tap sends entity.storeId along with the goodsId and the "NoShop" type.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommodityDetailCgAc.class);
				intent.putExtra("goodsId", entity.goodsId);
				intent.putExtra("storeId",entity.storeId);
				intent.putExtra("type", "NoShop");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public int getSelectItem() {
		return selectItem;
	}

	/**
	 * Changes only the item passed in: it sets true when the item equals selectItem and false
	 * otherwise. For example, selectItem 3 with item 3 gives true, and selectItem -1 with item 3
	 * gives false. Other items keep their flags, so several goods can be selected at once.
	 */
	private void setSelectItem(int item, List<Commodity> lists) {
		if (getSelectItem() == item) {
			lists.get(item).isSelected = true;
		} else {
			lists.get(item).isSelected = false;
		}
	}

	private class ItemView {
		MLImageView img_pic;
		TextView tv_status, tv_jia, tv_jian, tv_number, tv_spec;
		ImageView iv_select;
		TextView tv_name, tv_price;
		private FrameLayout fl_gray;
	}
}
