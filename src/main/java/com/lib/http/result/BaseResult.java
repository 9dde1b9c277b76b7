package com.lib.http.result;

/**
 * 接口返回的公共部分：{"status":1|0,"msg":"..."}，status 为 1 表示成功。
 */
public class BaseResult {

	public int status;

	public String msg;
}
