package com.lib.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 纵向分页控件（VerticalViewPagerAuto、VerticalViewPagerSalse）的适配器。
 * instantiateItem 把页面加进 container 并返回代表它的对象，destroyItem 把它移除。
 */
public abstract class PagerAdapter {

	private final DataSetObservable observable = new DataSetObservable();

	public abstract int getCount();

	public Object instantiateItem(ViewGroup container, int position) {
		throw new UnsupportedOperationException("instantiateItem must be overridden");
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		throw new UnsupportedOperationException("destroyItem must be overridden");
	}

	public void startUpdate(View container) {
	}

	public void finishUpdate(View container) {
	}

	public abstract boolean isViewFromObject(View view, Object object);

	public Parcelable saveState() {
		return null;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/** 数据变化后调用，分页控件会重新建立全部页面 */
	public void notifyDataSetChanged() {
		observable.notifyChanged();
	}

	void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
