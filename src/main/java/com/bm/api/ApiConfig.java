package com.bm.api;

/**
 * Api 公共配置
 *
 */
public class ApiConfig {
	/**
	 * 服务器地址
	 */
	public static final String API_HOST_IMG = "http://shop.example/";
    /**
     * API前缀
     */
    public static final String API_URL_PRE ="http://shop.example/api/";
}
