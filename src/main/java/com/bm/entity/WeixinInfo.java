package com.bm.entity;

/*
 * 微信支付信息（只作为 CommonResult 的类型参数出现）
 */
public class WeixinInfo {
}
