package com.lib.http.result;

/**
 * data 为字符串的返回结果。
 */
public class StringResult extends BaseResult {

	public String data;
}
