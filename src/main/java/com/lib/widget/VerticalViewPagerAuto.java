/*
 * Adds nothing to VerticalPager except the two-argument constructor, the one used when the view is
 * inflated from a layout XML.
 */
package com.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 纵向翻页的文字轮播（店铺公告）。翻页由使用它的页面定时调用 setCurrentItem。
 */
public class VerticalViewPagerAuto extends VerticalPager {

	public VerticalViewPagerAuto(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
