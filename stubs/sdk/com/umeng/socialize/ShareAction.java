// Stand-in for the Umeng social SDK (outside share service; no WeChat, Weibo or QQ here): a share to one platform
// succeeds when it names a platform and has a title, text or link to share.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
	private SHARE_MEDIA platform;
	private String title;
	private String text;
	private String targetUrl;
	private UMShareListener callback;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	/** Reports onResult, or onError when there is no platform or nothing to share, on the main thread. */
	public void share() {
		final SHARE_MEDIA to = platform;
		final UMShareListener listener = callback;
		final boolean empty = TextUtils.isEmpty(title) && TextUtils.isEmpty(text) && TextUtils.isEmpty(targetUrl);
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (to == null || empty) {
					listener.onError(to, new IllegalArgumentException(to == null ? "no platform" : "nothing to share"));
				} else {
					listener.onResult(to);
				}
			}
		});
	}
}
