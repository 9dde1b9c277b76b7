/*
 * Shows one store's goods as a paged grid. The grid is filtered by a two-level category drop-down
 * and by one of three sort tabs, and a spec dialog adds an item to the cart. onCreate reads the
 * store and starting category from the intent, then initView wires the views and loads the first
 * page and the category tree. Each tab, category or pull gesture changes the shared fields gcId,
 * gcFlag, isSalenum, isClick and isPrice, resets the pager, clears list and calls getData, which
 * builds its request from those fields. Adding to the cart starts in onSeckillClick, which stores
 * the goods, view and dialog. Message 1000 then reaches the handler, which checks the spec choices
 * and calls addCart.
 */
package com.bm.ddxg.sh.cg.merchant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.app.BDLocationHelper;
import com.bm.base.BaseActivity;
import com.bm.common.BottomtCarPriceCg;
import com.bm.common.DialogSpecCg;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.FilterAdapter;
import com.bm.ddxg.sh.cg.adapter.FilterRightAdapter;
import com.bm.ddxg.sh.cg.adapter.GoodListAdapter;
import com.bm.ddxg.sh.cg.adapter.SpecificationsAdapter;
import com.bm.entity.CartObj;
import com.bm.entity.Commodity;
import com.bm.entity.CommoditySpec;
import com.bm.entity.Goods;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.BadgeView;
import com.lib.widget.DropDownLinearLayout;
import com.lib.widget.FuGridView;
import com.lib.widget.refush.GridViewRefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllGoodsCgAc extends BaseActivity implements View.OnClickListener, GoodListAdapter.OnSeckillClick {

	private ImageView buyImg;
	private Context context;
	private String title;
	private List<Commodity> list = new ArrayList<Commodity>();
	private List<CommoditySpec> list_gg = new ArrayList<CommoditySpec>();
	GoodListAdapter adapter;
	private TextView tv_a;
	private TextView tv_b;
	private TextView tv_c;
	private TextView tv_d;
	GridView fgv_food;
	private String gcId;
	private String type;
	private boolean flag=false;
	private boolean imgFlag=false;
	private TextView tv_qsprice;
	private TextView tv_jiage;
	private FilterAdapter leftAdapter;
	private FilterRightAdapter rightAdapter;
	List<Goods> listLeft =new ArrayList<Goods>();
	List<Goods> listRight=new ArrayList<Goods>();
	private LinearLayout ll_close;
	private ListView lv_left;
	private ListView lv_right;
	private LinearLayout ll_not_msg;
	public ImageView img_top;
	private DropDownLinearLayout ll_select_sort;
	FrameLayout fl_zz;
	private Dialog dialog = null;
	/**
	 * The page size of 9 matches the literal pageSize "9" sent in getData, so the two should stay
	 * equal.
	 */
	public Pager pager = new Pager(9);
	private GridViewRefreshViewPD refresh_view;
	public ImageView iv_shop_cart;
	public BadgeView buyNumView;
	private int pos;
	private ImageView img_price;
	private String gcFlag="";
	private View v_1;
	private View v_2;
	private View v_3;
	private View v_4;
	private String isSalenum="";
	/**
	 * Starts as "1", so the first request sorts the same way as tab b, while the other two sort
	 * fields are empty.
	 */
	private String isClick="1";
	private String isPrice="";
	private String memberId="";
	private String oneGcId="";
	private String storeId;
	private FuGridView fgv_gg;
	private SpecificationsAdapter adapterGg;
	private String specId;
	private String goodsId;
	private String goodsName;
	private String goodsStorePrice;
	private String goodsNum;
	private String goodsSpecInfo;
	/**
	 * Set to the newest instance in onCreate.
	 */
	public static AllGoodsCgAc intance;
	DialogSpecCg dialogSpec;
	private String specOpen;
	View view;
	private float totalPrice;
	/**
	 * This handler is passed to the spec dialog and to the empty-goods view. Only what 1000 is
	 * acted on, and its obj must be a CartObj.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:// 添加购物车
				CartObj cart=(CartObj) msg.obj;
				// When specs are open, every spec dimension must have a value before anything is
				// sent. With count 2, ggValue_a "Red" and an empty ggValue_b, the user is prompted
				// for ggTwo and nothing is added. With count 1, only ggValue_a is checked.
				if(cart.specOpen.equals("1")){
					if(cart.count>1){
						if(TextUtils.isEmpty(cart.ggValue_a)){
							   dialogToast("请选择"+cart.ggOne);
							    return;
						    }else if(TextUtils.isEmpty(cart.ggValue_b)){
							    dialogToast("请选择"+cart.ggTwo);
							    return;
						    }
					}else{
						 if(TextUtils.isEmpty(cart.ggValue_a)){
							    dialogToast("请选择"+cart.ggOne);
							    return;
						    }
					}
					
					// Builds "name:value;" pairs. For example, ggOne "Color", ggValue_a "Red",
					// ggTwo "Size" and ggValue_b "L" give "Color:Red;Size:L;".
					if(!TextUtils.isEmpty(cart.ggOne)){
						goodsSpecInfo=cart.ggOne+":"+cart.ggValue_a+";";
					}
					if(!TextUtils.isEmpty(cart.ggTwo)){
						goodsSpecInfo+=cart.ggTwo+":"+cart.ggValue_b+";";
					}
				}
				// Strips the currency sign, so "￥12.50" is sent as "12.50".
				String price = cart.price.replace("￥", "");
				String number=cart.number;			
				// goodsId, goodsName and view come from the last onSeckillClick, while specId is
				// the one the dialog picked.
				addCart(view, goodsId, goodsName, cart.specId, price, number, goodsSpecInfo);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_cg_goods);
		context = this;
		intance=this;
		title = getIntent().getStringExtra("title");
		pos = getIntent().getIntExtra("position", 0);
		gcFlag = getIntent().getStringExtra("gcFlag");
		// gcId and oneGcId both start from the same extra. oneGcId keeps the first-level category,
		// so the right list's "全部分类" entry can return to it after gcId has been narrowed.
		gcId = getIntent().getStringExtra("gcId");
		oneGcId = getIntent().getStringExtra("gcId");
		storeId=getIntent().getStringExtra("storeId");
		setTitleName(title);
		initView();
	}

	public void initView() {
		ll_not_msg=findLinearLayoutById(R.id.ll_not_msg);
		img_price=findImageViewById(R.id.img_price);
		tv_jiage = findTextViewById(R.id.tv_jiage);
		tv_qsprice = findTextViewById(R.id.tv_qsprice);
		v_1 = findViewById(R.id.v_1);
		v_2 = findViewById(R.id.v_2);
		v_3 = findViewById(R.id.v_3);
		v_4 = findViewById(R.id.v_4);
		tv_a = (TextView) findViewById(R.id.tv_a);
		tv_b = (TextView) findViewById(R.id.tv_b);
		tv_c = (TextView) findViewById(R.id.tv_c);
		tv_d = (TextView) findViewById(R.id.tv_d);
		tv_a.setText(title);
		fl_zz=(FrameLayout) findViewById(R.id.fl_zz);
		fl_zz.setVisibility(View.GONE);
		fl_zz.setOnClickListener(this);
		/** 商品列表 */
		fgv_food = (GridView) findViewById(R.id.fgv_food);
		// The adapter shares list, so clearing or filling list and then calling
		// notifyDataSetChanged is how the grid is redrawn.
		adapter = new GoodListAdapter(context, list, "NoShop",storeId);
		fgv_food.setAdapter(adapter);
		adapter.setOnSeckillClick(this);
		ll_close=findLinearLayoutById(R.id.ll_close);
		lv_left = (ListView) findViewById(R.id.lv_left);
		lv_right = (ListView) findViewById(R.id.lv_right);
		ll_select_sort = (DropDownLinearLayout) findLinearLayoutById(R.id.ll_select_sort);
		leftAdapter = new FilterAdapter(context,listLeft,"AllGoodAc");
		rightAdapter = new FilterRightAdapter(context, listRight,"AllGoodAc");
		// pos counts the synthetic "全部分类" row that getLeft puts at index 0.
		leftAdapter.setSelectItem(pos);
		lv_left.setAdapter(leftAdapter);
		lv_right.setAdapter(rightAdapter);
		img_top=findImageViewById(R.id.img_top);
		iv_shop_cart = findImageViewById(R.id.iv_shop_cart);
		buyNumView = new BadgeView(context, iv_shop_cart);
		buyNumView.setTextColor(Color.WHITE);
		buyNumView.setGravity(Gravity.CENTER);
		buyNumView.setBackgroundResource(R.drawable.num);
		buyNumView.setTextSize(12f);
		
		/** 下拉刷新 上拉加载*/
		refresh_view=(GridViewRefreshViewPD) findViewById(R.id.refresh_views);
		refresh_view.openPullUp();
		refresh_view.openPullDown();
		refresh_view.setListViewScrollListener(fgv_food);
		// Pulling down restarts from the first page and drops the loaded goods. Pulling up appends
		// the next page to the current list.
		refresh_view.addOnSnapListener(new GridViewRefreshViewPD.OnSnapListener() {
			
			@Override
			public void onSnapToTop(int distance) {
				pager.setFirstPage();
				list.clear();
				getData();
			}
			
			@Override
			public void onSnapToBottom(int distance) {
				getData();
			}
		});
		// The first load uses the category from the intent and the default click sort.
		getData();
		
		tv_a.setOnClickListener(this);
		tv_b.setOnClickListener(this);
		tv_c.setOnClickListener(this);
		tv_d.setOnClickListener(this);
		iv_shop_cart.setOnClickListener(this);
		ll_close.setOnClickListener(this);
		
		/** 进入商品详情 */
		fgv_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if (ll_select_sort.isOppend()) {
					closeSortLayoutMenu();
				}
				fl_zz.setVisibility(View.GONE);
				Intent intent = new Intent(context,CommodityDetailCgAc.class);
				// Grid positions map one to one onto list, so the tapped item's goodsId opens its
				// detail page.
				intent.putExtra("goodsId", list.get(position).goodsId);
				intent.putExtra("storeId",storeId);
				intent.putExtra("type", "Shop");
				context.startActivity(intent);
			}
		});
		
		
		lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				setTitleName(listLeft.get(position).stcName);
				tv_a.setText(listLeft.get(position).stcName);
				listRight.clear();
				// Only the synthetic entry reloads at once, with both filters cleared. Any other
				// entry only fills the right list and records the category; no request is made
				// until a right-hand item is chosen, although a later tab tap or pull will already
				// use the new gcId and gcFlag.
				if(listLeft.get(position).stcName.equals("全部分类")){
					fl_zz.setVisibility(View.GONE);
					if (ll_select_sort.isOppend()) {
						closeSortLayoutMenu();
					}
					gcId="";
					gcFlag="";
					pager.setFirstPage();
					list.clear();
					getData();
				}else{
					gcFlag="0";
					gcId = listLeft.get(position).stcId;
					oneGcId = listLeft.get(position).stcId;
					listRight.addAll(listLeft.get(position).childrenList);
					rightAdapter.notifyDataSetChanged();
				}
				leftAdapter.setSelectItem(position);
				leftAdapter.notifyDataSetChanged();
			}
		});
		
		lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				fl_zz.setVisibility(View.GONE);
				if (ll_select_sort.isOppend()) {
					closeSortLayoutMenu();
				}
				// The right list's "全部分类" entry filters by the whole first-level category with
				// gcFlag "0". Any other entry filters by its own second-level id with gcFlag "1".
				if(listRight.get(position).stcName.equals("全部分类")){
					gcId=oneGcId;
					gcFlag="0";
				}else{
					gcId = listRight.get(position).stcId;
					gcFlag="1";
				}
				pager.setFirstPage();
				list.clear();
				getData();
			}
		});
		getLeft();
		tv_qsprice.setVisibility(View.GONE);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A new BottomtCarPriceCg is built on every resume with the badge, price views and store
		// id. The instance itself is not kept.
		new BottomtCarPriceCg(context, buyNumView,tv_jiage,tv_qsprice,storeId);
	}


	/** 全部分类 (左)*/
	public void getLeft() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("storeId", storeId);
		CGManager.getInstance().getGoodsClassByStoreId(context, map, new ServiceCallback<CommonListResult<Goods>>() {
			
			@Override
			public void error(String msg) {
				
			}

			@Override
			public void done(int what, CommonListResult<Goods> obj) {
				// Both lists are cleared first. If the server returns no categories they stay
				// empty, and the adapters are not notified.
				listLeft.clear();
				listRight.clear();
				if(obj.data==null||obj.data.size()<=0){
					return;
				}else{
					// The synthetic entry has only a name and no stcId, which is why the click
					// handlers recognise it by its name.
					Goods info=new Goods();
					info.stcName="全部分类";
					listLeft.add(info);
					listLeft.addAll(obj.data);
					leftAdapter.notifyDataSetChanged();
					// Index 0 is the synthetic entry, which has no children, so the right list is
					// filled only for a real starting category.
					if(pos!=0){
						listRight.addAll(listLeft.get(pos).childrenList);
					}
					rightAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/** 获取商品列表 */
	public void getData() {
		// Once the pager reports the last page, no request is sent and only a toast is shown.
		if (pager.isLastPage()) {
			App.toast("没有更多了!");
		} else {
			String longitude="";
			String latitude="";
			// The cached location is used. If there is none, longitude and latitude go out as
			// empty strings.
			BDLocationHelper.LocationInfo locationInfo = new BDLocationHelper().getCacheLocation();
			if (locationInfo != null) {
				longitude=String.valueOf(locationInfo.lng);
				latitude=String.valueOf(locationInfo.lat);
			} 
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("longitude", longitude);
			map.put("latitude", latitude);
			// Empty gcFlag and gcId are left out of the request, which is how "全部分类" asks for
			// every category.
			if(!gcFlag.equals("")){
				map.put("gcFlag", gcFlag);
			}
			if(!gcId.equals("")){
				map.put("gcId", gcId);
			}
			map.put("isSaleNum", isSalenum);
			map.put("storeId", storeId);
			map.put("isClick", isClick);
			map.put("isPrice", isPrice);
			map.put("pageSize", "9");
			map.put("pageIndex", pager.nextPageToStr());
			map.put("memberId", App.getInstance().getCurrentUser().memberId);
			showProgressDialog();
			CGManager.getInstance().getGoodsList(context, map, new ServiceCallback<CommonListResult<Commodity>>() {
				
				@Override
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
					// A tab, filter or pull-down may have emptied list before this request.
					adapter.notifyDataSetChanged();
				}

				@Override
				public void done(int what, CommonListResult<Commodity> obj) {
					hideProgressDialog();
					if (obj.data != null) {
						// If the page just requested is the first, list is cleared again before
						// adding, so a fresh load never stacks on old items.
						if (pager.nextPage() == 1) {
							list.clear();
						}
						// Advances the pager to the page just loaded, passing the number of items
						// returned.
						pager.setCurrentPage(pager.nextPage(), obj.data.size());
						if(obj.data.size()>0){
							list.addAll(obj.data);
						}
						// An empty result hides the grid and shows the no-goods view, which is
						// handed the same handler.
						if(list.size()==0){
							fgv_food.setVisibility(View.GONE);
							ll_not_msg.setVisibility(View.VISIBLE);
							noDataView(context, R.drawable.ic_not_goods, "暂无商品信息", "去逛逛", handler, "1", ll_not_msg, 1);
						}else{
							fgv_food.setVisibility(View.VISIBLE);
							ll_not_msg.setVisibility(View.GONE);
						}
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	private void closeSortLayoutMenu() {
		ll_select_sort.postSlideUp();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_shop_cart:
			// The cart screen opens only when toLogin returns true. Otherwise nothing more happens
			// here.
			if (!toLogin()) {
			} else {
				Intent cart=new Intent(context, ShoppingCgAc.class);
				cart.putExtra("parmStoreId", storeId);
				startActivity(cart);
			}
			break;
		case R.id.tv_a:
			// Tab a clears all three sort fields and the price arrow, but it does not reload. It
			// only toggles the category drop-down and the dimming overlay, and imgFlag tracks
			// whether they are shown.
			isSalenum="";
			isClick="";
			isPrice="";
			img_price.setImageResource(R.drawable.graydownward);
			flag=false;
			if(imgFlag){
				fl_zz.setVisibility(View.GONE);
				img_top.setImageResource(R.drawable.graydownward);
				imgFlag=false;
			}else{
				fl_zz.setVisibility(View.VISIBLE);
				img_top.setImageResource(R.drawable.redupward);
				imgFlag=true;
			}
			v_1.setVisibility(View.VISIBLE);
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.GONE);
			v_4.setVisibility(View.GONE);
			tv_a.setTextColor(getResources().getColor(R.color.color_red));
			tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_d.setTextColor(getResources().getColor(R.color.txthit_color));
			ll_select_sort.toggle();
			break;
		case R.id.tv_b:
			// Tab b sorts by isClick "1" and reloads from page one after closing the drop-down.
			isSalenum="";
			isClick="1";
			isPrice="";
			fl_zz.setVisibility(View.GONE);
			img_top.setImageResource(R.drawable.graydownward);
			imgFlag=false;
			img_price.setImageResource(R.drawable.graydownward);
			flag=false;
			if (ll_select_sort.isOppend()) {
				closeSortLayoutMenu();
			}
			v_1.setVisibility(View.GONE);
			v_2.setVisibility(View.VISIBLE);
			v_3.setVisibility(View.GONE);
			v_4.setVisibility(View.GONE);
			tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_b.setTextColor(getResources().getColor(R.color.color_red));
			tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_d.setTextColor(getResources().getColor(R.color.txthit_color));
			pager.setFirstPage();
			list.clear();
			getData();
			break;
		case R.id.tv_c:
			// Tab c sorts by isSalenum "1" and reloads from page one.
			isSalenum="1";
			isClick="";
			isPrice="";
			fl_zz.setVisibility(View.GONE);
			img_top.setImageResource(R.drawable.graydownward);
			imgFlag=false;
			img_price.setImageResource(R.drawable.graydownward);
			flag=false;
			if (ll_select_sort.isOppend()) {
				closeSortLayoutMenu();
			}
			v_1.setVisibility(View.GONE);
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.VISIBLE);
			v_4.setVisibility(View.GONE);
			tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_c.setTextColor(getResources().getColor(R.color.color_red));
			tv_d.setTextColor(getResources().getColor(R.color.txthit_color));
			pager.setFirstPage();
			list.clear();
			getData();
			break;
		case R.id.tv_d:
			isSalenum="";
			isClick="";
			fl_zz.setVisibility(View.GONE);
			img_top.setImageResource(R.drawable.graydownward);
			imgFlag=false;
			if (ll_select_sort.isOppend()) {
				closeSortLayoutMenu();
			}
			v_1.setVisibility(View.GONE);
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.GONE);
			v_4.setVisibility(View.VISIBLE);
			tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
			tv_d.setTextColor(getResources().getColor(R.color.color_red));
			// Price order alternates on each tap of this tab: the first tap sends "1" with the up
			// arrow, the next sends "0" with the down arrow. Every other tab resets flag, so
			// returning to price always starts at "1".
			if (flag) {
				isPrice="0";
				img_price.setImageResource(R.drawable.graydownward);
				flag = false;
			} else {
				isPrice="1";
				img_price.setImageResource(R.drawable.redupward);
				flag = true;
			}
			pager.setFirstPage();
			list.clear();
			getData();
			break;
		// Tapping the dimming overlay or the close control hides the overlay and slides the menu
		// up.
		case R.id.fl_zz:
			fl_zz.setVisibility(View.GONE);
			if (ll_select_sort.isOppend()) {
				closeSortLayoutMenu();
			}
		case R.id.ll_close:
			fl_zz.setVisibility(View.GONE);
			if (ll_select_sort.isOppend()) {
				closeSortLayoutMenu();
			}
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes an open drop-down before normal handling.
		if (ll_select_sort.isOppend()) {
			closeSortLayoutMenu();
		}
		return super.onTouchEvent(event);
	}
	
	/** 加入购物车*/
	public void addCart(final View v,String goodsId,String goodsName,String specId,String goodsStorePrice,String goodsNum,String goodsSpecInfo){
		// Nothing is sent unless toLogin returns true.
		if (!toLogin()) {
			return;
		}
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("storeId", storeId);
		map.put("goodsId", goodsId);
		map.put("goodsName", goodsName);
		map.put("specId", specId);
		// The spec text is left out only when the goods from the last onSeckillClick has specOpen
		// "0".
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
				// On success, a red dot is animated from the tapped view's window position to the
				// cart icon, with the badge and price views passed along. Then the spec dialog
				// created in onSeckillClick is dismissed, so addCart depends on that method having
				// run first.
				int[] start_location = new int[2];
				v.getLocationInWindow(start_location);
				buyImg = new ImageView(context);// buyImg是动画的图片
				buyImg.setImageResource(R.drawable.dot_red_shi);
				Util.setAnim(buyImg, start_location,AllGoodsCgAc.this,iv_shop_cart,buyNumView,tv_jiage,tv_qsprice,storeId);// 开始执行动画
				dialog.dismiss();
			}
		});
	}
	/**
	 * Forwards to the dialog from the last onSeckillClick, so it needs that call to have happened.
	 */
	public void setPrices(String price){
		dialogSpec.setPrice(price);
	}
	@Override
	public void onSeckillClick(int position,View v) {
		this.goodsId=list.get(position).goodsId;
		this.goodsName=list.get(position).goodsName;
		this.specOpen=list.get(position).specOpen;
		this.specId=list.get(position).specId;
		String goodsStorePrice;
		if(TextUtils.isEmpty(list.get(position).price)){
			goodsStorePrice="0.00";
		}else{
			goodsStorePrice=list.get(position).price;
		}
		dialog=new Dialog(this, R.style.MyDialog);
		view=v;
		dialogSpec=new DialogSpecCg(context, handler,goodsStorePrice , goodsId, dialog,"AllGoodsAc",goodsName,specOpen,specId);
	}
}
