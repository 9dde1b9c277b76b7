package com.bm.entity;

/**
 * 投诉列表 ComplaintList
 */
public class ComplainLs {
    /**
     * 投诉ID
     */
    public String complainId;
    /**
     * 投诉订单ID
     */
    public String orderId;
    /**
     * 投诉订单编号
     */
    public String orderSn;
    /**
     * 投诉商品名称
     */
    public String complainContent;
    /**
     * 投诉发起时间
     */
    public int complainDatetime;
    /**
     * 投诉状态
     * 0新投诉，1被投诉商家申诉，2用户撤销投诉，3平台已经处理，4投诉关闭
     */
    public String complainState;
    /**
     * 会员账号
     */
    public String accuserName;
    /**
     * 商家申诉
     */
    public String appealMessage;
    /**
     * 回头最终处理信息
     */
    public String finalHandleMessage;

}
