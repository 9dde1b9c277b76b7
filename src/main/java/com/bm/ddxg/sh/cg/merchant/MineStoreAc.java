/*
 * This is the "mine" screen for the signed-in user. It shows the member name and avatar, sends row
 * taps to the address, collection, password, sales-record and help screens, and replaces the store
 * logo with a new photo. setData runs on every resume. Tapping the head opens a three-button
 * dialog whose first two buttons call takePhoto and pickPhoto from BaseCaptureActivity. The chosen
 * path comes back through onPhotoTaked, which queues it in uploadListImg and calls uploadPic at
 * once; the upload callback shows the local file and asks the main screen held in
 * MainLsAc.instance to reload user info.
 */
package com.bm.ddxg.sh.cg.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseCaptureActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.mine.DeliveryDdressCgAc;
import com.bm.ddxg.sh.cg.mine.HelpCgAc;
import com.bm.ddxg.sh.cg.mine.MyCollectCgAc;
import com.bm.ddxg.sh.cg.mine.SalesRecordCgAc;
import com.bm.ddxg.sh.cg.mine.UpdatePwdCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.dialog.ThreeButtonDialog;
import com.bm.entity.Level;
import com.bm.entity.User;
import com.bm.util.ImageFileCache;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.tool.SharedPreferencesHelper;
import com.lib.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineStoreAc extends BaseCaptureActivity implements
		View.OnClickListener {
	private TextView tv_name, tv_phone;
	private LinearLayout ll_a, ll_b, ll_m, ll_d, ll_e, ll_logined_head;
	private CircleImageView img_head;
	private Context context;
	/**
	 * Each entry becomes one File in the next upload, and the success callback shows entry 0 as
	 * the new head image.
	 */
	public List<String> uploadListImg = new ArrayList<String>();// 用户上传需要上传到服务器的图片
	/**
	 * Built once in initView and shown again on each head tap.
	 */
	private ThreeButtonDialog buttonDialog;
	/**
	 * Holds the most recently created screen. It is set in onCreate and cleared in onDestroy.
	 */
	public static MineStoreAc instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.fm_mine);
		setTitleName("我的");
		context = this;
		instance = this;
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here rather than only in onCreate means changes made while another screen was
		// in front appear on return.
		setData();
	}

	/**
	 * Set by setData from App's current user; when it is null, setData changes no view.
	 */
	User user = null;
	Level grand = null;

	/**
	 * 初始化界面
	 */
	private void initView() {
		img_head = (CircleImageView) findViewById(R.id.img_head);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		ll_a = (LinearLayout) findViewById(R.id.ll_a);
		ll_b = (LinearLayout) findViewById(R.id.ll_b);
		ll_m = (LinearLayout) findViewById(R.id.ll_m);
		ll_d = (LinearLayout) findViewById(R.id.ll_d);
		ll_e = (LinearLayout) findViewById(R.id.ll_e);
		ll_logined_head = (LinearLayout) findViewById(R.id.ll_logined_head);
		ll_a.setOnClickListener(this);
		ll_b.setOnClickListener(this);
		ll_m.setOnClickListener(this);
		ll_d.setOnClickListener(this);
		ll_e.setOnClickListener(this);
		img_head.setOnClickListener(this);
		ll_logined_head.setOnClickListener(this);
		buttonDialog = new ThreeButtonDialog(context).setFirstButtonText("拍照")
				.setBtn1Listener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						takePhoto();
					}
				}).setThecondButtonText("从手机相册选择")
				.setBtn2Listener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pickPhoto();
					}
				}).autoHide();
	}

	public void setData() {
		user = App.getInstance().getCurrentUser();
		if (user != null) {
			// The member name goes into the tv_phone view; tv_name is never written here.
			tv_phone.setText(user.memberName);
			// The stored "type" preference picks the branch. When it is set, a non-empty avatar
			// starting with "http" is loaded as given, any other non-empty avatar gets the server
			// base prefixed, and an empty avatar loads nothing. When it is empty, the base is
			// always prefixed.
			String type = SharedPreferencesHelper.getString("type");
			if (!TextUtils.isEmpty(type)) {
				if (!TextUtils.isEmpty(user.memberAvatar)) {
					if (user.memberAvatar.startsWith("http")) {
						ImageLoader
								.getInstance()
								.displayImage(user.memberAvatar,
										img_head,
										App.getInstance()
												.getIconLonginHeadOptions());
					} else {
						ImageLoader.getInstance().displayImage(
								"http://shop.example/" + user.memberAvatar,
								img_head,
								App.getInstance().getIconLonginHeadOptions());
					}
				}

			} else {
				ImageLoader.getInstance().displayImage(
						"http://shop.example/" + user.memberAvatar,
						img_head, App.getInstance().getIconLonginHeadOptions());
			}

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_a:
			Intent intent_a = new Intent(context, DeliveryDdressCgAc.class);
			// Each target screen gets a pageType extra naming this caller, except the password,
			// sales-record and help screens.
			intent_a.putExtra("pageType", "MineFm");
			startActivity(intent_a);
			break;
		case R.id.ll_b:
			Intent intent_b = new Intent(context, MyCollectCgAc.class);
			intent_b.putExtra("pageType", "MineStoreAc");
			startActivity(intent_b);

			break;
		case R.id.ll_m:
			Intent intent_c = new Intent(context, UpdatePwdCgAc.class);
			startActivity(intent_c);
			break;
		case R.id.ll_d:
			Intent intent_d = new Intent(context, SalesRecordCgAc.class);
			startActivity(intent_d);
			break;
		case R.id.img_head:
			// The dialog's buttons lead to takePhoto or pickPhoto, whose result arrives in
			// onPhotoTaked.
			buttonDialog.show();
			break;
		case R.id.ll_e:
			Intent intent_e = new Intent(context, HelpCgAc.class);
			startActivity(intent_e);
			break;
		default:
			break;
		}

	}

	public void uploadPic() {
		// The queue normally holds one path, because onPhotoTaked adds a single path per call and
		// both callbacks clear the list.
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < uploadListImg.size(); i++) {
			files.add(new File(uploadListImg.get(i)));
		}
		HashMap<String, String> map = new HashMap<String, String>();
		// Needs a current user with a store; its store id tells the server whose logo to replace.
		map.put("store_id", App.getInstance().getCurrentUser().store.storeId);
		// The old logo URL is reduced to its image name by ImageFileCache.getUrlImageName before
		// it is sent.
		if (!TextUtils.isEmpty(App.getInstance().getCurrentUser().store.storeLogo)) {
			String url = ImageFileCache.getUrlImageName(App.getInstance()
					.getCurrentUser().store.storeLogo);
			map.put("store_old_logo", url);
		} else {
			map.put("store_old_logo", "");// 旧Logo，没有传空
		}
		showProgressDialog();
		LSManager.getInstance().uploadHeaderImage(context, map, files,
				new ServiceCallback<BaseResult>() {
					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
						uploadListImg.clear();
					}

					@Override
					public void done(int what, BaseResult obj) {
						hideProgressDialog();
						ImageLoader.getInstance().displayImage(
								"file://" + uploadListImg.get(0), img_head,
								App.getInstance().getListViewDisplayImageOptions());
						// Clearing after success (and after an error) keeps the next photo from
						// re-sending this one.
						uploadListImg.clear();
						MainLsAc.instance.getUserInfo();
					}
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This guard means an older screen being destroyed does not clear a newer screen that has
		// already replaced instance.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onPhotoTaked(String photoPath) {
		// BaseCaptureActivity calls this with the taken or picked path, and every photo starts its
		// own upload at once.
		uploadListImg.add(photoPath);
		uploadPic();
	}

}
