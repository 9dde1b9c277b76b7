package com.bm.util;

/**
 * 图片地址与文件名
 */
public class ImageFileCache {

	/**
	 * 图片地址中的文件名（最后一个 "/" 之后、"?" 之前），地址为空时返回 ""
	 */
	public static String getUrlImageName(String url) {
		if (url == null) {
			return "";
		}
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		return query >= 0 ? name.substring(0, query) : name;
	}
}
