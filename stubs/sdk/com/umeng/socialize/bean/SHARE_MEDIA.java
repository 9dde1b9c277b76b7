// Stand-in for the Umeng social SDK (outside sign-in and share service): the platforms signed in with or shared to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
