package com.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/** 5dp 圆角图片 */
public class RoundImageViewFive extends ShapeImageView {

	public RoundImageViewFive(Context context, AttributeSet attrs) {
		super(context, attrs, 5);
	}
}
