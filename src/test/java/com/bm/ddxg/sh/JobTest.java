package com.bm.ddxg.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.mine.LoginLsAc;
import com.lib.http.AsyncHttpHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.ShopServer;

/**
 * The one shared helper of the job tests: starts the stand-in backend once per run and gives each test the seed
 * state again, logs in through the real login screen, follows the screens the app starts and waits for the answers
 * of the backend by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
	public static final String OWNER = "13800000001";
	public static final String SUPPLIER = "13800000002";
	public static final String PASSWORD = "123456";

	@BeforeClass
	public static void startBackend() {
		ShopServer.start(Integer.getInteger("standin.port", 18931));
	}

	@Before
	public void resetBackend() {
		ShopServer.reset();
	}

	/** Lets the requests still running end inside this test, so that no late answer lands in the next one. */
	@After
	public void settleRequests() {
		waitFor(() -> true);
	}

	/** Whether a request of the app is still on its way (a thread in AsyncHttpHelp, or a new one not yet running). */
	static boolean requestsRunning() {
		return Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getValue().length == 0
				? thread.getKey().getName().startsWith("Thread-") : Arrays.stream(thread.getValue())
						.anyMatch(frame -> frame.getClassName().startsWith(AsyncHttpHelp.class.getName())));
	}

	/**
	 * Runs what the main looper has until no request of the app is on its way and the condition holds (the backend
	 * answers on a background thread, and an answer may send the next request).
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			// an answer posted by a request that ended after idle() still waits in the queue
			if (!requestsRunning() && shadowOf(Looper.getMainLooper()).isIdle() && condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the posted delays of the main looper (splash, countdowns) pass. */
	public static void passTime(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the action while the backend can't be reached (the network is down). */
	public static void offline(Runnable action) {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			action.run();
			waitFor(() -> true);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		waitFor(() -> true);
		return activity;
	}

	/** The intent the activity started last, or null. */
	public static Intent started(Activity from) {
		return shadowOf(from).peekNextStartedActivity();
	}

	/** Waits until from starts an activity of the given type, and starts it with that intent. */
	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		waitFor(() -> started(from) != null && type.getName().equals(started(from).getComponent().getClassName()));
		return start(type, shadowOf(from).getNextStartedActivity());
	}

	/** Logs in through the login screen with the phone and the seed password; answers the main screen it opens. */
	public static MainLsAc login(String phone) {
		LoginLsAc login = start(LoginLsAc.class);
		type(login, R.id.et_phone, phone);
		type(login, R.id.et_pwd, PASSWORD);
		click(login, R.id.tv_login);
		return follow(login, MainLsAc.class);
	}

	public static void type(Activity a, int id, String text) {
		EditText e = a.findViewById(id);
		e.setText(text);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
		assertEquals(true, v.performClick());
		waitFor(() -> true);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static void tap(View v) {
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** Swipes the row of the list to the left until its menu shows, and taps menu item item. */
	public static void swipeAndTap(ListView list, View row, int item) {
		float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 5; i++) {
			touch(list, MotionEvent.ACTION_MOVE, x - 60 * i, y);
		}
		touch(list, MotionEvent.ACTION_UP, x - 300, y);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("menu not open", ((ViewGroup) row).getChildAt(0).getLeft() < 0);
		tap(((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(item));
	}
}
