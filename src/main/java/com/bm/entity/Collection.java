/*
 * Data holder for one saved goods entry, all fields public strings; its simple name matches
 * java.util.Collection, so code importing both must qualify one.
 */
package com.bm.entity;

/*
 * 收藏商品
 */
public class Collection {
	public String favId;
	public String gcId;
	public String storeId;
	public String goodsId;
	public String goodsState;
	public String goodsImage;
	public String goodsName;
	public String storeName;
	public String favTime;

}
