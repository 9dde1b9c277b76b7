package com.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/** 圆形图片（头像） */
public class CircleImageView extends ShapeImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs, -1);
	}
}
