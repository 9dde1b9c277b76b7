package com.bm.util;

/**
 * 规格价格区间
 */
public class SortMethod {

	/**
	 * 返回 "最低价-最高价"；只有一个价格或最低价等于最高价时只返回这个价格
	 */
	public static String sortPrice(float[] prices) {
		float min = prices[0];
		float max = prices[0];
		for (float p : prices) {
			min = Math.min(min, p);
			max = Math.max(max, p);
		}
		if (min == max) {
			return Util.toNumber("0.00", min);
		}
		return Util.toNumber("0.00", min) + "-" + Util.toNumber("0.00", max);
	}
}
