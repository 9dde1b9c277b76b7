/*
 * Plain holder for one notice: id, code, title, time and content, all strings.
 */
package com.bm.entity;

/*
 * 资讯公告
 */
public class DocumentInfo {
	public String docId;
	public String docCode;
	public String docTitle;
	public String docTime;
	public String docContent;
}
