package com.bm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.common.BottomtCarPriceCg;
import com.lib.widget.BadgeView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 公共工具方法
 */
public class Util {

	/**
	 * 拍照结果交给谁：1 店铺页，2 设置页（MainLsAc.onPhotoTaked）
	 */
	public static int flag = 0;

	/**
	 * 按格式（如 "0.00"）格式化数字，小数点总是 "."
	 */
	public static String toNumber(String pattern, double value) {
		return new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US)).format(value);
	}

	public static String timeStamp2Date(long millis, String format) {
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
	}

	/**
	 * 密码的单向校验值（盐为 memberId）：本地只存它，不存密码本身
	 */
	public static String passwordDigest(String pwd, String salt) {
		try {
			return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new PBEKeySpec(pwd.toCharArray(), salt.getBytes("UTF-8"), 10000, 256)).getEncoded(), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 手机号：1 开头的 11 位数字
	 */
	public static boolean isMobileNO(String str) {
		return str != null && str.matches("1[3-9]\\d{9}");
	}

	/**
	 * 固话：区号（0 开头 3-4 位）可带 "-"，号码 7-8 位；也可以只有号码
	 */
	public static boolean isPhoneNo(String str) {
		return str != null && str.matches("(0\\d{2,3}-?)?\\d{7,8}");
	}

	/**
	 * 打开拨号界面并填好号码
	 */
	public static void telNumberCall(Context context, String tel) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void initViewWebData(WebView webView, String html) {
		webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
	}

	public static int dp2px(int dp, Context context) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 按 size 个一组切分；空列表也返回一个空组
	 */
	public static <T> List<List<T>> subList(List<T> list, int size) {
		List<List<T>> result = new ArrayList<List<T>>();
		if (list != null) {
			for (int i = 0; i < list.size(); i += size) {
				result.add(new ArrayList<T>(list.subList(i, Math.min(i + size, list.size()))));
			}
		}
		if (result.isEmpty()) {
			result.add(new ArrayList<T>());
		}
		return result;
	}

	/**
	 * 加入购物车的动画：anim 从 startXY 飞到购物车图标；同时刷新购物车角标、总价和起送价
	 */
	public static void setAnim(final ImageView anim, int[] startXY, Activity activity, ImageView cartIcon,
			BadgeView badge, TextView tvTotal, TextView tvStartPrice, String storeId) {
		final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
		final FrameLayout layer = new FrameLayout(activity);
		root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = startXY[0];
		lp.topMargin = startXY[1];
		layer.addView(anim, lp);
		int[] endXY = new int[2];
		cartIcon.getLocationInWindow(endXY);
		TranslateAnimation move = new TranslateAnimation(0, endXY[0] - startXY[0], 0, endXY[1] - startXY[1]);
		move.setDuration(600);
		move.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				root.post(new Runnable() {
					@Override
					public void run() {
						root.removeView(layer);
					}
				});
			}
		});
		anim.startAnimation(move);
		new BottomtCarPriceCg(activity, badge, tvTotal, tvStartPrice, storeId);
	}
}
