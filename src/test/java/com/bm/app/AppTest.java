package com.bm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bm.entity.Store;
import com.bm.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The logged-in user outlives the process: StartAc routes on it at the next launch.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Drops the in-memory user and runs onCreate again, as a fresh start of the app would. */
	private static App restart(App app) {
		ReflectionHelpers.setField(app, "user", null);
		app.onCreate();
		return app;
	}

	@Test
	public void userIsKeptAcrossRestartUntilLogout() {
		App app = (App) RuntimeEnvironment.getApplication();
		User user = new User();
		user.memberId = "7";
		user.store = new Store();
		user.store.storeId = "1";
		app.setUser(user);

		restart(app);
		assertEquals("7", app.getCurrentUser().memberId);
		assertEquals("1", app.getCurrentUser().store.storeId);

		app.setUser(null);
		assertNull(restart(app).getCurrentUser());
	}
}
