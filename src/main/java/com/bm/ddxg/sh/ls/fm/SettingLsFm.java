/*
 * Shows the current store's name, address and logo and turns each menu row into a screen launch, a
 * share dialog or a logo change. It relies on the host activity through the static
 * MainLsAc.instance for sharing, taking or picking a photo, progress dialogs and refreshing user
 * info. Changing the logo is a two-step flow: the avatar dialog sets Util.flag to 2 and hands off
 * to the host, then setImage sends the paths in uploadListImg. After that request ends the paths
 * are cleared, whether it succeeded or failed.
 */
package com.bm.ddxg.sh.ls.fm;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.mine.HelpCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.mine.BankCardLsAc;
import com.bm.ddxg.sh.ls.mine.ContentLsAc;
import com.bm.ddxg.sh.ls.mine.FeedBackLsAc;
import com.bm.ddxg.sh.ls.mine.ShopSettingLsAc;
import com.bm.ddxg.sh.ls.mine.WealthManagementLsAc;
import com.bm.dialog.ThreeButtonDialog;
import com.bm.dialog.UtilDialogLs;
import com.bm.entity.Store;
import com.bm.share.ShareUtil;
import com.bm.util.ImageFileCache;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 零售设置
 * 
 */
@SuppressLint("NewApi")
public class SettingLsFm extends Fragment implements OnClickListener {

	/**
	 * Taken from getActivity() in onCreateView and used for every intent, the dialog and the
	 * upload call.
	 */
	private Context context;
	// 头像
	private CircleImageView img_head;
	// 门店名称
	private TextView tv_store_name;
	// 门店地址
	private TextView tv_settingAddress;
	/**
	 * Eight menu rows, each routed to onClick and told apart by view id.
	 */
	private LinearLayout ll_a, ll_b, ll_c, ll_d, ll_e, ll_f, ll_g, ll_h;
	// 设置
	private ImageView img_set;
	private ThreeButtonDialog buttonDialog;

	/**
	 * Local file paths for the next logo upload; this class never adds to it, so it must be filled
	 * before setImage is called.
	 */
	public List<String> uploadListImg = new ArrayList<String>();

	/**
	 * Stays empty until setData finds a store, and is then passed to the share dialog.
	 */
	private String storeCode = "";

	public ShareUtil share;

	/**
	 * Receives messages from the share dialog; only what == 2 acts, calling the host's
	 * shareInfo(3), and any other value is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				MainLsAc.instance.share.shareInfo(3);
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View messageLayout = inflater.inflate(R.layout.fm_ls_setting,
				container, false);

		// Must be set before initView, because the dialog constructor and the intents there use
		// it.
		context = getActivity();
		initView(messageLayout);

		return messageLayout;

	}

	private void initView(View view) {
		tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
		tv_settingAddress = (TextView) view
				.findViewById(R.id.tv_settingAddress);

		img_head = (CircleImageView) view.findViewById(R.id.img_head);

		ll_a = (LinearLayout) view.findViewById(R.id.ll_a);
		ll_b = (LinearLayout) view.findViewById(R.id.ll_b);
		ll_c = (LinearLayout) view.findViewById(R.id.ll_c);
		ll_d = (LinearLayout) view.findViewById(R.id.ll_d);
		ll_e = (LinearLayout) view.findViewById(R.id.ll_e);
		ll_f = (LinearLayout) view.findViewById(R.id.ll_f);
		ll_g = (LinearLayout) view.findViewById(R.id.ll_g);
		ll_h = (LinearLayout) view.findViewById(R.id.ll_h);

		img_set = (ImageView) view.findViewById(R.id.img_set);

		ll_a.setOnClickListener(this);
		ll_b.setOnClickListener(this);
		ll_c.setOnClickListener(this);
		ll_d.setOnClickListener(this);
		ll_e.setOnClickListener(this);
		ll_f.setOnClickListener(this);
		ll_g.setOnClickListener(this);
		ll_h.setOnClickListener(this);

		img_set.setOnClickListener(this);
		img_head.setOnClickListener(this);

		// Built once per view creation; both buttons set Util.flag to 2 before handing off to the
		// host's camera or gallery method.
		buttonDialog = new ThreeButtonDialog(context)
				.setFirstButtonText("拍照")
				.setBtn1Listener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Util.flag = 2;
						MainLsAc.instance.takep();
					}
				})
				.setThecondButtonText("从手机相册选择")
				.setBtn2Listener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Util.flag = 2;
						MainLsAc.instance.pickp();

					}
				}).autoHide();

		// Runs last so every text view and the image view are already bound.
		setData();

	}

	public void setData() {
		// Assumes a logged-in user; when the store is null the views keep their layout defaults
		// and storeCode stays unchanged.
		Store store = App.getInstance().getCurrentUser().store;
		if (store != null) {
			tv_store_name.setText(store.storeName);
			tv_settingAddress.setText(store.storeAddress);
			storeCode = store.storeCode;
			ImageLoader.getInstance().displayImage(store.storeLogo,
					img_head, App.getInstance().getstoreOptions());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_a:
			// 店铺设置
			Intent inta = new Intent(context, ShopSettingLsAc.class);
			startActivity(inta);
			break;
		case R.id.ll_b:
			// 分享
			UtilDialogLs.dialogShare(context, handler, storeCode);
			break;
		case R.id.ll_c:
			// 银行卡管理
			Intent intc = new Intent(context, BankCardLsAc.class);
			startActivity(intc);
			break;
		case R.id.ll_d:
			// 我的财富
			Intent intd = new Intent(context, WealthManagementLsAc.class);
			startActivity(intd);
			break;
		case R.id.img_head:
			// 头像
			buttonDialog.show();
			break;
		case R.id.ll_e:
			// 意见反馈
			Intent inte = new Intent(context, FeedBackLsAc.class);
			startActivity(inte);
			break;
		case R.id.ll_f:
			// 协议规则
			Intent intf = new Intent(context, ContentLsAc.class);
			intf.putExtra("pageType", "agreement");
			startActivity(intf);
			break;
		case R.id.ll_g:
			// 实名认证信息
			Intent intg = new Intent(context, ContentLsAc.class);
			intg.putExtra("pageType", "real_name");
			startActivity(intg);
			break;
		case R.id.ll_h:
			// 使用教程
			Intent inth = new Intent(context, HelpCgAc.class);
			startActivity(inth);
			break;
		// Opens the same settings screen as ll_a.
		case R.id.img_set:
			Intent intset = new Intent(context, ShopSettingLsAc.class);
			startActivity(intset);
			break;
		}
	}

	/**
	 * Wraps each queued path in a File, sends the store id and the old logo's file name, and shows
	 * progress until the callback hides it.
	 */
	public void uploadPic() {
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < uploadListImg.size(); i++) {
			files.add(new File(uploadListImg.get(i)));
		}
		System.out.println("fff:" + files.size());

		HashMap<String, String> map = new HashMap<String, String>();
		// Reads the store without a null check, so it needs a current user with a store.
		map.put("store_id", App.getInstance().getCurrentUser().store.storeId);

		// The old logo's URL becomes a file name through ImageFileCache; a null or empty logo
		// sends an empty string instead.
		if (!TextUtils.isEmpty(App.getInstance().getCurrentUser().store.storeLogo)) {
			String url = ImageFileCache
					.getUrlImageName(App.getInstance().getCurrentUser().store.storeLogo);
			map.put("store_old_logo", url);
		} else {
			map.put("store_old_logo", "");
		}

		MainLsAc.instance.showProgressDialog();

		LSManager.getInstance().uploadHeaderImage(context, map, files,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						MainLsAc.instance.hideProgressDialog();
						MainLsAc.instance.dialogToast(msg);
						uploadListImg.clear();
					}

					@Override
					public void done(int what, BaseResult obj) {
						MainLsAc.instance.hideProgressDialog();
						ImageLoader.getInstance().displayImage(
								"file://" + uploadListImg.get(0), img_head,
								App.getInstance().getListViewDisplayImageOptions());
						// Cleared here and on error, so the next photo goes out alone.
						uploadListImg.clear();
						// Asks the host to fetch user info again once the upload succeeds.
						MainLsAc.instance.getUserInfo();
					}
				});

	}

	/**
	 * Public entry point for the host once the photo paths are queued; it only delegates to
	 * uploadPic.
	 */
	public void setImage() {
		uploadPic();
	}

}
