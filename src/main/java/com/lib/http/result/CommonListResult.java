package com.lib.http.result;

import java.util.List;

/**
 * data 为列表的返回结果。
 */
public class CommonListResult<T> extends BaseResult {

	public List<T> data;
}
