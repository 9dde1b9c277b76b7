// Stand-in for the JPush SDK (outside push service): init hands out a registration id, random and kept for the
// process, in the broadcast a JPush receiver gets; pushed messages come as ACTION_MESSAGE_RECEIVED broadcasts.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";

	private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "").substring(0, 19);

	/** Registers the app: sends ACTION_REGISTRATION_ID with EXTRA_REGISTRATION_ID to the app's own package. */
	public static void init(Context context) {
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.putExtra(EXTRA_REGISTRATION_ID, REGISTRATION_ID);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/** Counts a screen shown for the push statistics, which nothing here keeps. */
	public static void onResume(Context context) {
	}

	/** Counts a screen left for the push statistics, which nothing here keeps. */
	public static void onPause(Context context) {
	}
}
