package com.bm.share;

import android.app.Activity;
import android.widget.Toast;

import com.bm.app.App;
import com.bm.entity.GoodsLs;
import com.bm.entity.Store;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享：shareInfo(0) 把商品分享给微信好友，shareInfo(3) 把自己的店铺分享到微信朋友圈
 */
public class ShareUtil {

	private Activity activity;
	private GoodsLs goods;

	public ShareUtil(Activity activity, GoodsLs goods) {
		this.activity = activity;
		this.goods = goods;
	}

	public void shareInfo(int type) {
		ShareAction action = new ShareAction(activity);
		if (type == 3) {
			Store store = App.getInstance().getCurrentUser().store;
			action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withTitle(store.storeName)
					.withText("店铺编号：" + store.storeCode);
		} else {
			action.setPlatform(SHARE_MEDIA.WEIXIN).withTitle(goods.goodsName).withText(goods.goodsName);
		}
		action.setCallback(new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
			}
		}).share();
	}
}
