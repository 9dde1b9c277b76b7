package com.bm.entity.post;

/*
 * 商品评价（评分 + 内容），由评价对话框交给 CommentCenterCgAc
 */
public class Evaluete {
	public String gevalScores;
	public String content;
}
