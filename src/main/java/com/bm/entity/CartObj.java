/*
 * Public-field holder pairing two spec values with a count, price, number and spec id; it has no
 * behavior.
 */
package com.bm.entity;

/*
 * 实体类
 */
public class CartObj {
	public String ggOne;
	public String ggTwo;
	public String ggValue_a;
	public String ggValue_b;
	public int count;
	public String number;
	public String specId;
	public String price;
	public String specOpen;
}
