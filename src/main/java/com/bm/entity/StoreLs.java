package com.bm.entity;

/*
 * 商家列表全部
 */
public class StoreLs {
    /**
     * 地区信息
     */
    public String areaInfo;
    /**
     * 店铺地址
     */
    public String storeAddress;
    /**
     * 可用预存款
     */
    public float availablePredeposit;
    /**
     * 用户ID
     */
    public String memberId;
    /**
     * 店铺标志
     */
    public String storeLogo;
    /**
     * 店铺名称
     */
    public String storeName;
    /**
     * 店铺联系方式
     */
    public String storeTel;
    /**
     * 店铺工作时间
     */
    public String storeWorkingtime;
    /**
     * 起送金额
     */
    public String startingPrice;
    /**
     * 免费配送范围
     */
    public String freightDiscount;
    /**
     * 每月交易数量
     */
    public String everyMonthTradeCount;
    /**
     * 每天收入
     */
    public String everyDayIncome;
    /**
     * 每月收入
     */
    public String everyMonthIncome;
    /**
     * 纬度
     */
    public String lat;
    /**
     * 经度
     */
    public String lng;

    /**
     * 用户名称
     */
    public String memberTruename;
    /**
     * 门店信息
     */
    public StoreLs lkStore;
    /**
     * 冻结预存款
     */
    public float freezePredeposit;
}
