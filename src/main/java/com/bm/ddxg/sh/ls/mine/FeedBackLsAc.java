/*
 * Sends the text typed in the feedback box together with the current member's id and name. The
 * submit button calls addFeedBack, which rejects empty input and closes the screen once the server
 * reports success.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class FeedBackLsAc extends BaseActivity implements View.OnClickListener{
	
	private EditText et_content;
	private Context context;
	private TextView tv_submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_feedback);

		context= this;
		setTitleName("意见反馈");

		initView();
	}
	
	/**
	 * 初始化视图
	 */
	public void initView() {
		et_content = findEditTextById(R.id.et_content);
		tv_submit = findTextViewById(R.id.tv_submit);
		
		tv_submit.setOnClickListener(this);
	}
	
	/**
	 * 意见反馈新增
	 */ 
	public void addFeedBack() {
		// Only zero-length text is rejected; text made of spaces is still sent.
		if (et_content.getText().toString().length() == 0) {
			dialogToast("请输入反馈内容");
		} else {
			HashMap<String, String> map = new HashMap<String, String>();

			map.put("memberId", App.getInstance().getCurrentUser().memberId); // 会员id
			map.put("memberName", App.getInstance().getCurrentUser().memberName); // 会员名
			map.put("content", et_content.getText().toString()); // 反馈内容

			showProgressDialog();
			LSManager.getInstance().addFeedback(context, map, new ServiceCallback<BaseResult>() {

				@Override
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
				}

				@Override
				public void done(int what, BaseResult obj) {
					hideProgressDialog();
					
					// The screen closes only on success; on error the message is shown and the
					// typed text stays for another try.
					toast("反馈成功");
					finish();
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			addFeedBack();
			break;
		}
	}
}
