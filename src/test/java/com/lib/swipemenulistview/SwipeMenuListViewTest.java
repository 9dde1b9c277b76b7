/*
 * Drives SwipeMenuListView with synthetic touches in a Robolectric activity. A three-row list
 * gives every row a menu of two 100 px items. Row 1 is swiped 200 px to the left, then a tap near
 * the right edge should report row 1 and menu index 1.
 */
package com.lib.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuListViewTest {

	/**
	 * Uses the same down and event time with no meta state, and recycles the event because obtain
	 * takes it from a shared pool.
	 */
	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void swipeLeftThenTapMenuItemReportsRowAndIndex() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final SwipeMenuListView list = new SwipeMenuListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		list.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				for (String title : new String[] { "编辑", "删除" }) {
					SwipeMenuItem item = new SwipeMenuItem(activity);
					item.setBackground(new ColorDrawable(Color.RED));
					item.setWidth(100);
					item.setTitle(title);
					menu.addMenuItem(item);
				}
			}
		});
		// An array lets the anonymous listener write results; -1 means it never fired.
		final int[] clicked = { -1, -1 };
		list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				clicked[0] = position;
				clicked[1] = index;
			}
		});
		activity.setContentView(list);
		// Runs the pending layout so the list has a width and child rows.
		shadowOf(Looper.getMainLooper()).idle();

		// With no scrolling, child 1 is adapter position 1 (row "b"); y is its vertical middle.
		View row = list.getChildAt(1);
		float y = row.getTop() + row.getHeight() / 2f;
		float right = list.getWidth();
		touch(list, MotionEvent.ACTION_DOWN, right - 10, y);
		// Five 40 px moves end at right - 210, a 200 px drag that equals the two 100 px items
		// together.
		for (int i = 1; i <= 5; i++) {
			touch(list, MotionEvent.ACTION_MOVE, right - 10 - 40 * i, y);
		}
		touch(list, MotionEvent.ACTION_UP, right - 210, y);
		shadowOf(Looper.getMainLooper()).idle();

		// the menu now fills the row's last 200 px: "编辑" then "删除"
		touch(list, MotionEvent.ACTION_DOWN, right - 50, y);
		// right - 50 lies between right - 100 and right, inside the second item, so index 1 is
		// expected.
		touch(list, MotionEvent.ACTION_UP, right - 50, y);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, clicked[0]);
		assertEquals(1, clicked[1]);
	}
}
