/*
 * Public-field holder for one goods entry with its spec data; goodsSpecList and typeSpecList hold
 * SpecInfoLs, and listGoodsSpec nests further GoodsLs rows.
 */
package com.bm.entity;

import java.util.List;

public class GoodsLs {

	public String goodsId;
	/**
	 * Defaults to false, unlike Commodity.isSelected, which starts true.
	 */
	public boolean isSelected;
	public String goodsName;
	public String goodsImage;
	public String goodsImageMore;
	public String gcId;
	public String gcName;
	public String typeId;
	public String file_name;
	public String image_cover;
	public String specOpen;
	public String goodsCount;
	public List<SpecInfoLs> goodsSpecList;
	public List<SpecInfoLs> typeSpecList;
	public List<GoodsLs> listGoodsSpec;
	public String specGoodsPrice;
	public String specGoodsStorage;
	public String goodsStorePrice;
	public String specId;
	public String price;
	public String stcId;
	public String stcName;
	public String salenum;
}
