/*
 * Drives the store owner's order screens end to end under Robolectric. Each test logs in, waits
 * with waitFor until the backend's answers reach a list, then taps rows, buttons and dialogs and
 * checks the texts the rows or screens show afterwards. The helpers open, row, storeTab and
 * myOrders each block until the data they need is laid out, so later steps can read rows by child
 * index. The h4000dp qualifier lets a list lay out all of its rows, and the LS2 scroll test
 * overrides it with a short screen. One test builds NewOrderLsAdapter directly to check recycled
 * rows, and LS10 polls the backend over HTTP to see writes the screen never shows.
 */
package com.bm.ddxg.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.adapter.NewOrderLsAdapter;
import com.bm.ddxg.sh.ls.mine.ShopSettingLsAc;
import com.bm.ddxg.sh.ls.order.MyOrderLsAc;
import com.bm.ddxg.sh.ls.order.OrderDetailLsAc;
import com.bm.ddxg.sh.ls.order.RefundApplicationLsAc;
import com.bm.ddxg.sh.ls.order.ReturnGoodsApplicationLsAc;
import com.bm.ddxg.sh.ls.store.LocationManagerLsAc;
import com.bm.entity.NewOrderLs;
import com.lib.widget.VerticalViewPagerAuto;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** LS1–LS11: the store owner's orders, after-sales decisions and store dashboard (a tall screen shows every row). */
@Config(qualifiers = "h4000dp")
public class StoreOrderJobsTest extends JobTest {
	/** Seed owner of a new store whose profile and location are still empty. */
	static final String NEW_STORE = "13800000041";

	/** Logs in and waits for the main screen's first load (user info, then new orders): no answer is left in flight. */
	static MainLsAc open(String phone) {
		MainLsAc main = login(phone);
		ListView lv = main.findViewById(R.id.lv_order);
		// Either the list gets rows or the empty-state layout shows; waiting only on the count
		// would time out for an account with no new orders.
		waitFor(() -> lv.getCount() > 0 || main.findViewById(R.id.ll_not_msg).getVisibility() == View.VISIBLE);
		return main;
	}

	/** Waits until the list holds n rows and answers the view of row i as laid out on screen. */
	static View row(AbsListView lv, int n, int i) {
		// The count must match exactly, so a list still showing an earlier load with another size
		// keeps waiting; getChildCount() > i makes sure row i has been laid out and not just
		// loaded.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n && lv.getChildCount() > i);
		// Children are indexed from the first visible position, so with the list scrolled to
		// position 2, row 3 is child 1.
		return lv.getChildAt(i - lv.getFirstVisiblePosition());
	}

	static void tap(View parent, int id) {
		// Unlike JobTest.tap(View), this looks the view up by id and waits until the requests the
		// click sent have ended, not just until the looper is idle.
		assertTrue(parent.findViewById(id).performClick());
		waitFor(() -> true);
	}

	/** Taps the 店铺 tab of the main screen and answers the view of the tab's fragment. */
	static View storeTab(MainLsAc main) {
		// The 店铺 fragment is taken as the second child of content, so the wait needs two children
		// with the second one visible before it is returned.
		click(main, R.id.messageLayout);
		ViewGroup content = main.findViewById(R.id.content);
		waitFor(() -> content.getChildCount() == 2 && content.getChildAt(1).getVisibility() == View.VISIBLE);
		return content.getChildAt(1);
	}

	/** 店铺 tab, grid cell i. */
	static void grid(MainLsAc main, int i) {
		AbsListView grid = storeTab(main).findViewById(R.id.fgv_category);
		// The grid has exactly 8 cells, and row() waits until all of them are laid out before cell
		// i is read.
		View cell = row(grid, 8, i);
		// Position and id are both passed as i, so a listener that reads either one gets the cell
		// index.
		grid.performItemClick(cell, i, i);
	}

	/** The profile writes of LS10 show nothing on screen: waits until the store index the 店铺 tab reads holds text. */
	static void waitForStoreIndex(String text) {
		waitFor(() -> {
			try {
				// Each poll opens a new connection and writes a body (setDoOutput), so the request
				// goes out as a POST; between polls waitFor idles the main looper, and the app's
				// own requests keep moving.
				HttpURLConnection c = (HttpURLConnection) new URL("http://api.mall.example/api/shStore/getStoreIndex.do").openConnection();
				c.setDoOutput(true);
				c.getOutputStream().write("memberId=41".getBytes(StandardCharsets.UTF_8));
				// A plain substring match on the raw response text: callers pass quoted JSON
				// key/value pairs exactly as the backend writes them.
				return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(text);
			} catch (IOException e) {
				// An unreachable backend fails the test at once instead of polling until the
				// 15-second timeout.
				throw new UncheckedIOException(e);
			}
		});
	}

	/** Runs the layout the view has asked for now, as the next frame would (nothing if it asked for none). */
	static void layOut(View v) {
		// Exact specs at the current size keep the bounds unchanged, so only the children are
		// rebuilt from the adapter. A list that a reload has just cleared then reports 0 children
		// before the new answer arrives.
		v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
	}

	static NewOrderLs newOrder(String state, String number, String message) {
		// Sets only the fields the recycled-row test needs; paymentId is the same "3" for both
		// rows.
		NewOrderLs order = new NewOrderLs();
		order.orderState = state;
		order.paymentId = "3";
		order.orderNo = number;
		order.orderMessage = message;
		return order;
	}

	static MyOrderLsAc myOrders(MainLsAc main) {
		// Grid cell 1 opens the full order list. The wait for a first row means callers start with
		// the first page loaded.
		grid(main, 1);
		MyOrderLsAc orders = follow(main, MyOrderLsAc.class);
		ListView lv = orders.findViewById(R.id.lv_order);
		waitFor(() -> lv.getCount() > 0);
		return orders;
	}

	@Test
	public void LS1_seeNewOrders() {
		MainLsAc main = open(OWNER);
		ListView lv = main.findViewById(R.id.lv_order);
		// The seed holds two new orders: a submitted one first, then a confirmed one.
		View first = row(lv, 2, 0);
		assertEquals("已提交", text(first, R.id.tv_shang_state));
		assertEquals("确认订单", text(first, R.id.tv_order_state));
		assertEquals("尽快送", text(first, R.id.tv_sendType));
		assertEquals("张三      13900000011", text(first, R.id.tv_u_name));
		assertEquals("￥30.60", text(first, R.id.tv_prices));
		View second = row(lv, 2, 1);
		assertEquals("已确认", text(second, R.id.tv_shang_state));
		assertEquals("发货", text(second, R.id.tv_order_state));
	}

	@Test
	public void LS1_recycledRowShowsItsOwnOrder() {
		ListView lv = new ListView(RuntimeEnvironment.getApplication());
		NewOrderLsAdapter adapter = new NewOrderLsAdapter(lv.getContext(),
				Arrays.asList(newOrder("40", "3", "闪电送"), newOrder("50", null, null)), lv);
		// Row 0 (state 40, number 3, message 闪电送) is built first and handed in as convertView for
		// row 1 (state 50, null number and message). Every field row 1 shows must therefore be
		// reset, not left over from row 0: a null number gives "" and a null message gives 尽快送.
		View row = adapter.getView(1, adapter.getView(0, null, lv), lv);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_order_state).getVisibility());
		assertEquals("确认订单", text(row, R.id.tv_order_state));
		assertEquals("", text(row, R.id.tv_number));
		assertEquals("尽快送", text(row, R.id.tv_sendType));
	}

	@Test
	public void LS1_LS4_reloadEmptiesTheListAtOnce() {
		MainLsAc main = open(OWNER);
		ListView lv = main.findViewById(R.id.lv_order);
		row(lv, 2, 0);
		// performClick() is called directly, not through click(), so nothing waits for the
		// reload's answer and layOut can see the list emptied before it arrives.
		assertTrue(main.findViewById(R.id.indexLayout).performClick());
		layOut(lv);
		assertEquals(0, lv.getChildCount());
		// The reload brings the same two rows back.
		row(lv, 2, 0);
		MyOrderLsAc orders = myOrders(main);
		ListView ol = orders.findViewById(R.id.lv_order);
		row(ol, 5, 0);
		// The same check on the order list: tapping the tv_b filter empties it at once, then the
		// filtered load brings 2 rows.
		assertTrue(orders.findViewById(R.id.tv_b).performClick());
		layOut(ol);
		assertEquals(0, ol.getChildCount());
		assertEquals("待评价", text(row(ol, 2, 0), R.id.tv_status));
	}

	/**
	 * A short screen, so the five orders can't all be laid out and row 0 can scroll off.
	 */
	@Test
	@Config(qualifiers = "h400dp")
	public void LS2_confirmedRowScrolledOffScreenKeepsItsNewState() {
		MyOrderLsAc orders = myOrders(open(OWNER));
		ListView lv = orders.findViewById(R.id.lv_order);
		// The confirm is sent without waiting, so its answer can arrive while row 0 is off screen.
		assertTrue(row(lv, 5, 0).findViewById(R.id.tv_btn_jtk).performClick());
		lv.setSelection(4);
		layOut(lv);
		// Proves that row 0 really left the screen before the answer was allowed to land.
		assertTrue(lv.getFirstVisiblePosition() > 0);
		waitFor(() -> true);
		lv.setSelection(0);
		// Row 0 is rebuilt from the adapter's data on the way back, so the new button text shows
		// only if the answer patched the data and not just the old row view.
		waitFor(() -> lv.getFirstVisiblePosition() == 0 && "发货".equals(text(lv.getChildAt(0), R.id.tv_btn_jtk)));
		assertEquals("待发货", text(lv.getChildAt(0), R.id.tv_status));
	}

	@Test
	public void LS2_confirmOrder() {
		MainLsAc main = open(OWNER);
		ListView lv = main.findViewById(R.id.lv_order);
		tap(row(lv, 2, 0), R.id.tv_order_state);
		waitFor(() -> "订单状态更新成功".equals(toast()));
		assertEquals("已确认", text(row(lv, 2, 0), R.id.tv_shang_state));
		assertEquals("发货", text(row(lv, 2, 0), R.id.tv_order_state));
		// The order list loads fresh from the backend, so 待发货 there shows the confirm was stored,
		// not just drawn on the main screen.
		ListView kept = myOrders(main).findViewById(R.id.lv_order);
		assertEquals("待发货", text(row(kept, 5, 0), R.id.tv_status));
	}

	@Test
	public void LS3_shipOrder() {
		MainLsAc main = open(OWNER);
		ListView lv = main.findViewById(R.id.lv_order);
		// Shipping the confirmed second row removes it from the new-order list, which drops to one
		// row.
		tap(row(lv, 2, 1), R.id.tv_order_state);
		row(lv, 1, 0);
		// After a full reload the remaining order is still the submitted one.
		click(main, R.id.indexLayout);
		assertEquals("已提交", text(row(lv, 1, 0), R.id.tv_shang_state));
		MyOrderLsAc orders = myOrders(main);
		ListView ol = orders.findViewById(R.id.lv_order);
		// The shipped order is row 1 of the full list, now waiting for the buyer.
		assertEquals("待买家收货", text(row(ol, 5, 1), R.id.tv_status));
	}

	@Test
	public void LS4_browseOrdersByStatus() {
		MyOrderLsAc orders = myOrders(open(OWNER));
		ListView lv = orders.findViewById(R.id.lv_order);
		assertEquals("待商家确认", text(row(lv, 5, 0), R.id.tv_status));
		assertEquals("待发货", text(row(lv, 5, 1), R.id.tv_status));
		assertEquals("仅退款", text(row(lv, 5, 2), R.id.tv_btn_jtk));
		assertEquals("退货退款", text(row(lv, 5, 3), R.id.tv_btn_thtk));
		// The tv_b filter shows 2 orders, and the tv_m filter shows the single cancelled one.
		click(orders, R.id.tv_b);
		assertEquals("待评价", text(row(lv, 2, 0), R.id.tv_status));
		click(orders, R.id.tv_m);
		assertEquals("已取消", text(row(lv, 1, 0), R.id.tv_status));
		assertEquals("13900000011", text(row(lv, 1, 0), R.id.tv_buyname));
	}

	@Test
	public void LS5_orderDetailAndCall() {
		MainLsAc main = open(OWNER);
		ListView lv = main.findViewById(R.id.lv_order);
		tap(row(lv, 2, 0), R.id.ll_a);
		OrderDetailLsAc detail = follow(main, OrderDetailLsAc.class);
		// The label 买家： is three characters, so a length above 3 means the buyer's phone has been
		// filled in from the answer.
		waitFor(() -> text(detail, R.id.tv_buy).length() > 3);
		assertEquals("买家：13900000011", text(detail, R.id.tv_buy));
		assertEquals("2", text(detail, R.id.tv_num));
		assertEquals("确认订单", text(detail, R.id.tv_confirm));
		// Both the buyer row and the phone icon open the dialer with the buyer's number.
		click(detail, R.id.ll_buy);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000011", dial.getDataString());
		click(detail, R.id.img_tel);
		assertEquals("tel:13900000011", shadowOf(detail).getNextStartedActivity().getDataString());
		// Tapping the single goods row opens that product's detail with its goodsId.
		row(detail.findViewById(R.id.lv_good), 1, 0).performClick();
		Intent goods = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommodityDetailCgAc.class.getName(), goods.getComponent().getClassName());
		assertEquals("101", goods.getStringExtra("goodsId"));
	}

	@Test
	public void LS6_deleteCancelledOrder() {
		MyOrderLsAc orders = myOrders(open(OWNER));
		ListView lv = orders.findViewById(R.id.lv_order);
		click(orders, R.id.tv_m);
		// On a cancelled order the tv_btn_jtk button deletes; a confirm dialog shows first.
		tap(row(lv, 1, 0), R.id.tv_btn_jtk);
		// text(View, id) needs a view to search from, so the dialog's content view is turned into
		// its root view first.
		assertEquals("确定要删除此订单吗？", text(dialog().findViewById(R.id.tv_content).getRootView(), R.id.tv_content));
		tap(dialog().findViewById(R.id.tv_confirm).getRootView(), R.id.tv_confirm);
		// The row leaves the adapter as soon as the delete answer arrives; the tv_m reload after
		// it shows the backend no longer has the order.
		waitFor(() -> lv.getAdapter().getCount() == 0);
		click(orders, R.id.tv_m);
		waitFor(() -> orders.findViewById(R.id.ll_not_msg).getVisibility() == View.VISIBLE);
	}

	@Test
	public void LS7_decideRefund() {
		MyOrderLsAc orders = myOrders(open(OWNER));
		ListView lv = orders.findViewById(R.id.lv_order);
		// Row 2 is the refund request, still undecided.
		assertEquals("待处理", text(row(lv, 5, 2), R.id.tv_yty));
		tap(row(lv, 5, 2), R.id.tv_btn_jtk);
		RefundApplicationLsAc refund = follow(orders, RefundApplicationLsAc.class);
		waitFor(() -> text(refund, R.id.tv_tkje).startsWith("￥"));
		assertEquals("苹果有磕碰，申请退款", text(refund, R.id.tv_content));
		type(refund, R.id.et_remark, "同意退款");
		click(refund, R.id.tv_agree);
		// Agreeing shows a toast and closes the refund screen.
		waitFor(() -> "退款处理成功".equals(toast()) && refund.isFinishing());
		// tv_a reloads all orders; the row then shows 同意 and hides the refund button.
		click(orders, R.id.tv_a);
		waitFor(() -> "同意".equals(text(row(lv, 5, 2), R.id.tv_yty)));
		assertEquals(View.GONE, row(lv, 5, 2).findViewById(R.id.tv_btn_jtk).getVisibility());
	}

	@Test
	public void LS8_decideReturn() {
		MyOrderLsAc orders = myOrders(open(OWNER));
		ListView lv = orders.findViewById(R.id.lv_order);
		tap(row(lv, 5, 3), R.id.tv_btn_thtk);
		ReturnGoodsApplicationLsAc ret = follow(orders, ReturnGoodsApplicationLsAc.class);
		ListView goods = ret.findViewById(R.id.lv_addReturn);
		assertEquals("退货：2", text(row(goods, 1, 0), R.id.tv_number));
		assertEquals("香蕉", text(row(goods, 1, 0), R.id.tv_name));
		assertEquals("香蕉发黑，退两份", text(ret, R.id.tv_content));
		// Refusing the return closes the screen, and after the reload the row shows 拒绝 in tv_yjj.
		click(ret, R.id.tv_refuse);
		waitFor(() -> "退货处理成功".equals(toast()) && ret.isFinishing());
		click(orders, R.id.tv_a);
		waitFor(() -> "拒绝".equals(text(row(lv, 5, 3), R.id.tv_yjj)));
	}

	@Test
	public void LS9_storeDashboard() {
		MainLsAc main = open(OWNER);
		View store = storeTab(main);
		waitFor(() -> "邻家便利店".equals(text(store, R.id.tv_name)));
		assertEquals("1280.50", text(store, R.id.tv_kyye));
		assertEquals("120.00", text(store, R.id.tv_djje));
		assertEquals("浦东新区张杨路100号", text(store, R.id.tv_address));
		// One top banner and two announcements in the vertical ticker.
		waitFor(() -> ((ViewGroup) store.findViewById(R.id.ll_topadv)).getChildCount() == 1
				&& ((VerticalViewPagerAuto) store.findViewById(R.id.vp_adsver)).getAdapter().getCount() == 2);
		// A store with a complete profile gets no profile dialog (the et_qsj field) and no
		// location picker; LS10 covers the opposite case.
		assertTrue(dialog() == null || dialog().findViewById(R.id.et_qsj) == null);
		assertNull(started(main));
	}

	@Test
	public void LS9_announcementPagingStopsWithTheView() {
		MainLsAc main = open(OWNER);
		VerticalViewPagerAuto notes = storeTab(main).findViewById(R.id.vp_adsver);
		waitFor(() -> notes.getAdapter().getCount() == 2);
		// Destroys the main screen while its fragment view is still held.
		new Instrumentation().callActivityOnDestroy(main);
		int shown = notes.getCurrentItem();
		// Four 2-second steps of looper time pass, and the ticker must stay on the same item, so
		// its auto paging has stopped.
		for (int i = 0; i < 4; i++) {
			passTime(2000);
			assertEquals(shown, notes.getCurrentItem());
		}
	}

	@Test
	public void LS11_previewOwnStore() {
		MainLsAc main = open(OWNER);
		tap(storeTab(main), R.id.ll_look);
		MerchantsDetailCgAc store = follow(main, MerchantsDetailCgAc.class);
		waitFor(() -> "邻家便利店".equals(text(store, R.id.tv_titleName)));
		assertEquals("1", store.storeId);
		// The shop fields are read from the root view that holds tv_shop.
		assertEquals("起送：￥20     运费：￥5.0", text(store.findViewById(R.id.tv_shop).getRootView(), R.id.tv_store_price));
	}

	@Test
	public void LS10_completeProfileAndLocationOnFirstUse() {
		MainLsAc main = open(NEW_STORE);
		storeTab(main);
		// A new store with an empty profile gets the profile dialog when the 店铺 tab opens.
		waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.et_qsj) != null);
		Dialog profile = dialog();
		String[] values = {"15", "3", "周新店", "13800000041", "09:00-21:00"};
		int[] fields = {R.id.et_qsj, R.id.et_yf, R.id.et_lxr, R.id.et_phone, R.id.et_work_time};
		// values[i] goes into fields[i], in the same order.
		for (int i = 0; i < fields.length; i++) {
			((EditText) profile.findViewById(fields[i])).setText(values[i]);
		}
		tap(profile.findViewById(R.id.tv_confirm).getRootView(), R.id.tv_confirm);
		// The dialog's save shows nothing on screen, so the test waits until the backend has
		// stored it.
		waitForStoreIndex("\"storeWorkingtime\":\"09:00-21:00\"");
		click(main, R.id.indexLayout);
		// With the profile saved but no location yet, opening the tab again starts the location
		// picker.
		storeTab(main);
		LocationManagerLsAc pick = follow(main, LocationManagerLsAc.class);
		ListView places = pick.findViewById(R.id.lv_poi_addr);
		waitFor(() -> places.getCount() > 0);
		assertEquals("小房子咖啡", text(row(places, places.getCount(), 0), R.id.tv_addr));
		// Picking the first place finishes the picker with a result.
		places.performItemClick(row(places, places.getCount(), 0), 0, 0);
		assertTrue(pick.isFinishing());
		// The two activities were built separately, so the picker's result is handed to the main
		// screen by hand.
		shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		// Waits until the picked place's coordinates are stored.
		waitForStoreIndex("\"lng\":\"121.4719\",\"lat\":\"31.2296\"");
		click(main, R.id.indexLayout);
		storeTab(main);
		passTime(1000);
		// With both profile and location stored, opening the tab again starts nothing, even after
		// a second of looper time.
		assertNull(started(main));
		grid(main, 2);
		ShopSettingLsAc settings = follow(main, ShopSettingLsAc.class);
		// Grid cell 2 opens the shop settings, which show the values saved through the dialog.
		waitFor(() -> "15".equals(text(settings, R.id.tv_b)));
		assertEquals("09:00-21:00", text(settings, R.id.tv_f));
	}

	@Test
	public void newOrders_patchedRowShipsNext_thenEmptyList() {
		MainLsAc main = open(OWNER);
		ListView lv = main.findViewById(R.id.lv_order);
		tap(row(lv, 2, 0), R.id.tv_order_state);
		// After the confirm the row is patched in place: still 2 rows, with its button now reading
		// 发货.
		waitFor(() -> "发货".equals(text(row(lv, 2, 0), R.id.tv_order_state)));
		tap(row(lv, 2, 0), R.id.tv_order_state);
		// Shipping row 0 removes it, and shipping the remaining single row empties the list.
		tap(row(lv, 1, 0), R.id.tv_order_state);
		waitFor(() -> lv.getAdapter().getCount() == 0);
		click(main, R.id.indexLayout);
		View empty = main.findViewById(R.id.ll_not_msg);
		// A reload of the empty list shows the empty-state layout with its text.
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("您还没有新订单，加油哦", text(empty, R.id.tv_msg));
	}

	@Test
	public void myOrders_confirmThenShipPatchesTheRow() {
		MainLsAc main = open(OWNER);
		MyOrderLsAc orders = myOrders(main);
		ListView lv = orders.findViewById(R.id.lv_order);
		assertEquals("确认订单", text(row(lv, 5, 0), R.id.tv_btn_jtk));
		tap(row(lv, 5, 0), R.id.tv_btn_jtk);
		// The status is patched on the row without reloading the list.
		waitFor(() -> "已付款待发货".equals(text(row(lv, 5, 0), R.id.tv_status)));
		assertEquals("发货", text(row(lv, 5, 0), R.id.tv_btn_jtk));
		tap(row(lv, 5, 0), R.id.tv_btn_jtk);
		waitFor(() -> "待买家收货".equals(text(row(lv, 5, 0), R.id.tv_status)));
		// After shipping, the row has no more action, so its button is hidden.
		assertEquals(View.GONE, row(lv, 5, 0).findViewById(R.id.tv_btn_jtk).getVisibility());
		click(main, R.id.indexLayout);
		ListView fresh = main.findViewById(R.id.lv_order);
		// The main screen's fresh list keeps one order, the seed's already-confirmed one.
		assertEquals("已确认", text(row(fresh, 1, 0), R.id.tv_shang_state));
	}

	@Test
	public void orderDetail_bottomActionFollowsState() {
		MyOrderLsAc orders = myOrders(open(OWNER));
		ListView lv = orders.findViewById(R.id.lv_order);
		row(lv, 5, 4).performClick();
		OrderDetailLsAc shipped = follow(orders, OrderDetailLsAc.class);
		// Row 4 is the shipped order; once its quantity has loaded, the bottom bar is hidden.
		waitFor(() -> text(shipped, R.id.tv_num).equals("3"));
		assertEquals(View.GONE, shipped.findViewById(R.id.ll_bottom).getVisibility());
		row(lv, 5, 1).performClick();
		OrderDetailLsAc confirmed = follow(orders, OrderDetailLsAc.class);
		waitFor(() -> "发货".equals(text(confirmed, R.id.tv_confirm)));
		// The confirmed order's bottom action ships it and closes the detail.
		click(confirmed, R.id.tv_confirm);
		waitFor(() -> "订单状态更新成功".equals(toast()) && confirmed.isFinishing());
		click(orders, R.id.tv_m);
		row(lv, 1, 0).performClick();
		OrderDetailLsAc cancelled = follow(orders, OrderDetailLsAc.class);
		waitFor(() -> "删除".equals(text(cancelled, R.id.tv_confirm)));
		click(cancelled, R.id.tv_confirm);
		// The cancelled order's bottom action is 删除, which asks for confirmation in a dialog
		// first.
		tap(dialog().findViewById(R.id.tv_confirm).getRootView(), R.id.tv_confirm);
		waitFor(cancelled::isFinishing);
		click(orders, R.id.tv_m);
		// The tv_m reload shows no cancelled order left.
		waitFor(() -> orders.findViewById(R.id.ll_not_msg).getVisibility() == View.VISIBLE);
		click(orders, R.id.tv_a);
		// The order shipped from its detail now shows as waiting for the buyer in the full list.
		waitFor(() -> "待买家收货".equals(text(row(lv, 5, 1), R.id.tv_status)));
	}
}
