package com.bm.entity;

import java.util.List;

/**
 * 退货列表
 */
public  class ReturnGoodsLs {
    /**
     * Has the same fields as ReturnGoods except buyerId, with addTime a String instead of an int;
     * copying between the two needs that conversion.
     */
    private static final long serialVersionUID = 7361525018183716034L;
    /**
     * 退货Id
     */
    public String returnId;
    /**
     * 订单ID
     */
    public String orderId;
    /**
     * 退货编号
     */
    public String returnSn;
    /**
     * 订单编号
     */
    public String orderSn;
    /**
     * 退货状态 0新单 1审核通过 2待确认 3不予确认  商家同意 买家提交 买家寄出
     */
    public String returnState;
    /**
     * 购物数量
     */
    public String returnGoodsnum;
    /**
     * 订单价格
     */
    public String orderAmount;
    /**
     * 添加时间
     */
    public String addTime;
    /**
     * 买家留言
     */
    public String buyerMessage;
    /**
     * 平台留言
     */
    public String returnMessage;
    /**
     * 退款金额
     */
    public String orderRefund;
    /**
     * 用户名称
     */
    public String buyerName;
    /**
     * 商品ID
     */
    public String goodsId;

    /**
     * 单价
     */
    public String goodsPrice;
    /**
     * 商家ID
     */
    public String storeId;
    /**
     * 商家名称
     */
    public String storeName;
    /**
     * 商家留言时间
     */
    public String sellerTime;
    /**
     * 商家ID
     */
    public String sellerId;
    /**
     * 用户联系方式
     */
    public String buyerMobile;
    /**
     * 订单记录ID
     */
    public String logId;
    /**
     * 退款编号
     */
    public String refundSn;
    /**
     * 退款状态
     */
    public String refundState;
    /**
     * 退货类型
     */
    public String returnType;
    /**
     * 是否投诉
     */
    public String copmplainFlag;

    /**
     * 可退商品集合
     */
    public List<Commodity> listGoods;
    /**
     * 确认内容商品集合
     */
    public List<Commodity> goodsList;


}
