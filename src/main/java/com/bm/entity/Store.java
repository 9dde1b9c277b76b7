package com.bm.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 商家
 */
public class Store implements Serializable {

	/**
	 * Numeric values such as credits, coordinates and counts are Strings; parse before comparing
	 * or computing distances.
	 */
	public String areaId; // 地区ID
	public String storeCode; // 商家编号
	public String storeCredit; // 信用度
	public String storeDesccredit; // 描述相符度分数
	public String storeServicecredit; // 服务态度分数
	public String storeDeliverycredit; // 发货速度分数
	public String storeId; // 店铺ID
	public String storeName; // 店铺名称
	public String memberId; // 会员ID
	public String memberName; // 会员名称
	public String gradeId; // 店铺等级ID
	public String storeTheme; // 店铺风格
	public String storeSlide; // 店铺幻灯片
	public String storeBanner; // 店铺横幅图片
	public String storeState; // 店铺状态，0关闭，1开启，2审核中
	public String storeCloseInfo; // 店铺关闭原因
	public String storeSort; // 店铺排序
	public String storeTime; // 店铺时间
	public String storeQq; // 商家QQ
	public String storeWw; // 商家阿里旺旺
	public String storeDomain; // 二级域名
	public String storeEndTime; // 店铺有效期限，0表示无限期，时间戳表示到期时间
	public String storePrintdesc; // 会员默认打印订单备注
	public String storeRecommend; // 1为推荐0为不推荐
	public String storeCollect; // 店铺收藏数量
	public String storeZy; // 店铺自营，1为自营，0为非自营
	public String storeSales; // 店铺销量
	public String storeStamp; // 店铺印章
	public String storeDescription; // 店铺描述
	public String storeLogo; // 店铺logo
	public String scId; // 店铺分类ID(i.e.代表母婴，食品等)
	public String storeAuth; // 店铺认证
	public String storeLabel; // 店铺精选
	public String storeDomainTimes; // 二级域名允许修改次数
	public String storeOwnerCard; // 商家身份证号码
	/**
	 * A String here but a float in ShopingCard and Commodity; parse when copying.
	 */
	public String freightDiscount; // 免费配送范围
	public String description; // Intent 传递字段
	public String distance; // Intent 传递字段
	public String evalstatAverage; // 店铺评分平均值(小数)
	public String lat; // 纬度
	public String lng; // 经度
	/**
	 * A decimal held as a String, while Commodity and ShopingCard keep startingPrice as a float.
	 */
	public String startingPrice; // 起送金额(小数)
	public String memberTruename; // 真实名称
	public String areaInfo; // 地区信息
	
	public String storeKeywords;
	public String storeSlideUrl;
	public String storeCenterQuicklink;
	public String storeImage;
	public String storeImageNegative;
	public String storeImage1;
	
	public String nameAuth;       // 实名认证(小于1是没有)  1代表手机  2代表身份证
	public String storeTel;
	public String praiseRate;  //  商家好评度
	public String storeAddress;
	public String storeZip;
	public String storePresales;
	public String storeAftersales;
	public String storeWorkingtime;
	
	
	/**
	 * gcList starts empty and is not null on a new instance; goodsList stays null until assigned.
	 */
	public List<Goods> gcList = new ArrayList<Goods>();
	public List<Commodity> goodsList; // 加入购物车使用

}
