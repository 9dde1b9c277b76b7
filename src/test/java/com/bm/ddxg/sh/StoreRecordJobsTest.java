/*
 * Checks the store owner's after-sales records, announcements, complaints, statistics, web version
 * and message screens. Each test logs in, opens a screen from a cell of the 店铺 grid or a row of
 * the 消息 tab, and asserts on the rows and details the backend's seed data produce. The private row
 * helper here waits on a predicate over the row view, so a test can wait for a reload's new
 * content, not just for a row count. openStoreGrid opens screens by grid index: 3 sales records, 4
 * announcements, 5 complaints, 6 statistics, 7 web version. Tests that write something open the
 * screen again through the grid, so the list comes from a fresh backend load.
 */
package com.bm.ddxg.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.fm.MessageLsFm;
import com.bm.ddxg.sh.ls.fm.NewOrderLsFm;
import com.bm.ddxg.sh.ls.fm.StoreLsFm;
import com.bm.ddxg.sh.ls.msg.MessageListLsAc;
import com.bm.ddxg.sh.ls.order.OrderDetailLsAc;
import com.bm.ddxg.sh.ls.order.RefundApplicationLsAc;
import com.bm.ddxg.sh.ls.order.ReturnGoodsApplicationLsAc;
import com.bm.ddxg.sh.ls.store.AnnouncementDetailLsAc;
import com.bm.ddxg.sh.ls.store.AnnouncementLsAc;
import com.bm.ddxg.sh.ls.store.AnnouncementPublishLsAc;
import com.bm.ddxg.sh.ls.store.ComplaintsDetailLsAc;
import com.bm.ddxg.sh.ls.store.ComplaintsLsAc;
import com.bm.ddxg.sh.ls.store.RefundDetailLsAc;
import com.bm.ddxg.sh.ls.store.ReturnGoodsDetailLsAc;
import com.bm.ddxg.sh.ls.store.SalesRecordLsAc;
import com.bm.ddxg.sh.ls.store.SalesStatisticsLsAc;
import com.bm.ddxg.sh.ls.store.WebVersionLsAc;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** LS25–LS38: after-sales records, announcements, complaints, statistics, web version and messages of the store owner. */
public class StoreRecordJobsTest extends JobTest {

	// ---------------------------------------------------------------- jobs

	@Test
	public void LS25_browseRefundAndReturnRecords() {
		// Grid cell 3 opens the sales records on the refund tab.
		SalesRecordLsAc a = openStoreGrid(login(OWNER), 3, SalesRecordLsAc.class);
		View refund = row(list(a, R.id.lv_list), 0);
		assertEquals("13900000012", text(refund, R.id.tv_buyname));
		assertEquals("退款金额:", text(refund, R.id.tv_name));
		assertEquals("￥38.40", text(refund, R.id.tv_price));
		// Refund records are numbered starting with R, and return records (below) with T.
		assertTrue(text(refund, R.id.tv_reNumber).startsWith("R"));
		click(a, R.id.tv_b);
		// Right after the tv_b switch the list may still hold refund rows, so the predicate waits
		// for a T number.
		View ret = row(list(a, R.id.lv_list), 0, v -> text(v, R.id.tv_reNumber).startsWith("T"));
		assertEquals("退货数量:", text(ret, R.id.tv_name));
		assertEquals("2", text(ret, R.id.tv_price));
		// The phone icon of a row dials that row's buyer.
		ret.findViewById(R.id.im_telnumber).performClick();
		assertEquals("tel:13900000011", started(a).getDataString());
	}

	@Test
	public void LS26_viewRefundRecord() {
		SalesRecordLsAc a = openStoreGrid(login(OWNER), 3, SalesRecordLsAc.class);
		row(list(a, R.id.lv_list), 0).performClick();
		RefundDetailLsAc d = follow(a, RefundDetailLsAc.class);
		// The detail screen loads on its own, so the status text marks that its answer has
		// arrived.
		waitFor(() -> text(d, R.id.tv_status).equals("待处理"));
		assertEquals("苹果有磕碰，申请退款", text(d, R.id.tv_content));
		assertEquals("￥38.40", text(d, R.id.tv_price));
		click(d, R.id.im_telnumber);
		assertEquals("tel:13900000012", started(d).getDataString());
	}

	@Test
	public void LS27_viewReturnRecord() {
		SalesRecordLsAc a = openStoreGrid(login(OWNER), 3, SalesRecordLsAc.class);
		click(a, R.id.tv_b);
		row(list(a, R.id.lv_list), 0, v -> text(v, R.id.tv_reNumber).startsWith("T")).performClick();
		ReturnGoodsDetailLsAc d = follow(a, ReturnGoodsDetailLsAc.class);
		waitFor(() -> text(d, R.id.tv_status).equals("待处理"));
		assertEquals("13900000011", text(d, R.id.tv_buyname));
		assertEquals("2", text(d, R.id.tv_count));
		assertEquals("香蕉发黑，退两份", text(d, R.id.tv_remark));
		// The returned goods show in their own list with their quantity.
		View goods = row(list(d, R.id.lv_good), 0);
		assertEquals("香蕉", text(goods, R.id.tv_name));
		assertEquals("x2", text(goods, R.id.tv_count));
	}

	@Test
	public void LS28_browseAnnouncements() {
		MainLsAc main = login(OWNER);
		AnnouncementLsAc a = openStoreGrid(main, 4, AnnouncementLsAc.class);
		assertEquals("发布", text(a, R.id.tv_right));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_right).getVisibility());
		ListView lv = list(a, R.id.lv_list);
		assertEquals("新鲜水果到店", text(row(lv, 0), R.id.tv_name));
		assertEquals("国庆营业时间调整", text(row(lv, 1), R.id.tv_name));
		// the ticker of the store tab opens the same list without 发布
		ViewGroup ticker = fragment(main, StoreLsFm.class).getView().findViewById(R.id.vp_adsver);
		waitFor(() -> ticker.getChildCount() == 2);
		ticker.getChildAt(0).performClick();
		AnnouncementLsAc fromTicker = follow(main, AnnouncementLsAc.class);
		assertEquals("新鲜水果到店", text(row(list(fromTicker, R.id.lv_list), 0), R.id.tv_name));
		// Opened from the ticker, the list hides the publish button.
		assertEquals(View.GONE, fromTicker.findViewById(R.id.tv_right).getVisibility());
	}

	@Test
	public void LS29_readAnnouncement() {
		AnnouncementLsAc a = openStoreGrid(login(OWNER), 4, AnnouncementLsAc.class);
		// An item click on row 1 opens the detail.
		tap(list(a, R.id.lv_list), 1);
		AnnouncementDetailLsAc d = follow(a, AnnouncementDetailLsAc.class);
		assertEquals("国庆营业时间调整", text(d, R.id.tv_name));
		WebView web = d.findViewById(R.id.webview);
		// The detail puts the announcement's HTML body into the web view through
		// loadDataWithBaseURL.
		assertEquals("<p>国庆期间营业时间为09:00-21:00。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void LS30_publishAnnouncement() {
		MainLsAc main = login(OWNER);
		AnnouncementLsAc a = openStoreGrid(main, 4, AnnouncementLsAc.class);
		// tv_right is the 发布 button asserted in LS28.
		click(a, R.id.tv_right);
		AnnouncementPublishLsAc p = follow(a, AnnouncementPublishLsAc.class);
		type(p, R.id.et_title, "周末特价");
		type(p, R.id.et_content, "全场水果八折");
		click(p, R.id.tv_submit);
		waitFor(p::isFinishing);
		assertEquals("发布店铺公告成功", toast());
		// Reopened through the grid, the list holds 3 announcements with the new one first.
		AnnouncementLsAc again = openStoreGrid(main, 4, AnnouncementLsAc.class);
		ListView lv = list(again, R.id.lv_list);
		assertEquals("周末特价", text(row(lv, 0), R.id.tv_name));
		assertEquals(3, lv.getAdapter().getCount());
	}

	@Test
	public void LS31_editAnnouncement() {
		MainLsAc main = login(OWNER);
		AnnouncementLsAc a = openStoreGrid(main, 4, AnnouncementLsAc.class);
		// Swipes row 0 and taps menu item 0, which opens the publish screen filled with that
		// announcement.
		swipeMenu(list(a, R.id.lv_list), 0, 0);
		AnnouncementPublishLsAc p = follow(a, AnnouncementPublishLsAc.class);
		assertEquals("新鲜水果到店", text(p, R.id.et_title));
		type(p, R.id.et_title, "新鲜水果到店啦");
		click(p, R.id.tv_submit);
		waitFor(p::isFinishing);
		assertEquals("修改店铺公告成功", toast());
		AnnouncementLsAc again = openStoreGrid(main, 4, AnnouncementLsAc.class);
		assertEquals("新鲜水果到店啦", text(row(list(again, R.id.lv_list), 0), R.id.tv_name));
	}

	@Test
	public void LS32_deleteAnnouncement() {
		MainLsAc main = login(OWNER);
		AnnouncementLsAc a = openStoreGrid(main, 4, AnnouncementLsAc.class);
		ListView lv = list(a, R.id.lv_list);
		// Menu item 1 deletes the announcement.
		swipeMenu(lv, 0, 1);
		waitFor(() -> "删除公告成功".equals(toast()));
		// The open list drops to one row as soon as the delete toast shows, before any reload.
		assertEquals(1, lv.getAdapter().getCount());
		AnnouncementLsAc again = openStoreGrid(main, 4, AnnouncementLsAc.class);
		ListView lv2 = list(again, R.id.lv_list);
		assertEquals("国庆营业时间调整", text(row(lv2, 0), R.id.tv_name));
		assertEquals(1, lv2.getAdapter().getCount());
	}

	@Test
	public void LS33_browseComplaints() {
		ComplaintsLsAc a = openStoreGrid(login(OWNER), 5, ComplaintsLsAc.class);
		View r = row(list(a, R.id.lv_list), 0);
		assertEquals("13900000012", text(r, R.id.tv_phone));
		assertEquals("配送太慢，等了两个小时", text(r, R.id.tv_content));
		assertEquals("待回复", text(r, R.id.tv_status));
		r.findViewById(R.id.im_telnumber).performClick();
		assertEquals("tel:13900000012", started(a).getDataString());
	}

	@Test
	public void LS34_replyToComplaint() {
		MainLsAc main = login(OWNER);
		ComplaintsLsAc a = openStoreGrid(main, 5, ComplaintsLsAc.class);
		row(list(a, R.id.lv_list), 0).performClick();
		ComplaintsDetailLsAc d = follow(a, ComplaintsDetailLsAc.class);
		waitFor(() -> text(d, R.id.tv_status).equals("待回复"));
		type(d, R.id.et_content, "已加派骑手，抱歉");
		click(d, R.id.tv_submit);
		waitFor(d::isFinishing);
		assertEquals("提交投诉成功", toast());
		ComplaintsLsAc again = openStoreGrid(main, 5, ComplaintsLsAc.class);
		// After the reply the complaint's status turns to 待仲裁; the predicate waits for the
		// reloaded row.
		row(list(again, R.id.lv_list), 0, v -> text(v, R.id.tv_status).equals("待仲裁")).performClick();
		ComplaintsDetailLsAc reopened = follow(again, ComplaintsDetailLsAc.class);
		// Reopening the complaint shows the stored reply in the reply field.
		waitFor(() -> text(reopened, R.id.et_content).equals("已加派骑手，抱歉"));
	}

	@Test
	public void LS35_viewSalesStatistics() throws Exception {
		SalesStatisticsLsAc a = openStoreGrid(login(OWNER), 6, SalesStatisticsLsAc.class);
		String[] days = { "本周", "本月", "本年" }, times = { "week", "month", "year" };
		ViewGroup pages = a.findViewById(R.id.vp_adsver);
		// Pages p = 0, 1, 2 are week, month and year; within each, charts c = 0, 1, 2 are income,
		// order count and turnover.
		for (int p = 0; p < 3; p++) {
			View page = pages.getChildAt(2 - p); // each page is added at index 0
			assertEquals(days[p], text(page, R.id.tv_day));
			ViewPager charts = page.findViewById(R.id.vp_pager);
			for (int c = 0; c < 3; c++) {
				Uri url = Uri.parse(chartUrl(charts, c));
				// The three query values are joined into one string: page 0 chart 1 must give "1"
				// + "week" + "1" = "1week1".
				assertEquals(url.toString(), "1" + times[p] + c, url.getQueryParameter("memberId") + url.getQueryParameter("time")
						+ url.getQueryParameter("type"));
			}
		}
		// the page the web view of 本周 / 店铺订单量 gets: the store's six orders of the last seven days
		String html = get(chartUrl((ViewPager) pages.getChildAt(2).findViewById(R.id.vp_pager), 1));
		// The response must name the store and the chart with its period, and total the six
		// orders.
		assertTrue(html, html.contains("邻家便利店 店铺订单量（本周）") && html.contains("合计：6"));
	}

	@Test
	public void LS36_openWebVersion() {
		WebVersionLsAc a = openStoreGrid(login(OWNER), 7, WebVersionLsAc.class);
		assertEquals("网页版", text(a, R.id.tv_center));
		// The web-version text is the second child of the first view in ff_content.
		ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ff_content)).getChildAt(0);
		assertTrue(((TextView) page.getChildAt(1)).getText().toString().contains("网页版管理店铺"));
	}

	@Test
	public void LS37_seeLatestMessages() {
		View v = openMessageTab(login(OWNER));
		// The newest order message heads the tab, and the newest system message is a platform
		// announcement.
		waitFor(() -> text(v, R.id.tv_title).equals("新订单"));
		assertEquals("平台公告", text(v, R.id.tv_title_one));
	}

	@Test
	public void LS38_browseSearchAndActOnMessages() {
		MainLsAc main = login(OWNER);
		View tab = openMessageTab(main);
		tab.findViewById(R.id.ll_a).performClick();
		MessageListLsAc a = follow(main, MessageListLsAc.class);
		ListView lv = list(a, R.id.lv_msg);
		row(lv, 0);
		// Eleven order messages in all in the seed.
		assertEquals(11, lv.getAdapter().getCount());
		type(a, R.id.et_key, "投诉");
		click(a, R.id.tv_search);
		// Searching 投诉 leaves one row, labelled 处理投诉.
		View r = row(lv, 0, v -> text(v, R.id.tv_status).equals("处理投诉"));
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("买家投诉：配送太慢，等了两个小时", text(r, R.id.tv_title));
		r.performClick();
		ComplaintsDetailLsAc d = follow(a, ComplaintsDetailLsAc.class);
		waitFor(() -> text(d, R.id.tv_content).equals("配送太慢，等了两个小时"));
		// system messages
		tab.findViewById(R.id.ll_b).performClick();
		MessageListLsAc sys = follow(main, MessageListLsAc.class);
		assertEquals("平台将于本周日凌晨进行系统维护", text(row(list(sys, R.id.lv_msg), 0), R.id.tv_title));
	}

	// ---------------------------------------------------------------- rules and branches

	/** A store with no orders, articles or notices: every list shows its own empty text, the message tab 暂无消息. */
	@Test
	public void emptyStoreShowsEmptyStates() {
		// A seed account whose store has no data.
		MainLsAc main = login("13800000003");
		SalesRecordLsAc records = openStoreGrid(main, 3, SalesRecordLsAc.class);
		waitFor(() -> emptyText(records).equals("您没有退款记录，棒！"));
		click(records, R.id.tv_b);
		waitFor(() -> emptyText(records).equals("您没有退货记录，棒！"));
		AnnouncementLsAc articles = openStoreGrid(main, 4, AnnouncementLsAc.class);
		waitFor(() -> emptyText(articles).equals("您还没有发布公告"));
		ComplaintsLsAc complaints = openStoreGrid(main, 5, ComplaintsLsAc.class);
		waitFor(() -> emptyText(complaints).equals("您还没有被投诉，继续保持哦"));
		View tab = openMessageTab(main);
		// Both message blocks of the tab show 暂无消息.
		waitFor(() -> text(tab, R.id.tv_title).equals("暂无消息") && text(tab, R.id.tv_title_one).equals("暂无消息"));
		tab.findViewById(R.id.ll_a).performClick();
		MessageListLsAc messages = follow(main, MessageListLsAc.class);
		waitFor(() -> emptyText(messages).equals("您还没有消息记录"));
	}

	/** Coming back to the 消息 tab asks again: confirming the newest order turns its message into 待发货订单. */
	@Test
	public void messageTabReloadsOnReentry() {
		MainLsAc main = login(OWNER);
		View tab = openMessageTab(main);
		waitFor(() -> text(tab, R.id.tv_title).equals("新订单"));
		click(main, R.id.indexLayout);
		ListView orders = fragment(main, NewOrderLsFm.class).getView().findViewById(R.id.lv_order);
		// Confirms the row whose button reads 确认订单 by tapping that button directly.
		row(orders, 0, v -> text(v, R.id.tv_order_state).equals("确认订单")).findViewById(R.id.tv_order_state).performClick();
		waitFor(() -> "订单状态更新成功".equals(toast()));
		// Re-entering the 消息 tab asks the backend again, so its title changes with the confirmed
		// order.
		click(main, R.id.findLayout);
		waitFor(() -> text(tab, R.id.tv_title).equals("待发货订单"));
	}

	/** Title before content, on publishing and on editing; nothing is sent while one is missing. */
	@Test
	public void announcementNeedsTitleAndContent() {
		AnnouncementLsAc a = openStoreGrid(login(OWNER), 4, AnnouncementLsAc.class);
		click(a, R.id.tv_right);
		AnnouncementPublishLsAc p = follow(a, AnnouncementPublishLsAc.class);
		// An empty form reports the missing title first, and with a title it reports the missing
		// content; neither sends anything.
		click(p, R.id.tv_submit);
		assertEquals("请输入公告标题", toast());
		type(p, R.id.et_title, "周末特价");
		click(p, R.id.tv_submit);
		assertEquals("请输入公告内容", toast());
		// Back on the announcement list, its rows must be laid out before one can be swiped.
		row(list(a, R.id.lv_list), 0);
		swipeMenu(list(a, R.id.lv_list), 0, 0);
		AnnouncementPublishLsAc e = follow(a, AnnouncementPublishLsAc.class);
		// The content is cleared first, so the missing-content check is hit while the title is
		// still set, then the title check on its own.
		type(e, R.id.et_content, "");
		click(e, R.id.tv_submit);
		assertEquals("请输入公告内容", toast());
		type(e, R.id.et_title, "");
		click(e, R.id.tv_submit);
		assertEquals("请输入公告标题", toast());
		passTime(1000);
		// Neither screen may have closed after a second of looper time.
		assertTrue(!p.isFinishing() && !e.isFinishing());
	}

	@Test
	public void complaintReplyIsRequired() {
		ComplaintsLsAc a = openStoreGrid(login(OWNER), 5, ComplaintsLsAc.class);
		row(list(a, R.id.lv_list), 0).performClick();
		ComplaintsDetailLsAc d = follow(a, ComplaintsDetailLsAc.class);
		waitFor(() -> text(d, R.id.tv_status).equals("待回复"));
		click(d, R.id.tv_submit);
		// An empty reply only shows a toast, and the detail stays open.
		assertEquals("请输入卖家回复", toast());
		passTime(1000);
		assertTrue(!d.isFinishing());
	}

	/** Each order-message kind has its label and opens its screen with relationId; a system message opens nothing. */
	@Test
	public void messageRowsLabelAndOpenByType() {
		MainLsAc main = login(OWNER);
		View tab = openMessageTab(main);
		tab.findViewById(R.id.ll_a).performClick();
		MessageListLsAc a = follow(main, MessageListLsAc.class);
		// Each case: the search key, the row's label, and the screen its tap must start.
		String[][] cases = { { "新订单", "去处理订单", OrderDetailLsAc.class.getName() },
				{ "订单已完成", "查看详情", OrderDetailLsAc.class.getName() },
				{ "退款", "处理退款", RefundApplicationLsAc.class.getName() },
				{ "退货", "处理退款退货", ReturnGoodsApplicationLsAc.class.getName() } };
		for (String[] c : cases) {
			type(a, R.id.et_key, c[0]);
			click(a, R.id.tv_search);
			// The predicate waits until this search's result has replaced the previous case's
			// rows.
			View r = row(list(a, R.id.lv_msg), 0, v -> text(v, R.id.tv_status).equals(c[1]));
			r.performClick();
			// The started intent is taken off the queue here, so the next case checks its own
			// intent.
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(c[2], i.getComponent().getClassName());
			// Every order-message screen is opened with a non-empty orderId extra.
			assertTrue(i.getStringExtra("orderId").length() > 0);
		}
		tab.findViewById(R.id.ll_b).performClick();
		MessageListLsAc sys = follow(main, MessageListLsAc.class);
		row(list(sys, R.id.lv_msg), 0).performClick();
		// A tap on a system message starts no screen.
		assertNull(started(sys));
	}

	// ---------------------------------------------------------------- helpers

	/** Taps cell position of the 店铺 tab's grid and follows the screen it opens. */
	private static <T extends Activity> T openStoreGrid(MainLsAc main, int position, Class<T> type) {
		click(main, R.id.messageLayout);
		AdapterView<?> grid = fragment(main, StoreLsFm.class).getView().findViewById(R.id.fgv_category);
		// Waits until all 8 grid cells are laid out, since the cell view is read by index.
		waitFor(() -> grid.getChildCount() == 8);
		// Position is passed as both the position and the id of the click.
		grid.performItemClick(grid.getChildAt(position), position, position);
		return follow(main, type);
	}

	private static View openMessageTab(MainLsAc main) {
		click(main, R.id.findLayout);
		// click() has already waited, so the 消息 fragment is attached and its view can be read at
		// once.
		return fragment(main, MessageLsFm.class).getView();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
		// Returns the first fragment of the type; with none, the test fails with its name.
		for (Fragment f : a.getFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static ListView list(Activity a, int id) {
		return a.findViewById(id);
	}

	private static View row(ListView lv, int position) {
		// Waits only until the row exists, with no check on what it shows.
		return row(lv, position, v -> true);
	}

	/** The list's row view at position once the backend has answered and it shows what the test waits for. */
	private static View row(ListView lv, int position, java.util.function.Predicate<View> shows) {
		// Reads child position directly, so child index and list position match only while the
		// list is scrolled to the top.
		waitFor(() -> lv.getAdapter().getCount() > position && lv.getChildCount() > position && shows.test(lv.getChildAt(position)));
		return lv.getChildAt(position);
	}

	/** A tap on a row of a list whose screen listens for item clicks. */
	private static void tap(ListView lv, int position) {
		// The row's id comes from the adapter, so a listener that reads the id gets the same one a
		// real tap would give.
		lv.performItemClick(row(lv, position), position, lv.getItemIdAtPosition(position));
	}

	/** Swipes the row left until its menu shows, then taps menu item index (0 edit, 1 delete). */
	private static void swipeMenu(ListView lv, int position, int index) {
		// The row must be laid out first, since the swipe is aimed at its position on screen.
		swipeAndTap(lv, row(lv, position), index);
	}

	private static String emptyText(Activity a) {
		ViewGroup empty = a.findViewById(R.id.ll_not_msg);
		// Gives "" while the empty layout is hidden or not yet filled, so waitFor keeps polling
		// instead of failing on a missing tv_msg.
		return empty.getVisibility() == View.VISIBLE && empty.getChildCount() > 0 ? text(empty, R.id.tv_msg) : "";
	}

	/** The URL the web view of chart c (店铺收入, 店铺订单量, 店铺交易额) on a statistics page loads, swiping to it. */
	private static String chartUrl(ViewPager charts, int c) {
		// Jumps without smooth scrolling, then idles so the chart page is built and its web view
		// has loaded.
		charts.setCurrentItem(c, false);
		shadowOf(Looper.getMainLooper()).idle();
		List<WebView> views = new ArrayList<>();
		collect(charts, views);
		for (WebView w : views) {
			// The pager can hold the web views of several pages, so the one whose sibling tv_name
			// matches chart c's title is chosen.
			if (text((View) w.getParent(), R.id.tv_name).equals(new String[] { "店铺收入", "店铺订单量", "店铺交易额" }[c])) {
				return shadowOf(w).getLastLoadedUrl();
			}
		}
		throw new AssertionError("no chart " + c);
	}

	private static void collect(View v, List<WebView> out) {
		// A WebView's own children are not searched.
		if (v instanceof WebView) {
			out.add((WebView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Fetches what a web view given this URL would show (the proxy setting leads it to the stand-in). */
	private static String get(String url) throws Exception {
		// Reads the whole response as UTF-8 and closes the stream even when the read fails.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
