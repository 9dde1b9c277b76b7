package com.lib.http;

/**
 * 接口回调，在主线程调用。T 由匿名子类的泛型参数给出，AsyncHttpHelp 按它解析返回的 JSON。
 */
public abstract class ServiceCallback<T> {

	/** 请求失败、返回 status 不为 1 或数据无法解析 */
	public abstract void error(String msg);

	/** 返回 status 为 1 */
	public abstract void done(int what, T obj);
}
