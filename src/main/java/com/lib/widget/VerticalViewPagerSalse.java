/*
 * Forwards VerticalPager's three page hooks to one optional OnPageChangeListener. While no
 * listener is set, each hook does nothing.
 */
package com.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 纵向翻页（店铺统计的本周/本月/本年），翻页时通知 OnPageChangeListener。
 */
public class VerticalViewPagerSalse extends VerticalPager {

	/**
	 * Holds a single listener: setting another one replaces it, and setting null stops the
	 * forwarding.
	 */
	private OnPageChangeListener onPageChangeListener;

	public VerticalViewPagerSalse(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		onPageChangeListener = listener;
	}

	@Override
	void onPageSelected(int position) {
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageSelected(position);
		}
	}

	@Override
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	void onPageScrollStateChanged(int state) {
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * The arguments reach the listener unchanged, so their meaning is whatever VerticalPager
	 * passes to its own hooks.
	 */
	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}
}
