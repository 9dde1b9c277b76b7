package com.bm.entity;

/*
 * 商品图片格子：imgTag 为 true 时是“添加”占位格
 */
public class ImageTag {
	private String imageStr;
	private boolean imgTag;

	public String getImageStr() {
		return imageStr;
	}

	public void setImageStr(String imageStr) {
		this.imageStr = imageStr;
	}

	public boolean isImgTag() {
		return imgTag;
	}

	public void setImgTag(boolean imgTag) {
		this.imgTag = imgTag;
	}
}
