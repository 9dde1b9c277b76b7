package com.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/** 圆角图片（商品图） */
public class MLImageView extends ShapeImageView {

	public MLImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 4);
	}
}
