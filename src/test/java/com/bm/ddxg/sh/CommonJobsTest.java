package com.bm.ddxg.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bm.app.App;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.mine.LoginLsAc;

import org.junit.Test;

public class CommonJobsTest extends JobTest {

	@Test
	public void C1_startRoutesToGuideThenLoginThenMain() {
		StartAc first = start(StartAc.class);
		passTime(2000);
		assertEquals(GuideAc.class.getName(), started(first).getComponent().getClassName());
		StartAc second = start(StartAc.class);
		passTime(2000);
		assertEquals(LoginLsAc.class.getName(), started(second).getComponent().getClassName());
		login(OWNER);
		StartAc third = start(StartAc.class);
		passTime(2000);
		assertEquals(MainLsAc.class.getName(), started(third).getComponent().getClassName());
	}

	@Test
	public void C2_loginWithPhoneAndPassword() {
		MainLsAc main = login(OWNER);
		assertNotNull(main);
		assertEquals("1", App.getInstance().getUser_2().store.storeId);
	}
}
