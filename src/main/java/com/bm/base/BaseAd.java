/*
 * Adapter base whose row count and items come straight from mList, with each row's view left to
 * setConvertView.
 */
package com.bm.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表 adapter 基类：行数据在 mList（由 setActivity 传入），每行视图由 setConvertView 生成
 */
public abstract class BaseAd<T> extends BaseAdapter {

	/**
	 * Row data given to setActivity; when it is null the list shows no rows.
	 */
	protected List<T> mList;
	protected LayoutInflater mInflater;
	protected Context context;

	/**
	 * Must run before the first getView, because rows are built with mInflater and mList.
	 */
	protected void setActivity(Context context, List<T> list) {
		this.context = context;
		this.mList = list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row, new or recycled, is produced by the subclass's setConvertView.
		return setConvertView(convertView, position);
	}

	protected abstract View setConvertView(View convertView, int position);

	public String getNullData(String str) {
		return str == null ? "" : str;
	}
}
