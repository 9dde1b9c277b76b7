/*
 * Serializable holder for a goods category that also carries brand, store-category and type
 * fields. It forms a tree: childrenList, subList and brandList hold further Goods, and goodsList
 * holds Commodity items. No serialVersionUID is declared, so the runtime derives one from the
 * class shape and any field change alters it.
 */
package com.bm.entity;

import java.io.Serializable;
import java.util.List;

/*
 * 商品类别实体类
 */
public class Goods implements Serializable {
	public String gcId;
	public String gcName;
	public String gcParentId;
	public String gcSort;
	public String gcShow;
	public String gcTitle;
	public String gcKeywords;
	public String gcDescription;
	public String iconAndroid;
	
	 public String brandId;
	 public String brandName;
	 public String brandPic;
	 public String brandClass;
	 public String stcName;
	 public String stcId;
	 public String typeId;
	 public String typeName;
	 public String storeId;
	 public List<Goods> childrenList;
	 public List<Goods> subList;
	 public List<Goods> brandList;
	 public String toHomePage;
	 public List<Commodity> goodsList;  //关联商品
}
