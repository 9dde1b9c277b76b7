/*
 * Serializable data holder for one goods item, carrying catalog, store, pricing, spec and
 * promotion fields as public members. Most values are strings; goodsPrice, goodsStorePrice and
 * startingPrice are floats. It nests other entities: listGoods holds SingGoods entries,
 * listGoodsSpec holds CommoditySpecPrice rows and specInfoList holds CommoditySpec trees. Only
 * isSelected, goodsNum and singleGoodsnum get initial values; every other field starts null, zero
 * or false.
 */
package com.bm.entity;

import java.io.Serializable;
import java.util.List;

/*
 * 商品
 */
public class Commodity implements Serializable {
	/**
	 * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -7244470803902659829L;
	public String goodsId;
	public String storesId;
	public String goodsCommend;
	public String goodsName;
	public String goodsImage;
	public float goodsPrice;
	public String cartId ;
	public String gcId;
	public String gevalStatus;
	public String storeId;
	public String gcName;
	public String goodsKeywords;
	public String goodsAttr;
	public String goodsDescription;
	public String goodsImageMore;
	public String goodsImages;
	public String goodsEndtime;
	public String goodsCollect;
	public String goodsClick;
	public String goodsAddTime;
	public String goodsBody;
	public String goodsSpec;
	public String transportId;
	public String typeId;
	public String specId;
	public String brandId;
	public String goodsShow;
	public String categoryId;
	public String freightDiscount;
	public String kdPrice;
	public String storeName;
	public String cityId;
	public String provinceId;
	public String price;
	public String salenum;
	public String commentnum;
	public String collected;
	public String goodsForm;
	public String goodsStorePriceInterval;
	public String goodsStoreState;
	public String goodsState;
	public String goodsIsztc;
	public String goodsZtcstate;
	public String goodsZtcstartdate;
	public String goodsZtclastdate;
    public String goodsReturnnum;			//可退货数量
    public String goodsCloseReason;

	public String goodsColImg;
	public float goodsStorePrice;
	public String goodsSerial;
	public String goodsTransfeeCharge;
	// 商品规格字段
	// ------------------------商品规格------------------------
	public String specName; // 普通商品规格属性的数据格式
	public String specInfo;
	public String toHomePage;
	public String groupFlag;
	// 商品栏目关联的字段
	public String recId;
	public String goodsGoldnum;
	public String goodsStarttime;
	public String groupPrice;// 满即送活动
	public String xianshiFlag;   //限时折扣标志
	public String xianshiDiscount;

	/**
	 * Starts true, so each new item counts as selected until code clears it.
	 */
	public boolean isSelected = true;
	/**
	 * Starts at 3 rather than 0 or 1 for each new instance.
	 */
	public int goodsNum = 3;
	public float startingPrice;			//起送金额
	/**
	 * Java serialization of a Commodity requires this list and the two below to be null or empty,
	 * because SingGoods, CommoditySpecPrice and CommoditySpec do not implement Serializable.
	 */
	public List<SingGoods> listGoods;   //同名商品
	public List<CommoditySpecPrice> listGoodsSpec;
	public List<CommoditySpec> specInfoList;
	public String specOpen;
	
//	官方商城使用字段
	public String esPrice;
	public String pyPrice;
	public String vip1Price;
	public String vip2Price;
	public String specGoodsPrice;
	/**
	 * Starts at 1 for each new instance.
	 */
	public int singleGoodsnum = 1;
	/**
	 * C-style array declaration, equivalent to String[]; starts null.
	 */
	public String goodsImageMoreArray[];

}
