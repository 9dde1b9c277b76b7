package com.lib.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SwipeMenuListView 的一行：适配器给出的内容，右边接着侧滑菜单。offset 为内容左移的距离，
 * 0 为关闭，等于菜单宽度时菜单完全显示。
 */
class SwipeMenuLayout extends ViewGroup {

	View content;

	SwipeMenu menu;

	/** 在被包装的适配器里的位置 */
	int position;

	private LinearLayout menuView;

	private int menuWidth;

	private int offset;

	SwipeMenuLayout(Context context) {
		super(context);
	}

	void setContent(View view) {
		if (content != view) {
			if (content != null) {
				removeView(content);
			}
			content = view;
			addView(view, 0);
		}
	}

	void setMenu(SwipeMenu menu, final SwipeMenuListView list) {
		this.menu = menu;
		menuView = new LinearLayout(getContext());
		for (int i = 0; i < menu.items.size(); i++) {
			SwipeMenuItem item = menu.items.get(i);
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundDrawable(item.background);
			if (item.icon != 0) {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
			}
			if (item.title != null) {
				tv.setText(item.title);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
				tv.setTextColor(item.titleColor);
			}
			final int index = i;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					list.menuItemClicked(SwipeMenuLayout.this, index);
				}
			});
			menuView.addView(tv, new LinearLayout.LayoutParams(item.width,
					LayoutParams.MATCH_PARENT));
			menuWidth += item.width;
		}
		addView(menuView);
	}

	int getMenuWidth() {
		return menuWidth;
	}

	int getOffset() {
		return offset;
	}

	void setOffset(int offset) {
		this.offset = Math.max(0, Math.min(offset, menuWidth));
		placeChildren();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		LayoutParams lp = content.getLayoutParams();
		content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
				lp != null && lp.height > 0
						? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int h = content.getMeasuredHeight();
		if (menuView != null) {
			menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeChildren();
	}

	private void placeChildren() {
		int w = getWidth(), h = getHeight();
		content.layout(-offset, 0, w - offset, h);
		if (menuView != null) {
			menuView.layout(w - offset, 0, w - offset + menuWidth, h);
		}
	}
}
