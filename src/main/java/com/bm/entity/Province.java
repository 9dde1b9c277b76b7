package com.bm.entity;

import java.util.List;

/*
 * 省市区：每一级的子地区放在 childList 里（省 > 市 > 区）
 */
public class Province {
	public String areaId;
	public String areaName;
	public List<Province> childList;
}
