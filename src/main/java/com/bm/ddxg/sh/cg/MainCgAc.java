/*
 * Hosts the purchasing side of the app as four bottom tabs whose fragments share the R.id.content
 * container. setTabSelection resets every tab's icon and text and hides all fragments created so
 * far. It then adds the chosen fragment the first time, or shows and refreshes it later, while
 * onClick also restyles the shared header bar for each tab. Other code can steer the screen
 * through the static instance and the public index_a flag, which onResume applies once. The
 * activity also starts a location lookup and JPush, listens for a custom message broadcast between
 * onCreate and onDestroy, and exits on a second back press within two seconds.
 */
package com.bm.ddxg.sh.cg;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.bm.app.App;
import com.bm.app.BDLocationHelper;
import com.bm.base.BaseCaptureFragmentActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.fm.CaiIndexFm;
import com.bm.ddxg.sh.cg.fm.MineFm;
import com.bm.ddxg.sh.cg.fm.OrderFm;
import com.bm.ddxg.sh.cg.fm.ShopingFm;
import com.bm.ddxg.sh.cg.index.BindCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;

/**
 * 采购首页面
 * 
 */
@SuppressLint("NewApi")
public class MainCgAc extends BaseCaptureFragmentActivity implements
		View.OnClickListener {
	static final String TAG = MainCgAc.class.getSimpleName();
	/**
	 * Set to the latest created activity in onCreate, giving other classes a handle to it.
	 */
	public static MainCgAc instance = null;
	private Context context;
	/**
	 * Request from other code, read by toLayoutToFm on each resume: 2 opens the orders tab, and 1
	 * opens the index tab with the header hidden; any value is reset to 0 after use.
	 */
	public int index_a = 0;
	public int index_d = 0;
	/**
	 * Last tab chosen by a click, -1 until the first one; onResume uses it to refresh the cart (1)
	 * or the orders (2).
	 */
	public int pos = -1;
	@SuppressLint("NewApi")
	private FragmentManager fragmentManager;
	private CaiIndexFm indexFm;
	private ShopingFm shopingFm;
	private OrderFm orderFm;
	private MineFm mineFm;
	private FrameLayout indexLayout;
	private FrameLayout shopingLayout;
	private FrameLayout orderLayout;
	private FrameLayout meLayout;
	private FrameLayout fm_linshou;
	private ImageView iv_a;
	private ImageView iv_b;
	private ImageView iv_c;
	private ImageView iv_d;
	private TextView tv_a;
	private TextView tv_b;
	private TextView tv_c;
	private TextView tv_d;
	/**
	 * These stay empty strings until a successful location callback fills them.
	 */
	private String lng = "";
	private String lat = "";
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	private MessageReceiver mMessageReceiver;
	BDLocationHelper bDLocationHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_cg_mian);
		context = this;
		registerMessageReceiver();
		// Hidden here, but setTabSelection(0) below makes the header visible again.
		rl_top.setVisibility(View.GONE);
		ib_left.setVisibility(View.VISIBLE);
		rl_top.setBackgroundColor(context.getResources().getColor(
				R.color.color_red));
		ib_left.setImageResource(R.drawable.whitl_back);
		tv_center.setTextColor(context.getResources().getColor(R.color.white));
		tv_right.setTextColor(context.getResources().getColor(R.color.white));
		instance = this;
		initView();
		// Must be assigned, and initView must have run, before setTabSelection, which uses both
		// the manager and the tab views.
		fragmentManager = getFragmentManager();
		// 第一次启动时选中第0个tab
		setTabSelection(0);
		bDLocationHelper = new BDLocationHelper();
		// Each success overwrites lng and lat with the new coordinates as strings.
		bDLocationHelper.locate(context, new BDLocationHelper.MyLocationListener() {
			@Override
			public void success(BDLocation location) {
				lng = String.valueOf(location.getLongitude());
				lat = String.valueOf(location.getLatitude());
			}
		});
		init();
	}

	private void init() {
		JPushInterface.init(getApplicationContext());
	}

	private void initView() {
		indexLayout = (FrameLayout) findViewById(R.id.indexLayout);
		shopingLayout = (FrameLayout) findViewById(R.id.messageLayout);
		orderLayout = (FrameLayout) findViewById(R.id.findLayout);
		meLayout = (FrameLayout) findViewById(R.id.meLayout);
		fm_linshou = (FrameLayout) findViewById(R.id.fm_linshou);
		iv_a = (ImageView) findViewById(R.id.iv_a);
		iv_b = (ImageView) findViewById(R.id.iv_b);
		iv_c = (ImageView) findViewById(R.id.iv_c);
		iv_d = (ImageView) findViewById(R.id.iv_d);
		tv_a = (TextView) findViewById(R.id.tv_a);
		tv_b = (TextView) findViewById(R.id.tv_b);
		tv_c = (TextView) findViewById(R.id.tv_c);
		tv_d = (TextView) findViewById(R.id.tv_d);
		indexLayout.setOnClickListener(this);
		shopingLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		meLayout.setOnClickListener(this);
		fm_linshou.setOnClickListener(this);
	}

	@SuppressLint({ "ResourceAsColor", "NewApi" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The index tab uses a red header with white text and a white back icon; the other three
		// tabs switch to a white header with dark text.
		case R.id.indexLayout:
			setTabSelection(0);
			pos = 0;
			rl_top.setVisibility(View.VISIBLE);
			setTitleName("采购首页");
			setRightName("绑定");
			ib_left.setVisibility(View.VISIBLE);
			rl_top.setBackgroundColor(context.getResources().getColor(
					R.color.color_red));
			ib_left.setImageResource(R.drawable.whitl_back);
			tv_center.setTextColor(context.getResources().getColor(
					R.color.white));
			tv_right.setTextColor(context.getResources()
					.getColor(R.color.white));
			break;
		case R.id.messageLayout:
			pos = 1;
			setTabSelection(1);
			rl_top.setVisibility(View.VISIBLE);
			setTitleName("购物车");
			setRightName("");
			ib_left.setVisibility(View.VISIBLE);
			rl_top.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			ib_left.setImageResource(R.drawable.back);
			tv_center.setTextColor(context.getResources().getColor(
					R.color.fm_mine_nickname));
			tv_right.setTextColor(context.getResources().getColor(
					R.color.txthit_color));
			break;
		// Opens MainLsAc and closes this activity instead of selecting a tab.
		case R.id.fm_linshou:
			openActivity(MainLsAc.class);
			finish();
			break;
		case R.id.findLayout:
			pos = 2;
			setTabSelection(2);
			rl_top.setVisibility(View.VISIBLE);
			setTitleName("我的订单");
			setRightName("");
			ib_left.setVisibility(View.VISIBLE);
			rl_top.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			ib_left.setImageResource(R.drawable.back);
			tv_center.setTextColor(context.getResources().getColor(
					R.color.fm_mine_nickname));
			tv_right.setTextColor(context.getResources().getColor(
					R.color.txthit_color));
			break;
		case R.id.meLayout:
			pos = 3;
			setTabSelection(3);
			rl_top.setVisibility(View.VISIBLE);
			setTitleName("我的");
			setRightName("");
			ib_left.setVisibility(View.VISIBLE);
			rl_top.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			ib_left.setImageResource(R.drawable.back);
			tv_center.setTextColor(context.getResources().getColor(
					R.color.fm_mine_nickname));
			tv_right.setTextColor(context.getResources().getColor(
					R.color.txthit_color));
			break;
		default:
			break;
		}
	}

	/**
	 * The header's right button opens BindCgAc whatever tab is current, even when its label has
	 * been cleared.
	 */
	@Override
	public void clickRight() {
		super.clickRight();
		openActivity(BindCgAc.class);
	};

	/**
	 * The header's left button leaves for MainLsAc and finishes this activity, as the fm_linshou
	 * tab does.
	 */
	@Override
	public void clickLeft() {
		super.clickLeft();
		openActivity(MainLsAc.class);
		finish();
	};

	/**
	 * 设置点击效果
	 * 
	 * @param index
	 */
	@SuppressLint("ResourceAsColor")
	private void setTabSelection(int index) {

		// 每次选中之前先清除掉上次的选中状态
		clearSelection();
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// An index outside 0 to 3 leaves every fragment hidden but still commits the transaction.
		switch (index) {
		case 0:
			rl_top.setVisibility(View.VISIBLE);

			setTitleName("采购首页");
			setRightName("绑定");
			tv_a.setTextColor(getResources().getColor(R.color.main_tabbar_red));
			iv_a.setImageResource(R.drawable.index_a);
			// Each fragment is created and added once; later selections show the existing one and
			// ask it to reload, except MineFm, which is only shown.
			if (indexFm == null) {
				indexFm = new CaiIndexFm();
				transaction.add(R.id.content, indexFm);
			} else {
				transaction.show(indexFm);
				indexFm.getSupplier();
			}

			break;
		case 1:
			tv_b.setTextColor(getResources().getColor(R.color.main_tabbar_red));
			iv_b.setImageResource(R.drawable.index_b);
			if (shopingFm == null) {
				shopingFm = new ShopingFm();
				transaction.add(R.id.content, shopingFm);
			} else {
				transaction.show(shopingFm);
				shopingFm.getData();
			}
			break;
		case 2:
			tv_c.setTextColor(getResources().getColor(R.color.main_tabbar_red));
			iv_c.setImageResource(R.drawable.index_c);
			if (orderFm == null) {
				orderFm = new OrderFm();
				transaction.add(R.id.content, orderFm);
			} else {
				transaction.show(orderFm);
				orderFm.getRefreshData();
			}
			break;
		case 3:
			tv_d.setTextColor(getResources().getColor(R.color.main_tabbar_red));
			iv_d.setImageResource(R.drawable.index_d);
			if (mineFm == null) {
				mineFm = new MineFm();
				transaction.add(R.id.content, mineFm);
			} else {
				transaction.show(mineFm);
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}

	@SuppressLint("NewApi")
	private void hideFragments(FragmentTransaction transaction) {
		// Only fragments already created are hidden.
		if (indexFm != null) {
			transaction.hide(indexFm);
		}
		if (shopingFm != null) {
			transaction.hide(shopingFm);
		}
		if (orderFm != null) {
			transaction.hide(orderFm);
		}
		if (mineFm != null) {
			transaction.hide(mineFm);
		}
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	@SuppressLint("ResourceAsColor")
	private void clearSelection() {
		iv_a.setImageResource(R.drawable.index_a_h);
		iv_b.setImageResource(R.drawable.index_b_h);
		iv_c.setImageResource(R.drawable.index_c_h);
		iv_d.setImageResource(R.drawable.index_d_h);
		tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
		tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
		tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
		tv_d.setTextColor(getResources().getColor(R.color.txthit_color));
	}

	public void takep() {
		takePhoto();
	}

	public void pickp() {
		pickPhoto();
	}

	@Override
	protected void onPhotoTaked(final String photoPath) {
		// A photo taken before the Mine tab was ever opened is dropped, since mineFm is still
		// null.
		if (mineFm != null) {
			mineFm.uploadListImg.add(photoPath);
			// 设置照片
			mineFm.setImage();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so a pending index_a is applied then too.
		toLayoutToFm();
		// No refresh is done here for the index tab (0) or the Mine tab (3).
		if (pos == 0) {

		} else if (1 == pos) {
			if (shopingFm != null) {
				shopingFm.getData();
			}

		} else if (2 == pos) {
			if (orderFm != null) {
				orderFm.getRefreshData();
			}
		}
	}

	public void toLayoutToFm() {
		System.out.println("cccccccccdindex:" + index_a);
		if (index_a == 2) {
			rl_top.setVisibility(View.VISIBLE);
			setTitleName("我的订单");
			setTabSelection(2);
		} else if (index_a == 1) {
			rl_top.setVisibility(View.GONE);
			setTabSelection(0);
		}
		// Reset so the same request is not replayed on the next resume.
		index_a=0;
	}
	
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
			return super.onKeyDown(keyCode, event);
		} else {
			// For example, a press at 10000 ms shows the toast and stores 10000; a second press at
			// 11500 ms is within 2000 ms, so it finishes the activity and stops location updates.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), getString(R.string.index_double_back_exit), Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				bDLocationHelper.stopLocation();
			}
			// Back presses always return true here, so the base class never handles them.
			return true;
		}
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority only affects the order of delivery for ordered broadcasts.
		filter.setPriority(1000);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		// Registered in onCreate and unregistered in onDestroy; the two must stay paired, since
		// unregistering a receiver that was never registered throws.
		registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				// A missing message extra is appended as the text null.
				showMsg.append("message : " + messge + "\n");
				// The toast appears only when the broadcast carries extras, and the extras
				// themselves are not shown.
				if (null != extras) {
					App.toastLong(showMsg.toString());
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, matching the registration in onCreate.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
}
