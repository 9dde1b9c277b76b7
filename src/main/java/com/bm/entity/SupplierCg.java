package com.bm.entity;

/**
 * 供应商客户
 */
public class SupplierCg {
    /**
     * 客户ID
     */
    public String storeId;
    /**
     * 用户名
     */
    public String memberName;
    /**
     * 联系方式
     */
    public String storeTel;
    /**
     * 用户头像
     */
    public String storeLogo;
    /**
     * 店铺名称
     */
    public String storeName;
    /**
     * 店铺地址
     */
    public String storeAddress;
    /**
     * 地区信息
     */
    public String areaInfo;
}
