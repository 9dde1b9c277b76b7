package com.bm.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 单选标签布局：点一个标签就只选中它（再点已选中的不会取消），选中变化时通知 OnSelectListener
 */
public class TagFlowLayoutTwo extends FlowLayout {

	private TagAdapter<?> adapter;
	private OnTagClickListener onTagClickListener;
	private OnSelectListener onSelectListener;

	public TagFlowLayoutTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(TagAdapter adapter) {
		this.adapter = adapter;
		adapter.layout = this;
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tag = adapter.getView(this, i, adapter.getItem(i));
			final int position = i;
			tag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					select(position);
					if (onTagClickListener != null) {
						onTagClickListener.onTagClick(v, position, TagFlowLayoutTwo.this);
					}
				}
			});
			addView(tag);
		}
		showSelection();
	}

	private void select(int position) {
		if (adapter.selected.size() == 1 && adapter.selected.contains(position)) {
			return;
		}
		adapter.selected.clear();
		adapter.selected.add(position);
		showSelection();
		if (onSelectListener != null) {
			onSelectListener.onSelected(new HashSet<Integer>(adapter.selected));
		}
	}

	void showSelection() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(adapter.selected.contains(i));
		}
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		onTagClickListener = listener;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		onSelectListener = listener;
	}

	public interface OnTagClickListener {
		boolean onTagClick(View view, int position, FlowLayout parent);
	}

	public interface OnSelectListener {
		void onSelected(Set<Integer> selectPosSet);
	}
}
