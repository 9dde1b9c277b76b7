/*
 * Holds app-wide state for the single Application instance: onCreate stores the static instance,
 * sets up the preferences helper and image loader, then restores the logged-in user from the
 * "user" preference. setUser keeps the field and that preference in step, so getCurrentUser gives
 * the same answer before and after a restart. The static toast helpers and the image option
 * getters rely on instance, which is set only once onCreate has run.
 */
package com.bm.app;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.bm.ddxg.sh.R;
import com.bm.entity.User;
import com.google.gson.Gson;
import com.lib.tool.SharedPreferencesHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：登录用户（以 JSON 存在偏好 "user" 下，重启后仍在）、Toast、图片加载配置
 */
public class App extends Application {

	private static App instance;
	private User user;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Must come before the getString call below, which reads the preferences this sets up.
		SharedPreferencesHelper.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 启动时取回上次登录的用户，没有则为 null
		String json = SharedPreferencesHelper.getString("user");
		user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
	}

	/**
	 * 当前登录用户，未登录为 null
	 */
	public User getCurrentUser() {
		return user;
	}

	/**
	 * 保存登录用户；null 表示退出登录
	 */
	public void setUser(User user) {
		this.user = user;
		// Logging out stores "", which onCreate treats as empty and turns back into a null user on
		// the next start.
		SharedPreferencesHelper.saveString("user", user == null ? "" : new Gson().toJson(user));
	}

	public static void toast(String msg) {
		Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
	}

	public static void toastLong(String msg) {
		Toast.makeText(instance, msg, Toast.LENGTH_LONG).show();
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 加载中、无地址、加载失败都显示同一张占位图
	 */
	private DisplayImageOptions options(int placeholder) {
		// Memory and disk caching are both on, so a URL shown once can be served again without
		// downloading.
		return new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	public DisplayImageOptions getListViewDisplayImageOptions() {
		return options(R.drawable.image_loading);
	}

	public DisplayImageOptions getgoodsOptions() {
		return options(R.drawable.image_loading);
	}

	public DisplayImageOptions getstoreOptions() {
		return options(R.drawable.image_loading);
	}

	public DisplayImageOptions getBannerOptions() {
		return options(R.drawable.image_loading);
	}

	public DisplayImageOptions getBigImageOptions() {
		return options(R.drawable.image_loading);
	}

	public DisplayImageOptions getIconHeadOptions() {
		// Avatars fall back to the headnull image instead of the generic loading picture.
		return options(R.drawable.headnull);
	}

	public DisplayImageOptions getIconLonginHeadOptions() {
		return options(R.drawable.headnull);
	}
}
