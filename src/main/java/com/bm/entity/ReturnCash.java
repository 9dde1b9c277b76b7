/*
 * Holder for one refund record: order and refund ids, buyer, seller and store details, messages
 * and state. All fields are public strings except addTime, which is an int, while sellerTime,
 * confirmTime and adminTime stay strings.
 */
package com.bm.entity;

/**
 * 退款列表
 */
public class ReturnCash {
	
	public String orderId;
	public String orderSn;
	public int addTime;
	public String sellerTime;
	public String confirmTime;
	public String adminTime;
	public String buyerMessage;
	public String adminMessage;
	public String refundType;
	public String refundState;
	public String orderAmount;
	public String buyerId;
	public String buyerName;
	public String storeName;
	public String storeId;
	public String sellerId;
	public String buyerMobile;
	public String copmplainFlag;
	public String returnMessage;
	public String refundMessage;
	public String refundSn;

	public String orderRefund;		
	public String  buyerConfirm;		
	public String logId;
	public String refundPaymentcode;
	public String refundPaymentname;
	
}
