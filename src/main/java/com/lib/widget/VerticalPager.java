package com.lib.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 纵向分页：适配器的每一页占满整个控件，上下拖动超过四分之一页高时翻到上一页或下一页。
 * 页数很少（几条公告、三张统计页），所以全部页面一次建好。
 */
class VerticalPager extends ViewGroup {

	private PagerAdapter adapter;

	private final List<Object> items = new ArrayList<Object>();

	private int current;

	private int dragOffset;

	private float downX, downY;

	private boolean dragging;

	private final int touchSlop;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}
	};

	VerticalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
			clearItems();
		}
		this.adapter = adapter;
		current = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			populate();
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return current;
	}

	/** 超出范围的页号取最近的一页 */
	public void setCurrentItem(int item, boolean smoothScroll) {
		if (adapter == null) {
			return;
		}
		int page = Math.max(0, Math.min(item, adapter.getCount() - 1));
		if (page != current) {
			current = page;
			onPageSelected(page);
		}
		requestLayout();
	}

	void onPageSelected(int position) {
	}

	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	void onPageScrollStateChanged(int state) {
	}

	private void clearItems() {
		adapter.startUpdate(this);
		for (int i = 0; i < items.size(); i++) {
			adapter.destroyItem(this, i, items.get(i));
		}
		adapter.finishUpdate(this);
		items.clear();
	}

	private void populate() {
		clearItems();
		adapter.startUpdate(this);
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.instantiateItem(this, i));
		}
		adapter.finishUpdate(this);
		if (current >= items.size()) {
			current = Math.max(0, items.size() - 1);
		}
		requestLayout();
	}

	private View pageView(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			if (adapter.isViewFromObject(getChildAt(i), items.get(position))) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				maxHeight = Math.max(maxHeight, getChildAt(i).getMeasuredHeight());
			}
		}
		int h = resolveSize(maxHeight, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l, h = b - t;
		for (int i = 0; i < items.size(); i++) {
			View v = pageView(i);
			if (v != null) {
				int top = (i - current) * h + dragOffset;
				v.layout(0, top, w, top + h);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			startDragIfNeeded(ev);
		}
		return dragging;
	}

	private void startDragIfNeeded(MotionEvent ev) {
		float dy = Math.abs(ev.getY() - downY);
		if (!dragging && adapter != null && dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
			dragging = true;
			getParent().requestDisallowInterceptTouchEvent(true);
			onPageScrollStateChanged(1);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			startDragIfNeeded(ev);
			if (dragging) {
				int offset = (int) (ev.getY() - downY);
				if ((current == 0 && offset > 0) || (current == items.size() - 1 && offset < 0)) {
					offset = 0;
				}
				dragOffset = offset;
				// 和 ViewPager 一样报告最上面可见的一页及其移出的比例
				int h = Math.max(1, getHeight());
				int px = offset > 0 ? h - offset : -offset;
				onPageScrolled(offset > 0 ? current - 1 : current, px / (float) h, px);
				requestLayout();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				int page = current;
				if (dragOffset < -getHeight() / 4) {
					page++;
				} else if (dragOffset > getHeight() / 4) {
					page--;
				}
				dragOffset = 0;
				dragging = false;
				setCurrentItem(page, true);
				onPageScrollStateChanged(0);
			}
			return true;
		}
		return true;
	}
}
