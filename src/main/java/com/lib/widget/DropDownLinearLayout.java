package com.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉菜单面板：开始时收起，toggle() 展开或收起，postSlideUp() 收起。
 */
public class DropDownLinearLayout extends LinearLayout {

	public DropDownLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(View.GONE);
	}

	public boolean isOppend() {
		return getVisibility() == View.VISIBLE;
	}

	public void toggle() {
		setVisibility(isOppend() ? View.GONE : View.VISIBLE);
	}

	public void postSlideUp() {
		setVisibility(View.GONE);
	}
}
