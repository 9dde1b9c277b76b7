/*
 * Opens the web-version screen: onCreate sets the layout and title, then calls initView, whose
 * body is empty.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;

import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;

public class WebVersionLsAc extends BaseActivity {

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_webversion);
		context = this;
		setTitleName("网页版");

		initView();
	}

	public void initView() {

	}


}
