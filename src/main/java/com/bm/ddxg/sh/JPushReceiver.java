/*
 * Handles two JPush broadcasts: a registration id is stored under "regId", and a custom message is
 * sent on as a new broadcast with MainLsAc's action and keys. Any other action is ignored.
 */
package com.bm.ddxg.sh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.bm.ddxg.sh.ls.MainLsAc;
import com.lib.tool.SharedPreferencesHelper;

/**
 * 极光推送的接收者：注册成功时保存 registrationId（偏好 "regId"，登录时上传）；
 * 收到自定义消息时转发给主页面（MainLsAc / MainCgAc 的 MessageReceiver 用同一个 action）
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Broadcasts without extras have nothing to store or forward, so they are dropped.
		if (bundle == null) {
			return;
		}
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			SharedPreferencesHelper.saveString("regId", bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Intent msgIntent = new Intent(MainLsAc.MESSAGE_RECEIVED_ACTION);
			// Message and extras are copied as strings; getString gives null when JPush left
			// either out.
			msgIntent.putExtra(MainLsAc.KEY_MESSAGE, bundle.getString(JPushInterface.EXTRA_MESSAGE));
			msgIntent.putExtra(MainLsAc.KEY_EXTRAS, bundle.getString(JPushInterface.EXTRA_EXTRA));
			context.sendBroadcast(msgIntent);
		}
	}
}
