package com.bm.ddxg.sh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.ddxg.sh.ls.mine.LoginLsAc;

import org.junit.Test;

/**
 * Starts the program as a user would (README: "Start the program"): the stand-in backend, then the app from
 * StartAc under Robolectric, through the first-launch guide and the login (phone from -Dlogin.phone, the seed
 * store owner by default), printing each screen it reaches with the texts it shows. Not part of `mvn test`.
 */
public class StartApp extends JobTest {

	@Test
	public void run() {
		StartAc start = start(StartAc.class);
		show(start);
		passTime(2000);
		GuideAc guide = start(GuideAc.class, shadowOf(start).getNextStartedActivity());
		ViewPager pager = guide.findViewById(R.id.guide_viewpager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		show(guide);
		click(guide, R.id.guide_btn);
		LoginLsAc login = follow(guide, LoginLsAc.class);
		show(login);
		type(login, R.id.et_phone, System.getProperty("login.phone", OWNER));
		type(login, R.id.et_pwd, System.getProperty("login.password", PASSWORD));
		click(login, R.id.tv_login);
		waitFor(() -> started(login) != null || toast() != null);
		if (started(login) == null) {
			System.out.println("login refused: " + toast());
			return;
		}
		Activity main = start(com.bm.ddxg.sh.ls.MainLsAc.class, shadowOf(login).getNextStartedActivity());
		long shown = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > shown);
		main.getWindow().getDecorView().measure(0, 0);
		main.getWindow().getDecorView().layout(0, 0, 480, 800);
		show(main);
	}

	private static void show(Activity a) {
		StringBuilder texts = new StringBuilder();
		collect(a.getWindow().getDecorView(), texts);
		System.out.println("== screen " + a.getClass().getSimpleName() + ":" + texts);
	}

	private static void collect(View v, StringBuilder texts) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.append(" [").append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
