/*
 * Holds one spec combination's id, value list, price and storage as strings, linked to its goods
 * by goodsId.
 */
package com.bm.entity;

/**
 * 商品存储数量、价格
 * 
 */
public class CommoditySpecPrice {
	public String specId; // 普通商品具体规格ID
	public String specValueList[];
	public String specGoodsPrice;
	public String specGoodsStorage;
	public String goodsId;

}
