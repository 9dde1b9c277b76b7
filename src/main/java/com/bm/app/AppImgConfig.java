/*
 * Builds goods-class image URLs by appending the upload folder and the given file name to the
 * fixed host prefix.
 */
package com.bm.app;

public class AppImgConfig {
	private static String IMGHOST_URL = "http://www.img-host.example/";

 	public static String getGoodsClassImg(String image){
 		return IMGHOST_URL+"upload/goods_class/"+image;
 	}
}
