/*
 * Serializable data holder for one article; every field is a public string except articleTime,
 * which is an int defaulting to 0.
 */
package com.bm.entity;

import java.io.Serializable;

/*
 * 文章
 */
public class Article implements Serializable {
	private static final long serialVersionUID = -2572522728171008124L;
	public String articleId;
	public String acId;
	public String articleTitle;
	public String articleUrl;
	public String articleContent;
	public String articleSort;
	public String articleShow;
	public String storeId;
	public int articleTime;

}
