/*
 * First step of the store application: it verifies a phone number and registers the user when
 * needed. getAuthCode asks for a "register" SMS code, and the isExist and isStore flags in the
 * reply decide the form: both "0" shows the password fields, both "1" closes the screen, and any
 * other pair hides them and keeps the returned memberId. Pressing next then either sends an
 * existing member straight to StoreApplicationLsAc with the typed code, or calls getCheckAuthCode,
 * which registers first and then opens it. The inner TimeCount runs the resend button, and the
 * static instance lets the next screen close this one.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.mine.ContentCgAc;
import com.bm.entity.User;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;

import java.util.HashMap;

public class StoreHouseFirstLsAc extends BaseActivity implements View.OnClickListener {

	private Context context;

	private EditText et_pwd, et_phone, et_code, et_confirmpwd;

	private TextView tv_next, tv_verifcode, tv_xy;
	private ImageView img_checkbox;
	/**
	 * Starts true to match the selected checkbox image set in initView.
	 */
	private boolean isChecked = true;
	private LinearLayout ll_check, ll_pwd, ll_confirm;
	private View vw_line;

	/**
	 * This is the inner TimeCount class below, not the one StoreApplicationLsAc uses.
	 */
	TimeCount count;

	int loginCount = 1;

	private String typeFlag = null;
	/**
	 * Both stay empty until a code request returns data, so pressing next before that takes the
	 * registration path.
	 */
	private String isStore = "", isExist = "";
	/**
	 * Set in onCreate and finished by StoreApplicationLsAc after a successful application.
	 */
	public static StoreHouseFirstLsAc intance;
	/**
	 * Filled only when the reply names an existing member who has no store yet, and passed on from
	 * the next button.
	 */
	private String memberId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView(R.layout.ac_ls_storehouse_first);
		context = this;

		setTitleName("店铺入驻申请");
		intance=this;

		initView();
	}

	/**
	 * 控件初始化
	 */
	public void initView() {
		this.ll_pwd = findLinearLayoutById(R.id.ll_pwd);
		this.ll_confirm = findLinearLayoutById(R.id.ll_confirm);
		this.vw_line = findViewById(R.id.vw_line);

		// 勾选协议
		img_checkbox = this.findImageViewById(R.id.img_checkbox);
		img_checkbox.setImageResource(R.drawable.login_selected);
		ll_check = this.findLinearLayoutById(R.id.ll_check);

		// 申请入驻
		tv_next = this.findTextViewById(R.id.tv_next);

		// 获取验证码
		tv_verifcode = this.findTextViewById(R.id.tv_verifcode);

		// 手机号码
		et_phone = this.findEditTextById(R.id.et_phone);

		// 验证码
		et_code = this.findEditTextById(R.id.et_code);

		// 确认密码
		et_confirmpwd = this.findEditTextById(R.id.et_confirmpwd);

		tv_xy = this.findTextViewById(R.id.tv_xy);

		et_pwd = this.findEditTextById(R.id.et_pwd);

		tv_next.setOnClickListener(this);
		tv_verifcode.setOnClickListener(this);
		ll_check.setOnClickListener(this);
		tv_xy.setOnClickListener(this);

	}

	public void getAuthCode(final String phone) {
		if (TextUtils.isEmpty(phone)) {
			dialogToast("手机号码不能为空");
			return;
		}
		if (!Util.isMobileNO(phone)) {
			dialogToast("请输入正确的手机号码");
			return;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("memberMobile", phone);
		// "register" is sent here, while StoreApplicationLsAc asks for "bind" codes.
		map.put("type", "register");
		showProgressDialog();
		LSManager.getInstance().getAuthCode(context, map, new ServiceCallback<CommonResult<User>>() {
			@Override
			public void error(String errorInfo) {
				hideProgressDialog();
				dialogToast(errorInfo);
			}

			@Override
			public void done(int what, CommonResult<User> objects) {
				hideProgressDialog();
				// When data is null the flags keep their earlier values, but the countdown still
				// starts.
				if (objects.data != null) {
					isStore = objects.data.isStore;
					isExist = objects.data.isExist;
					// For example, isExist "0" and isStore "0" is a new user, so the password and
					// confirm rows appear for registration.
					if (isExist.equals("0") && isStore.equals("0")) {
						ll_pwd.setVisibility(View.VISIBLE);
						ll_confirm.setVisibility(View.VISIBLE);
						vw_line.setVisibility(View.VISIBLE);
					} else if (isExist.equals("1") && isStore.equals("1")) {
						ll_confirm.setVisibility(View.GONE);
						vw_line.setVisibility(View.GONE);
						ll_pwd.setVisibility(View.GONE);
						finish();
						toast("该用户已经申请店铺入驻");
					}else {
						ll_confirm.setVisibility(View.GONE);
						vw_line.setVisibility(View.GONE);
						ll_pwd.setVisibility(View.GONE);
						memberId=objects.data.memberId;
					}
				}
				// 120000 ms with 1000 ms ticks; onTick shows the seconds left on the button.
				count = new TimeCount(120000, 1000);// 构造CountDownTimer对象
				count.start();// 开始计时
				// Locks the number so the verified phone cannot change while the code is pending;
				// onFinish unlocks it.
				et_phone.setFocusable(false);
			}
		});
	}


	/**
	 * pwd is the caller's copy of et_pwd, but the empty and match checks read the fields directly.
	 */
	public void getCheckAuthCode(final String phone, String pwd, final String authCode) {
		if (TextUtils.isEmpty(phone)) {
			dialogToast("手机号码不能为空");
			return;
		}
		if (!Util.isMobileNO(phone)) {
			dialogToast("请输入正确的手机号码");
			return;
		}
		if (TextUtils.isEmpty(authCode)) {
			dialogToast("验证码不能为空");
			return;
		}
		if(et_pwd.getText().length() == 0) {
			dialogToast("请输入密码");
			return;
		}
		// The two passwords are compared exactly, with no trimming.
		if (!et_pwd.getText().toString().equals(et_confirmpwd.getText().toString())) {
			dialogToast("两次密码输入不一致");
			return;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("memberMobile", phone);
		// 登录密码
		map.put("password", pwd);
		// 短信验证码
		map.put("authCode", authCode);
		// 第二次输入的密码
		map.put("confirmPassword", et_confirmpwd.getText().toString());
		showProgressDialog();
		LSManager.getInstance().register(context, map, new ServiceCallback<CommonResult<User>>() {
			@Override
			public void error(String errorInfo) {
				hideProgressDialog();
				dialogToast(errorInfo);
			}

			@Override
			public void done(int what, CommonResult<User> objects) {
				hideProgressDialog();
				// The registered memberId and the phone number go to the application screen; no
				// authCode extra is added here.
				Intent intent = new Intent(context, StoreApplicationLsAc.class);
				intent.putExtra("memberId", objects.data.memberId);
				intent.putExtra("memberName", phone);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.tv_next:
			//点击下一步，判断是否勾选协议，然后判断注册状态
			if (!isChecked) {
				dialogToast("请同意注册协议");
				return;
			} else {
				// An existing member skips registration and goes straight to the application with
				// the memberId from getAuthCode. The code goes along and is checked when the
				// application is sent.
				if (isExist.equals("1") && isStore.equals("0")){//已经注册，还未申请店铺入驻
					if (TextUtils.isEmpty(et_phone.getText().toString())) {
						dialogToast("手机号码不能为空");
						return;
					}
					if (!Util.isMobileNO(et_phone.getText().toString())){
						dialogToast("请输入正确的手机号码");
						return;
					}
					if (TextUtils.isEmpty(et_code.getText().toString())) {
						dialogToast("验证码不能为空");
						return;
					}
					Intent intent = new Intent(context, StoreApplicationLsAc.class);
					intent.putExtra("memberId", memberId);
					intent.putExtra("memberName", et_phone.getText().toString());
					intent.putExtra("authCode", et_code.getText().toString().trim());
					startActivity(intent);
				}else{//未注册
					getCheckAuthCode(et_phone.getText().toString().trim(),
							et_pwd.getText().toString(), et_code.getText().toString().trim());
				}
			}

			break;
		case R.id.tv_verifcode:// 获取验证码
			this.getAuthCode(et_phone.getText().toString());
			break;

		case R.id.ll_check:// 勾选协议
			// Toggles the flag together with its image, so the image always shows whether next is
			// allowed.
			if (isChecked) {
				img_checkbox.setImageResource(R.drawable.login_no_selected);
				isChecked = false;
			} else {
				img_checkbox.setImageResource(R.drawable.login_selected);
				isChecked = true;
			}
			break;
		case R.id.tv_xy:// 注册协议
			Intent intent = new Intent(context, ContentCgAc.class);
			intent.putExtra("pageType", "RegisterAc");
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Drives the code button: each tick disables it and shows the seconds left, and finishing
	 * restores the label, background and click, and unlocks the phone field.
	 */
	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tv_verifcode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			tv_verifcode.setText("获取验证码");
			tv_verifcode.setClickable(true);
			tv_verifcode.setBackgroundResource(R.drawable.btn_code);
			// Undoes the setFocusable(false) from getAuthCode; touch focus mode has to be restored
			// as well as focus itself.
			et_phone.setFocusable(true);
			et_phone.setFocusableInTouchMode(true);
			et_phone.requestFocus();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 119500 ms left shows "119秒重新发送".
			tv_verifcode.setText((millisUntilFinished / 1000) + "秒重新发送");
			tv_verifcode.setBackgroundResource(R.drawable.btn_gray_code);
			tv_verifcode.setClickable(false);
		}
	}
}
