/*
 * Serializable per-store cart group holding the member and store, money totals as floats, and the
 * store's Commodity list.
 */
package com.bm.entity;

import java.io.Serializable;
import java.util.List;

/*
 * 购物车
 */
public class ShopingCard implements Serializable {
	private static final long serialVersionUID = -3442462971917404756L;
	public String memberId;
	public String storeId;
	public String storeName;
	public float totalPrice;
	public float startingPrice;
	public float freightDiscount;
	public List<Commodity> listGoods;

	/**
	 * Starts true for each new instance.
	 */
	public boolean flag = true;
}
