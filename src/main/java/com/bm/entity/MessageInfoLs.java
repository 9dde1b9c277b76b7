package com.bm.entity;

/**
 * 消息列表 MessageInform
 */
public class MessageInfoLs {
    /**
     * 消息ID
     */
    public  String messageId;
    /**
     * 消息标题
     */
    public  String messageTitle;
    /**
     * 消息内容
     */
    public  String messageBody;
    /**
     * 消息状态  1打开 消息logo红色
     */
    public  String messageOpen;
    /**
     * 消息时间
     */
    public  int addTime;
    /**
     * 类型Id 1订单 2系统
     */
    public  String typeId;
    /**
     * 关联Id
     */
    public  String relationId;
    /**
     * 订单金额
     */
    public  String orderAmount;
    /**
     * 订单编号
     */
    public  String orderSn;

    /**
     * 订单消息
     */
    public MessageInfoLs orderMessages;
    /**
     * 系统消息
     */
    public MessageInfoLs systemMessages;


}
