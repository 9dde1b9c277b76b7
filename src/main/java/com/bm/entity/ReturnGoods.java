/*
 * Serializable holder for one return record, with return, order, buyer, store and refund fields.
 * It carries two Commodity lists, listGoods and goodsList, which both start null and are set
 * independently.
 */
package com.bm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 退货列表
 */
public class ReturnGoods implements Serializable {
	/**
	 * Fixed serialization id; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 7361525018183716033L;
	public String returnId;
	public String returnSn;
	/**
	 * The only int field; the other time here, sellerTime, is a string.
	 */
	public int addTime;
	public String sellerTime;
	public String orderAmount;
	public String returnState;
	public String returnGoodsnum;
	public String buyerId;
	public String buyerName;
	public String buyerMobile;
	public String orderRefund;
	public String goodsId ;
	public String goodsPrice;
	public String storeName;

	public String storeId;
	public String sellerId;

	public String refundState; // 发货状态，0 未发货，1已发货
	public String orderId;
	public String orderSn;
	public String buyerMessage;
	public String copmplainFlag ;
	public String logId;
	public String returnMessage;
	public String refundSn;
	public String returnType;
	public List<Commodity> listGoods;

	public List<Commodity> goodsList;

}
