/*
 * Shows one product's detail page and lets the user favourite it, pick specs, set a quantity and
 * add it to the cart. onCreate reads goodsId, storeId and type from the intent, then initView
 * wires the views and starts two requests: the goods detail, whose response fills the page through
 * setData, and the first page of evaluations. onResume refreshes the cart total and badge while a
 * user is logged in. Quantity and price methods keep a displayed total equal to the count times a
 * unit price held in a field. The spec dialog path needs this order: showMyDialog, then getGdate's
 * response, then the tv_add tap.
 */
package com.bm.ddxg.sh.cg.merchant;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.common.BottomtCarPriceCg;
import com.bm.common.CommodityCommSpecCg;
import com.bm.common.CommodityUIGridLoopCg;
import com.bm.common.IndexUiTwoCg;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.EvaluateAdapter;
import com.bm.ddxg.sh.cg.fm.CaiIndexFm;
import com.bm.entity.Commodity;
import com.bm.entity.Evaluate;
import com.bm.entity.SingGoods;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.http.result.CommonResult;
import com.lib.widget.BadgeView;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */
public class CommodityDetailCgAc extends BaseActivity implements OnClickListener {
	private Context context;
	private ImageView img_left;
	private ImageView img_collection;
	private TextView tv_commodityName, tv_commoditySold, tv_commodityPrice,
			tv_startingFee, tv_freight;
	private ImageView img_commodityFirst, buyImg;

	private LinearLayout ll_store, ll_evaluate, ll_spec, ll_topadv,
			ll_topgrid, ll_no_history;// 相似商品
	/**
	 * Goods detail from the getData response; it stays null until that response arrives, and
	 * setData does nothing before then.
	 */
	Commodity info;
	private FuListView lv_evaluateList;
	private List<Evaluate> elist = new ArrayList<Evaluate>();
	private EvaluateAdapter eAdapter;

	private TextView tv_title, tv_price, tv_totalprice, tv_add, tv_jia, tv_jian,
			tv_number, tv_count;
	private Dialog dialog = null;

	/**
	 * Tells the favourite button which request to send: true means the goods is not yet a
	 * favourite, so a tap adds it; false means a tap removes it.
	 */
	private boolean collect = false;// 是否收藏

	private TextView tv_jrgwc, tv_qsprice, tv_jiage;

	public ImageView iv_shop_cart;
	public BadgeView buyNumView;
	public String[] arrName;
	// 单独商品
	private TextView tv_add_number_one, tv_number_one, tv_jia_one, tv_jian_one;
	CommodityCommSpecCg spec;
	CommodityCommSpecCg commoditySpec;

	/**
	 * Taken from the launching intent and sent as the key in the detail, evaluation, favourite and
	 * cart requests.
	 */
	public String goodsId = "", storeId = "";
	/**
	 * "1" when the goods is on sale, "0" when it is off the shelf; only "1" lets the add-to-cart
	 * button send a request.
	 */
	public String flag;
	/**
	 * Passed on unchanged to similar-goods pages; the value "NoShop" makes the cart button open
	 * the cart with an empty store id.
	 */
	private String typeFlag;

	/**
	 * Spec group names from the dialog's getGdate response; when set, each becomes the key before
	 * a chosen value in goodsSpecInfo.
	 */
	private String ggOne, ggTwo;
	/**
	 * Number of spec groups on the page's own selector; above 1, both the first and the second
	 * choice must be made before adding to the cart.
	 */
	private int ggCount = 0;
	private float totalPrice;// 规格弹窗单价
	private float totalPrice_one;// 商品详情单价
	/**
	 * Set on every onResume, so it refers to the detail page that was resumed most recently.
	 */
	public static CommodityDetailCgAc intance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_cg_commodity_detail);
		setTitleName("商品详情");
		context = this;
		typeFlag = getIntent().getStringExtra("type");
		goodsId = getIntent().getStringExtra("goodsId");
		storeId = getIntent().getStringExtra("storeId");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		intance = this;
		// getCarPriceNumber dereferences the current user for memberId, so it runs only while
		// someone is logged in.
		if (App.getInstance().getCurrentUser() != null) {
			getCarPriceNumber();
		}
	}

	public void initView() {

		tv_count = findTextViewById(R.id.tv_count);
		tv_qsprice = findTextViewById(R.id.tv_qsprice);
		tv_jiage = findTextViewById(R.id.tv_jiage);
		ll_spec = findLinearLayoutById(R.id.ll_spec);
		ll_topgrid = (LinearLayout) findViewById(R.id.ll_topgrid);
		ll_no_history = (LinearLayout) findViewById(R.id.ll_no_history);

		tv_jia_one = findTextViewById(R.id.tv_jia_one);
		tv_jian_one = findTextViewById(R.id.tv_jian_one);
		tv_number_one = findTextViewById(R.id.tv_number_one);
		tv_add_number_one = findTextViewById(R.id.tv_add_number_one);

		img_left = findImageViewById(R.id.img_left);
		img_left.setOnClickListener(this);
		img_collection = findImageViewById(R.id.img_collection);
		img_collection.setOnClickListener(this);

		tv_commodityName = findTextViewById(R.id.tv_commodityName);
		tv_commoditySold = findTextViewById(R.id.tv_commoditySold);
		tv_commodityPrice = findTextViewById(R.id.tv_commodityPrice);
		tv_startingFee = findTextViewById(R.id.tv_startingFee);
		tv_freight = findTextViewById(R.id.tv_freight);

		tv_title = findTextViewById(R.id.tv_title);
		// 评价列表
		lv_evaluateList = (FuListView) findListViewById(R.id.lv_evaluateList);

		tv_jrgwc = findTextViewById(R.id.tv_jrgwc);

		ll_store = findLinearLayoutById(R.id.ll_store);
		ll_store.setOnClickListener(this);
		ll_evaluate = findLinearLayoutById(R.id.ll_evaluate);
		ll_evaluate.setOnClickListener(this);
		// 顶部广告
		ll_topadv = findLinearLayoutById(R.id.ll_topadv);

		iv_shop_cart = findImageViewById(R.id.iv_shop_cart);
		iv_shop_cart.setOnClickListener(this);
		// The badge is attached to the cart icon and shows the cart's item count that the
		// cart-price request returns.
		buyNumView = new BadgeView(context, iv_shop_cart);
		buyNumView.setTextColor(Color.WHITE);
		buyNumView.setGravity(Gravity.CENTER);
		buyNumView.setBackgroundResource(R.drawable.num);
		buyNumView.setTextSize(12);
		// 评价
		eAdapter = new EvaluateAdapter(context, elist);
		lv_evaluateList.setAdapter(eAdapter);

		tv_jrgwc.setOnClickListener(this);

		tv_jia_one.setOnClickListener(this);
		tv_jian_one.setOnClickListener(this);
		tv_number_one.setOnClickListener(this);
		tv_add_number_one.setOnClickListener(this);
		// Both requests show the progress dialog, and each hides it again when its own response or
		// error arrives.
		getData();
		getEvaluatePage();
	}

	public void setData() {
		if (info != null) {
			int w = getWindowManager().getDefaultDisplay().getWidth();
			// 设置广告内容
			if (info.goodsImageMore.split(",").length != 0) {
				new IndexUiTwoCg(w, w, info.goodsImageMoreArray, context,
						ll_topadv, new Handler() {
							public void handleMessage(android.os.Message msg) {
								int position = msg.arg1;
								super.handleMessage(msg);
							};
						});
			}

			// The goods is on sale only when goodsState is "0" and goodsShow is "1"; any other
			// pair shows the off-shelf label and blocks adding to the cart.
			if (info.goodsState.equals("0") && info.goodsShow.equals("1")) {
				tv_jrgwc.setText("加入购物车");
				flag = "1";
			} else {
				flag = "0";
				tv_jrgwc.setText("商品已下架");
			}

			tv_commodityName.setText(info.goodsName);

			tv_count.setText("用户评价   (" + getNullIntData(info.commentnum)
					+ ")");

			tv_title.setText(info.storeName);
			tv_startingFee.setText("起送￥" + info.startingPrice);
			tv_freight.setText("运费￥" + info.freightDiscount);

			// A favourite goods gets the filled icon and collect=false, so the next tap on the
			// icon removes it.
			if (info.collected.equals("true")) {
				img_collection.setImageResource(R.drawable.commodity_like);
				collect = false;
			} else {
				img_collection.setImageResource(R.drawable.commodity_like_off);
				collect = true;
			}
			// With specOpen "0" the goods has one fixed price, which becomes the unit price for
			// quantity changes; otherwise the spec selector is built in the page's ll_spec and
			// ggCount records how many spec groups must be chosen.
			if (info.specOpen.equals("0")) {
				tv_commodityPrice.setText("￥"
						+ Util.toNumber("0.00",
								Float.valueOf(info.goodsStorePrice)));
				totalPrice_one = info.goodsStorePrice;
			} else {
				ggCount = info.specInfoList.size();
				// 查找规格列表
				commoditySpec = new CommodityCommSpecCg(context, ll_spec,
						info.specInfoList, info.listGoodsSpec,
						"CommodityDetailAc");

			}

			List<List<SingGoods>> list = Util.subList(info.listGoods, 3);

			// An empty first group from Util.subList is taken to mean there are no similar goods,
			// so the empty-state view replaces the grid.
			if (list.get(0).size() == 0) {
				ll_no_history.setVisibility(View.VISIBLE);
				ll_topgrid.setVisibility(View.GONE);
			} else {
				ll_no_history.setVisibility(View.GONE);
				ll_topgrid.setVisibility(View.VISIBLE);
				// 相似商品
				arrName = new String[list.size()];
				new CommodityUIGridLoopCg(382, 700, arrName, context,
						ll_topgrid, list, new Handler() {
							public void handleMessage(android.os.Message msg) {
								// arg1 selects the group and arg2 the item inside it, both
								// indexing the same nested list, and the tapped goods opens in a
								// new detail page with the same type flag.
								int parentPos = msg.arg1;
								int position = msg.arg2;
								Intent intent = new Intent(context,
										CommodityDetailCgAc.class);
								intent.putExtra("goodsId",
										list.get(parentPos).get(position).goodsId);
								intent.putExtra("gcId",
										list.get(parentPos).get(position).gcId);
								intent.putExtra("storeId",
										list.get(parentPos).get(position).storeId);
								intent.putExtra("type", typeFlag);
								startActivity(intent);
								super.handleMessage(msg);
							};
						});
			}
		}
	}

	// 单价
	public void setPrice(String price) {
		// Replaces the page's unit price, so later quantity taps multiply the new price.
		totalPrice_one = Float.parseFloat(price);
		tv_commodityPrice.setText("￥" + price);

	}

	/**
	 * Stores the new unit price and shows it times the current page quantity, e.g. quantity 3 and
	 * price "4.5" show "￥13.50".
	 */
	public void setSpecPrice(String price) {
		totalPrice_one = Float.parseFloat(price);
		tv_commodityPrice.setText("￥"
				+ Util.toNumber(
						"0.00",
						Float.valueOf(Float.parseFloat(tv_number_one.getText()
								.toString()) * Float.parseFloat(price))));

	}

	/**
	 * Uses tv_price, tv_number and tv_totalprice from the spec dialog, so it needs showMyDialog to
	 * have run first.
	 */
	public void setPrices(String price) {
		tv_price.setText("￥" + price);

		totalPrice = Float.parseFloat(price);
		tv_totalprice.setText("￥"
				+ Util.toNumber(
						"0.00",
						Float.valueOf(Float.parseFloat(tv_number.getText()
								.toString()) * Float.parseFloat(price))));

	}

	// 获取商品信息
	public void getData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("goodsId", goodsId);

		// The member id is optional here; without it the detail is still returned, and the
		// favourite icon follows the returned collected value.
		if (App.getInstance().getCurrentUser() != null) {
			map.put("memberId", App.getInstance().getCurrentUser().memberId);
		}
		showProgressDialog();
		CGManager.getInstance().getGoodsDetail(context, map,
				new ServiceCallback<CommonResult<Commodity>>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						App.toast(msg);
						// The page cannot be shown without the goods detail, so an error closes
						// it.
						finish();
					}

					@Override
					public void done(int what, CommonResult<Commodity> obj) {
						hideProgressDialog();
						if (obj.data != null) {
							info = obj.data;
							setData();
						}
					}
				});
	}

	// 获取商品详情评价页
	public void getEvaluatePage() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Only the first three evaluations are loaded here; the evaluation item opens the full
		// list in EvaluateCgAc.
		map.put("pageSize", "3");
		map.put("pageIndex", "1");
		map.put("goodsId", goodsId);
		showProgressDialog();
		CGManager.getInstance().getEvaluatePage(context, map,
				new ServiceCallback<CommonListResult<Evaluate>>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonListResult<Evaluate> obj) {
						hideProgressDialog();
						if (obj.data != null) {
							// A response with data replaces the list; a null data field leaves the
							// old entries in place.
							elist.clear();
							if (obj.data.size() > 0) {
								elist.addAll(obj.data);
								eAdapter.notifyDataSetChanged();
							}
						}
					}
				});
	}

	// 商品收藏
	public void addFavoritesGoods() {
		HashMap<String, String> map = new HashMap<String, String>();
		// getCurrentUser is dereferenced directly, so this needs a logged-in user.
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("goodsId", goodsId);
		showProgressDialog();
		CGManager.getInstance().addFavoritesGoods(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						hideProgressDialog();
						toast("收藏成功");
						img_collection
								.setImageResource(R.drawable.commodity_like);
						// After adding succeeds, collect=false makes the next tap send the remove
						// request.
						collect = false;
					}
				});
	}

	// 商品取消收藏
	public void delFavoritesGoods() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("goodsId", goodsId);
		showProgressDialog();
		CGManager.getInstance().delFavoritesGoods(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						hideProgressDialog();
						toast("取消收藏");
						img_collection
								.setImageResource(R.drawable.commodity_like_off);
						// After removal, collect=true makes the next tap add it again.
						collect = true;
					}
				});
	}

	// 获取购物车总金额、总数量
	public void getCarPriceNumber() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("storeId", storeId);
		CGManager.getInstance().getCarPrice(context, map,
				new ServiceCallback<CommonResult<Commodity>>() {

					@Override
					public void error(String msg) {
						// On error the cart total and badge fall back to 0, and the purchasing
						// home's count is reset when that fragment exists.
						tv_jiage.setText("0");
						buyNumView.setText("0");
						// The purchasing home is not open when this page comes from the store side.
						if (CaiIndexFm.intance != null) {
							CaiIndexFm.intance.count = 0;
						}

						buyNumView.setBadgePosition(2);
						buyNumView.show();
					}

					@Override
					public void done(int what, CommonResult<Commodity> obj) {

						if (obj.data != null) {

							tv_qsprice.setText("起送价："
									+ Util.toNumber(
											"0.00",
											Float.valueOf(obj.data.startingPrice)));

							tv_jiage.setText(Util.toNumber("0.00",
									Float.valueOf(obj.data.goodsStorePrice)));

							buyNumView.setText(obj.data.goodsNum + "");

							buyNumView
									.setBadgePosition(2);
							buyNumView.show();

						}
					}
				});
	}

	/**
	 * Changes the dialog quantity: what 1 subtracts one but never goes below 1, what 2 adds one,
	 * and any other value adds ten; the total is then the new count times totalPrice, e.g. 3 minus
	 * one at 12.5 each shows "￥25.00".
	 */
	public void setNumber(int what) {
		int number = Integer.parseInt(tv_number.getText().toString());
		if (what == 1) {
			// At 1 the count stays at 1 and the total is left unchanged.
			if (number == 1) {
				tv_number.setText("1");
			} else {
				tv_number.setText(number - 1 + "");
				tv_totalprice.setText("￥"
						+ Util.toNumber(
								"0.00",
								Float.valueOf(Float.parseFloat(tv_number
										.getText().toString())
										* totalPrice)));
			}
		} else if (what == 2) {
			tv_number.setText(number + 1 + "");
			tv_totalprice.setText("￥"
					+ Util.toNumber(
							"0.00",
							Float.valueOf(Float.parseFloat(tv_number.getText()
									.toString())
									* totalPrice)));
		} else {
			tv_number.setText(number + 10 + "");
			tv_totalprice.setText("￥"
					+ Util.toNumber(
							"0.00",
							Float.valueOf(Float.parseFloat(tv_number.getText()
									.toString())
									* totalPrice)));
		}

	}

	/**
	 * Same rules as setNumber, applied to the page's own quantity and totalPrice_one and written
	 * into tv_commodityPrice.
	 */
	public void setNumberOne(int what) {
		int number = Integer.parseInt(tv_number_one.getText().toString());
		if (what == 1) {
			if (number == 1) {
				tv_number_one.setText("1");
			} else {
				tv_number_one.setText(number - 1 + "");
				tv_commodityPrice.setText("￥"
						+ Util.toNumber(
								"0.00",
								Float.valueOf(Float.parseFloat(tv_number_one
										.getText().toString())
										* totalPrice_one)));
			}
		} else if (what == 2) {
			tv_number_one.setText(number + 1 + "");
			tv_commodityPrice.setText("￥"
					+ Util.toNumber(
							"0.00",
							Float.valueOf(Float
									.parseFloat(tv_number_one.getText()
											.toString())
									* totalPrice_one)));
		} else {
			tv_number_one.setText(number + 10 + "");
			tv_commodityPrice.setText("￥"
					+ Util.toNumber(
							"0.00",
							Float.valueOf(Float
									.parseFloat(tv_number_one.getText()
											.toString())
									* totalPrice_one)));
		}

	}

	/**
	 * Sends one add-to-cart request. flag 0 comes from the spec dialog's confirm button and flag 1
	 * from the page's own button, and the flag decides what the success path shows.
	 */
	public void addCart(final int flag, final View v, final String storesId,
			final String goodsId, final String goodsName, final String specId,
			final String goodsStorePrice, final String goodsNum,
			final String goodsSpecInfo, final String specOpen) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("storeId", storesId);
		map.put("goodsId", goodsId);
		map.put("goodsName", goodsName);
		map.put("specId", specId);
		// Spec text is sent only for goods that use specs; for specOpen "0" the key is left out.
		if (!"0".equals(specOpen)) {
			map.put("goodsSpecInfo", goodsSpecInfo);
		}
		map.put("goodsStorePrice", goodsStorePrice);
		map.put("goodsNum", goodsNum);
		CGManager.getInstance().addCart(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						// 求出点击控件位置的坐标
						int start_location[] = new int[2];
						// The clicked view's window position is where the flying dot animation
						// starts.
						v.getLocationInWindow(start_location);
						buyImg = new ImageView(context);
						buyImg.setImageResource(R.drawable.dot_red_shi);// 设置buyImg的图片

						// From the dialog, the dialog is closed when specOpen is "1" and the dot
						// is animated to the cart icon; from the page, BottomtCarPriceCg is given
						// the badge and price views and a success toast is shown.
						if (flag == 0) {
							if (specOpen.equals("1"))
								dialog.dismiss();
							Util.setAnim(buyImg, start_location,
									CommodityDetailCgAc.this,
									iv_shop_cart, buyNumView, tv_jiage,
									tv_qsprice, storeId);
						} else {
							new BottomtCarPriceCg(context, buyNumView,
									tv_jiage, tv_qsprice, storeId);
							toast("加入购物车成功");
						}

					}
				});
	}

	// 规格
	@SuppressLint("NewApi")
	public void showMyDialog(final View v, final int[] start_location,
			final String storesId, final String goodId, String goodsPrice,
			final String goodsName, final String specId, final String specOpen) {
		// Builds a bottom sheet dialog for one goods, starts getGdate to load its spec groups, and
		// confirms through tv_add, which sends addCart with flag 0.
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setCanceledOnTouchOutside(true);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;
		View dialogview = LayoutInflater.from(this).inflate(
				R.layout.dialog_good, null);
		// The spec request starts before the views below are assigned; its response builds the
		// selector into ll_spec and assigns spec.
		getGdate(goodId);
		tv_price = (TextView) dialogview.findViewById(R.id.tv_price);
		TextView tv_name = (TextView) dialogview.findViewById(R.id.tv_name);

		tv_price.setText(goodsPrice);
		tv_name.setText(goodsName);

		tv_totalprice = (TextView) dialogview.findViewById(R.id.tv_totalprice);
		tv_totalprice.setText(goodsPrice);

		// The unit price comes from the given price text with "￥" removed, e.g. "￥12.50" gives
		// 12.5, and the quantity methods multiply this value.
		totalPrice = Float.parseFloat(tv_price.getText().toString()
				.replace("￥", ""));

		tv_add = (TextView) dialogview.findViewById(R.id.tv_add);
		// The field is repointed from the page layout to the dialog's container, so the spec
		// selector built by getGdate's response goes into the dialog.
		ll_spec = (LinearLayout) dialogview.findViewById(R.id.ll_spec);

		tv_jia = (TextView) dialogview.findViewById(R.id.tv_jia);
		tv_jian = (TextView) dialogview.findViewById(R.id.tv_jian);

		tv_number = (TextView) dialogview.findViewById(R.id.tv_number);
		TextView tv_add_number = (TextView) dialogview
				.findViewById(R.id.tv_add_number);

		tv_jian.setOnClickListener(this);
		tv_jia.setOnClickListener(this);
		tv_add_number.setOnClickListener(this);

		tv_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// count comes from getGdate's response; with more than one spec group both choices
				// are required, otherwise only the first.
				if (count > 1) {
					if (TextUtils.isEmpty(spec.indexValue_a[0])) {
						dialogToast("请选择" + spec.name_a[0]);
						return;
					}
					if (TextUtils.isEmpty(spec.indexValue_b[0])) {
						dialogToast("请选择" + spec.name_b[0]);
						return;
					}
				} else {
					if (TextUtils.isEmpty(spec.indexValue_a[0])) {
						dialogToast("请选择" + spec.name_a[0]);
						return;
					}

				}

				// Builds "name:value;" pairs, e.g. ggOne "Color" with "Red" and ggTwo "Size" with
				// "L" give "Color:Red;Size:L;".
				String goodsSpecInfo = "";
				if (!TextUtils.isEmpty(ggOne)) {
					goodsSpecInfo = ggOne + ":" + spec.indexValue_a[0] + ";";
				}

				if (!TextUtils.isEmpty(ggTwo)) {
					goodsSpecInfo = goodsSpecInfo + ggTwo + ":"
							+ spec.indexValue_b[0] + ";";
				}
				// The price sent is the dialog's unit price text without "￥", and the quantity is
				// the dialog's count.
				addCart(0, v, storesId, goodId, goodsName, spec.specId, tv_price
						.getText().toString().replace("￥", ""), tv_number
						.getText().toString(), goodsSpecInfo, specOpen);

			}
		});

		dialog.setContentView(dialogview);
		dialog.setTitle(null);

		dialog.show();
	}

	/**
	 * Loads the spec groups of one goods for the dialog and records the group count and the first
	 * two group names that tv_add uses. A logged-in user is required because memberId is read
	 * directly.
	 */
	public void getGdate(String goodId) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("goodsId", goodId);
		map.put("memberId", App.getInstance().getCurrentUser().memberId);

		CGManager.getInstance().getSingleGoodsSpec(context, map,
				new ServiceCallback<CommonResult<Commodity>>() {

					@Override
					public void error(String msg) {
						dialogToast(msg);
						// The dialog cannot work without spec data, so an error closes it.
						dialog.dismiss();
					}

					@Override
					public void done(int what, CommonResult<Commodity> obj) {

						if (obj.data != null) {

							// With one group ggTwo is cleared, so goodsSpecInfo gets a single
							// pair; with two or more groups only the first two names are used.
							count = obj.data.specInfoList.size();
							if (obj.data.specInfoList.size() == 1) {
								ggOne = obj.data.specInfoList.get(0).specName;
								ggTwo = null;
							} else if (obj.data.specInfoList.size() > 1) {
								ggOne = obj.data.specInfoList.get(0).specName;
								ggTwo = obj.data.specInfoList.get(1).specName;
							}
							spec = new CommodityCommSpecCg(context, ll_spec,
									obj.data.specInfoList,
									obj.data.listGoodsSpec, "CommodityDetailAcs");

						}

					}

				});
	}

	private int count=0;
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_shop_cart:
			Intent intent = new Intent(context, ShoppingCgAc.class);
			// For type "NoShop" the cart opens with an empty store id; otherwise it opens on this
			// page's store.
			if ("NoShop".equals(typeFlag)) {
				intent.putExtra("parmStoreId", "");
			} else {
				intent.putExtra("parmStoreId", storeId);
			}
			startActivity(intent);

			;
			break;

		// 返回
		case R.id.img_left:
			finish();
			break;

		// 收藏
		case R.id.img_collection:

			// collect is true when the goods is not a favourite, so the tap adds it; otherwise the
			// tap removes it.
			if (collect) {

				addFavoritesGoods();
			} else {

				delFavoritesGoods();
			}
			break;

		case R.id.tv_jian_one:
			setNumberOne(1);
			break;

		case R.id.tv_jia_one:
			setNumberOne(2);
			break;

		case R.id.tv_add_number_one:
			setNumberOne(3);
			break;

		// 商家
		case R.id.ll_store:
			Intent store = new Intent(context, MerchantsDetailCgAc.class);
			store.putExtra("storeId", storeId);
			startActivity(store);
			break;

		// 评价
		case R.id.ll_evaluate:
			Intent evaluate = new Intent(context, EvaluateCgAc.class);
			evaluate.putExtra("goodsId", goodsId);
			startActivity(evaluate);
			break;

		// 加入购物车
		case R.id.tv_jrgwc:
			// Off-shelf goods (flag "0") ignore the tap.
			if ("1".equals(flag)) {
				String goodsSpecInfo = "";
				String specId;
				// For goods with specs, every required group on the page's selector must have a
				// value before the request is sent, and the selector supplies the specId.
				if (!"0".equals(info.specOpen)) {
					if (ggCount > 1) {
						if (TextUtils.isEmpty(commoditySpec.indexValue_a[0])) {
							dialogToast("请选择" + commoditySpec.name_a[0]);
							return;
						}
						if (TextUtils.isEmpty(commoditySpec.indexValue_b[0])) {
							dialogToast("请选择" + commoditySpec.name_b[0]);
							return;
						}
					} else {
						if (TextUtils.isEmpty(commoditySpec.indexValue_a[0])) {
							dialogToast("请选择" + commoditySpec.name_a[0]);
							return;
						}
					}
					specId = commoditySpec.specId;
					// Each group with a name adds a "name:value;" pair, in the same format the
					// dialog uses.
					if (!TextUtils.isEmpty(commoditySpec.name_a[0])) {
						goodsSpecInfo = goodsSpecInfo
								+ commoditySpec.name_a[0] + ":"
								+ commoditySpec.indexValue_a[0] + ";";
					}
					if (!TextUtils.isEmpty(commoditySpec.name_b[0])) {
						goodsSpecInfo = goodsSpecInfo
								+ commoditySpec.name_b[0] + ":"
								+ commoditySpec.indexValue_b[0] + ";";
					}
				} else {
					// Goods without specs use the specId that came with the detail.
					specId = info.specId;
				}
				// The price is the current unit price formatted to two decimals, e.g. 4.5 becomes
				// "4.50", and the quantity is the page's count.
				addCart(1, v, info.storeId, info.goodsId, info.goodsName,
						specId, Util.toNumber("0.00", totalPrice_one), tv_number_one.getText()
								.toString(), goodsSpecInfo, info.specOpen);
			}
			break;

		// 数量
		case R.id.tv_jian:

			setNumber(1);

			break;
		case R.id.tv_jia:
			setNumber(2);
			break;
		case R.id.tv_add_number:

			setNumber(3);

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The spec dialog is closed with the activity so that its window is not leaked.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
