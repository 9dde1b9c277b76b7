/*
 * Shows the current user's name and avatar and sends taps on its menu rows to the address,
 * collection, sales record, help and password screens. setData refreshes the header from App's
 * current user on every resume. Tapping the avatar opens a three-button dialog whose buttons call
 * MainCgAc.instance.takep or pickp. Paths placed in the public uploadListImg are later sent by
 * setImage and uploadPic through LSManager.uploadHeaderImage. After a successful upload the
 * picture is shown from the local file and MainLsAc.instance.getUserInfo is called. The static
 * instance field lets other classes call back into this fragment.
 */
package com.bm.ddxg.sh.cg.fm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseFm;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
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

/**
 * 我的
 *
 */
@SuppressLint("NewApi")
public class MineFm extends BaseFm implements View.OnClickListener {

	/**
	 * Set in onCreateView, so it points at the latest fragment whose view was created.
	 */
	public static MineFm instance;
	// 上下文
	private Context context;

	private LinearLayout ll_a;
	private LinearLayout ll_b;
	private LinearLayout ll_m;
	private LinearLayout ll_d;
	private LinearLayout ll_e;

	// 头像
	private CircleImageView img_head;
	private TextView tv_name;
	// 会员名
	private TextView tv_phone;

	/**
	 * Holds local file paths that are filled from outside this class and read by uploadPic. A
	 * successful upload displays entry 0, so the list must not be empty when uploadPic runs.
	 */
	public List<String> uploadListImg = new ArrayList<String>();

	private ThreeButtonDialog buttonDialog;
	private LinearLayout ll_logined_head;

	/**
	 * Reassigned from App's current user on every setData call.
	 */
	User user = null;
	Level grand = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.fm_mine, container,
				false);
		context = getActivity();
		instance = this;
		initView(messageLayout);
		return messageLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Running setData on every resume means changes made to the current user while another
		// screen was in front appear when this one returns.
		setData();
	}

	private void initView(View view) {

		img_head = (CircleImageView) view.findViewById(R.id.img_head);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		ll_a = (LinearLayout) view.findViewById(R.id.ll_a);
		ll_b = (LinearLayout) view.findViewById(R.id.ll_b);
		ll_m = (LinearLayout) view.findViewById(R.id.ll_m);
		ll_d = (LinearLayout) view.findViewById(R.id.ll_d);
		ll_e = (LinearLayout) view.findViewById(R.id.ll_e);
		ll_logined_head = (LinearLayout) view
				.findViewById(R.id.ll_logined_head);

		ll_a.setOnClickListener(this);
		ll_b.setOnClickListener(this);
		ll_m.setOnClickListener(this);
		ll_d.setOnClickListener(this);
		ll_e.setOnClickListener(this);
		img_head.setOnClickListener(this);
		ll_logined_head.setOnClickListener(this);

		// The dialog is built once per view creation and reused for every tap on img_head.
		buttonDialog = new ThreeButtonDialog(context).setFirstButtonText("拍照")
				.setBtn1Listener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						// Capture and gallery picking are handed to the host activity through its
						// static instance, which must be alive when the button is pressed.
						MainCgAc.instance.takep();

					}
				}).setThecondButtonText("从手机相册选择")
				.setBtn2Listener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						MainCgAc.instance.pickp();
					}
				}).autoHide();

	}

	public void setData() {

		user = App.getInstance().getCurrentUser();
		// With no current user, the header keeps whatever it showed before.
		if (user != null) {

			tv_phone.setText(user.memberName);

			// The stored type flag decides how the avatar URL is built. When the flag is set, a
			// value starting with http is loaded unchanged and a relative value such as a/1.jpg is
			// appended to the base address. When the flag is empty, memberAvatar is always
			// appended to the base address.
			String type = SharedPreferencesHelper.getString("type");

			if (!TextUtils.isEmpty(type)) {

				// An empty avatar skips loading in this branch only, so the previous image stays
				// in place.
				if (!TextUtils.isEmpty(user.memberAvatar)) {

					if (user.memberAvatar.startsWith("http")) {
						ImageLoader.getInstance().displayImage(
								user.memberAvatar, img_head,
								App.getInstance().getstoreOptions());
					} else {
						ImageLoader.getInstance().displayImage(
								"http://server.example/" + user.memberAvatar,
								img_head,
								App.getInstance().getstoreOptions());
					}
				}

			} else {

				ImageLoader.getInstance().displayImage(
						"http://server.example/" + user.memberAvatar,
						img_head,
						App.getInstance().getstoreOptions());
			}

		}

	}

	// 更换头像
	public void uploadPic() {

		// Every stored path becomes a File and all of them are uploaded, although only the first
		// is displayed afterwards.
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < uploadListImg.size(); i++) {
			File file = new File(uploadListImg.get(i));
			files.add(file);
		}
		HashMap<String, String> map = new HashMap<String, String>();

		// The request is keyed by the user's store, not by the member. store_old_logo carries the
		// name that ImageFileCache.getUrlImageName derives from the current logo, or an empty
		// string if the store has no logo.
		map.put("store_id", App.getInstance().getCurrentUser().store.storeId);
		if (!TextUtils.isEmpty(App.getInstance().getCurrentUser().store.storeLogo)) {
			String url = ImageFileCache.getUrlImageName(App.getInstance()
					.getCurrentUser().store.storeLogo);
			map.put("store_old_logo", url);
		} else {
			map.put("store_old_logo", "");
		}

		MainCgAc.instance.showProgressDialog();

		LSManager.getInstance().uploadHeaderImage(context, map, files,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						MainCgAc.instance.hideProgressDialog();
						MainCgAc.instance.dialogToast(msg);
						uploadListImg.clear();
					}

					@Override
					public void done(int what, BaseResult obj) {
						MainCgAc.instance.hideProgressDialog();
						
						ImageLoader.getInstance().displayImage(
								"file://" + uploadListImg.get(0), img_head,
								App.getInstance().getListViewDisplayImageOptions());
						// Emptied here and on error, so the next photo goes out alone.
						uploadListImg.clear();

						// This calls through MainLsAc's static instance, so that activity must
						// exist when the upload completes.
						MainLsAc.instance.getUserInfo();

					}
				});

	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Any registered view whose id has no case here is ignored.
		switch (view.getId()) {
		case R.id.ll_a:// 收货地址
			intent = new Intent(context, DeliveryDdressCgAc.class);
			intent.putExtra("pageType", "MineFm");
			startActivity(intent);
			break;
		case R.id.ll_b:// 常用采购单
			intent = new Intent(context, MyCollectCgAc.class);
			intent.putExtra("pageType", "MineFm");
			startActivity(intent);

			break;
		case R.id.ll_d:// 销售记录
			intent = new Intent(context, SalesRecordCgAc.class);
			startActivity(intent);
			break;
		case R.id.img_head:// 修改头像

			buttonDialog.show();

			break;

		case R.id.ll_e:// 帮助中心
			intent = new Intent(context, HelpCgAc.class);
			startActivity(intent);
			break;
		case R.id.ll_m:// 修改密码
			intent = new Intent(context, UpdatePwdCgAc.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Only forwards to uploadPic, so uploadListImg must already hold the chosen paths when this is
	 * called.
	 */
	public void setImage() {

		uploadPic();
	}

}
