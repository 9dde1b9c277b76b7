/*
 * Drives the shop app's screens under Robolectric. Each test starts an activity, types into its
 * fields and clicks, then either follows the activity it started or waits for a toast, and checks
 * the stored user and preferences. The flows covered are login, password reset, store registration
 * and application, agreements and help pages, switching between the retail and purchasing main
 * screens, settings, logo change, logout and push messages. Helpers at the bottom chain the steps
 * (login screen, store entry step one, step two) so a test can begin mid-flow. SMS codes are read
 * back from ShopServer by phone, and the umeng.openid system property picks the id a social login
 * sends.
 */
package com.bm.ddxg.sh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.mine.ContentCgAc;
import com.bm.ddxg.sh.cg.mine.HelpCgAc;
import com.bm.ddxg.sh.cg.mine.UpdatePwdCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.mine.ForgotpassLsAc;
import com.bm.ddxg.sh.ls.mine.LoginLsAc;
import com.bm.ddxg.sh.ls.mine.RetrievePasswordLsAc;
import com.bm.ddxg.sh.ls.mine.ShopSettingLsAc;
import com.bm.ddxg.sh.ls.mine.StoreApplicationLsAc;
import com.bm.ddxg.sh.ls.mine.StoreHouseFirstLsAc;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.tool.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;
import standin.ShopServer;

public class CommonJobsTest extends JobTest {
	/**
	 * A phone that the tests treat as unregistered: asking for a reset code for it is refused, and
	 * store entry registers it as a new account.
	 */
	private static final String NEW_PHONE = "13900000099";
	/** A seeded member without a store. */
	private static final String MEMBER = "13900000011";

	/**
	 * Clears the social-login id set by the third-party tests, so later tests start with no id
	 * set; C6_afterThirdPartyTry… relies on an unset id being refused.
	 */
	@After
	public void signOutOfUmeng() {
		System.clearProperty("umeng.openid");
	}

	@Test
	public void C1_startRoutesToGuideThenLoginThenMain() {
		StartAc first = start(StartAc.class);
		passTime(2000);
		GuideAc guide = follow(first, GuideAc.class);
		ViewPager pages = guide.findViewById(R.id.guide_viewpager);
		// The guide button stays hidden until the last page is shown, so the pager is moved to its
		// final item before the click.
		assertEquals(View.GONE, guide.findViewById(R.id.guide_btn).getVisibility());
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		click(guide, R.id.guide_btn);
		assertEquals(LoginLsAc.class.getName(), started(guide).getComponent().getClassName());
		// The splash route is read again on later launches: once the guide has been passed it
		// leads to login, and after a login it leads to the main screen.
		assertEquals(LoginLsAc.class.getName(), startRoute());
		login(OWNER);
		assertEquals(MainLsAc.class.getName(), startRoute());
	}

	@Test
	public void C2_loginWithPhoneAndPassword() {
		MainLsAc main = login(OWNER);
		assertNotNull(main);
		assertEquals("1", App.getInstance().getCurrentUser().store.storeId);
	}

	@Test
	public void C2_loginChecksPhoneAndPasswordBeforeAndAtTheServer() {
		LoginLsAc login = start(LoginLsAc.class);
		click(login, R.id.tv_login);
		// Local checks run in order (empty phone, then a ten-digit phone, then empty password),
		// and each one blocks the next. "138 0000 0001" passes the phone check despite its spaces,
		// so the wrong password reaches the server and is refused only there.
		assertEquals("手机号码不能为空", toast());
		type(login, R.id.et_phone, "1380000000");
		click(login, R.id.tv_login);
		assertEquals("手机号码不正确", toast());
		type(login, R.id.et_phone, "138 0000 0001");
		click(login, R.id.tv_login);
		assertEquals("密码不能为空", toast());
		type(login, R.id.et_pwd, "654321");
		click(login, R.id.tv_login);
		// The server's answer arrives asynchronously, so the toast is polled; neither a started
		// screen nor a current user may follow.
		waitFor(() -> "密码错误".equals(toast()));
		assertNull(started(login));
		assertNull(App.getInstance().getCurrentUser());
	}

	@Test
	public void C3_loginWithWeChat() {
		// The prefixed id is what the WeChat button sends; "wx-" plus the owner's phone logs in as
		// the owner.
		System.setProperty("umeng.openid", "wx-" + OWNER);
		LoginLsAc login = start(LoginLsAc.class);
		click(login, R.id.tv_weixin);
		follow(login, MainLsAc.class);
		assertEquals(OWNER, App.getInstance().getCurrentUser().memberName);
		// A social login records its type and a third-party flag in the shared preferences.
		assertEquals("wechat", SharedPreferencesHelper.getString("type"));
		assertEquals(1, SharedPreferencesHelper.getInt("isThridLogin"));
	}

	@Test
	public void C3_qqAndWeiboSendTheirOwnIdsAndAnUnboundIdIsRefused() {
		// Buttons and ids are paired by index: QQ with the qq- id and Weibo with the wb- id. Each
		// login must land on the owner's main screen.
		int[] buttons = { R.id.tv_QQ, R.id.tv_weibo };
		String[] ids = { "qq-" + OWNER, "wb-" + OWNER };
		for (int i = 0; i < buttons.length; i++) {
			System.setProperty("umeng.openid", ids[i]);
			LoginLsAc login = start(LoginLsAc.class);
			click(login, buttons[i]);
			follow(login, MainLsAc.class);
			assertEquals(OWNER, App.getInstance().getCurrentUser().memberName);
		}
		// An id with no bound store gets a refusal toast, and no screen is started.
		System.setProperty("umeng.openid", "wx-unknown");
		LoginLsAc login = start(LoginLsAc.class);
		click(login, R.id.tv_weixin);
		waitFor(() -> "该第三方账号尚未绑定店铺，请用手机号登录".equals(toast()));
		assertNull(started(login));
	}

	@Test
	public void C4_resetForgottenPassword() {
		LoginLsAc login = start(LoginLsAc.class);
		click(login, R.id.tv_forgetpwd);
		RetrievePasswordLsAc retrieve = follow(login, RetrievePasswordLsAc.class);
		type(retrieve, R.id.et_phone, OWNER);
		sendCode(retrieve);
		type(retrieve, R.id.et_code, ShopServer.lastSmsCode(OWNER));
		click(retrieve, R.id.tv_next);
		ForgotpassLsAc reset = follow(retrieve, ForgotpassLsAc.class);
		type(reset, R.id.et_pwd, "abc12345");
		type(reset, R.id.et_confirmpwd, "abc12345");
		click(reset, R.id.tv_submit);
		// Waiting for the reset screen to finish covers the server round trip. The retrieve screen
		// is finished as well, so both steps leave the stack.
		waitFor(reset::isFinishing);
		assertEquals("修改成功", toast());
		assertTrue(retrieve.isFinishing());
		follow(tryLogin(OWNER, "abc12345"), MainLsAc.class);
	}

	@Test
	public void C4_resetChecksPhoneCodeAndNewPassword() {
		RetrievePasswordLsAc retrieve = start(RetrievePasswordLsAc.class);
		click(retrieve, R.id.tv_verifcode);
		assertEquals("手机号码不能为空", toast());
		// Eleven digits starting with 2 still fail the format check.
		type(retrieve, R.id.et_phone, "23800000001");
		click(retrieve, R.id.tv_verifcode);
		assertEquals("手机号码不正确", toast());
		type(retrieve, R.id.et_phone, NEW_PHONE);
		click(retrieve, R.id.tv_verifcode);
		// The unregistered number passes the local checks and is refused by the server when the
		// code is requested.
		waitFor(() -> "该手机号尚未注册".equals(toast()));
		type(retrieve, R.id.et_phone, OWNER);
		// Next without a code is refused locally, before any code has been sent.
		click(retrieve, R.id.tv_next);
		assertEquals("请输入短信验证码", toast());
		sendCode(retrieve);
		type(retrieve, R.id.et_code, wrong(ShopServer.lastSmsCode(OWNER)));
		click(retrieve, R.id.tv_next);
		waitFor(() -> "验证码错误".equals(toast()));
		assertNull(started(retrieve));
		type(retrieve, R.id.et_code, ShopServer.lastSmsCode(OWNER));
		click(retrieve, R.id.tv_next);
		ForgotpassLsAc reset = follow(retrieve, ForgotpassLsAc.class);
		click(reset, R.id.tv_submit);
		assertEquals("请输入密码", toast());
		// Both 5 and 17 characters fall outside 6–16 and give the same message.
		type(reset, R.id.et_pwd, "12345");
		click(reset, R.id.tv_submit);
		assertEquals("输入的密码长度至少在(6-16个字符)", toast());
		type(reset, R.id.et_pwd, "12345678901234567");
		click(reset, R.id.tv_submit);
		assertEquals("输入的密码长度至少在(6-16个字符)", toast());
		// Seven characters pass the length check, so the mismatch with the confirmation is what
		// gets reported.
		type(reset, R.id.et_pwd, "1234567");
		type(reset, R.id.et_confirmpwd, "7654321");
		click(reset, R.id.tv_submit);
		assertEquals("两次密码输入不一致", toast());
	}

	@Test
	public void C5_storeEntryRegistersNewAccount() {
		StoreHouseFirstLsAc first = storeEntry();
		type(first, R.id.et_phone, NEW_PHONE);
		sendCode(first);
		// The password row appears for a phone with no account; application() asserts it stays
		// hidden for an existing member.
		assertEquals(View.VISIBLE, first.findViewById(R.id.ll_pwd).getVisibility());
		type(first, R.id.et_code, ShopServer.lastSmsCode(NEW_PHONE));
		type(first, R.id.et_pwd, "pass1234");
		type(first, R.id.et_confirmpwd, "pass1234");
		click(first, R.id.tv_next);
		StoreApplicationLsAc application = follow(first, StoreApplicationLsAc.class);
		assertEquals(NEW_PHONE, application.getIntent().getStringExtra("memberName"));
		assertNotNull(application.getIntent().getStringExtra("memberId"));
		// The new account exists, but its login is refused until a store application is made.
		tryLogin(NEW_PHONE, "pass1234");
		waitFor(() -> "该用户尚未申请店铺入驻".equals(toast()));
	}

	@Test
	public void C5_storeEntryChecksAgreementPhoneCodeAndPasswords() {
		StoreHouseFirstLsAc first = storeEntry();
		// The first click on ll_check unticks the agreement, which blocks Next; the second click
		// ticks it again.
		click(first, R.id.ll_check);
		click(first, R.id.tv_next);
		assertEquals("请同意注册协议", toast());
		click(first, R.id.ll_check);
		click(first, R.id.tv_verifcode);
		assertEquals("手机号码不能为空", toast());
		type(first, R.id.et_phone, "1390000009");
		click(first, R.id.tv_verifcode);
		// This screen words the format error differently from the login screen for the same
		// ten-digit input.
		assertEquals("请输入正确的手机号码", toast());
		type(first, R.id.et_phone, NEW_PHONE);
		click(first, R.id.tv_next);
		assertEquals("验证码不能为空", toast());
		// Any six digits pass the local check, so the wrong code is refused by the server only
		// after every local check has passed.
		type(first, R.id.et_code, "123456");
		click(first, R.id.tv_next);
		assertEquals("请输入密码", toast());
		type(first, R.id.et_pwd, "pass1234");
		type(first, R.id.et_confirmpwd, "pass4321");
		click(first, R.id.tv_next);
		assertEquals("两次密码输入不一致", toast());
		type(first, R.id.et_confirmpwd, "pass1234");
		click(first, R.id.tv_next);
		waitFor(() -> "验证码错误".equals(toast()));
		assertNull(started(first));
	}

	@Test
	public void C5_memberWithoutStoreSkipsRegisteringAndStoreOwnerIsSentBack() {
		StoreApplicationLsAc application = application(MEMBER);
		// The seeded member's id is passed to step two in the intent, in place of a newly
		// registered one.
		assertEquals("11", application.getIntent().getStringExtra("memberId"));

		StoreHouseFirstLsAc first = storeEntry();
		// Asking for a code for a phone that already has a store closes step one with a toast
		// instead of sending a code.
		type(first, R.id.et_phone, OWNER);
		click(first, R.id.tv_verifcode);
		waitFor(first::isFinishing);
		assertEquals("该用户已经申请店铺入驻", toast());
	}

	@Test
	public void C6_submitStoreWithLicenceAndIdPhotos() throws Exception {
		StoreApplicationLsAc application = application(MEMBER);
		// StoreHouseFirstLsAc.intance still holds step one while step two is open, so the test can
		// check that submitting finishes it too.
		StoreHouseFirstLsAc first = StoreHouseFirstLsAc.intance;
		fillApplication(application);
		type(application, R.id.et_mobile, MEMBER);
		// Photos are picked out of order and img_a twice. uploadListImg must still equal licence,
		// front and back in that order, so a second pick for a slot adds no fourth entry.
		pickPhoto(application, R.id.img_b);
		pickPhoto(application, R.id.img_a);
		pickPhoto(application, R.id.img_c);
		pickPhoto(application, R.id.img_a);
		assertEquals(Arrays.asList(ReflectionHelpers.getField(application, "licensePath"),
				ReflectionHelpers.getField(application, "idFrontPath"), ReflectionHelpers.getField(application, "idBackPath")),
				application.uploadListImg);
		click(application, R.id.tv_submit);
		waitFor(application::isFinishing);
		assertEquals("店铺入驻申请成功", toast());
		assertTrue(first.isFinishing());
		// The member applied with PASSWORD as the login password, and the new store's name shows
		// on the user after login.
		follow(tryLogin(MEMBER, PASSWORD), MainLsAc.class);
		assertEquals("街角超市", App.getInstance().getCurrentUser().store.storeName);
	}

	@Test
	public void C6_memberApplicationIsRefusedWithAWrongCodeFromStepOne() throws Exception {
		// Step one accepts the wrong code and still opens step two; the code is only refused when
		// the application is submitted.
		StoreApplicationLsAc application = application(MEMBER, true);
		fillApplication(application);
		type(application, R.id.et_mobile, MEMBER);
		pickPhoto(application, R.id.img_a);
		pickPhoto(application, R.id.img_b);
		pickPhoto(application, R.id.img_c);
		click(application, R.id.tv_submit);
		waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(application.isFinishing());
	}

	@Test
	public void C6_applicationChecksEveryFieldAndPhotoInOrder() throws Exception {
		StoreApplicationLsAc application = application(MEMBER);
		// messages and fixes are paired by index. Each submit must toast the first unmet check,
		// and its fix then satisfies that check, which pins the order of the checks. The last
		// entry has no fix because the back photo is never picked.
		String[] messages = { "手机号码不为空", "请输入正确的手机号码", "超市名称不能为空", "联系人不能为空", "详细地址不能为空",
				"请上传营业执照", "请上传身份证正面", "请上传身份证反面" };
		// The first fix types ten digits, which passes the emptiness check and triggers the format
		// message next.
		Runnable[] fixes = { () -> type(application, R.id.et_mobile, "1390000001"),
				() -> type(application, R.id.et_mobile, MEMBER), () -> type(application, R.id.et_title, "街角超市"),
				() -> type(application, R.id.et_name, "张三"), () -> type(application, R.id.et_address, "幸福路1号"),
				() -> pickPhoto(application, R.id.img_a), () -> pickPhoto(application, R.id.img_b), null };
		for (int i = 0; i < messages.length; i++) {
			click(application, R.id.tv_submit);
			assertEquals(messages[i], toast());
			if (fixes[i] != null) {
				fixes[i].run();
			}
		}
		assertFalse(application.isFinishing());
	}

	@Test
	public void C6_afterThirdPartyTryTheApplicationAsksForSmsCode() throws Exception {
		// No id is set, so the social login is refused. After that, step two shows the mobile row
		// and asks for its own SMS code on submit.
		LoginLsAc login = start(LoginLsAc.class);
		click(login, R.id.tv_weixin);
		waitFor(() -> "该第三方账号尚未绑定店铺，请用手机号登录".equals(toast()));
		StoreApplicationLsAc application = application(MEMBER);
		assertEquals(View.VISIBLE, application.findViewById(R.id.ll_mobile).getVisibility());
		fillApplication(application);
		type(application, R.id.et_mobile, MEMBER);
		pickPhoto(application, R.id.img_a);
		pickPhoto(application, R.id.img_b);
		pickPhoto(application, R.id.img_c);
		click(application, R.id.tv_submit);
		assertEquals("短信验证码为空", toast());
		// The code is sent from step two's own button; the code read afterwards is the latest one
		// for the member.
		sendCode(application);
		type(application, R.id.et_verifcode, wrong(ShopServer.lastSmsCode(MEMBER)));
		click(application, R.id.tv_submit);
		waitFor(() -> "验证码错误".equals(toast()));
		type(application, R.id.et_verifcode, ShopServer.lastSmsCode(MEMBER));
		click(application, R.id.tv_submit);
		waitFor(application::isFinishing);
		assertEquals("店铺入驻申请成功", toast());
	}

	@Test
	public void C7_readRegistrationAndStoreEntryAgreements() {
		StoreHouseFirstLsAc first = storeEntry();
		click(first, R.id.tv_xy);
		ContentCgAc register = follow(first, ContentCgAc.class);
		assertEquals("注册协议", text(register, R.id.tv_center));
		// The agreement HTML loads asynchronously, so the WebView data is polled until the
		// expected sentence appears.
		waitFor(() -> page(register).contains("注册即表示同意本协议"));

		StoreApplicationLsAc application = application(MEMBER);
		click(application, R.id.tv_xy);
		ContentCgAc store = follow(application, ContentCgAc.class);
		assertEquals("店铺入住申请", text(store, R.id.tv_center));
		waitFor(() -> page(store).contains("营业执照及身份证正反面"));
		// the pages clear their WebView's background, not the white window of other screens
		assertEquals(255, first.getWindow().getDecorView().getBackground().getAlpha());
	}

	@Test
	public void C8_readHelpArticle() {
		MainLsAc main = login(OWNER);
		click(main, R.id.meLayout);
		// tap searches only visible views because a hidden tab may reuse the id ll_h.
		tap(main, R.id.ll_h);
		HelpCgAc help = follow(main, HelpCgAc.class);
		ListView rows = help.findViewById(R.id.lv_help);
		// The help list fills asynchronously; three articles are expected.
		waitFor(() -> rows.getAdapter().getCount() == 3);
		// getView with a null convertView builds a fresh row from the adapter so its title can be
		// read.
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("如何发布商品", text(row, R.id.tv_title));
		rows.performItemClick(row, 0, 0);
		ContentCgAc article = follow(help, ContentCgAc.class);
		assertEquals("如何发布商品", text(article, R.id.tv_center));
		assertTrue(page(article).contains("从商品库选择或新建商品"));
	}

	@Test
	public void C8_articlePageOpenedWithoutItsArticleStaysOpen() {
		// Only pageType is set, with no article; the page must still stay open.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentCgAc.class).putExtra("pageType", "NewAc");
		assertFalse(start(ContentCgAc.class, intent).isFinishing());
	}

	@Test
	public void C9_switchBetweenRetailAndPurchasing() {
		MainLsAc main = login(OWNER);
		click(main, R.id.caiGouLayout);
		// Switching finishes the current main screen, so the retail and purchasing screens are not
		// both left open.
		assertTrue(main.isFinishing());
		MainCgAc cg = follow(main, MainCgAc.class);
		ListView suppliers = cg.findViewById(R.id.lv_supplier);
		// The supplier adapter may still be null while loading, so it is checked before its count.
		waitFor(() -> suppliers.getAdapter() != null && suppliers.getAdapter().getCount() == 1);
		assertEquals("鲜果饮品批发", text(suppliers.getAdapter().getView(0, null, suppliers), R.id.tv_name));
		click(cg, R.id.fm_linshou);
		assertTrue(cg.isFinishing());
		MainLsAc back = follow(cg, MainLsAc.class);
		click(back, R.id.caiGouLayout);
		MainCgAc again = follow(back, MainCgAc.class);
		// The left button of the purchasing screen also returns to retail.
		click(again, R.id.ib_left);
		follow(again, MainLsAc.class);
	}

	@Test
	public void C10_userIsRefreshedWhenTheMainScreenComesBack() {
		MainLsAc main = login(OWNER);
		click(main, R.id.meLayout);
		tap(main, R.id.ll_a);
		ShopSettingLsAc setting = follow(main, ShopSettingLsAc.class);
		click(setting, R.id.ll_a);
		Dialog edit = dialog();
		type(edit, R.id.et_content, "浦东新区世纪大道1号");
		edit.findViewById(R.id.tv_confirm).performClick();
		waitFor(() -> "修改店铺资料成功".equals(toast()));
		click(setting, R.id.ib_left);
		assertTrue(setting.isFinishing());
		((Instrumentation) ReflectionHelpers.getField(main, "mInstrumentation")).callActivityOnResume(main);
		waitFor(() -> "浦东新区世纪大道1号".equals(App.getInstance().getCurrentUser().store.storeAddress));
		// Leaving the me tab and returning makes it show the refreshed address.
		click(main, R.id.indexLayout);
		click(main, R.id.meLayout);
		assertEquals("浦东新区世纪大道1号", text(main, R.id.tv_settingAddress));
	}

	@Test
	public void C11_changeStoreLogo() throws Exception {
		MainLsAc main = login(OWNER);
		click(main, R.id.messageLayout);
		// The old logo URL is kept so the test can tell when the upload has replaced it.
		String oldLogo = App.getInstance().getCurrentUser().store.storeLogo;
		File picture = picture();
		tap(main, R.id.img_head);
		// btn_2 is the gallery choice in the picture dialog.
		dialog().findViewById(R.id.btn_2).performClick();
		answerGallery(main, picture);
		waitFor(() -> !oldLogo.equals(App.getInstance().getCurrentUser().store.storeLogo));
		ImageView logo = main.findViewById(R.id.img_head);
		waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
		// The new logo URL must serve exactly the bytes of the picked file.
		try (InputStream in = new URL(App.getInstance().getCurrentUser().store.storeLogo).openStream()) {
			assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
		}
	}

	@Test
	public void C12_logOut() {
		MainLsAc main = login(OWNER);
		click(main, R.id.meLayout);
		tap(main, R.id.ll_a);
		ShopSettingLsAc setting = follow(main, ShopSettingLsAc.class);
		click(setting, R.id.tv_submit);
		follow(setting, LoginLsAc.class);
		assertTrue(main.isFinishing());
		assertNull(App.getInstance().getCurrentUser());
		// After logout, the first launch shows the guide again and the next goes to login, unlike
		// the login-then-main route seen in C1.
		assertEquals(GuideAc.class.getName(), startRoute());
		assertEquals(LoginLsAc.class.getName(), startRoute());
	}

	@Test
	public void C13_changePassword() {
		UpdatePwdCgAc update = updatePassword();
		type(update, R.id.et_oldpwd, PASSWORD);
		type(update, R.id.et_newpwd, "new12345");
		type(update, R.id.et_confirmpwd, "new12345");
		click(update, R.id.tv_submit);
		follow(update, LoginLsAc.class);
		assertNull(App.getInstance().getCurrentUser());
		// Changing the password logs out, after which the old password is refused and the new one
		// works.
		tryLogin(OWNER, PASSWORD);
		waitFor(() -> "密码错误".equals(toast()));
		follow(tryLogin(OWNER, "new12345"), MainLsAc.class);
		// the login keeps a check value of the password, not the password
		assertFalse(SharedPreferencesHelper.getString("pwd").isEmpty());
		assertFalse(SharedPreferencesHelper.getString("pwd").contains("new12345"));
	}

	@Test
	public void C13_changePasswordChecksInputsAndTheCurrentPassword() {
		UpdatePwdCgAc update = updatePassword();
		// Each case is old, new and confirm passwords plus the expected toast. A one-character old
		// password passes the emptiness check, and the last case uses a wrong current password.
		String[][] cases = { { "", "", "", "请输入当前密码" }, { "x", "", "", "请输入新密码" },
				{ "x", "12345", "", "输入的密码长度至少在(6-16个字符)" }, { "x", "1234567", "7654321", "两次密码输入不一致" },
				{ "654321", "1234567", "1234567", "当前密码输入不正确" } };
		for (String[] c : cases) {
			type(update, R.id.et_oldpwd, c[0]);
			type(update, R.id.et_newpwd, c[1]);
			type(update, R.id.et_confirmpwd, c[2]);
			click(update, R.id.tv_submit);
			assertEquals(c[3], toast());
		}
		// changed on another device meanwhile: the check kept here passes, the backend refuses the old password
		HashMap<String, String> elsewhere = new HashMap<>(Map.of("memberMobile", OWNER, "newPassword", "other123",
				"confirmPassword", "other123"));
		// Changes the owner's password on the backend to other123 by calling confirmsPassword
		// directly; the callback ignores both outcomes.
		CGManager.getInstance().confirmsPassword(update, elsewhere, new ServiceCallback<BaseResult>() {
			public void done(int what, BaseResult result) {
			}

			public void error(String msg) {
			}
		});
		type(update, R.id.et_oldpwd, PASSWORD);
		type(update, R.id.et_newpwd, "new12345");
		type(update, R.id.et_confirmpwd, "new12345");
		click(update, R.id.tv_submit);
		waitFor(() -> "当前密码输入不正确".equals(toast()));
		assertNull(started(update));
	}

	@Test
	public void C14_pushedMessageShowsOnTheMainScreen() {
		login(OWNER);
		// Login must have stored a push registration id.
		assertFalse(SharedPreferencesHelper.getString("regId").isEmpty());
		// The broadcast is limited to the app's package and carries the message text and an empty
		// JSON extra.
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, "您有一个新订单").putExtra(JPushInterface.EXTRA_EXTRA, "{}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		// The main screen toasts the message with a "message : " prefix and a trailing newline.
		waitFor(() -> "message : 您有一个新订单\n".equals(toast()));
	}

	// ---------------------------------------------------------------- paths several tests share

	/** Runs the splash screen and answers the class of the screen it routes to. */
	private static String startRoute() {
		StartAc splash = start(StartAc.class);
		passTime(2000);
		// started(splash) is the intent the splash launched; only its target class is returned.
		return started(splash).getComponent().getClassName();
	}

	/**
	 * Fills the login form and clicks, returning the login screen so the caller can either follow
	 * the main screen or wait for a refusal toast.
	 */
	private static LoginLsAc tryLogin(String phone, String password) {
		LoginLsAc login = start(LoginLsAc.class);
		type(login, R.id.et_phone, phone);
		type(login, R.id.et_pwd, password);
		click(login, R.id.tv_login);
		return login;
	}

	/**
	 * Opens store entry step one from the login screen's right-hand button.
	 */
	private static StoreHouseFirstLsAc storeEntry() {
		LoginLsAc login = start(LoginLsAc.class);
		click(login, R.id.tv_right);
		return follow(login, StoreHouseFirstLsAc.class);
	}

	/** Step 1 of the store entry for a member who exists but has no store: it opens step 2 without registering. */
	private static StoreApplicationLsAc application(String phone) {
		return application(phone, false);
	}

	/**
	 * Runs step one for a phone that already has an account: the password row must stay hidden,
	 * and the code sent to that phone is typed, or a wrong one when wrongCode is true.
	 */
	private static StoreApplicationLsAc application(String phone, boolean wrongCode) {
		StoreHouseFirstLsAc first = storeEntry();
		type(first, R.id.et_phone, phone);
		sendCode(first);
		assertEquals(View.GONE, first.findViewById(R.id.ll_pwd).getVisibility());
		String code = ShopServer.lastSmsCode(phone);
		type(first, R.id.et_code, wrongCode ? wrong(code) : code);
		click(first, R.id.tv_next);
		return follow(first, StoreApplicationLsAc.class);
	}

	/**
	 * Fills the name, contact and address fields; mobile and photos are left to the caller.
	 */
	private static void fillApplication(StoreApplicationLsAc application) {
		type(application, R.id.et_title, "街角超市");
		type(application, R.id.et_name, "张三");
		type(application, R.id.et_address, "幸福路1号");
	}

	/**
	 * Reaches the password screen through the purchasing main screen's me tab, logging in as the
	 * owner first.
	 */
	private static UpdatePwdCgAc updatePassword() {
		MainLsAc main = login(OWNER);
		click(main, R.id.caiGouLayout);
		MainCgAc cg = follow(main, MainCgAc.class);
		click(cg, R.id.meLayout);
		tap(cg, R.id.ll_m);
		return follow(cg, UpdatePwdCgAc.class);
	}

	/** Clicks the view with that id which is on screen (a hidden tab of the main screens may hold the same id). */
	private static void tap(Activity a, int id) {
		View v = shown(a.getWindow().getDecorView(), id);
		assertNotNull("no view shown " + a.getResources().getResourceEntryName(id), v);
		assertTrue(v.performClick());
		waitFor(() -> true);
	}

	/**
	 * Depth-first search for a visible view with the id. A view that is not VISIBLE hides its
	 * whole subtree, so a match inside a hidden tab is skipped.
	 */
	private static View shown(View v, int id) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		// Only ViewGroups are descended into; the instanceof test guards the cast.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shown(((ViewGroup) v).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps 获取验证码 and waits for the countdown that starts when the code is sent. */
	private static void sendCode(Activity a) {
		click(a, R.id.tv_verifcode);
		// The button text ends with the countdown suffix only once the code has been sent, which
		// marks the request as done.
		waitFor(() -> text(a, R.id.tv_verifcode).endsWith("秒重新发送"));
	}

	/**
	 * Returns a six-digit code that differs from the given one: 000000, or 111111 when the code
	 * itself is 000000.
	 */
	private static String wrong(String code) {
		return code.equals("000000") ? "111111" : "000000";
	}

	/**
	 * Dialog version of type, which sets the EditText text directly.
	 */
	private static void type(Dialog d, int id, String text) {
		((android.widget.EditText) d.findViewById(id)).setText(text);
	}

	/**
	 * Returns the HTML last loaded with a base URL into the page's WebView, or an empty string
	 * before any load, so waits can poll it.
	 */
	private static String page(Activity a) {
		WebView web = a.findViewById(R.id.webview);
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** Taps the picture, chooses 从手机相册选择 and answers the gallery with a small image file. */
	private static void pickPhoto(Activity a, int id) {
		// Checked exceptions from picture() become AssertionError, so this helper can run inside
		// the Runnable fixes.
		try {
			click(a, id);
			dialog().findViewById(R.id.btn_2).performClick();
			answerGallery(a, picture());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void answerGallery(Activity a, File picture) {
		// The pending pick must be the next started activity for result and also the next started
		// activity, with ACTION_PICK; it is then answered with RESULT_OK and the file's URI.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(pick, shadowOf(a).getNextStartedActivity());
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	private static File picture() throws Exception {
		// Builds a 4×3 RGB image with one coloured pixel at (1,1) and writes it as PNG to a new
		// temp file, deleted when the JVM exits.
		BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		image.setRGB(1, 1, 0xE53935);
		File file = File.createTempFile("picked", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return file;
	}
}
