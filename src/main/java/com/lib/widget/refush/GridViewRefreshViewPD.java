/*
 * Hands a grid to PullLayout for its top-and-bottom test, and passes each completed pull from snap
 * to every added OnSnapListener.
 */
package com.lib.widget.refush;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格的下拉刷新、上拉加载：布局里包住 GridView，下拉通知 onSnapToTop，上拉通知 onSnapToBottom。
 */
public class GridViewRefreshViewPD extends PullLayout {

	private final List<OnSnapListener> listeners = new ArrayList<OnSnapListener>();

	public GridViewRefreshViewPD(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 用这个网格是否已滚到顶部或底部来决定能否下拉或上拉 */
	public void setListViewScrollListener(GridView gridView) {
		setList(gridView);
	}

	public void addOnSnapListener(OnSnapListener listener) {
		listeners.add(listener);
	}

	/**
	 * Iterates over a copy, so a listener added during a callback causes no
	 * ConcurrentModificationException and is first called on the next pull. A listener added twice
	 * is called twice.
	 */
	@Override
	void snap(boolean top, int distance) {
		for (OnSnapListener l : new ArrayList<OnSnapListener>(listeners)) {
			if (top) {
				l.onSnapToTop(distance);
			} else {
				l.onSnapToBottom(distance);
			}
		}
	}

	public interface OnSnapListener {
		void onSnapToTop(int distance);

		void onSnapToBottom(int distance);
	}
}
