/*
 * Robolectric tests for the store owner's settings tab in MainLsAc and every screen it opens:
 * store profile editing, map location, alert ringtone, cache clearing, sharing, payout accounts,
 * balances and withdrawal, the bill ledger, feedback and the text pages. fromSettings logs in,
 * keeps the resulting MainLsAc in the main field and taps a settings row. reopen taps a row of
 * that same activity again, so any test that calls reopen must have logged in first. Server
 * replies arrive asynchronously, so most checks wait with waitFor until the screen shows the
 * expected value before asserting.
 */
package com.bm.ddxg.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.bm.api.LSManager;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.mine.BankCardLsAc;
import com.bm.ddxg.sh.ls.mine.BillLsAc;
import com.bm.ddxg.sh.ls.mine.ContentLsAc;
import com.bm.ddxg.sh.ls.mine.FeedBackLsAc;
import com.bm.ddxg.sh.ls.mine.ShopSettingLsAc;
import com.bm.ddxg.sh.ls.mine.WealthManagementLsAc;
import com.bm.ddxg.sh.ls.mine.WithdrawaAplicationLsAc;
import com.bm.ddxg.sh.ls.store.LocationManagerLsAc;
import com.bm.ddxg.sh.ls.store.OpeningCityListLsAc;
import com.bm.entity.Store;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.HashMap;

public class StoreSettingJobsTest extends JobTest {

	/**
	 * MainLsAc from the latest login in a test; reopen reads it, and fromSettings replaces it on
	 * every call.
	 */
	private MainLsAc main;

	/** Opens the 设置 tab; answers its (visible) fragment view. */
	private static View settingTab(MainLsAc main) {
		click(main, R.id.meLayout);
		return shownTab(main);
	}

	/**
	 * The tabs are sibling children of the content view and only the selected one is visible, so
	 * the first visible child is the open tab; if none is visible the AssertionError fails the
	 * test with a clear message.
	 */
	private static View shownTab(MainLsAc main) {
		ViewGroup content = main.findViewById(R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				return content.getChildAt(i);
			}
		}
		throw new AssertionError("no tab shown");
	}

	/** Logs in, taps a row of the 设置 tab and opens the screen it starts. */
	private <T extends Activity> T fromSettings(String phone, int row, Class<T> type) {
		main = login(phone);
		return reopen(row, type);
	}

	/** Taps the row of the 设置 tab again (after logging in) and opens the screen it starts. */
	private <T extends Activity> T reopen(int row, Class<T> type) {
		// The row is looked up inside the visible tab, not the whole activity, because other tabs
		// can reuse the same ids.
		settingTab(main).findViewById(row).performClick();
		return follow(main, type);
	}

	private ShopSettingLsAc shopSetting() {
		ShopSettingLsAc s = fromSettings(OWNER, R.id.ll_a, ShopSettingLsAc.class);
		// An empty store name means the profile has not loaded yet; waiting for it keeps later
		// assertions from reading layout defaults instead of server values.
		waitFor(() -> !text(s, R.id.tv_storename).isEmpty());
		return s;
	}

	/** Types into the input dialog of a 店铺设置 row and confirms. */
	private static Dialog editRow(ShopSettingLsAc s, int row, String value) {
		click(s, row);
		// The dialog is returned so callers can check whether validation kept it open; passTime(0)
		// runs the work the confirm tap posted.
		Dialog d = dialog();
		((EditText) d.findViewById(R.id.et_content)).setText(value);
		d.findViewById(R.id.tv_confirm).performClick();
		passTime(0);
		return d;
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a new row, so rows can be read even if the
		// ListView has not laid out its children.
		return list.getAdapter().getView(position, null, list);
	}

	private static void confirm() {
		dialog().findViewById(R.id.tv_confirm).performClick();
		passTime(0);
	}

	@Test
	public void LS39_editStoreProfileFields() {
		ShopSettingLsAc s = shopSetting();
		// Before an edit the start price shows as a bare number; right after the edit it carries
		// the 元 suffix, and after a reload it is bare again.
		assertEquals("20", text(s, R.id.tv_b));
		editRow(s, R.id.ll_b, "30");
		waitFor(() -> "修改店铺资料成功".equals(toast()));
		assertEquals("30元", text(s, R.id.tv_b));
		String address = "上海市浦东新区张杨路一百号邻家便利店旁";
		editRow(s, R.id.ll_a, address);
		// Reopening builds a new ShopSettingLsAc that loads from the server, so the checks below
		// prove the edits were saved, not just shown.
		ShopSettingLsAc again = reopen(R.id.ll_a, ShopSettingLsAc.class);
		waitFor(() -> "30".equals(text(again, R.id.tv_b)));
		// The long address is shortened in the row to its first 15 characters plus "...", while
		// the edit dialog still holds the full text.
		assertEquals("上海市浦东新区张杨路一百号邻家...", text(again, R.id.tv_a));
		click(again, R.id.ll_a);
		EditText field = dialog().findViewById(R.id.et_content);
		assertEquals(address, field.getText().toString());
		// One character is appended to the saved text, so the final check shows the dialog starts
		// from the stored address rather than an empty field.
		field.append("东");
		confirm();
		ShopSettingLsAc third = reopen(R.id.ll_a, ShopSettingLsAc.class);
		waitFor(() -> (address + "东").equals(text(third, R.id.tv_settingAddress)));
	}

	@Test
	public void LS40_setStoreMapLocation() {
		ShopSettingLsAc s = shopSetting();
		click(s, R.id.ll_j);
		LocationManagerLsAc loc = follow(s, LocationManagerLsAc.class);
		ListView pois = loc.findViewById(R.id.lv_poi_addr);
		waitFor(() -> pois.getAdapter().getCount() > 0);
		assertEquals("小房子咖啡", text(row(pois, 0), R.id.tv_addr));

		click(loc, R.id.ll_city);
		OpeningCityListLsAc cities = follow(loc, OpeningCityListLsAc.class);
		// The grid is filled asynchronously; the last of its 4 cities, position 3, is picked.
		waitFor(() -> ((GridView) cities.findViewById(R.id.gv_cityView)).getAdapter().getCount() == 4);
		shadowOf((GridView) cities.findViewById(R.id.gv_cityView)).performItemClick(3);
		assertTrue(cities.isFinishing());
		// Robolectric does not deliver activity results by itself, so the finished picker's result
		// code and intent are handed to the location screen by hand.
		shadowOf(loc).receiveResult(new Intent(loc, OpeningCityListLsAc.class), shadowOf(cities).getResultCode(),
				shadowOf(cities).getResultIntent());
		assertEquals("杭州市", text(loc, R.id.tv_city));

		// With the city changed, the keyword narrows the place list to one match.
		type(loc, R.id.et_search, "房子");
		waitFor(() -> pois.getAdapter().getCount() == 1);
		assertEquals("湖边小房子民宿", text(row(pois, 0), R.id.tv_addr));
		shadowOf(pois).performItemClick(0);
		assertTrue(loc.isFinishing());
		shadowOf(s).receiveResult(new Intent(s, LocationManagerLsAc.class), shadowOf(loc).getResultCode(),
				shadowOf(loc).getResultIntent());
		waitFor(() -> "修改店铺资料成功".equals(toast()));

		// The saved coordinates are read back by calling previewStoreInfo directly with memberId
		// 1, because the settings screen does not show them.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", "1");
		// A one-element array lets the anonymous callback store the result in a local variable
		// that the lambdas below can read.
		Store[] kept = new Store[1];
		LSManager.getInstance().previewStoreInfo(s, map, new ServiceCallback<CommonResult<Store>>() {
			// error does nothing, so a failed call never fills kept[0] and the waitFor below never
			// succeeds.
			@Override
			public void error(String msg) {
			}

			@Override
			public void done(int what, CommonResult<Store> obj) {
				kept[0] = obj.data;
			}
		});
		waitFor(() -> kept[0] != null);
		assertEquals("120.146", kept[0].lng);
		assertEquals("30.259", kept[0].lat);
	}

	@Test
	public void LS40_onlyTheKeywordOfThePickedPlaceGoesToHistory() {
		ShopSettingLsAc s = shopSetting();
		click(s, R.id.ll_j);
		LocationManagerLsAc loc = follow(s, LocationManagerLsAc.class);
		ListView pois = loc.findViewById(R.id.lv_poi_addr);
		waitFor(() -> pois.getAdapter().getCount() > 0);
		// Two searches run in a row, "房" then "房子"; only the keyword active when a place is picked
		// should be recorded.
		type(loc, R.id.et_search, "房");
		type(loc, R.id.et_search, "房子");
		waitFor(() -> pois.getAdapter().getCount() > 0);
		shadowOf(pois).performItemClick(0);
		// The history is stored as a single string under the same name for both the preferences
		// file and the key, and after the pick it holds only the last keyword.
		assertEquals("房子", loc.getSharedPreferences("search_history_addr", 0).getString("search_history_addr", ""));
	}

	@Test
	public void LS41_chooseOrderAlertRingtone() {
		ShopSettingLsAc s = shopSetting();
		assertEquals("铃声1", text(s, R.id.tv_g));
		click(s, R.id.ll_g);
		// Position 2 is the third ringtone, so the row label changes from 铃声1 to 铃声3.
		shadowOf((ListView) dialog().findViewById(R.id.lv_list)).performItemClick(2);
		confirm();
		assertEquals("铃声3", text(s, R.id.tv_g));
		// The label survives a reload of the screen, so the choice was stored.
		assertEquals("铃声3", text(reopen(R.id.ll_a, ShopSettingLsAc.class), R.id.tv_g));
	}

	@Test
	public void LS42_clearAppCache() throws Exception {
		ShopSettingLsAc s = shopSetting();
		File cached = new File(s.getCacheDir(), "img/a.jpg");
		// createNewFile does not create missing folders, so the img folder is made first.
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		click(s, R.id.ll_h);
		assertEquals("您确定要清除缓存?", text(dialog().findViewById(android.R.id.content), R.id.tv_msgOne));
		confirm();
		assertEquals("缓存清除成功", toast());
		// Clearing reaches files in subfolders of the cache directory, not just top-level files.
		assertFalse(cached.exists());
	}

	@Test
	public void LS43_shareStore() {
		main = login(OWNER);
		// On the settings tab this row opens a share dialog instead of starting an activity, so no
		// follow call is made.
		settingTab(main).findViewById(R.id.ll_b).performClick();
		assertEquals("LS0001", text(dialog().findViewById(android.R.id.content), R.id.tv_code));
		dialog().findViewById(R.id.tv_pengyq).performClick();
		waitFor(() -> "分享成功".equals(toast()));
	}

	@Test
	public void LS44_seePayoutBankCards() {
		BankCardLsAc cards = fromSettings(OWNER, R.id.ll_c, BankCardLsAc.class);
		ListView list = cards.findViewById(R.id.lv_bankcard);
		// The owner starts with exactly one payout account.
		waitFor(() -> list.getAdapter().getCount() == 1);
		View card = row(list, 0);
		assertEquals("中国工商银行", text(card, R.id.tv_cardName));
		assertEquals("姓名：李店长", text(card, R.id.tv_name));
		assertEquals("6222020200112233445", text(card, R.id.tv_cardCode));
	}

	@Test
	public void LS45_addAlipayPayoutAccount() {
		BankCardLsAc cards = fromSettings(OWNER, R.id.ll_c, BankCardLsAc.class);
		ListView list = cards.findViewById(R.id.lv_bankcard);
		waitFor(() -> list.getAdapter().getCount() == 1);
		// tv_right opens the add dialog; no account type is chosen, so the dialog's default type
		// is used, unlike addBankCardKeepsItsBankName.
		click(cards, R.id.tv_right);
		Dialog d = dialog();
		((EditText) d.findViewById(R.id.et_name)).setText("李店长");
		((EditText) d.findViewById(R.id.et_code)).setText("li@example.com");
		confirm();
		// The toast and the second row are awaited together because the list reloads after the add
		// reply.
		waitFor(() -> "新增成功".equals(toast()) && list.getAdapter().getCount() == 2);
		assertEquals("支付宝", text(row(list, 1), R.id.tv_cardName));
		// A fresh screen lists the new account too, so it was saved on the server.
		BankCardLsAc again = reopen(R.id.ll_c, BankCardLsAc.class);
		ListView kept = again.findViewById(R.id.lv_bankcard);
		waitFor(() -> kept.getAdapter().getCount() == 2);
		assertEquals("li@example.com", text(row(kept, 1), R.id.tv_cardCode));
	}

	@Test
	public void LS46_seeWealthOverview() {
		WealthManagementLsAc w = fromSettings(OWNER, R.id.ll_d, WealthManagementLsAc.class);
		// The available balance is the load signal; the other three fields are filled by the same
		// reply.
		waitFor(() -> "1280.50".equals(text(w, R.id.tv_kyye)));
		assertEquals("120.00", text(w, R.id.tv_djye));
		assertEquals("200.00", text(w, R.id.tv_ytx));
		// In this data the total income equals available plus withdrawn: 1280.50 + 200.00 =
		// 1480.50.
		assertEquals("1480.50", text(w, R.id.tv_ljsr));
	}

	@Test
	public void LS47_withdrawMoney() {
		WealthManagementLsAc w = fromSettings(OWNER, R.id.ll_d, WealthManagementLsAc.class);
		waitFor(() -> "1280.50".equals(text(w, R.id.tv_kyye)));
		click(w, R.id.tv_tx);
		WithdrawaAplicationLsAc apply = follow(w, WithdrawaAplicationLsAc.class);
		// The application screen shows the withdrawable amount without trailing zeros, 1280.5,
		// unlike the two decimals on the overview.
		assertEquals("1280.5", text(apply, R.id.tv_ktx_price));
		ListView list = apply.findViewById(R.id.lv_card);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View first = row(list, 0);
		// The card row shows the bank name and the card number's last four digits, and the only
		// card is selected already.
		assertEquals("中国工商银行 （3445）", text(first, R.id.tv_name));
		assertTrue(((RadioButton) first.findViewById(R.id.rb_light)).isChecked());
		type(apply, R.id.et_tx_price, "300");
		type(apply, R.id.et_remark, "月底提现");
		click(apply, R.id.tv_tx);
		waitFor(() -> "提现成功".equals(toast()) && apply.isFinishing());
		// Pausing and resuming the overview makes it refresh, as it would when the user comes back
		// from the finished application screen.
		Instrumentation back = new Instrumentation();
		back.callActivityOnPause(w);
		back.callActivityOnResume(w);
		// 1280.50 − 300 leaves 980.50 available, and the 300.00 appears as an amount still being
		// withdrawn.
		waitFor(() -> "980.50".equals(text(w, R.id.tv_kyye)));
		assertEquals("300.00", text(w, R.id.tv_txz));
	}

	@Test
	public void LS48_seeBillLedger() {
		WealthManagementLsAc w = fromSettings(OWNER, R.id.ll_d, WealthManagementLsAc.class);
		click(w, R.id.tv_right);
		BillLsAc bill = follow(w, BillLsAc.class);
		ListView list = bill.findViewById(R.id.lv_billList);
		// All four entries load with no filter; the first is a refund freeze counted against the
		// frozen balance.
		waitFor(() -> list.getAdapter().getCount() == 4);
		View frozen = row(list, 0);
		assertEquals("退款冻结", text(frozen, R.id.tv_billMsg));
		assertEquals("冻结金额", text(frozen, R.id.tv_type));
		Spinner spinner = bill.findViewById(R.id.spinner);
		// Spinner position 2 narrows the ledger to withdrawals, which leaves only the −200.00
		// entry.
		spinner.setSelection(2);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View cash = row(list, 0);
		assertEquals("提现至中国工商银行", text(cash, R.id.tv_billMsg));
		assertEquals("-200.00", text(cash, R.id.tv_money));
		assertEquals("可用金额", text(cash, R.id.tv_type));
	}

	@Test
	public void LS49_sendFeedback() {
		FeedBackLsAc fb = fromSettings(OWNER, R.id.ll_e, FeedBackLsAc.class);
		// An empty submit is refused with a toast before any request is sent, so no waiting is
		// needed.
		click(fb, R.id.tv_submit);
		assertEquals("请输入反馈内容", toast());
		type(fb, R.id.et_content, "希望增加夜间配送");
		click(fb, R.id.tv_submit);
		waitFor(() -> "反馈成功".equals(toast()) && fb.isFinishing());
	}

	@Test
	public void LS50_readAgreementAndRealNameDocuments() {
		ContentLsAc about = fromSettings(OWNER, R.id.ll_f, ContentLsAc.class);
		assertEquals("关于我们", text(about, R.id.tv_center));
		// The About and Agreement rows open the same ContentLsAc with different titles and texts.
		waitFor(() -> page(about).contains("本平台为社区便利店"));
		ContentLsAc terms = reopen(R.id.ll_g, ContentLsAc.class);
		assertEquals("注册协议", text(terms, R.id.tv_center));
		waitFor(() -> page(terms).contains("用户注册前请仔细阅读本协议"));
	}

	private static String page(Activity a) {
		// The text is read from the last HTML passed to loadDataWithBaseURL; before any load this
		// is null and page returns an empty string, so contains keeps waiting.
		ShadowWebView.LoadDataWithBaseURL shown = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
		return shown == null ? "" : shown.data;
	}

	@Test
	public void profileRowsRefuseEmptyAndBadPhoneAndShortenLongAddress() {
		ShopSettingLsAc s = shopSetting();
		// An empty start price is refused, and the dialog stays open for a new entry.
		Dialog empty = editRow(s, R.id.ll_b, "");
		assertEquals("请输入起送价", toast());
		assertTrue(empty.isShowing());
		// A five-digit number is refused as a phone number; a landline with an area code and a
		// hyphen is accepted, and the dialog closes and the row updates at once.
		Dialog bad = editRow(s, R.id.ll_e, "12345");
		assertEquals("您输入的手机或固话号码有误，请重新输入", toast());
		assertTrue(bad.isShowing());
		Dialog landline = editRow(s, R.id.ll_e, "021-58881234");
		assertFalse(landline.isShowing());
		assertEquals("021-58881234", text(s, R.id.tv_e));
		waitFor(() -> "修改店铺资料成功".equals(toast()));
		// The old success toast is cleared so the next wait can only be met by the reply to the
		// address edit.
		ShadowToast.reset();
		editRow(s, R.id.ll_a, "上海市浦东新区张杨路一百号邻家便利店");
		waitFor(() -> "修改店铺资料成功".equals(toast()));
		ShopSettingLsAc again = reopen(R.id.ll_a, ShopSettingLsAc.class);
		// An 18-character address shows its first 15 characters plus "...", while the detail field
		// keeps all of it.
		waitFor(() -> "上海市浦东新区张杨路一百号邻家...".equals(text(again, R.id.tv_a)));
		assertEquals("上海市浦东新区张杨路一百号邻家便利店", text(again, R.id.tv_settingAddress));
		assertEquals("021-58881234", text(again, R.id.tv_e));
	}

	@Test
	public void addBankCardKeepsItsBankName() {
		BankCardLsAc cards = fromSettings(OWNER, R.id.ll_c, BankCardLsAc.class);
		ListView list = cards.findViewById(R.id.lv_bankcard);
		waitFor(() -> list.getAdapter().getCount() == 1);
		click(cards, R.id.tv_right);
		Dialog d = dialog();
		// ll_wy selects the bank card type, which uses the et_cardName field; the typed bank name
		// must then appear as the new row's title.
		d.findViewById(R.id.ll_wy).performClick();
		((EditText) d.findViewById(R.id.et_cardName)).setText("招商银行");
		((EditText) d.findViewById(R.id.et_name)).setText("李店长");
		((EditText) d.findViewById(R.id.et_code)).setText("6225880011112222");
		confirm();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("招商银行", text(row(list, 1), R.id.tv_cardName));
	}

	@Test
	public void withdrawRefusesLowBalanceEmptyAndTooLargeAmounts() {
		// This account's available balance is 0.00, below the 100 minimum, so tapping withdraw
		// only shows a dialog and starts no screen.
		WealthManagementLsAc poor = fromSettings("13800000003", R.id.ll_d, WealthManagementLsAc.class);
		waitFor(() -> "0.00".equals(text(poor, R.id.tv_kyye)));
		click(poor, R.id.tv_tx);
		assertEquals("账户可用余额必须≥ 100元才能申请提现", text(dialog().findViewById(android.R.id.content), R.id.tv_msgTwo));
		assertEquals(null, started(poor));

		WealthManagementLsAc w = fromSettings(OWNER, R.id.ll_d, WealthManagementLsAc.class);
		waitFor(() -> "1280.50".equals(text(w, R.id.tv_kyye)));
		click(w, R.id.tv_tx);
		WithdrawaAplicationLsAc apply = follow(w, WithdrawaAplicationLsAc.class);
		click(apply, R.id.tv_tx);
		assertEquals("请输入提现金额", toast());
		// A lone decimal point is treated like an empty amount.
		type(apply, R.id.et_tx_price, ".");
		click(apply, R.id.tv_tx);
		assertEquals("请输入提现金额", toast());
		// 1300 exceeds the 1280.5 available; the toast names the limit and the screen stays open.
		type(apply, R.id.et_tx_price, "1300");
		click(apply, R.id.tv_tx);
		assertEquals("当前只能提现金额1280.5元", toast());
		assertFalse(apply.isFinishing());

		// SUPPLIER has 560.00 available but no payout card, so even a valid amount of 100 is
		// refused until a card is chosen.
		WealthManagementLsAc noCard = fromSettings(SUPPLIER, R.id.ll_d, WealthManagementLsAc.class);
		waitFor(() -> "560.00".equals(text(noCard, R.id.tv_kyye)));
		click(noCard, R.id.tv_tx);
		WithdrawaAplicationLsAc bare = follow(noCard, WithdrawaAplicationLsAc.class);
		type(bare, R.id.et_tx_price, "100");
		click(bare, R.id.tv_tx);
		assertEquals("请选择银行卡", toast());
		assertFalse(bare.isFinishing());
	}

	@Test
	public void storeTabAndSettingHeaderOpenTheSameScreens() {
		main = login(OWNER);
		// The settings header icon, the store tab's money row and the store tab's category grid
		// item 2 must each start the screen named in the follow call after it.
		settingTab(main).findViewById(R.id.img_set).performClick();
		follow(main, ShopSettingLsAc.class);
		// messageLayout switches MainLsAc to the store tab, whose view is then found by
		// visibility.
		click(main, R.id.messageLayout);
		View store = shownTab(main);
		store.findViewById(R.id.ll_money).performClick();
		follow(main, WealthManagementLsAc.class);
		shadowOf((GridView) store.findViewById(R.id.fgv_category)).performItemClick(2);
		follow(main, ShopSettingLsAc.class);
	}
}
