/*
 * Shows the buyer's shopping cart, grouped per store as ShopingCard entries that each hold a
 * listGoods of Commodity lines, and keeps each store's totalPrice in step as the adapter reports
 * changes. onCreateView builds the list and calls getData, which loads the cart for the current
 * member and switches between the list and an empty view. The adapter calls back into the public
 * price and selection methods, and Handler messages lead to deleteGoods, which reloads through
 * getData on success. Checkout in onSeckillClick sends the selected lines to order confirmation,
 * or opens the store page when the total is below its startingPrice. Progress dialogs and toasts
 * go through the static MainCgAc.instance, which must be set before any of this runs.
 */
package com.bm.ddxg.sh.cg.fm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseNoDataFragement;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.adapter.ShoppingCardAdapter;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.ddxg.sh.cg.order.OrderConfirmCgAc;
import com.bm.dialog.UtilDialog;
import com.bm.entity.Commodity;
import com.bm.entity.Model;
import com.bm.entity.ShopingCard;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class ShopingFm extends BaseNoDataFragement implements
		View.OnClickListener, ShoppingCardAdapter.OnSeckillClick {
	/**
	 * Static handle to the fragment, reassigned on every onCreateView call.
	 */
	public static ShopingFm intance;
	private Context context;
	private TextView tv_js;
	private LinearLayout ll_not_msg;
	private ShoppingCardAdapter adapter;
	private ListView lv_shopping;
	/**
	 * Shared with the adapter by reference, so getData clears and refills it in place instead of
	 * replacing it.
	 */
	private List<ShopingCard> list = new ArrayList<ShopingCard>();// 需要添加的数据

	@SuppressWarnings("static-access")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.fm_msg, container,
				false);
		context = getActivity();
		intance = this;
		initView(messageLayout);
		return messageLayout;
	}

	private void initView(View v) {
		ll_not_msg = (LinearLayout) v.findViewById(R.id.ll_not_msg);
		lv_shopping = (ListView) v.findViewById(R.id.lv_shopping);
		// The adapter gets this fragment's handler, so messages it posts land in handleMessage
		// below.
		adapter = new ShoppingCardAdapter(context, list,1,handler);
		lv_shopping.setAdapter(adapter);
		adapter.setOnSeckillClick(this);
		getData();
	}

	public void getData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		MainCgAc.instance.showProgressDialog();
		CGManager.getInstance().getCarList(context, map,
				new ServiceCallback<CommonListResult<ShopingCard>>() {

					@Override
					public void error(String msg) {
						MainCgAc.instance.hideProgressDialog();
						MainCgAc.instance.dialogToast(msg);
					}

					@Override
					public void done(int what, CommonListResult<ShopingCard> obj) {
						MainCgAc.instance.hideProgressDialog();
						// A null data field leaves the current list and views untouched; an empty
						// one clears the list and shows the empty-cart view.
						if (obj.data != null) {
							list.clear();
							if (obj.data.size() > 0) {
								list.addAll(obj.data);
							}
							// Set true after a reload; getTotalPrice and getAllFxTotalPrice set it
							// false when they change totals locally.
							adapter.flagStatus=true;
							if (list.size() == 0) {
								lv_shopping.setVisibility(View.GONE);
								ll_not_msg.setVisibility(View.VISIBLE);
								// The handler and code 1001 are handed to noDataView; in
								// handleMessage, 1001 sets MainCgAc's index_a to 1 and calls
								// toLayoutToFm, just as the tv_look click does.
								noDataView(context, R.drawable.cart_empty,
										"购物车还空着去选几件中意的商品吧", "去逛逛", handler, "0",
										ll_not_msg, 1001);
							} else {
								lv_shopping.setVisibility(View.VISIBLE);
								ll_not_msg.setVisibility(View.GONE);
							}
							adapter.notifyDataSetChanged();
						}

					}
				});
	}

	// 防止划出去临时变量保存
	private int index = -1;
	public List<Model> listAdd = new ArrayList<Model>();

	// 计算默认全选价格
	public void getDefaultPrice(int position) {
		// Resets the store's total and rebuilds it from every line as price times quantity. For
		// example, lines of 2.50×3 and 1.20×2 give 7.50 + 2.40 = 9.90.
		list.get(position).totalPrice = 0;
		for (int j = 0; j < list.get(position).listGoods.size(); j++) {
			list.get(position).totalPrice += Float.parseFloat(Util.toNumber("0.00",
					list.get(position).listGoods.get(j).goodsStorePrice
							* list.get(position).listGoods.get(j).goodsNum));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_look: // 去逛逛
			MainCgAc.instance.index_a = 1;
			MainCgAc.instance.toLayoutToFm();
			break;
		}
	}

	/**
	 * Clears the store's flag unconditionally; showAllBtns sets it back only when every line is
	 * selected.
	 */
	public void showAllBtn(List<ShopingCard> list, int pos) {
		list.get(pos).flag = false;
		adapter.notifyDataSetChanged();
	}

	public void showAllBtns(List<ShopingCard> list, int pos,
			List<Commodity> listChild) {
		// index starts at -1 and gains one for each unselected line, so it stays -1 only when all
		// lines are selected or listChild is empty. Both branches reset it to -1, so the next call
		// starts fresh.
		for (int i = 0; i < listChild.size(); i++) {
			// 防止划出去改变状态
			if (listChild.get(i).isSelected) {

			} else {
				index++;
			}
		}
		if (-1 == index) {
			list.get(pos).flag = true;
			adapter.notifyDataSetChanged();
			index = -1;
		} else {
			index = -1;
		}
	}

	public List<Commodity> listNew = new ArrayList<Commodity>();

	/**
	 * types "1" adds one unit and any other value removes one. The server call comes first, and
	 * goodsNum and totalPrice change only in its done callback, by exactly one unit price.
	 */
	public void getTotalPrice(final String types, final float price,
			final List<ShopingCard> parentList, final int pos,
			String goodsId, String specId, String cartId, final int number,
			final Commodity entity) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cartId", cartId);
		map.put("flag", types + "");
		map.put("goodsId", goodsId);
		map.put("specId", specId);
		map.put("number", number + "");
		// Saved before branching because the confirm dialog answers through handler code 500,
		// which deletes delCartId.
		delCartId = cartId;
		// Decrementing a line at quantity 1 shows a delete confirmation instead of sending a
		// request.
		if (types.equals("0") && number == 1) {
			UtilDialog.dialogTwoBtnContentTtile(context, "确认要删除该商品吗?",
					"取消", "确认", "提示", handler, 500);
		} else {
			CGManager.getInstance().plusAndMinus(context, map,
					new ServiceCallback<BaseResult>() {

						@Override
						public void error(String msg) {
							MainCgAc.instance.dialogToast(msg);
						}

						@Override
						public void done(int what, BaseResult obj) {
							adapter.flagStatus=false;
							if (types.equals("1")) {
								entity.goodsNum++;
								parentList.get(pos).totalPrice += Float
										.parseFloat(Util.toNumber("0.00", price));
								adapter.notifyDataSetChanged();
							} else {
								// Keeps goodsNum at 1 or more locally. For example, 3 → 2
								// subtracts one unit price from the store total.
								if (entity.goodsNum > 1) {
									entity.goodsNum--;
									parentList.get(pos).totalPrice -= Float
											.parseFloat(Util.toNumber("0.00", price));
									adapter.notifyDataSetChanged();
								}

							}
						}
					});

		}
	}

	/**
	 * Adjusts the total locally, with no server call. Type 1 adds number×price to the store's
	 * total; any other type subtracts it unless the total is already exactly 0. For example,
	 * 2×4.50 moves the total by 9.00.
	 */
	public void getTotalPrice(int type, int number, float price,
			List<ShopingCard> parentList, int pos) {
		adapter.flagStatus=false;
		if (type == 1) {
			parentList.get(pos).totalPrice += Float
					.parseFloat(Util.toNumber("0.00", number * price));
			adapter.notifyDataSetChanged();
		} else {
			if (parentList.get(pos).totalPrice != 0) {
				parentList.get(pos).totalPrice -= Float
						.parseFloat(Util.toNumber("0.00", number * price));
				adapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Type 1 recomputes the store's total from scratch over childList. Any other type subtracts
	 * each line's price×quantity and skips a subtraction once the total has reached exactly 0.
	 */
	public void getAllFxTotalPrice(int type, int pos,
			List<Commodity> childList) {
		adapter.flagStatus=false;
		if (type == 1) {
			list.get(pos).totalPrice = 0;
			for (int i = 0; i < childList.size(); i++) {
				list.get(pos).totalPrice += Float
						.parseFloat(Util.toNumber("0.00", childList.get(i).goodsStorePrice
								* childList.get(i).goodsNum));
			}
			adapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < childList.size(); i++) {
				if (list.get(pos).totalPrice != 0) {
					list.get(pos).totalPrice -= Float
							.parseFloat(Util.toNumber("0.00",childList.get(i).goodsStorePrice
									* childList.get(i).goodsNum));
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	Intent intent = null;

	// 结算
	@Override
	public void onSeckillClick(int position) {
		// Rebuilds listNew and a comma-joined cartId from the selected lines only. For example,
		// selected ids 11 and 14 give "11,14" once the trailing comma is cut.
		listNew.clear();
		String cartId = "";
		List<Commodity> childList = (ArrayList<Commodity>) list
				.get(position).listGoods;
		for (int i = 0; i < childList.size(); i++) {
			if (childList.get(i).isSelected) {
				listNew.add(childList.get(i));
				cartId += childList.get(i).cartId + ",";
			}
		}
		if (cartId.length() > 0) {
			cartId = cartId.substring(0, cartId.length() - 1);
		}
		// The check reads the store's running totalPrice, not the selected lines. Reaching
		// startingPrice opens order confirmation; anything lower opens the store's detail page.
		if (list.get(position).totalPrice >= list.get(position).startingPrice) {
			intent = new Intent(context, OrderConfirmCgAc.class);
			intent.putExtra("cartId", cartId);
			intent.putExtra("typeFlag", "ShopingFm");
			Bundle bundle = new Bundle();
			// The cast throws unless listNew is Serializable.
			bundle.putSerializable("listNew", (Serializable) listNew);
			// The whole ShopingCard goes into the bundle, so the type must be Serializable for
			// this call to compile.
			bundle.putSerializable("shopCart", list
					.get(position));
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			intent = new Intent(context, MerchantsDetailCgAc.class);
			intent.putExtra("storeId", list.get(position).storeId);
			startActivity(intent);
		}

	}

	/**
	 * Receives 1001 from the empty view, 500 from the delete confirmation, and 1002 and 1003 from
	 * other senders.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				MainCgAc.instance.index_a = 1;
				MainCgAc.instance.toLayoutToFm();
				break;
			// Continues only when toLogin() returns true, then deletes the single saved cart id,
			// as 500 does.
			case 1002:
				if (!toLogin())
					return;
				deleteGoods(null, 0, delCartId);
				break;
			// msg.obj must be a List<Commodity>; all of its selected entries are deleted in one
			// request.
			case 1003: { // 商品列表删除
				List<Commodity> childList = (List<Commodity>) msg.obj;
				deleteGoods(childList, 1, "");
				break;
			}
			case 500:
				deleteGoods(null, 0, delCartId);
				break;
			}
		};
	};

	/**
	 * flag 0 deletes cartsId as given. Any other flag ignores cartsId, joins the selected entries
	 * of listChild, and stops with a toast when none are selected. On success the whole cart
	 * reloads, so local totals are rebuilt from server data.
	 */
	public void deleteGoods(List<Commodity> listChild, int flag, String cartsId) {
		String cartId = "";
		if (flag != 0) {
			for (int i = 0; i < listChild.size(); i++) {
				if (listChild.get(i).isSelected) {
					cartId += listChild.get(i).cartId + ",";
				}
			}
			if (cartId.length() > 0) {
				cartId = cartId.substring(0, cartId.length() - 1);
			}
			if (cartId.length() == 0) {
				MainCgAc.instance.dialogToast("请选择要删除的商品");
				return;
			}
		} else {
			cartId = cartsId;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cartId", cartId);
		MainCgAc.instance.showProgressDialog();
		CGManager.getInstance().deleteGoods(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						MainCgAc.instance.hideProgressDialog();
						MainCgAc.instance.dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						MainCgAc.instance.hideProgressDialog();
						getData();
						adapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * Cart id waiting for delete confirmation; written by getTotalPrice and read by handler codes
	 * 500 and 1002.
	 */
	String delCartId = "";

}
