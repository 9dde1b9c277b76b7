package com.lib.tool;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * 全局配置存储。应用启动时（Application.onCreate）先调用 init(Context)。
 */
public class SharedPreferencesHelper {

	private static final String NAME = "app_config";

	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	private static SharedPreferences prefs() {
		if (context == null) {
			throw new IllegalStateException("SharedPreferencesHelper.init(Context) has not been called");
		}
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** 没有保存过时返回 "" */
	public static String getString(String key) {
		return prefs().getString(key, "");
	}

	public static void saveString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	/** 没有保存过时返回 0 */
	public static int getInt(String key) {
		return prefs().getInt(key, 0);
	}

	public static void saveInt(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}

	/** 保存 JSON 文本，value 为 null 时删除 */
	public static void saveJSON(String key, JSONObject value) {
		if (value == null) {
			remove(key);
		} else {
			saveString(key, value.toString());
		}
	}

	public static void remove(String key) {
		prefs().edit().remove(key).apply();
	}
}
