package com.bm.entity;

public class ReadCount {
	/**
	 * Both type and count are Strings, so compare them with equals, not numerically.
	 */
	public String type;
	public String count;
	/*
	 * "type": "0", "count": "0" } 可选值:
	 * 0(代表全部),1(代表待付款),2(代表待发货),3(代表待收货),4(代表待评论),5(代表退款/退货)
	 */
}
