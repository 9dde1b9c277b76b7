/*
 * Shows one supplier store's page: a header with the store name, minimum order, freight and latest
 * notice, four tabs of goods, and a cart badge. The first tab loads the whole store with its
 * category groups into lv_good. The other three tabs load sorted goods nine at a time into
 * lv_good_new, using the shared flag, pager, goodsInfo and listTag fields. Adding to the cart is a
 * chain of calls: getGdate fetches the goods' specs, showMyDialog builds the bottom dialog and its
 * fields, setNumber/setPrice keep the total in step, and addCart posts the order and refreshes the
 * badge.
 */
package com.bm.ddxg.sh.cg.merchant;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.common.CommodityCommSpecCg;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.MerchantGoodAdapter;
import com.bm.ddxg.sh.cg.adapter.MerchantGoodNewAdapter;
import com.bm.ddxg.sh.cg.adapter.TextPagerAdapters;
import com.bm.ddxg.sh.cg.index.SearchGoodCgAc;
import com.bm.ddxg.sh.cg.index.SupplierAc;
import com.bm.ddxg.sh.cg.msg.MessageDetailCgAc;
import com.bm.ddxg.sh.cg.msg.MessageListCgAc;
import com.bm.entity.Article;
import com.bm.entity.Commodity;
import com.bm.entity.Goods;
import com.bm.entity.GoodsNew;
import com.bm.entity.Store;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.http.result.CommonResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantsDetailCgAc extends BaseActivity implements View.OnClickListener{
	//初始化对象
	private Context context;						//上下文对象
	/**
	 * The single entry shown by lv_good_new for tabs 1–3; its goodsList collects every loaded
	 * page, and addTag swaps in a fresh object for each tab so tabs never share goods.
	 */
	GoodsNew goodsInfo = new GoodsNew();
	private LinearLayout ll_search;
	private LinearLayout ll_a;
	private LinearLayout ll_b;
	private LinearLayout ll_c;
	private LinearLayout ll_d;
	private FrameLayout fl_cart;
	
	
	private TextView tv_qsj;
	private TextView tv_yfj;
	private TextView tv_titleName;
	private ImageView iv_backImage;
	private TextView tv_back;
	private TextView tv_title;

	private ListView lv_good_new;

	private ListView lv_good;
	private LinearLayout ll_notic;	
	public ImageView img_bg;
	private LinearLayout ll_global;
	private RefreshViewPD refresh_view;
	private TextView tv_msg;
	private TextView tv_more;
	private TextView tv_shop;
	private TextView tv_store_price;
	private TextView tv_num;
	private TextView tv_bangding;
	private TextView tv_a;
	private TextView tv_b;
	private TextView tv_c;
	private TextView tv_d;
	// 展示
	private View v_1;
	private View v_2;
	private View v_3;
	private View v_4;
	
	/**
	 * Category groups from the store's gcList, shown by lv_good on the first tab; setData replaces
	 * the whole contents on each store load.
	 */
	private List<Goods> list = new ArrayList<Goods>();
	private Dialog dialog = null;
	private MerchantGoodAdapter adapter;
	
	public String storeId = "";
	private ImageView buyImg;
	public String memberId = "";
	private String isBindSupplier = "0";
	/**
	 * Page size 9 matches the "pageSize" of 9 sent in getData; isLastPage is checked there before
	 * any paged request.
	 */
	public Pager pager = new Pager(9);
	/**
	 * Selects what getData loads: 0 is the store tab (tv_a), and 1, 2 and 3 are the new, sales and
	 * collect tabs (tv_b, tv_c, tv_d).
	 */
	private int flag = 0;
	private MerchantGoodNewAdapter newAdapter;
	private List<GoodsNew> listTag = new ArrayList<GoodsNew>();
	/**
	 * The notice from getMsgData; tv_msg opens its detail page only once this is non-null.
	 */
	Article info = null;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};
	/**
	 * Static handle to the most recently created page, set in onCreate.
	 */
	public static MerchantsDetailCgAc instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_cg_merchant_detail);
		// The page body stays hidden until the first store request succeeds, when getData shows it
		// and calls isHaveData(true).
		ll_global=(LinearLayout) findViewById(R.id.ll_global);
		ll_global.setVisibility(View.GONE);
		isHaveData(false);
		context = this;
		instance = this;
		// getStringExtra returns null when the extra is absent, so storeId loses its empty default
		// in that case; it is sent with every request.
		storeId=getIntent().getStringExtra("storeId");
		initView();
	}

	public void initView(){
		fl_cart=(FrameLayout) findViewById(R.id.fl_cart);
		ll_a=findLinearLayoutById(R.id.ll_a);
		ll_b=findLinearLayoutById(R.id.ll_b);
		ll_c=findLinearLayoutById(R.id.ll_c);
		ll_d=findLinearLayoutById(R.id.ll_d);
		ll_search=findLinearLayoutById(R.id.ll_search);
		tv_titleName=findTextViewById(R.id.tv_titleName);
		iv_backImage=findImageViewById(R.id.iv_backImage);
		tv_back=findTextViewById(R.id.tv_back);
		tv_title=findTextViewById(R.id.tv_title);
		lv_good_new=(ListView) findViewById(R.id.lv_good_new);
		lv_good=(ListView) findViewById(R.id.lv_good);
		refresh_view=(RefreshViewPD) findViewById(R.id.refresh_views);
		refresh_view.openPullUp();
		refresh_view.openPullDown();
		// Scroll tracking is tied to lv_good_new only, though the snap listener below also fires
		// on the store tab, where getData simply reloads the store.
		refresh_view.setListViewScrollListener(lv_good_new);
		// Pull down restarts the current sorted list from page one. Pull up fetches the next page;
		// listTag is emptied in done() before it re-adds goodsInfo, so a failed or refused pull-up
		// keeps what is listed.
		refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {
			@Override
			public void onSnapToTop(int distance) {
				pager.setFirstPage();
				listTag.clear();
				goodsInfo.goodsList.clear();
				getData();
			}
			@Override
			public void onSnapToBottom(int distance) {
				getData();
			}
		});
		View header = View.inflate(this, R.layout.ac_cg_merchant_detail_head, null);
		tv_more=(TextView) header.findViewById(R.id.tv_more);
		tv_msg=(TextView) header.findViewById(R.id.tv_msg);
		tv_shop=(TextView) header.findViewById(R.id.tv_shop);
		tv_store_price=(TextView) header.findViewById(R.id.tv_store_price);
		ll_notic=(LinearLayout) header.findViewById(R.id.ll_notic);
		img_bg=(ImageView) header.findViewById(R.id.img_bg);
		// Unlike the fields around it, the badge is looked up in the activity layout, not in the
		// header.
		tv_num=findTextViewById(R.id.tv_num);
		v_1=header.findViewById(R.id.v_1);
		v_2=header.findViewById(R.id.v_2);
		v_3=header.findViewById(R.id.v_3);
		v_4=header.findViewById(R.id.v_4);
		tv_a=(TextView) header.findViewById(R.id.tv_a);
		tv_b=(TextView) header.findViewById(R.id.tv_b);
		tv_c=(TextView) header.findViewById(R.id.tv_c);
		tv_d=(TextView) header.findViewById(R.id.tv_d);
		
		tv_bangding=(TextView) header.findViewById(R.id.tv_bangding);
		// The same header is added to both lists; tab clicks keep exactly one of the two lists
		// visible.
		lv_good.addHeaderView(header);
		lv_good_new.addHeaderView(header);
		newAdapter = new MerchantGoodNewAdapter(context, listTag);
		lv_good_new.setAdapter(newAdapter);
		adapter = new MerchantGoodAdapter(context, list);
		lv_good.setAdapter(adapter);
		iv_backImage.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		ll_notic.setOnClickListener(this);
		tv_msg.setOnClickListener(this);
		tv_more.setOnClickListener(this);
		tv_a.setOnClickListener(this);
		tv_b.setOnClickListener(this);
		tv_c.setOnClickListener(this);
		tv_d.setOnClickListener(this);
		tv_bangding.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		ll_a.setOnClickListener(this);
		ll_b.setOnClickListener(this);
		ll_c.setOnClickListener(this);
		ll_d.setOnClickListener(this);
		fl_cart.setOnClickListener(this);
		// flag is still 0 here, so the first load is the whole store, not a paged tab.
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取购物车数量
		getCartNum();
	}

	TextPagerAdapters textAdapter;
	/**
	 * Fills the header and the category list from a store response; a null store changes nothing,
	 * and every non-null load also refetches the notice.
	 */
	public void setData(Store info) {
		if(info!=null){
		tv_titleName.setText(info.storeName);
		tv_shop.setText(info.storeName);
		float freightDiscount=0;
		// An empty freightDiscount counts as 0. For example "5" parses to 5.0 and shows "运费：￥5.0",
		// while "0" or "" shows free freight.
		if(!TextUtils.isEmpty(info.freightDiscount)){
			freightDiscount=Float.parseFloat(info.freightDiscount);
		}
		if(freightDiscount==0){
			tv_store_price.setText("起送：￥"+info.startingPrice+"     运费：免运费");
		}else{
			tv_store_price.setText("起送：￥"+info.startingPrice+"     运费：￥"+freightDiscount);
		}
		getMsgData();
		list.clear();
		if(info.gcList.size()>0){
			list.addAll(info.gcList);
		}
		adapter.notifyDataSetChanged();
		}
	}
	// 获取购物车数量
	public void getCartNum() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("storeId",storeId);
		CGManager.getInstance().getCarPrice(context, map, new ServiceCallback<CommonResult<Commodity>>() {
			@Override
			public void error(String msg) {
				tv_num.setText("0");
			}
			@Override
			public void done(int what, CommonResult<Commodity> obj) {
				if (obj.data != null) {
					if(obj.data.goodsNum>=99){
						tv_num.setText(obj.data.goodsNum+"+");
					}else{
						tv_num.setText(obj.data.goodsNum+"");

					}
				}
			}
		});
	}
	
	// 获取消息
	public void getMsgData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("storeId",storeId);
		map.put("pageSize", "1");
		map.put("pageIndex", "1");
		CGManager.getInstance().getArticleList(context, map, new ServiceCallback<CommonListResult<Article>>() {
			@Override
			public void error(String msg) {
				dialogToast(msg);
			}
			@Override
			public void done(int what, CommonListResult<Article> obj) {
				if (obj.data != null) {
					if(obj.data.size()>0){
						info=obj.data.get(0);
						if(!TextUtils.isEmpty(obj.data.get(0).articleContent)){
						tv_msg.setText(obj.data.get(0).articleTitle);
					}else{
						tv_msg.setText("暂无店铺公告");
					}
					}else{
						tv_msg.setText("暂无店铺公告");
					}
				}
			}
		});
	}

	/**
	 * Loads goods for the current flag. Tabs 1–3 take the paged branch and return early. Tab 0
	 * falls through to a single, unpaged store request.
	 */
	public void getData(){
		if(flag==1||flag==2||flag==3){
			// Pull-up on a finished tab only shows a toast; pull-down and addTag reset the pager
			// first, so they always reach the server.
			if(pager.isLastPage()){
				App.toast("没有更多了!");
				return;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("storeId", storeId);
			if(flag==1){
				map.put("isAddTime","1");	
			}else if(flag==2){
				map.put("isSalenum", "1");
			}else if(flag==3){
				map.put("isGoodsCollect", "1");
			}
			map.put("pageSize", "9");
			// The page requested is the pager's next page; done() treats that page being 1 as a
			// fresh list.
			map.put("pageIndex",pager.nextPageToStr());
			map.put("memberId", App.getInstance().getCurrentUser().memberId);
			showProgressDialog();
			CGManager.getInstance().getGoodsPageIndex(context, map, new ServiceCallback<CommonListResult<GoodsNew>>() {
				@Override
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
					// A pull-down or a new tab may have emptied the lists before this request.
					newAdapter.notifyDataSetChanged();
				}
				@Override
				public void done(int what, CommonListResult<GoodsNew> obj) {
					hideProgressDialog();
					if (obj.data != null) {
						// On the first page the accumulated goods are dropped here, after the
						// response arrives, so the old list stays on screen while the request is
						// pending.
						if(pager.nextPage()==1){
							goodsInfo.goodsList.clear();
							listTag.clear();
						}
						// Records the page just loaded and how many items came back, which
						// advances the page used by the next pull-up.
						pager.setCurrentPage(pager.nextPage(), obj.data.size());
						if(obj.data.size()>0){
							goodsInfo.goodsList.addAll(obj.data);	
						}
						// listTag holds one entry, the tab's goodsInfo, which carries the whole
						// accumulated goods list. It is emptied first so it is not added twice.
						listTag.clear();
						listTag.add(goodsInfo);
						newAdapter.notifyDataSetChanged();
					}
				}
			});
			return;
		 }
			// Store tab: one request returns the store with its category groups, with no paging,
			// so pull-up here reloads the same data.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("storeId", storeId);
			map.put("memberId", App.getInstance().getCurrentUser().memberId);
			showProgressDialog();
			CGManager.getInstance().getGoodsByStoreId(context, map, new ServiceCallback<CommonResult<Store>>() {
				@Override
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
				}
				@Override
				public void done(int what, CommonResult<Store> obj) {
					hideProgressDialog();
					if (obj.data != null) {
						isHaveData(true);
						ll_global.setVisibility(View.VISIBLE);
						setData(obj.data);
					}
				}
			});	
	}

	/**
	 * Changes the quantity in the open dialog: 1 subtracts one but never goes below 1, 2 adds one,
	 * and anything else adds ten. totalPrice holds the unit price. For example, quantity 3 at 2.5
	 * with value 2 becomes 4 and "￥10.00". It needs showMyDialog to have set tv_number, tv_price
	 * and tv_totalprice.
	 */
	public void setNumber(int value) {
		int number = Integer.parseInt(tv_number.getText().toString());
		Float.parseFloat(tv_price.getText().toString().replace("￥", ""));
		if (value == 1) {
			if (number == 1) {
				tv_number.setText("1");
			} else {
				Integer num = number - 1;
				tv_number.setText(num + "");
				// At quantity 1 the total is left as it was; only real changes recompute it.
				tv_totalprice.setText("￥"+ Util.toNumber("0.00",Float.parseFloat(tv_number.getText().toString())*totalPrice));
			}
		}else if (value == 2) {
			Integer num = number + 1;
			tv_number.setText(num + "");
			tv_totalprice.setText("￥"+ Util.toNumber("0.00",Float.parseFloat(tv_number.getText().toString())*totalPrice));
		} else {
			Integer num = number + 10;
			tv_number.setText(num + "");
			tv_totalprice.setText("￥"+ Util.toNumber("0.00",Float.parseFloat(tv_number.getText().toString())*totalPrice));
		}
	}

	/**
	 * Starts a sorted tab from scratch: a new goodsInfo labelled for the tab, page one, and an
	 * empty listTag. The caller must set flag first, because getData picks its request from flag.
	 */
	public void addTag(int flag){
		 goodsInfo=new GoodsNew();
		if(flag==1){
			goodsInfo.stcName="新品";
		}else if(flag==2){
			goodsInfo.stcName="销量";
		}else if(flag==3){
			goodsInfo.stcName="收藏";
		}
		pager.setFirstPage();
		listTag.clear();
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_b:
			Intent intentb = new Intent(context, AllGoodsCgAc.class);
			intentb.putExtra("title", "全部分类");
			intentb.putExtra("position", 0);
			intentb.putExtra("gcId", "");
			intentb.putExtra("gcName", "");
			intentb.putExtra("storeId", storeId);
			intentb.putExtra("gcFlag", "0");
			startActivity(intentb);
			break;
		case R.id.ll_c:
			Intent intentc = new Intent(context, MerchantsDetailTwoCgAc.class);
			intentc.putExtra("storeId", storeId);
			startActivity(intentc);
			break;
		case R.id.ll_d:
			Intent intentd = new Intent(context, MineStoreAc.class);
			startActivity(intentd);
			break;
		case R.id.tv_a:
			v_1.setVisibility(View.VISIBLE);
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.GONE);
			v_4.setVisibility(View.GONE);
			tv_a.setTextColor(getResources().getColor(R.color.color_red));
			tv_b.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			tv_c.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			tv_d.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			// Returning to the store tab reloads the whole store rather than reusing what is
			// already listed.
			flag=0;
			lv_good_new.setVisibility(View.GONE);
			lv_good.setVisibility(View.VISIBLE);
			getData();
			break;
		case R.id.tv_b:
			v_1.setVisibility(View.GONE);
			v_2.setVisibility(View.VISIBLE);
			v_3.setVisibility(View.GONE);
			v_4.setVisibility(View.GONE);
			tv_a.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			tv_b.setTextColor(getResources().getColor(R.color.color_red));
			tv_c.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			tv_d.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			// Set before addTag, so the getData it triggers takes the paged branch with the
			// "isAddTime" sort.
			flag=1;
			lv_good_new.setVisibility(View.VISIBLE);
			lv_good.setVisibility(View.GONE);
			addTag(1);
			break;
		case R.id.tv_c:
			v_1.setVisibility(View.GONE);
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.VISIBLE);
			v_4.setVisibility(View.GONE);
			tv_a.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			tv_b.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			tv_c.setTextColor(getResources().getColor(R.color.color_red));
			tv_d.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			flag=2;
			lv_good_new.setVisibility(View.VISIBLE);
			lv_good.setVisibility(View.GONE);
			addTag(2);
			break;
		case R.id.tv_d:
			v_1.setVisibility(View.GONE);
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.GONE);
			v_4.setVisibility(View.VISIBLE);
			tv_a.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			tv_b.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			tv_c.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
			tv_d.setTextColor(getResources().getColor(R.color.color_red));
			flag=3;
			lv_good_new.setVisibility(View.VISIBLE);
			lv_good.setVisibility(View.GONE);
			addTag(3);
			break;
		case R.id.iv_backImage:
			finish();
			break;
		case R.id.tv_back:
			Intent intent = new Intent(context, SupplierAc.class);
			startActivity(intent);
			break;
		case R.id.fl_cart:
			Intent intentCart = new Intent(context, ShoppingCgAc.class);
			intentCart.putExtra("parmStoreId", storeId);
			startActivity(intentCart);
			break;
		case R.id.ll_search:
			Intent intentSearch = new Intent(context, SearchGoodCgAc.class);
			intentSearch.putExtra("storeId", storeId);
			startActivity(intentSearch);
			break;
		case R.id.tv_msg:
			// Does nothing until getMsgData has stored a notice.
			if(info!=null){
				Intent intentMsg = new Intent(context, MessageDetailCgAc.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("article", info);
				intentMsg.putExtras(bundle);
				startActivity(intentMsg);
			}
			break;
		case R.id.tv_more:
			Intent intentMore = new Intent(context, MessageListCgAc.class);
			intentMore.putExtra("storeId", storeId);
			startActivity(intentMore);
			break;
		// The three quantity buttons exist only in the goods dialog.
		case R.id.tv_jian:
			setNumber(1);
			break;
		case R.id.tv_jia:
			setNumber(2);
			break;
		case R.id.tv_add_number:
			setNumber(3);
			break;
		default:
			break;
		}
	}

	private LinearLayout ll_spec;
	private TextView tv_jian;
	private TextView tv_jia;
	private TextView tv_number;
	private TextView tv_price;
	private TextView tv_totalprice;
	private TextView tv_add;
	/**
	 * Spec selector built in getGdate after the dialog exists; the add button reads the chosen
	 * values from it.
	 */
	CommodityCommSpecCg spec;
	private String ggOne;
	private String ggTwo;
	/**
	 * Replaces the unit price and recomputes the total with the current quantity. For example,
	 * "12.5" with quantity 2 shows "￥25.00". str must parse as a float, and the dialog must
	 * already be built.
	 */
	public void setPrice(String str) {
		System.out.println("price:"+str);
		tv_price.setText("￥" + str);
		totalPrice = Float.parseFloat(str);
		tv_totalprice.setText("￥"+ Util.toNumber("0.00",Float.parseFloat(tv_number.getText().toString())*Float.parseFloat(str)));
	}

	/**
	 * Posts one cart line for this store. goodsSpecInfo is sent unless specOpen is "0". On success
	 * the badge is refreshed and the dialog is closed; on error the dialog stays open so the user
	 * can retry.
	 */
	public void addCart(String goodsId,String goodsName,String specId, String goodsStorePrice, String goodsNum,String goodsSpecInfo,String specOpen) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("storeId", storeId);
		map.put("goodsId", goodsId);
		map.put("goodsName",goodsName);
		map.put("specId", specId);
		if(!"0".equals(specOpen)){
			map.put("goodsSpecInfo", goodsSpecInfo);
		}
		map.put("goodsStorePrice", goodsStorePrice);
		map.put("goodsNum", goodsNum);
		CGManager.getInstance().addCart(context, map, new ServiceCallback<BaseResult>() {
			@Override
			public void error(String msg) {
				dialogToast(msg);
			}
			@Override
			public void done(int what, BaseResult obj) {
				getCartNum();
				dialog.dismiss();
				dialogToast("加入购物车成功");
			}
		});
	}

	/**
	 * Unit price of the goods in the open dialog, used by setNumber as the multiplier.
	 */
	private float totalPrice;
	@SuppressLint("NewApi")
	public void showMyDialog(final String goodId,String goodsPrice,final String goodsName,final String spec_Id,final String specOpen) {
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_good, null);
		// 初始化视图
		tv_price=(TextView) view.findViewById(R.id.tv_price);
		TextView tv_name=(TextView) view.findViewById(R.id.tv_name);
		tv_price.setText("￥"+goodsPrice);
		tv_totalprice=(TextView) view.findViewById(R.id.tv_totalprice);
		tv_totalprice.setText("￥"+goodsPrice);
		tv_name.setText(goodsName);
		totalPrice = Float.parseFloat(tv_price.getText().toString().replace("￥", ""));
		tv_add=(TextView) view.findViewById(R.id.tv_add);
		ll_spec=(LinearLayout) view.findViewById(R.id.ll_spec);
		tv_jia=(TextView) view.findViewById(R.id.tv_jia);
		tv_jian=(TextView) view.findViewById(R.id.tv_jian);
		tv_number=(TextView) view.findViewById(R.id.tv_number);
		TextView tv_add_number=(TextView) view.findViewById(R.id.tv_add_number);
		View view_one=view.findViewById(R.id.view_one);
		if(specOpen.equals("1")){
			ll_spec.setVisibility(View.VISIBLE);	
			view_one.setVisibility(View.VISIBLE);
		}else{
			ll_spec.setVisibility(View.GONE);
			view_one.setVisibility(View.GONE);
		}
		tv_jian.setOnClickListener(this);
		tv_jia.setOnClickListener(this);
		tv_add_number.setOnClickListener(this);
		tv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With specs open, the user must pick one value when there is one spec group, or
				// both when there are two or more. The chosen values become text such as
				// "Color:Red;Size:L;". Without specs, the caller's spec_Id is used and the spec
				// text stays empty.
				String specId="";
				String goodsSpecInfo = "";
				if(specOpen.equals("1")){
					if (count > 1) {
						if (TextUtils.isEmpty(spec.indexValue_a[0])) {
							dialogToast("请选择"+ spec.name_a[0]);
							return;
						}
						if (TextUtils.isEmpty(spec.indexValue_b[0])) {
							dialogToast("请选择"+ spec.name_b[0]);
							return;
						}
					} else {
						if (TextUtils.isEmpty(spec.indexValue_a[0])) {
							dialogToast("请选择"+ spec.name_a[0]);
							return;
						}
					}
					
					specId=spec.specId;
					if (!TextUtils.isEmpty(ggOne)) {
						goodsSpecInfo = ggOne + ":" + spec.indexValue_a[0] + ";";
					}
					if (!TextUtils.isEmpty(ggTwo)) {
						goodsSpecInfo += ggTwo + ":" + spec.indexValue_b[0]+ ";";
					}
				}else{
					specId=spec_Id;
				}
			// The price sent is the unit price shown, not the total; the quantity is the dialog's
			// current number.
			addCart(goodId,goodsName,specId, tv_price.getText().toString().replace("￥", ""),tv_number.getText().toString(), goodsSpecInfo,specOpen);
			}
		});
		dialog.setContentView(view);
		dialog.setTitle(null);
		dialog.show();
	}

	/**
	 * Number of spec groups from the last getGdate response, used by the add button to decide how
	 * many selections are required.
	 */
	private int count = 0;
	/**
	 * Entry point for adding goods to the cart. It fetches the spec groups, keeps the first two
	 * group names for the spec text, and only then opens the dialog. An error or null data opens
	 * nothing.
	 */
	public  void getGdate(final String goodsId,final String goodsPrice,final String goodsName,final String spec_Id,final String specOpen) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("goodsId",goodsId);
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		CGManager.getInstance().getSingleGoodsSpec(context, map, new ServiceCallback<CommonResult<Commodity>>() {
			@Override
			public void error(String msg) {
				
			}
			@Override
			public void done(int what, CommonResult<Commodity> obj) {
				if (obj.data != null) {
					count = obj.data.specInfoList.size();
					if (obj.data.specInfoList.size() == 1) {
						ggOne = obj.data.specInfoList.get(0).specName;
						ggTwo = null;
					} else if (obj.data.specInfoList.size() > 1) {
						ggOne = obj.data.specInfoList.get(0).specName;
						ggTwo = obj.data.specInfoList.get(1).specName;
					}
					// Must run before the selector is built, because showMyDialog assigns ll_spec,
					// the container the selector fills.
					showMyDialog(goodsId, goodsPrice, goodsName, spec_Id, specOpen);
					//数据填充
					spec=new CommodityCommSpecCg(context, ll_spec, obj.data.specInfoList, obj.data.listGoodsSpec,"MerchantsDetailAc");
				}
			}
		});
	}
}
