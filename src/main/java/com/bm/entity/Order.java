/*
 * Serializable holder for one order: ids, amounts, payment, shipping, refund, evaluation and
 * promotion fields. Money values such as goodsAmount, orderAmount and shippingFee are strings,
 * while addTime, paymentId and type are ints. It nests a DeliveryAddress, a list of Score entries
 * and a list of Commodity items, and all three of these classes implement Serializable.
 */
package com.bm.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 我的订单
 */
public class Order implements Serializable {
	/**
	 * Fixed serialization id; changing it breaks deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = 2338764759714470125L;
	public int addTime;
	public String orderId;
	public String storeId;
	public String storeName;
	public String orderSn;
	public String goodsAmount;
	/**
	 * An int here, while OrderLs and NewOrderLs keep paymentId as a string.
	 */
	public int paymentId;

	public String voucherCode;		//  优惠码
	public String voucherId;
	public String voucherPrice;	  //优惠金额
	public String xianshiExplain;
	public String buyerName;
	public String sellerId;
	public String orderAmount;
	public String orderState;
	public String orderPointscount; 		   // 购物积分奖励
	
	public String trueName;
	public String orderFrom;
	public String buyerId;
	public String refundAmount;
	public String shippingFee; // 运费
	public String goodsName;
	public String paymentTime;  //付款时间
	public String shippingTime;  // 发货时间
	public String finnshedTime;   // 订单完成时间
	public String shippingCode;
	public String shippingName;
	
	public int type;				//商品类型：1--暂无，2--万人团；3注释开启真伪查询
	public String bundlingId;   // 商品绑定
	public String groupCount; // 组团人数
	public String refundState;	//退单状态
	public String mobPhone;
	/**
	 * A separate field from paymentName below; each one is set on its own.
	 */
	public String payment_name;
	public String outPaymentCode;
	public String outSn;
	
	
	public String discount;
	public String daddressId;
	public String mansongExplain;
	public String orderType;
	public String returnState;
	public String returnNum;
	public String evaluationStatus;
	public String evaluationTime;
	public String memberMobile;
	public String groupId; // 组团活动ID
	public String payMessage; // 线下付款说明
	public String evalsellerStatus; // 订单评价状态，0:买家未评价，1：已评价
	public String evalsellerTime; // 订单评价时间
	public String invoice;		//发票内容
	public String buyerEmail;   //邮箱
	public String paymentCode;
	public String paymentDirect;
	public String paymentName;
	public String source;
	public String shippingExpressId;   // 货到付款物流公司ID
	
	public String deliverExplain;   //发货说明.
	public String mansongId;
	public String xianshiId; 
	public String bundlingExplain;

	public DeliveryAddress lkAddress; // 地址
	public String orderMessage;

	public List<Score> lkEvaluateStoreList;
	
	/**
	 * Starts as an empty list, so goods can be added without a null check; listGoodsImg below
	 * starts null.
	 */
	public List<Commodity> listGoods = new ArrayList<Commodity>();
	public String[] listGoodsImg;
}
