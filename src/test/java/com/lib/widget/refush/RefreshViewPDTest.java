/*
 * Checks, under Robolectric, that a RefreshViewPD with both pull directions opened and wrapping a
 * 40-row ListView snaps to the bottom on an upward drag only once the list shows its last row.
 * pullUp fakes a finger drag on the view and drains the main looper. The test counts the snap
 * callbacks in a shared array before and after scrolling the list to its end.
 */
package com.lib.widget.refush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshViewPDTest {

	/**
	 * The drag starts 20 px above the bottom edge, and each of the six later events rises 50 px
	 * and comes 16 ms later, so the UP lands 300 px above the DOWN.
	 */
	private static void pullUp(View v) {
		float x = v.getWidth() / 2f, y = v.getHeight() - 20;
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i <= 6; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent ev = MotionEvent.obtain(now, now + i * 16, action, x, y - i * 50, 0);
			v.dispatchTouchEvent(ev);
			ev.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullUpSnapsToBottomOnlyAtTheListsEnd() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RefreshViewPD refresh = new RefreshViewPD(activity, null);
		ListView list = new ListView(activity);
		String[] rows = new String[40];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = "row " + i;
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		refresh.addView(list);
		activity.setContentView(refresh);
		refresh.openPullUp();
		refresh.openPullDown();
		refresh.setListViewScrollListener(list);
		// Index 0 counts top snaps and index 1 bottom snaps; an array lets the anonymous listener
		// change them.
		final int[] snaps = { 0, 0 };
		refresh.addOnSnapListener(new RefreshViewPD.OnSnapListener() {
			@Override
			public void onSnapToTop(int distance) {
				snaps[0]++;
			}

			@Override
			public void onSnapToBottom(int distance) {
				snaps[1]++;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();

		// at the top the drag scrolls the list and loads nothing
		pullUp(refresh);
		assertEquals(0, snaps[1]);

		// Row 39 is the last of the 40 rows, which puts the list at its end.
		list.setSelection(rows.length - 1);
		shadowOf(Looper.getMainLooper()).idle();
		pullUp(refresh);
		assertEquals(1, snaps[1]);
		assertEquals(0, snaps[0]);
	}
}
