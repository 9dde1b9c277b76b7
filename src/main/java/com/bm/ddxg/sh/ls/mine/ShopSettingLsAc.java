/*
 * Shows the signed-in member's store settings and lets each one be edited. On start it loads the
 * store from LSManager.previewStoreInfo and fills the rows. Tapping a row opens a UtilDialogLs
 * dialog, which posts a Message to the handler with a code from 1001 to 1008. The handler checks
 * the input, calls updateStoreInfo with a matching type from 1 to 6, and updates the row text. The
 * map location comes back through onActivityResult as type 7. The ringtone choice lives only in
 * SharedPreferences under lock_name and lock_id, and logout clears those along with the stored
 * credentials.
 */
package com.bm.ddxg.sh.ls.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.store.LocationManagerLsAc;
import com.bm.dialog.AddSelectDialogLs;
import com.bm.dialog.UtilDialogLs;
import com.bm.entity.Model;
import com.bm.entity.Store;
import com.bm.util.DataCleanManager;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;
import com.lib.tool.SharedPreferencesHelper;
import com.lib.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopSettingLsAc extends BaseActivity implements View.OnClickListener
{
	private LinearLayout ll_a, ll_b, ll_c, ll_d, ll_e, ll_f, ll_g, ll_h,ll_j;
	private TextView tv_a, tv_b, tv_c, tv_d, tv_e, tv_f, tv_g, tv_settingAddress,
			tv_storename;
	private CircleImageView img_head;
	private TextView tv_submit;
	/**
	 * Holds this activity from onCreate until its onDestroy.
	 */
	public static ShopSettingLsAc intance = null;
	private Context context;
	AddSelectDialogLs diaAddr;
	/**
	 * Filled by getData with three ringtone entries; handler case 1006 indexes it with msg.arg1.
	 */
	List<Model> list_a = new ArrayList<Model>();

	// 定位到的经纬度
	private String strLng = "";
	/**
	 * Set only in onActivityResult and sent only by a type 7 update, so they stay empty until a
	 * location is picked.
	 */
	private String strLat = "";

	/** 处理设置对话框的结果 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			Model info = (Model) msg.obj;
			String price = "";
			Dialog dialog = null;
			// Ringtone and cache-clear messages do not read the Model's fields, so for them dialog
			// stays null and price stays empty; neither case uses those values.
			if (msg.what != 1006 && msg.what != 1007)
			{
				dialog = info.dialog;
				price = info.name;
			}
			switch (msg.what)
			{
				case 1001:// 起送价
					// Empty input shows a toast and leaves the dialog open so the user can type
					// again.
					if (TextUtils.isEmpty(price))
						dialogToast("请输入起送价");
					else
					{
						// The row text changes right after the request is sent, without waiting
						// for its callback.
						updateStoreInfo(2, price);
						tv_b.setText(price + "元");
						dialog.cancel();

					}
					break;
				case 1002:// 运费
					if (TextUtils.isEmpty(price))
						dialogToast("请输入运费");
					else
					{
						updateStoreInfo(3, price);
						tv_c.setText(price + "元");

						dialog.cancel();
					}
					break;
				case 1003:// 联系人
					if (TextUtils.isEmpty(price))
						dialogToast("请输入联系人");
					else
					{
						updateStoreInfo(4, price);
						tv_d.setText(price);
						dialog.cancel();
					}

					break;
				case 1004:// 联系电话
					if (TextUtils.isEmpty(price))
						dialogToast("联系电话");
					else
					{
						// Accepts either a mobile or a landline format; anything else keeps the
						// dialog open.
						if (Util.isMobileNO(price) || Util.isPhoneNo(price))
						{
							updateStoreInfo(5, price);
							tv_e.setText(price);
							dialog.cancel();
						} else
						{
							dialogToast("您输入的手机或固话号码有误，请重新输入");

						}
					}
					break;
				case 1005:// 工作时间
					if (TextUtils.isEmpty(price))
						dialogToast("工作时间");
					else
					{
						updateStoreInfo(6, price);
						tv_f.setText(price);
						dialog.cancel();
					}

					break;
				case 1006:// 铃声
					// arg1 is the chosen index, e.g. arg1 = 1 picks the second entry with id "2",
					// and that name and id are saved for getData to show next time.
					tv_g.setText(list_a.get(msg.arg1).name);
					SharedPreferencesHelper.saveString("lock_name",
							list_a.get(msg.arg1).name);
					SharedPreferencesHelper.saveString("lock_id",
							list_a.get(msg.arg1).id);

					break;

				case 1007:// 清除缓存
					// The cache is cleared on the main thread, so the progress dialog is shown and
					// hidden around a synchronous call.
					showProgressDialog();
					DataCleanManager.cleanInternalCache(context);
					hideProgressDialog();
					toast("缓存清除成功");
					break;
				case 1008:// 店铺地址
					if (TextUtils.isEmpty(price))
						dialogToast("店铺地址");
					else
					{
						updateStoreInfo(1, price);
						// Here tv_a gets the full address, while loading in isEnteredStore cuts it
						// to 15 characters.
						tv_a.setText(price);
						tv_settingAddress.setText(price);
						dialog.cancel();
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_shop_setting);
		context = this;
		setTitleName("店铺设置");
		// The screen is marked as having no data until the preview request succeeds and done sets
		// it to true.
		isHaveData(false);
		// Cleared again in onDestroy, but only if no newer instance has replaced it.
		intance = this;
		initView();
	}

	@Override
	public void clickRight()
	{
		super.clickRight();
		finish();
	}

	/** 界面展示 */
	private void initView()
	{
		img_head = (CircleImageView) findViewById(R.id.img_head);
		tv_storename = findTextViewById(R.id.tv_storename);
		tv_settingAddress = findTextViewById(R.id.tv_settingAddress);
		tv_submit = findTextViewById(R.id.tv_submit);

		tv_a = findTextViewById(R.id.tv_a);
		tv_b = findTextViewById(R.id.tv_b);
		tv_c = findTextViewById(R.id.tv_c);
		tv_d = findTextViewById(R.id.tv_d);
		tv_e = findTextViewById(R.id.tv_e);
		tv_f = findTextViewById(R.id.tv_f);
		tv_g = findTextViewById(R.id.tv_g);

		ll_a = findLinearLayoutById(R.id.ll_a);
		ll_b = findLinearLayoutById(R.id.ll_b);
		ll_c = findLinearLayoutById(R.id.ll_c);
		ll_d = findLinearLayoutById(R.id.ll_d);
		ll_e = findLinearLayoutById(R.id.ll_e);
		ll_f = findLinearLayoutById(R.id.ll_f);
		ll_g = findLinearLayoutById(R.id.ll_g);
		ll_h = findLinearLayoutById(R.id.ll_h);
		ll_j = findLinearLayoutById(R.id.ll_j);

		ll_a.setOnClickListener(this);
		ll_b.setOnClickListener(this);
		ll_c.setOnClickListener(this);
		ll_d.setOnClickListener(this);
		ll_e.setOnClickListener(this);
		ll_f.setOnClickListener(this);
		ll_g.setOnClickListener(this);
		ll_h.setOnClickListener(this);
		ll_j.setOnClickListener(this);

		tv_submit.setOnClickListener(this);

		// A confirmed choice in this dialog only changes tv_a; it does not send anything to the
		// server.
		diaAddr = new AddSelectDialogLs(context, new AddSelectDialogLs.CancleClick()
		{

			@Override
			public void clickConform(String arg)
			{

				tv_a.setText(arg);
				diaAddr.dismiss();
			}

			@Override
			public void click(View arg)
			{

				diaAddr.dismiss();
			}
		});

		// getData writes to tv_g, so it must run after the views above are looked up.
		getData();
		isEnteredStore();
	}

	/** 给模拟的数据 */
	public void getData()
	{
		// i runs 1, 2, 3, which gives three entries with ids "1" to "3".
		for (int i = 1; i < 4; i++)
		{
			Model info = new Model();
			info.name = "铃声" + i;
			info.id = i + "";
			list_a.add(info);

		}
		// If no ringtone is saved, for example after logout removed it, the first entry is saved
		// and shown; otherwise the saved name is shown.
		if (TextUtils.isEmpty(SharedPreferencesHelper.getString("lock_id")))
		{
			SharedPreferencesHelper.saveString("lock_name", list_a.get(0).name);
			SharedPreferencesHelper.saveString("lock_id", list_a.get(0).id);
			tv_g.setText(list_a.get(0).name);
		} else
		{
			tv_g.setText(SharedPreferencesHelper.getString("lock_name"));

		}

	}

	/** 获取当前店铺信息 */
	public void isEnteredStore()
	{

		HashMap<String, String> map = new HashMap<String, String>();
		// Needs a current user; its memberId picks the store to preview.
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		showProgressDialog();
		LSManager.getInstance().previewStoreInfo(context, map,
				new ServiceCallback<CommonResult<Store>>()
				{
					@Override
					public void error(String msg)
					{
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonResult<Store> obj)
					{
						hideProgressDialog();
						isHaveData(true);
						// With null data the rows keep their layout text, though the screen is
						// still marked as having data.
						if (obj.data != null)
						{
							tv_storename.setText(obj.data.storeName);
							tv_settingAddress.setText(obj.data.storeAddress);
							if (!TextUtils.isEmpty(obj.data.storeAddress))
							{
								// A 20-character address shows its first 15 characters plus "...";
								// tv_settingAddress keeps the full text.
								if (obj.data.storeAddress.length() > 15)
								{
									tv_a.setText(obj.data.storeAddress
											.substring(0, 15)
											+ "...");
								} else
								{
									tv_a.setText(obj.data.storeAddress);

								}
							}
							tv_b.setText(obj.data.startingPrice);
							tv_c.setText(obj.data.freightDiscount);// 运费
							tv_d.setText(obj.data.memberTruename);
							tv_e.setText(obj.data.storeTel);
							tv_f.setText(obj.data.storeWorkingtime);// 营业时间

							ImageLoader
									.getInstance()
									.displayImage(obj.data.storeLogo,
											img_head,
											App.getInstance()
													.getstoreOptions());
						}
					}
				});

	}

	/** 更新店铺信息 更新类型 1地址 2起送价 3运费 4联系人 5电话 6营业时间 7经纬度 */
	public void updateStoreInfo(int type, final String value)
	{

		// Each call sends a single field chosen by type, plus storeId. Type 7 ignores value and
		// sends strLng and strLat instead. A type outside 1 to 7 sends only storeId.
		HashMap<String, String> map = new HashMap<String, String>();
		if (type == 1)// 更改店铺地址
		{
			map.put("storeAddress", value);

		} else if (type == 2)// 起送价
		{
			map.put("startingPrice", value);
		} else if (type == 3)// 运费
		{
			map.put("freightDiscount", value);

		} else if (type == 4)// 联系人
		{
			map.put("memberTruename", value);

		} else if (type == 5)// 联系电话
		{
			map.put("storeTel", value);

		} else if (type == 6)// 营业时间
		{
			map.put("storeWorkingtime", value);

		} else if (type == 7)// 经纬度
		{
			map.put("lng", strLng);
			map.put("lat", strLat);

		}
		// Needs the current user to have a store.
		map.put("storeId", App.getInstance().getCurrentUser().store.storeId);

		showProgressDialog();
		LSManager.getInstance().updateStoreInfo(context, map,
				new ServiceCallback<BaseResult>()
				{
					@Override
					public void error(String msg)
					{
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj)
					{
						hideProgressDialog();
						// Success only shows a toast; the screen is not reloaded from the server.
						dialogToast("修改店铺资料成功");
					}
				});

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (intance == this)
		{
			intance = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, not requestCode, and data is used without a null check.
		if (resultCode == 10001)
		{

			// Both coordinates are kept in fields, so the type 7 update reads them instead of its
			// value argument.
			strLng = data.getStringExtra("lng");
			strLat = data.getStringExtra("lat");
			updateStoreInfo(7, "");
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_submit:// 退出登录按钮

				logout();
				break;
			case R.id.ll_a:// 店铺地址
				// The dialog is seeded from tv_settingAddress because tv_a may hold a cut address.
				UtilDialogLs
						.dialogCategory(context, handler, "店铺地址", 1008, "",tv_settingAddress.getText().toString());
				
				break;
			case R.id.ll_b:// 起送价
				UtilDialogLs
						.dialogCategory(context, handler, "起送价", 1001, "",tv_b.getText().toString());
				break;
			case R.id.ll_c:// 运费
				UtilDialogLs
						.dialogCategory(context, handler, "运费设置", 1002, "",tv_c.getText().toString());
				break;
			case R.id.ll_d:// 联系人
				UtilDialogLs
						.dialogCategory(context, handler, "联系人", 1003, "",tv_d.getText().toString());
				break;
			case R.id.ll_j:// 选择店铺位置
				Intent intent = new Intent(context, LocationManagerLsAc.class);
				intent.putExtra("pageType", "ShopSettingAc");
				// The chosen location arrives in onActivityResult with result code 10001.
				startActivityForResult(intent, 10001);
				break;
			case R.id.ll_e:// 联系电话
				UtilDialogLs
						.dialogCategory(context, handler, "联系电话", 1004, "",tv_e.getText().toString());
				break;
			case R.id.ll_f:// 工作时间
				UtilDialogLs
						.dialogCategory(context, handler, "工作时间", 1005, "",tv_f.getText().toString());
				break;
			case R.id.ll_g:// 铃声
				// The dialog lists list_a and posts 1006 with the chosen index in arg1.
				UtilDialogLs.dialogTwoBtnRefused(context, "取消", "确认", list_a,
						handler, 1006);
				break;
			case R.id.ll_h:// 清除缓存
				// Confirming posts 1007, which makes the handler clear the cache.
				UtilDialogLs.dialogTwoBtnTwoMsg(context, "确认", "取消",
						"您确定要清除缓存?", "", handler, 1007, "提示");
				break;

			default:
				break;
		}
	}
	
	/** 退出登录  注销接口 */
	private void logout() {

		// The server logout needs the member id, the client type and the stored key.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("client", "android");
		map.put("key", SharedPreferencesHelper.getString("key"));

		showProgressDialog();
		LSManager.getInstance().logout(context, map,
				new ServiceCallback<BaseResult>() {
					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						hideProgressDialog();
						// The local session is cleared only after the server accepts the logout.
						// Removing lock_name and lock_id makes getData fall back to the first
						// ringtone on the next login.
						App.getInstance().setUser(null);
						SharedPreferencesHelper.remove("key");
						SharedPreferencesHelper.remove("pwd");
						SharedPreferencesHelper.remove("type");
						SharedPreferencesHelper.saveInt("isThridLogin", 0);
						SharedPreferencesHelper.saveJSON("user", null);
						SharedPreferencesHelper.remove("lock_name");
						SharedPreferencesHelper.remove("lock_id");
						startActivity(new Intent(context,
								LoginLsAc.class));
						// Needs MainLsAc.instance to be set, so that both screens close and only
						// the login screen remains.
						MainLsAc.instance.finish();
						ShopSettingLsAc.this.finish();
					}
				});

	}

}
