/*
 * Holder for one goods entry whose goodsList nests more GoodsNew items.
 */
package com.bm.entity;

import java.util.ArrayList;
import java.util.List;

/*
 * 商品
 */
public class GoodsNew {
	public String goodsName;
	public String stcName;
	public String goodsImage;
	public String gcId;
	public String gcName;
	public String price;
	public String collected;
	public String goodsId;
	public String storeId;
	public String storeName;
	public String specOpen;
	public String specId;
	
	 /**
	  * Initialized to an empty list, so items can be added without a null check; the other fields
	  * start null.
	  */
	 public List<GoodsNew> goodsList = new ArrayList<GoodsNew>();
	
}
