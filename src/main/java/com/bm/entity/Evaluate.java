/*
 * Plain holder for one goods review, linking the order, goods, reviewing member, reviewed member
 * and store by string ids. Every field is a public string except gevalShowtime.
 */
package com.bm.entity;

/*
 * 评价
 */
public class Evaluate {
	public String gevalId ;
	public String gevalOrderid;
	public String gevalOrderno;
	public String gevalOrdergoodsid;
	public String gevalGoodsid;
	public String gevalGoodsname;
	public String gevalGoodsprice;
	public String gevalSpecinfo;
	public String gevalFrommemberid;
	public String gevalFrommembername;
	public String gevalTomemberid;
	public String gevalTomembername;

	public String gevalContent;
	public String gevalAddtime;
	/**
	 * The only int field, defaulting to 0; the other time field, gevalAddtime, is a string.
	 */
	public int gevalShowtime;
	public String gevalFrommemberimage;
	public String gevalIsanonymous;
	public String gevalScores;
	public String gevalStoreid;
	public String gevalStorename;
	public String gevalType;
	public String gevalState;
	public String gevalBothstate;

}
