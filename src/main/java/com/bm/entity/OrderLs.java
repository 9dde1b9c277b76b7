package com.bm.entity;

import java.util.List;

/*
 *订单列表 
 */
public  class OrderLs {
    /**
     * 商家ID
     */
    public String storeId;
    /**
     * 用户昵称
     */
    public String memberName;
    /**
     * 联系方式
     */
    public String memberMobile;
    /**
     * 收货人
     */
    public String trueName;
    /**
     * 送货地址
     */
    public String address;
    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 订单编号
     */
    public String orderSn;
    /**
     * 订单状态 10待配货 20待配送 30待收货 40已完成
     */
    public String orderState;
    /**
     * 添加时间
     */
    public String addTime;
    /**
     * 退款状态
     */
    public String refundState;
    /**
     * 运费
     */
    public String shippingFee;
    /**
     * 商品总价
     */
    public String orderAmount;
    /**
     * 商品集合(返回4个)
     */
    public String[] goodsImage;
    /**
     * 商品集合全部
     */
    public List<Commodity> goodsList;
    /**
     * 支付方式
     */
    public String paymentName;
    /**
     * 支付Id
     * 6 货到付款 3现金
     */
    public String paymentId;
    /**
     * 退货状态
     */
    public String returnState;
    /**
     * 是否退款
     */
    public String isRefund;
    /**
     * 是否退货
     */
    public String isReturn;
    /**
     * 地区信息
     */
    public String areaInfo;
    /**
     * 移动电话
     */
    public String mobPhone;




}
