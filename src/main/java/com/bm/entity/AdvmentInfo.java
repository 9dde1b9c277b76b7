/*
 * Plain holder of public string fields describing one advertisement, with no behavior.
 */
package com.bm.entity;

/*
 * 开屏广告
 */
public class AdvmentInfo {
	public String advPic;
	public String advPicUrl;
	public String opId;
	public String goodsId;
	public String storeId;
	public String gcId;
	public String gcName;
}
