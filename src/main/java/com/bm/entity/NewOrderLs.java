package com.bm.entity;

import java.util.List;

/**
 * 订单列表 NewOrderList
 */
public class NewOrderLs {
        /**
     * 订单Id
     */
        public String orderId;
        /**
     * 订单编号
     */
        public String orderSn;
        /**
     * 订单状态 0待付款 10待接单 20待配货 30待配送 40待收货 50待评价 
     */
        public String orderState;
        /**
     * 支付编号
     */
        public String paymentId;
        /**
     * 运费
     */
        public String shippingFee;
        /**
     * 真实姓名
     */
        public String trueName;
        /**
     * 地址
     */
        public String address;
        /**
     * 联系方式
     */
        public String mobPhone;
        /**
     * 支付编码 remind催单 approve确认到账  notApprove确认未到账
     */
        public String paymentCode;
        /**
     * 支付方式名称
     */
        public String paymentName;
        /**
     * 订单金额
     */
        public String orderAmount;
        /**
     * 购买商品数量
     */
        public String goodsNum;
        /**
     * 下单时间
     */
        public int addTime;
    /**
     * 订单留言
     */
    public String orderMessage;
        /**
     * 地区信息
     */
        public String areaInfo;
        /**
     * 距离
     */
        public String distance;
        /**
     * 订单编号
     */
        public String orderNo;
        /**
     * 商品单价
     */
        public String goodsPrice;
        /**
     * 商品ID
     */
        public String goodsId;
        /**
     * 商品名称
     */
        public String goodsName;
    /**
     * 纬度
     */
    public String lat;
    /**
     * 经度
     */
    public String lng;
    /**
     * 商品列表
     */
    public List<NewOrderLs> goodsList;

}
