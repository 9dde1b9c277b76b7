/*
 * Lets a wrapped list be dragged past its top or bottom. startPull picks the direction from the
 * finger's travel, the enabled flags and whether the list can still scroll that way. onTouchEvent
 * then offsets this layout's own scroll by half the travel. On release the scroll returns to 0,
 * and a pull that reached snapDistance on ACTION_UP is reported to the subclass through snap. The
 * two touch methods share pulling, downY and the scroll position, and each ACTION_DOWN resets
 * them.
 */
package com.lib.widget.refush;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 包着列表（或网格）的竖直布局：列表在顶部时下拉、在底部时上拉，内容随手指移动，
 * 拉过一定距离松手即通知 snap(true/false, 距离)，然后内容回到原位。
 */
abstract class PullLayout extends LinearLayout {

	/**
	 * Both flags start false, so nothing can be pulled until openPullDown or openPullUp is called,
	 * and neither can be switched off again.
	 */
	private boolean pullDown, pullUp;

	private AbsListView list;

	private float downY;

	/** 0 未拉动，1 下拉，-1 上拉 */
	private int pulling;

	private final int touchSlop;

	/**
	 * This is 50 dp in pixels, for example 100 px at density 2. Because the content moves half the
	 * finger's travel, the finger must cover about 200 px.
	 */
	private final int snapDistance;

	PullLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		snapDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
	}

	abstract void snap(boolean top, int distance);

	/** 允许上拉加载 */
	public void openPullUp() {
		pullUp = true;
	}

	/** 允许下拉刷新 */
	public void openPullDown() {
		pullDown = true;
	}

	void setList(AbsListView list) {
		this.list = list;
	}

	/** 决定能否拉动的列表：设置的列表不可见时取第一个可见的列表子控件 */
	private AbsListView visibleList() {
		if (list != null && list.getVisibility() == VISIBLE) {
			return list;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v instanceof AbsListView && v.getVisibility() == VISIBLE) {
				return (AbsListView) v;
			}
		}
		return null;
	}

	/**
	 * Only ever sets pulling; it never clears it. Example with a slop of 16: down at y 100 and a
	 * move to 130 gives dy 30 > 16. With pullDown on and canScrollList(-1) false (list at its
	 * top), pulling becomes 1.
	 */
	private boolean startPull(MotionEvent ev) {
		float dy = ev.getY() - downY;
		AbsListView lv = visibleList();
		if (dy > touchSlop && pullDown && (lv == null || !lv.canScrollList(-1))) {
			pulling = 1;
		} else if (dy < -touchSlop && pullUp && (lv == null || !lv.canScrollList(1))) {
			pulling = -1;
		}
		return pulling != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = 0;
			return false;
		case MotionEvent.ACTION_MOVE:
			// Returning true on a move takes the rest of the gesture from the child into
			// onTouchEvent. ACTION_DOWN is never taken, so taps and ordinary scrolling still reach
			// the list.
			return pulling != 0 || startPull(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = 0;
			// Returning true here keeps the later events of a gesture that no child consumed.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pulling != 0 || startPull(ev)) {
				// 内容移动手指距离的一半，且只往拉动的方向移动
				int distance = (int) ((ev.getY() - downY) / 2);
				distance = pulling > 0 ? Math.max(distance, 0) : Math.min(distance, 0);
				scrollTo(0, -distance);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Read before scrollTo(0, 0), which would zero it.
			int distance = Math.abs(getScrollY());
			boolean top = pulling > 0;
			boolean pulled = pulling != 0;
			pulling = 0;
			scrollTo(0, 0);
			// ACTION_CANCEL only springs back. snap runs after the reset, so listeners see the
			// content already back in place.
			if (pulled && distance >= snapDistance
					&& ev.getActionMasked() == MotionEvent.ACTION_UP) {
				snap(top, distance);
			}
			return true;
		}
		return true;
	}
}
