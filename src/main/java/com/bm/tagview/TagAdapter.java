package com.bm.tagview;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签数据：getView 生成每个标签的视图，setSelectedList 设定选中的标签
 */
public abstract class TagAdapter<T> {

	private List<T> datas;
	final Set<Integer> selected = new HashSet<Integer>();
	TagFlowLayoutTwo layout;

	public TagAdapter(T[] datas) {
		this.datas = Arrays.asList(datas);
	}

	int getCount() {
		return datas.size();
	}

	T getItem(int position) {
		return datas.get(position);
	}

	public abstract View getView(FlowLayout parent, int position, T t);

	public void setSelectedList(int... positions) {
		selected.clear();
		for (int pos : positions) {
			selected.add(pos);
		}
		if (layout != null) {
			layout.showSelection();
		}
	}
}
