package com.lib.http.result;

/**
 * data 为单个对象的返回结果。
 */
public class CommonResult<T> extends BaseResult {

	public T data;
}
