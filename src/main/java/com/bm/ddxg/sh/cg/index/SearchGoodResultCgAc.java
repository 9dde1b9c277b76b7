/*
 * Shows goods that match a search key, either within one store or across all stores when the
 * "storeId" extra is empty. getGridData sends the key, three sort flags and the store to
 * CGManager.selectByGoodsName and refills list_good, which backs the grid adapter. The sort tabs
 * and the search button change those flags or the key and query again. An item's add button runs
 * onSeckillClick, which saves that item's fields and opens a DialogSpecCg with this page's
 * handler. The handler then takes message 1000 with a CartObj, checks the spec choices and calls
 * addCart, so onSeckillClick must have run first.
 */
package com.bm.ddxg.sh.cg.index;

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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.common.BottomtCarPriceCg;
import com.bm.common.DialogSpecCg;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.GoodListAdapter;
import com.bm.ddxg.sh.cg.adapter.GoodListAdapter.OnSeckillClick;
import com.bm.ddxg.sh.cg.adapter.NearByAdapter;
import com.bm.ddxg.sh.cg.fm.CaiIndexFm;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.ShoppingCgAc;
import com.bm.entity.CartObj;
import com.bm.entity.Commodity;
import com.bm.entity.CommoditySpec;
import com.bm.entity.Store;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.widget.BadgeView;
import com.lib.widget.FuGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功  能：商品搜索结果页面
 */
public class SearchGoodResultCgAc extends BaseActivity implements OnClickListener,OnSeckillClick{

	/**
	 * Set to the most recently created instance in onCreate; public so other classes can reach
	 * this page.
	 */
	public static SearchGoodResultCgAc intance;

	private EditText et_key;
	private TextView tv_search, tv_jiage,tv_qsprice;
	private ImageView ib_back;

	private List<Store> list = new ArrayList<Store>();

	private NearByAdapter adapter;
	
	/*图片和数量*/
	private ImageView  buyImg;
	public BadgeView   buyNumView;
	
	/*线*/
	private View v_1,v_2,v_3;
	
	/*购物车*/
	public ImageView  iv_shop_cart;
	private LinearLayout ll_top;
	
	/*A.综合，B.销量，C.价格*/
	private TextView tv_a,tv_b,tv_c;
	private ImageView img_price;
	
	/*商品网格布局*/
	GoodListAdapter  categoryAdapter;
	FuGridView  fgv_food;
	private List<Commodity>  list_good = new ArrayList<Commodity>();
	private Context  context;
	/*没有信息*/
	private LinearLayout ll_not_msg;
	/**
	 * Sort flags sent as isSaleNum, isClick and isPrice; each tab sets its own flag and blanks the
	 * others, and the default mode is isClick "1".
	 */
	public  String  isSalenum = "";
	public  String  isClick = "1";
	public  String  isPrice = "";
	public  String  key = "";
	public String memberId = "";
	private String storeId;
	private String newStoreId;
	/**
	 * Price sort direction toggle; false before the first price tap, so that tap sends isPrice
	 * "1".
	 */
	private boolean flag = false;
	
	/*多规格参数*/
	DialogSpecCg dialogSpec;
	private List<CommoditySpec> list_gg = new ArrayList<CommoditySpec>();
	/**
	 * Fields of the item last picked in onSeckillClick; the handler and addCart read them when the
	 * dialog reports a choice.
	 */
	private String goodsId;
	private String goodsStoreId;
	private String goodsName;
	private String goodsStorePrice;
	private String specOpen;
	private String specId;
	/**
	 * Built in the handler as "name:value;" pairs, e.g. ggOne "Size", ggValue_a "L", ggTwo
	 * "Color", ggValue_b "Red" gives "Size:L;Color:Red;".
	 */
	private String goodsSpecInfo;
	private String goodsNum;
	private float totalPrice;
	private Dialog dialog = null;
	View view;
	private List<String> listStr = new ArrayList<String>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				// 添加购物车
				CartObj cartObj=(CartObj) msg.obj;
				// Spec checks run only when specOpen is "1". With count above 1 both ggValue_a and
				// ggValue_b must be set, otherwise only ggValue_a. A missing value shows a toast
				// and returns without adding anything.
				if(cartObj.specOpen.equals("1")){
					if(cartObj.count>1){
						if(TextUtils.isEmpty(cartObj.ggValue_a)){
							dialogToast("请选择"+cartObj.ggOne);
							return;
						}else if(TextUtils.isEmpty(cartObj.ggValue_b)){
							dialogToast("请选择"+cartObj.ggTwo);
							return;
						}
					}else{
						if(TextUtils.isEmpty(cartObj.ggValue_a)){
							dialogToast("请选择"+cartObj.ggOne);
							return;
						}
					}
					
					if(!TextUtils.isEmpty(cartObj.ggOne)){
						goodsSpecInfo=cartObj.ggOne+":"+cartObj.ggValue_a+";";
					}
					
					if(!TextUtils.isEmpty(cartObj.ggTwo)){
						goodsSpecInfo+=cartObj.ggTwo+":"+cartObj.ggValue_b+";";
					}
				}
				// Strips the currency sign, so a dialog price of "￥12.50" is sent as "12.50"; this
				// local value shadows the field.
				String goodsStorePrice=cartObj.price.replace("￥", "");
				String goodsNum=cartObj.number;
				// Store, goods id and name come from onSeckillClick, but specId comes from the
				// CartObj, which reflects the spec chosen in the dialog.
				addCart(view,goodsStoreId, goodsId, goodsName, cartObj.specId, goodsStorePrice, goodsNum, goodsSpecInfo);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_cg_search_good_result);
		context=this;
		key = getIntent().getStringExtra("key");
		storeId = getIntent().getStringExtra("storeId");
		// Same extra as storeId, for the cart animation and badge. onSeckillClick keeps the store
		// of the goods being added in goodsStoreId, so storeId stays the one the page was opened
		// with.
		newStoreId = getIntent().getStringExtra("storeId");
		intance = this;
		init();
	}
	
	// 显示购物车数量以及总价
	@Override
	protected void onResume() {
		super.onResume();
		new BottomtCarPriceCg(context, buyNumView, tv_jiage, tv_qsprice, storeId);
	}

	public void init() {
		
		ll_not_msg=findLinearLayoutById(R.id.ll_not_msg);
		ll_top=findLinearLayoutById(R.id.ll_top);
		
		et_key = findEditTextById(R.id.et_key);
		et_key.setText(key);
		img_price=findImageViewById(R.id.img_price);
		
		tv_search = findTextViewById(R.id.tv_search);
		ib_back = findImageViewById(R.id.ib_back);
		adapter = new NearByAdapter(context, list);
		tv_jiage=findTextViewById(R.id.tv_jiage);
		tv_qsprice=findTextViewById(R.id.tv_qsprice);
		
		v_1=findViewById(R.id.v_1);
		v_2=findViewById(R.id.v_2);
		v_3=findViewById(R.id.v_3);
		
		tv_a = (TextView) findViewById(R.id.tv_a);
		tv_b = (TextView) findViewById(R.id.tv_b);
		tv_c = (TextView) findViewById(R.id.tv_c);
		/* 商品网格布局 */
		fgv_food = (FuGridView) findViewById(R.id.fgv_food);
		categoryAdapter = new GoodListAdapter(context, list_good, "Shop", "");
		fgv_food.setAdapter(categoryAdapter);
		categoryAdapter.setOnSeckillClick(this);
		tv_a.setOnClickListener(this);
		tv_b.setOnClickListener(this);
		tv_c.setOnClickListener(this);
		ib_back.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		iv_shop_cart = findImageViewById(R.id.iv_shop_cart);
		buyNumView = new BadgeView(context, iv_shop_cart);
		buyNumView.setTextColor(Color.WHITE);
		buyNumView.setGravity(Gravity.CENTER);     
		buyNumView.setBackgroundResource(R.drawable.num);
		buyNumView.setTextSize(12);
		// Reads the count kept on CaiIndexFm.intance, so that instance must exist; the badge is
		// shown only when the count is non-zero.
		if(CaiIndexFm.intance.count != 0) {
			buyNumView.setText(CaiIndexFm.intance.count+"");
			buyNumView.setBadgePosition(2);
			buyNumView.show();
		}
		
		fgv_food.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,CommodityDetailCgAc.class);
				intent.putExtra("goodsId", list_good.get(arg2).goodsId);
				// An empty storeId means results span stores, so the detail page gets "NoShop" and
				// the item's own storeId.
				if("".equals(storeId)) {
					intent.putExtra("type", "NoShop");
					intent.putExtra("storeId", list_good.get(arg2).storeId);
				}else{
					intent.putExtra("type", "Shop");
					intent.putExtra("storeId", storeId);
				}
				context.startActivity(intent);
			}
		});
		iv_shop_cart.setOnClickListener(this);
		
		// First query uses the default sort (isClick "1") and the key from the intent.
		getGridData();
	}

	public void getGridData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("isSaleNum", isSalenum);
		map.put("isClick", isClick);
		map.put("isPrice", isPrice);
		map.put("key", key);
		map.put("storeId", storeId);
		// Requires a logged-in user, because getCurrentUser() is dereferenced directly.
		map.put("memberId",App.getInstance().getCurrentUser().memberId);

		showProgressDialog();
		CGManager.getInstance().selectByGoodsName(context, map,
				new ServiceCallback<CommonListResult<Commodity>>() {
		
					
					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonListResult<Commodity> obj) {
						hideProgressDialog();
						// A null data list leaves the grid and views as they were. An empty list
						// clears the grid and switches to the no-data panel.
						if(obj.data != null) {
							list_good.clear();
							if(obj.data.size()>0){
								list_good.addAll(obj.data);
							}
							// Hides the sort bar and shows the no-data panel only when both lists
							// are empty. This page's handler is passed along, but its switch acts
							// only on message 1000.
							if(list.size() == 0 && list_good.size() == 0) {
								ll_top.setVisibility(View.GONE);
								ll_not_msg.setVisibility(View.VISIBLE);
								noDataView(context,
										R.drawable.ic_not_goods, "暂无商品信息",
										"去逛逛", handler, "1",
										ll_not_msg,1);
							}else{
								ll_top.setVisibility(View.VISIBLE);
								ll_not_msg.setVisibility(View.GONE);
							}
							categoryAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_shop_cart:
			Intent intent=new Intent(context, ShoppingCgAc.class);
			intent.putExtra("parmStoreId", storeId);
			startActivity(intent);
			break;
		case R.id.tv_a://A.综合
			isSalenum="";
			isClick="1";
			isPrice="";
			v_1.setVisibility(View.VISIBLE);
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.GONE);
			tv_a.setTextColor(getResources().getColor(R.color.color_red));
			tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
			
			// Clearing and notifying before the request empties the grid at once, so results from
			// the old sort are not shown while the new query runs.
			list_good.clear();
			categoryAdapter.notifyDataSetChanged();
			getGridData();
			break;
		case R.id.tv_b://B.销量
			isSalenum="1";
			isClick="";
			isPrice="";
			v_1.setVisibility(View.GONE);
			v_2.setVisibility(View.VISIBLE);
			v_3.setVisibility(View.GONE);
			tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_b.setTextColor(getResources().getColor(R.color.color_red));
			tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
			
			list_good.clear();
			categoryAdapter.notifyDataSetChanged();
			getGridData();
			break;
		case R.id.tv_c://C.价格
			isSalenum="";
			isClick="";
			v_1.setVisibility(View.GONE);
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.VISIBLE);
			tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_c.setTextColor(getResources().getColor(R.color.color_red));
			// Example: the first tap (flag false) sends isPrice "1" with the red upward icon and
			// sets flag true. The second tap sends "0" with the grey downward icon.
			if(flag) {
				isPrice = "0";
				img_price.setImageResource(R.drawable.graydownward);
				flag = false;
			}else{
				isPrice = "1";
				img_price.setImageResource(R.drawable.redupward);
				flag = true;
			}
			list_good.clear();
			categoryAdapter.notifyDataSetChanged();
			getGridData();
			break;
			/*返回*/
		case R.id.ib_back:
			finish();
			break;
			/*搜索*/
		case R.id.tv_search:
			InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_key.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
			// Empty input keeps the previous key and sends no query. A new key reuses whatever
			// sort flags are currently set.
			if(et_key.getText().toString().length() != 0) {
				key = et_key.getText().toString();
				getGridData();
			}else {
				dialogToast("请输入搜索内容");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The storeId parameter shadows the field and receives goodsStoreId from the handler. On
	 * success the red dot starts at the tapped item's view v, flies to the cart icon with
	 * newStoreId, and the dialog from onSeckillClick is dismissed. On error only a toast shows and
	 * the dialog stays open.
	 */
	public void addCart(View v, String storeId, String goodsId,
			String goodsName, String specId, String goodsStorePrice,
			String goodsNum, String goodsSpecInfo) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("storeId", storeId);
		map.put("goodsId", goodsId);
		map.put("goodsName", goodsName);
		map.put("specId", specId);
		// goodsSpecInfo is sent unless specOpen is exactly "0"; a null specOpen also includes it.
		if (!"0".equals(specOpen)) {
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
				int[] start_location = new int[2];
				v.getLocationInWindow(start_location);
				buyImg = new ImageView(context);
				buyImg.setImageResource(R.drawable.dot_red_shi);
				Util.setAnim(buyImg, start_location, SearchGoodResultCgAc.this, iv_shop_cart, buyNumView,tv_jiage, tv_qsprice, newStoreId);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Forwards to the dialog built by the latest onSeckillClick, so it needs at least one add
	 * click first.
	 */
	public void setPrices(String price) {
		dialogSpec.setPrice(price);
	}

	@Override
	public void onSeckillClick(int position, View v) {
		// With storeId "" and an item in store "s1", goodsStoreId becomes "s1". On a page opened
		// for store "s2", every item is added under "s2".
		goodsStoreId = "".equals(storeId) ? list_good.get(position).storeId : storeId;
		goodsId=list_good.get(position).goodsId;
		goodsName=list_good.get(position).goodsName;
		specOpen=list_good.get(position).specOpen;
		specId=list_good.get(position).specId;
		String goodsStorePrice;
		// An empty or null item price falls back to "0.00" before it reaches the dialog.
		if(TextUtils.isEmpty(list_good.get(position).price)){
			goodsStorePrice="0.00";
		}else{
			goodsStorePrice=list_good.get(position).price;
		}
		// A new Dialog is made on every tap. DialogSpecCg gets the handler, so the user's choice
		// comes back as message 1000, and the tapped view is kept for the animation start point.
		dialog=new Dialog(this,R.style.MyDialog);
		this.view=v;
		dialogSpec=new DialogSpecCg(context, handler, goodsStorePrice, goodsId, dialog,"SearchGoodsListAc",goodsName,specOpen,specId);
	}
}
