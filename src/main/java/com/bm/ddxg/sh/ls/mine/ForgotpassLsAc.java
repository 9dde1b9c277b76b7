/*
 * Sets a new password for the phone number passed in the intent. When pageType is RegistreAc, the
 * same screen serves as a registration step with a different title and button label. submitData
 * checks both fields, then sends the phone number and both passwords through CGManager. On success
 * it closes this screen and any RetrievePasswordLsAc still held in that class's static intance.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;

import java.util.HashMap;

public class ForgotpassLsAc extends BaseActivity implements View.OnClickListener {

	Context mContext;

	private EditText et_pwd, et_confirmpwd;
	private TextView tv_submit;

	private String pageType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_forgotpass);
		setTitleName("重置密码");
		mContext = this;

		pageType = this.getIntent().getStringExtra("pageType");

		init();
	}

	// 初始化
	public void init() {
		et_pwd = findEditTextById(R.id.et_pwd);
		et_confirmpwd = findEditTextById(R.id.et_confirmpwd);

		tv_submit = findTextViewById(R.id.tv_submit);

		// The constant comes first in equals, so a missing pageType extra just keeps the
		// reset-password labels.
		if ("RegistreAc".equals(pageType)) {
			tv_submit.setText("下一步");
			setTitleName("密码设置");
		}

		tv_submit.setOnClickListener(this);
	}

	// 提交
	public void submitData() {
		String pwd = et_pwd.getText().toString();
		String confirmPwd = et_confirmpwd.getText().toString();

		// Checks stop at the first failure: empty, then length outside 6 to 16, then mismatch; a
		// 5-character password is rejected before the confirmation is compared.
		if (pwd.length() == 0) {
			dialogToast("请输入密码");
			return;
		} else if (pwd.length() < 6 || pwd.length() > 16) {
			dialogToast("输入的密码长度至少在(6-16个字符)");
			return;
		} else if (!pwd.equals(confirmPwd)) {
			dialogToast("两次密码输入不一致");
			return;
		}

		// The phone number is read from the launching intent only at submit time and sent as
		// memberMobile.
		String phone = this.getIntent().getStringExtra("phone");

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberMobile", phone); // 用户手机号
		map.put("newPassword", pwd); // 新密码
		map.put("confirmPassword", confirmPwd); // 确认密码

		showProgressDialog();
		CGManager.getInstance().confirmsPassword(mContext, map,new ServiceCallback<BaseResult>() {

			@Override
			public void error(String msg) {
				hideProgressDialog();
				dialogToast(msg);
			}

			@Override
			public void done(int what, BaseResult obj) {
				hideProgressDialog();
				toast("修改成功");
				// Also closes the earlier screen of the flow if its static reference is still set,
				// so going back does not return to it.
				if (RetrievePasswordLsAc.intance != null) {
					RetrievePasswordLsAc.intance.finish();
				}
				finish();

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			submitData();
			break;
		}
	}
}
