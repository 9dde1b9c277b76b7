/*
 * Plain holder for one related goods entry, all public strings; Commodity.listGoods holds these.
 */
package com.bm.entity;

/*
 * 关联商品
 */
public class SingGoods {
	public  String goodsId;
	public  String goodsName;
	public  String  price;
	public  String goodsImage;
	public  String gcId;
	public  String specId;
	public  String specOpen;
	public  String storeId;
}
