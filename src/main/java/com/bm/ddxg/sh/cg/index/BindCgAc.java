/*
 * Binds the current store to a supplier through two calls to the same supplierBind request. First,
 * the entered invitation code is looked up with submit "0" and the found supplier's details are
 * shown. Then submit "1" sends storeId, memberId and the remembered supplierId to complete the
 * bind. supplierId carries state from the first response to the second request, so the bind step
 * depends on a lookup that returned data.
 */
package com.bm.ddxg.sh.cg.index;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.entity.SupplierCg;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.HashMap;

public class BindCgAc extends BaseActivity implements View.OnClickListener {
	private Context context;
	private EditText et_code;
	private LinearLayout ll_get;
	private TextView tv_name, tv_memberName, tv_tel, tv_address;
	private TextView tv_submit, tv_bing;
	/**
	 * Filled from the lookup's first result; stays an empty string until a lookup returns data.
	 */
	private String supplierId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_cg_bind);
		context = this;
		setTitleName("绑定供应商");
		rl_top.setBackgroundColor(context.getResources().getColor(
				R.color.color_red));
		ib_left.setImageResource(R.drawable.whitl_back);
		tv_center.setTextColor(context.getResources().getColor(R.color.white));
		init();

	}

	public void init() {
		ll_get = findLinearLayoutById(R.id.ll_get);
		et_code = findEditTextById(R.id.et_code);
		tv_submit = findTextViewById(R.id.tv_submit);
		tv_bing = findTextViewById(R.id.tv_bing);

		tv_name = findTextViewById(R.id.tv_name);
		tv_memberName = findTextViewById(R.id.tv_memberName);
		tv_tel = findTextViewById(R.id.tv_tel);
		tv_address = findTextViewById(R.id.tv_address);
		tv_submit.setOnClickListener(this);
		tv_bing.setOnClickListener(this);
	}

	/**
	 * flag "0" is the lookup and "1" is the bind. The same string is sent as submit and checked
	 * again in the callback to decide how to read the reply.
	 */
	public void supplierBind(final String flag) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("submit", flag);
		if (flag.equals("0")) {
			// Only an empty field is rejected here; any other code goes to the server as typed.
			if (et_code.getText().length() == 0) {
				dialogToast("绑定码错误");
				return;
			}
			map.put("invitationCode", et_code.getText().toString());
		} else {
			// Reads the logged-in user's store, which must be present for the bind request.
			map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
			map.put("memberId", App.getInstance().getCurrentUser().memberId);
			map.put("supplierId", supplierId);
		}
		showProgressDialog();
		CGManager.getInstance().supplierBind(context, map,
				new ServiceCallback<CommonListResult<SupplierCg>>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonListResult<SupplierCg> obj) {
						hideProgressDialog();
						if (flag.equals("0")) {
							if (obj.data != null && obj.data.size() > 0) {
								// Reads only the first entry; an empty list shows nothing.
								supplierId = obj.data.get(0).storeId;
								tv_name.setText("名称：" + obj.data.get(0).storeName);
								tv_memberName.setText("联系人："
										+ obj.data.get(0).memberName);
								tv_tel.setText("联系方式：" + obj.data.get(0).storeTel);
								tv_address.setText("地址："
										+ obj.data.get(0).areaInfo
										+ obj.data.get(0).storeAddress);
								// The bind section stays hidden until a supplier has been found.
								ll_get.setVisibility(View.VISIBLE);
							}
						} else {
							// A successful bind reply closes the screen without reading its data.
							finish();
							toast("绑定成功");
						}

					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Hides the keyboard before the lookup so the supplier details shown in response are not
		// covered.
		case R.id.tv_submit:
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(et_code.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			supplierBind("0");
			break;
		case R.id.tv_bing:
			supplierBind("1");
			break;

		}
	}
}
