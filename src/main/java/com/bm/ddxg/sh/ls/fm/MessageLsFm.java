/*
 * Message-centre tab: on creation it loads the latest order message and the latest system message
 * for the current member and shows their titles. Two entries open the message list screen, each
 * with its own typeFlag. Progress dialogs and error toasts go through the static
 * MainLsAc.instance, so that activity must exist while this fragment loads.
 */
package com.bm.ddxg.sh.ls.fm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseNoDataFragement;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.msg.MessageListLsAc;
import com.bm.entity.MessageInfoLs;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;

import java.util.HashMap;

@SuppressLint("NewApi")
public class MessageLsFm extends BaseNoDataFragement implements
		android.view.View.OnClickListener {
	private LinearLayout ll_a;
	private LinearLayout ll_b;
	private TextView tv_title;
	private TextView tv_title_one;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater
				.inflate(R.layout.fm_ls_message, container, false);
		// Kept for the request and the Intents, since getActivity() is read only here.
		context = getActivity();
		initView(messageLayout);
		return messageLayout;
	}

	private void initView(View v) {
		ll_a = (LinearLayout) v.findViewById(R.id.ll_a);
		ll_b = (LinearLayout) v.findViewById(R.id.ll_b);
		tv_title = (TextView) v.findViewById(R.id.tv_title);
		tv_title_one = (TextView) v.findViewById(R.id.tv_title_one);
		ll_a.setOnClickListener(this);
		ll_b.setOnClickListener(this);
		// The fetch starts only after the TextViews are bound, because the callback writes into
		// them.
		getLastMessage();
	}

	/**
	 * Sends memberId only. On success each title falls back to "暂无消息" when its message is absent.
	 * When data itself is null both titles keep their previous text.
	 */
	public void getLastMessage() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		MainLsAc.instance.showProgressDialog();
		LSManager.getInstance().getLastMessage(context, map,
				new ServiceCallback<CommonResult<MessageInfoLs>>() {

					@Override
					public void error(String msg) {
						MainLsAc.instance.hideProgressDialog();
						MainLsAc.instance.dialogToast(msg);
					}

					@Override
					public void done(int what, CommonResult<MessageInfoLs> obj) {
						MainLsAc.instance.hideProgressDialog();
						if (obj.data != null) {
							if (obj.data.orderMessages != null) {
								tv_title.setText(obj.data.orderMessages.messageTitle);
							} else {
								tv_title.setText("暂无消息");
							}
							if (obj.data.systemMessages != null) {
								tv_title_one.setText(obj.data.systemMessages.messageTitle);
							} else {
								tv_title_one.setText("暂无消息");
							}
						}

					}

				});

	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_a:
			Intent intent = new Intent(context, MessageListLsAc.class);
			intent.putExtra("typeFlag", "1");
			startActivity(intent);
			break;
		case R.id.ll_b:
			Intent intent_b = new Intent(context, MessageListLsAc.class);
			intent_b.putExtra("typeFlag", "0");
			startActivity(intent_b);
			break;
		}
	}
}
