/*
 * Holder for the fields of an add-goods submission. Every field is a public string left null until
 * set, and the names use snake_case, unlike the camelCase fields of Commodity.
 */
package com.bm.entity;

/*
 * 添加商品
 */
public class GoodsPost {
	public String gc_id ;
	public String gc_name ;
	public String goods_serial ;
	public String goods_name ;
	/**
	 * The price is a string here, whereas Commodity.goodsStorePrice is a float.
	 */
	public String goods_store_price ;
	public String goods_storage ;
	
	public String type_id ;
	public String brand_id ;
	public String goods_commend ;
	public String goods_transfee_charge ;
	public String store_state ;
	public String spec_name ;
	public String spec ;
	public String sgcate_id ;
	public String goods_show ;
	public String goods_spec ;
	public String goods_body ;
	public String store_id ;
	public String freight_discount ;
	public String goods_store_price_interval ;
	public String image_path ;

}
