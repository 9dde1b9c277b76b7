/*
 * General-purpose UI holder that mixes contact, location, price, spec and count fields with an
 * Android Dialog reference; its list field nests further Model items.
 */
package com.bm.entity;

import android.app.Dialog;

import java.util.List;

public class Model {
	public String  id;
	public String time;
	public String name;
	/**
	 * Holds a live Android Dialog object rather than plain data.
	 */
	public Dialog dialog;
	public String phone;
	public String cardCode;
	public String cardName;
	public double lat;
	public double lng;
	public String price ;
	public String context ;
	public int position ;	
	public int typeFlag;//0 account 1 客户列表 2 历史消息
	public boolean isSelected;
	public String sendPrice;
	public String count;
	
	public String gg_one_key;
	public String gg_one_value;
	public String gg_two_key;
	public String gg_two_value;
	public String isAdd;
//	订单规格		
	public String one_spid;
	public String two_spid ;
	public String degree;
	public String stcId;
	public String workTime;
	public List<Model> list;
	
	
	// 商品数量加减按钮使用的reception
	public int number = 1; // 商品数量
	public boolean flag = true; // flag_true(只能增加，不能减少)，flag_false(能增能减)
	/**
	 * Starts at 70.5 rather than 0 for each new instance.
	 */
	public float totalPrice = 70.5f;

	// 商品规格使用
	public String propertyOne = "";

	/**
	 * An int, unlike the string imageUrl below; it defaults to 0.
	 */
	public int imgUrl; // 默认头像
	public String imageUrl = ""; // 商品展示地址

	/*
	 * 为订单详情客户信息使用预留使用
	 */
	public String contact;
	public int starsCount;  // 星级 0，1，2，3， 4，5
	public String freightPrice;
	public String specStr;
	
	
	/**
	 * Array reference that starts null.
	 */
	public String[] imgArrr  ;
}
