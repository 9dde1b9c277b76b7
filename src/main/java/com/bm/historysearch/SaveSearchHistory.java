package com.bm.historysearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：按 type 存在各自的偏好文件里（同名的键），用逗号连成一个字符串，最近的在前
 * type 1 商品搜索，type 2 地址搜索
 */
public class SaveSearchHistory {

	static String name(int type) {
		return type == 2 ? "search_history_addr" : "search_history";
	}

	static List<String> load(Context context, int type) {
		String joined = context.getSharedPreferences(name(type), Context.MODE_PRIVATE).getString(name(type), "");
		List<String> list = new ArrayList<String>();
		for (String s : joined.split(",")) {
			if (s.length() > 0) {
				list.add(s);
			}
		}
		return list;
	}

	/**
	 * 把输入框的文字存为最近一条历史（去掉重复的旧记录；逗号是分隔符，不能出现在记录里）
	 */
	public static void saveSearchHistory(EditText editText, Context context, int type) {
		String text = editText.getText().toString().replace(",", " ").trim();
		if (text.length() == 0) {
			return;
		}
		List<String> list = load(context, type);
		list.remove(text);
		list.add(0, text);
		StringBuilder joined = new StringBuilder();
		for (String s : list) {
			joined.append(joined.length() == 0 ? "" : ",").append(s);
		}
		SharedPreferences sp = context.getSharedPreferences(name(type), Context.MODE_PRIVATE);
		sp.edit().putString(name(type), joined.toString()).commit();
	}

	/**
	 * 清空商品搜索历史
	 */
	public static void delHistory(Context context) {
		context.getSharedPreferences(name(1), Context.MODE_PRIVATE).edit().remove(name(1)).commit();
	}
}
