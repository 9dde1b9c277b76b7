/*
 * Serializable holder for one delivery address, with all fields public strings; isDefault is kept
 * as a string rather than a boolean, so it is compared as text.
 */
package com.bm.entity;

import java.io.Serializable;

/*
 * 地址
 */
public class DeliveryAddress implements Serializable {
	private static final long serialVersionUID = -2938892189862235820L;
	public String addressId;
	public String memberId;
	public String trueName;
	public String areaId;
	public String cityId;
	public String areaInfo;
	public String address;
	public String telPhone;
	public String mobPhone;
	public String zipCode;
	public String isDefault;
}
