/*
 * Recursive spec node: a key/value pair with a name and an optional list of child nodes of the
 * same type.
 */
package com.bm.entity;

import java.util.List;

/**
 * 普通商品规格属性-父类
 * 
 */
public class CommoditySpec {
	public String key;
	public String value;
	public String specName;
	public List<CommoditySpec> listSpecValue;
}
