package com.bm.entity;

import java.util.List;

/**
 * 规格信息 SpecInfoList
 */
public class SpecInfoLs {
    /**
     * 规格值Id
     */
    public  String spValueId;
    /**
     * 规格值排序
     */
    public  String spValueSort;
    /**
     * 规格Id
     */
    public  String spId;
    /**
     * 规格名称
     */
    public  String spName;

    /**
     * 规格信息
     */
    public  String value; //规格值 "颜色"
    /**
     * 规格信息
     */
    public  String key;  // 规格别名ID "1"
    /**
     * 选择规格
     */
    public  List<SpecInfoLs> specValueList;
    /**
     * 规格值名称
     */
    public  String spValueName;
    /**
     * 图片信息
     */
    public  String spValueImage;
    /**
     * 规格类型
     */
    public  String typeId;

}
