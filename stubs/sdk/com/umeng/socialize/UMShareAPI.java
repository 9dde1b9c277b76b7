// Stand-in for the Umeng social SDK (outside sign-in service for WeChat, Weibo and QQ): the signed-in user is the
// setting umeng.nickname / umeng.openid / umeng.avatar (system properties; defaults 张三, openid-0001, empty).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
	private static final int ACTION_AUTHORIZE = 0;
	private static final int ACTION_DELETE = 1;
	private static final int ACTION_GET_PROFILE = 2;
	private static UMShareAPI instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<SHARE_MEDIA, String> tokens = new HashMap<SHARE_MEDIA, String>();

	private UMShareAPI() {
	}

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	/** Signs in with the platform: answers the openid and a new access token. */
	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		tokens.put(platform, UUID.randomUUID().toString().replace("-", ""));
		Map<String, String> data = new HashMap<String, String>();
		data.put("openid", openid());
		data.put("access_token", tokens.get(platform));
		answer(listener, platform, ACTION_AUTHORIZE, data);
	}

	/** Answers the user's profile under the keys that platform uses, signing in first when not signed in. */
	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		if (!tokens.containsKey(platform)) {
			tokens.put(platform, UUID.randomUUID().toString().replace("-", ""));
		}
		String nickname = System.getProperty("umeng.nickname", "张三");
		String avatar = System.getProperty("umeng.avatar", "");
		Map<String, String> data = new HashMap<String, String>();
		data.put("openid", openid());
		data.put("access_token", tokens.get(platform));
		if (platform == SHARE_MEDIA.WEIXIN) {
			data.put("nickname", nickname);
			data.put("unionid", openid());
			data.put("headimgurl", avatar);
		} else {
			data.put("screen_name", nickname);
			data.put("profile_image_url", avatar);
		}
		answer(listener, platform, ACTION_GET_PROFILE, data);
	}

	/** Signs out of the platform. */
	public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		tokens.remove(platform);
		answer(listener, platform, ACTION_DELETE, new HashMap<String, String>());
	}

	/** The sign-in here opens no screen of a platform, so no result comes back to pass on. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static String openid() {
		return System.getProperty("umeng.openid", "openid-0001");
	}

	private void answer(final UMAuthListener listener, final SHARE_MEDIA platform, final int action,
			final Map<String, String> data) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, action, data);
			}
		});
	}
}
