package com.bm.entity;

import java.util.HashMap;

/**
 * 规格值 SpecValueList
 */
public class SpecValueLs {
    /**
     * 规格Id 1
     */
    public  String one_sp_id;
    /**
     * 规格Id 2
     */
    public  String two_sp_id;
    /**
     * 规格名称 1
     */
    public  String one_spName;
    /**
     * 规格名称 2
     */
    public  String two_spName;
    /**
     * 规格Id 1 值
     */
    public  String spec_value_one;
    /**
     * 规格Id 2 值
     */
    public  String spec_value_two;


    /**
     * 规格Id 1 键
     */
    public  String spec_key_one;
    /**
     * 规格Id 2 键
     */
    public  String spec_key_two;
    /**
     * 商品价格
     */
    public  String price;
    /**
     * 库存数量
     */
    public  String stock;
    /**
     * 商品条形码
     */
    public  String barcode;
    /**
     * SKU
     */
    public  String sku;

    /**
     * 商品规格值
     */
    public HashMap<String, String> sp_value;



}
