/*
 * Covers the purchaser's cart and orders: the cart grouped by supplier, quantity, selection and
 * deletion, checkout with and without an address, the order tabs, cancelling, receipt, returns and
 * reviews. Preconditions are written through the app's own AsyncHttpHelp before login, so the
 * screens find them when they load. row drains the main looper and then measures and lays a list
 * out 1080 px wide and up to 20000 px tall, so the rows of short lists exist as children without
 * scrolling. Order tests read lv_order on MainCgAc, whose state tabs tv_b, tv_c and tv_d change
 * what it lists.
 */
package com.bm.ddxg.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.ShoppingCgAc;
import com.bm.ddxg.sh.cg.mine.AddDeliveryDdressCgAc;
import com.bm.ddxg.sh.cg.order.AddReturnGoodsCgAc;
import com.bm.ddxg.sh.cg.order.CommentCenterCgAc;
import com.bm.ddxg.sh.cg.order.OrderConfirmCgAc;
import com.bm.ddxg.sh.cg.order.OrderDetailCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.lib.http.AsyncHttpHelp;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.HashMap;

import standin.ShopServer;

public class CartOrderJobsTest extends JobTest {

	/** Sets up the backend as earlier visits would have left it (cart lines, addresses), through its own calls. */
	private static void backend(String path, String... keysAndValues) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Arguments are key-value pairs taken two at a time; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		// An array, because the anonymous callback can only change state it reaches through a
		// final variable.
		final boolean[] done = { false };
		AsyncHttpHelp.httpPost(RuntimeEnvironment.getApplication(), "http://shop.example/api/" + path, map, null, null,
				new ServiceCallback<BaseResult>() {
					@Override
					public void done(int what, BaseResult obj) {
						done[0] = true;
					}

					@Override
					public void error(String msg) {
						// A failure reply throws AssertionError from inside the callback instead
						// of setting done.
						throw new AssertionError(msg);
					}
				});
		waitFor(() -> done[0]);
	}

	/** Puts goods of a supplier in the owner's cart (goods 3xx are of the second supplier, bound first). */
	private static void inCart(String goodsId, String specId, int num) {
		// Any goods id beginning with 3 triggers the bind call, so each such inCart sends
		// supplierBind again.
		if (goodsId.startsWith("3")) {
			backend("shStore/supplierBind.do", "memberId", "1", "supplierId", "3");
		}
		backend("shCart/addCart.do", "memberId", "1", "goodsId", goodsId, "specId", specId, "goodsNum", num + "");
	}

	/** Logs in as the owner, switches to the purchasing home and taps the bottom tab with the given id. */
	private static MainCgAc purchasing(int tab) {
		MainLsAc ls = login(OWNER);
		click(ls, R.id.caiGouLayout);
		MainCgAc main = follow(ls, MainCgAc.class);
		// Unlike the purchasing helper of the address tests, this taps the tab at once without
		// waiting for the supplier list.
		click(main, tab);
		return main;
	}

	/** The view of row i of a list, as the list lays it out. */
	private static View row(ListView list, int i) {
		// Idling first lets adapter updates posted to the main looper land before layout, so the
		// rows reflect the latest data.
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 1080, list.getMeasuredHeight());
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	/** The cart of the tab 购物车 once it shows the given number of stores. */
	private static ListView cart(MainCgAc main, int stores) {
		ListView lv = main.findViewById(R.id.lv_shopping);
		// The cart has one adapter row per store, so the count equals the number of suppliers with
		// goods in the cart.
		waitFor(() -> lv.getAdapter().getCount() == stores);
		return lv;
	}

	/** The goods row i of a cart store row. */
	/** Settles the first store of a one-store cart and answers the order form it opens. */
	private static OrderConfirmCgAc checkout(MainCgAc main) {
		row(cart(main, 1), 0).findViewById(R.id.tv_submit).performClick();
		return follow(main, OrderConfirmCgAc.class);
	}

	private static View line(ListView cart, int store, int i) {
		// A store row holds its goods in a nested lv_good, which is laid out by row in the same
		// way.
		return row((ListView) row(cart, store).findViewById(R.id.lv_good), i);
	}

	/** The store total of a cart row (its goods rows have a tv_price of their own). */
	private static String total(View storeRow) {
		// Searching from tv_submit's parent finds the footer's tv_price instead of the first goods
		// row's.
		return text((View) storeRow.findViewById(R.id.tv_submit).getParent(), R.id.tv_price);
	}

	/** The order list of the tab 我的订单 after tapping one of its state tabs (tv_b/tv_c/tv_d). */
	private static ListView orders(MainCgAc main, int stateTab) {
		ListView lv = main.findViewById(R.id.lv_order);
		// Both waits only need a non-empty list, so a tab that ends empty never satisfies them.
		// For that reason orderTabsShowReviewStatesAndEmptyCancelled clicks tv_d directly.
		waitFor(() -> lv.getAdapter().getCount() > 0);
		click(main, stateTab);
		waitFor(() -> lv.getAdapter().getCount() > 0);
		return lv;
	}

	/** Opens the order of row i of the order list and waits for its detail. */
	private static OrderDetailCgAc detail(MainCgAc main, ListView orders, int i) {
		row(orders, i).performClick();
		OrderDetailCgAc d = follow(main, OrderDetailCgAc.class);
		waitFor(() -> !text(d, R.id.tv_status).isEmpty());
		return d;
	}

	private static OrderDetailCgAc openOrder(int stateTab, int i) {
		MainCgAc main = purchasing(R.id.findLayout);
		return detail(main, orders(main, stateTab), i);
	}

	private static void confirm(Dialog d) {
		// performClick returns true only if a click listener ran; the idle then lets work the
		// click posted complete.
		assertTrue(d.findViewById(R.id.tv_confirm).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Stars start at 1 and children at 0, so 5 taps the fifth child.
	 */
	private static void rate(Activity a, int bar, int stars) {
		((ViewGroup) a.findViewById(bar)).getChildAt(stars - 1).performClick();
	}

	@Test
	public void CG13_seeCartGroupedBySupplier() {
		inCart("202", "2021", 10);
		// Both goods come from one supplier, and 301 from the second, giving two store rows.
		inCart("205", "2051", 12);
		inCart("301", "3011", 1);
		ListView lv = cart(purchasing(R.id.messageLayout), 2);
		View a = row(lv, 0);
		assertEquals("鲜果饮品批发", text(a, R.id.tv_shop));
		assertEquals("(本店满￥100.0起送，不含运费)", text(a, R.id.tv_hcjg));
		assertEquals("农夫山泉饮用天然水", text(line(lv, 0, 0), R.id.tv_name));
		assertEquals("12", text(line(lv, 0, 1), R.id.tv_number));
		// 202 costs 1.80, so 10 make 18.00 (compare 19.80 for 11 in CG14), and 12 of 205 make
		// 102.00; together 120.00. That reaches the 100 minimum, so the row offers 去结算.
		assertEquals("120.00", total(a));
		assertEquals("去结算", text(a, R.id.tv_submit));
		View b = row(lv, 1);
		assertEquals("百货批发中心", text(b, R.id.tv_shop));
		// The single 301 line alone is 45.00, and this store offers 去凑单 instead.
		assertEquals("45.00", total(b));
		assertEquals("去凑单", text(b, R.id.tv_submit));
	}

	@Test
	public void CG14_changeCartLineQuantity() {
		inCart("202", "2021", 10);
		MainCgAc main = purchasing(R.id.messageLayout);
		ListView lv = cart(main, 1);
		line(lv, 0, 0).findViewById(R.id.tv_jia).performClick();
		// One tap of tv_jia takes 10 to 11, and the total becomes 11 × 1.80 = 19.80.
		waitFor(() -> text(line(lv, 0, 0), R.id.tv_number).equals("11"));
		assertEquals("19.80", total(row(lv, 0)));
		click(main, R.id.indexLayout);
		click(main, R.id.messageLayout);
		// Switching tabs away and back reloads the cart, and it still shows 11, so the new count
		// reached the backend.
		waitFor(() -> lv.getAdapter().getCount() == 1 && text(line(lv, 0, 0), R.id.tv_number).equals("11"));
	}

	@Test
	public void CG15_removeGoodsFromCart() {
		inCart("202", "2021", 10);
		inCart("301", "3011", 1);
		MainCgAc main = purchasing(R.id.messageLayout);
		ListView lv = cart(main, 2);
		// The store row's delete asks to remove all of that store's goods; after confirming, only
		// the second supplier's row remains.
		row(lv, 0).findViewById(R.id.img_delete).performClick();
		assertEquals("确定要删除所有商品？", text(dialog().findViewById(R.id.tv_content), R.id.tv_content));
		confirm(dialog());
		waitFor(() -> lv.getAdapter().getCount() == 1);
		assertEquals("百货批发中心", text(row(lv, 0), R.id.tv_shop));
	}

	@Test
	public void CG16_placeOrderFromCart() {
		inCart("202", "2021", 10);
		inCart("205", "2051", 12);
		MainCgAc main = purchasing(R.id.messageLayout);
		OrderConfirmCgAc confirm = checkout(main);
		assertEquals("李店长", text(confirm, R.id.tv_name));
		assertEquals("合计：120.00元，", text(confirm, R.id.tv_hj));
		assertEquals("配送费：10.0元", text(confirm, R.id.tv_psf));
		// 120.00 in goods plus a 10.0 delivery fee gives 130.00.
		assertEquals("130.00元", text(confirm, R.id.tv_ze));
		click(confirm, R.id.tv_submit);
		waitFor(confirm::isFinishing);
		assertEquals("下单成功", toast());
		// Pausing and resuming the home via instrumentation makes it reload, and the new order
		// then shows first in a list of five.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		waitFor(() -> main.findViewById(R.id.lv_order) != null
				&& ((ListView) main.findViewById(R.id.lv_order)).getAdapter().getCount() == 5);
		View first = row((ListView) main.findViewById(R.id.lv_order), 0);
		assertEquals("待确认", text(first, R.id.tv_status));
		assertEquals("￥130.00", text(first, R.id.tv_price));
		String sn = text(first, R.id.tv_code);
		ListView supplierNew = login(SUPPLIER).findViewById(R.id.lv_order);
		waitFor(() -> supplierNew.getAdapter().getCount() > 0);
		assertEquals("订  单  号：" + sn, text(row(supplierNew, 0), R.id.tv_orderNumber));
		// The same order number appears on the supplier's side, together with its distance to the
		// buying store.
		assertEquals("12.4km", text(row(supplierNew, 0), R.id.tv_u_distance)); // from the buying store to the supplier
	}

	@Test
	public void CG16_orderGoesToTheAddressAddedAtCheckout() {
		// Deleting address 1 leaves the owner without a default, so the order form shows
		// ll_not_address.
		backend("shAddress/deleteAddress.do", "addressId", "1");
		inCart("301", "3011", 5);
		MainCgAc main = purchasing(R.id.messageLayout);
		OrderConfirmCgAc confirm = checkout(main);
		click(confirm, R.id.ll_not_address);
		// Taken before follow, so the form's result can be handed back against the same request.
		Intent request = started(confirm);
		AddDeliveryDdressCgAc add = follow(confirm, AddDeliveryDdressCgAc.class);
		type(add, R.id.et_name, "王五");
		type(add, R.id.et_phone, "13912345678");
		type(add, R.id.et_address, "观前街1号");
		click(add, R.id.tv_area);
		for (int id : new int[] { R.id.id_province, R.id.id_city, R.id.id_district }) {
			ListView areas = dialog().findViewById(id);
			// The first row of each area list is picked with id 0; the dialog is asked again each
			// time because the next list fills after the pick above.
			areas.performItemClick(row(areas, 0), 0, 0);
		}
		confirm(dialog());
		click(add, R.id.tv_save);
		waitFor(add::isFinishing);
		shadowOf(confirm).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		click(confirm, R.id.tv_submit);
		waitFor(confirm::isFinishing);
		// Reads the parameters ShopServer last received for confirmOrder, proving the order used
		// the address added here.
		assertEquals("观前街1号", ShopServer.lastParams("shOrder/confirmOrder.do").get("address"));
	}

	@Test
	public void CG17_seeMyPurchaseOrders() {
		MainCgAc main = purchasing(R.id.findLayout);
		ListView lv = orders(main, R.id.tv_b);
		// tv_b lists four orders; rows 0 to 2 are used below by state.
		assertEquals(4, lv.getAdapter().getCount());
		View first = row(lv, 0);
		assertEquals("鲜果饮品批发", text(first, R.id.tv_address));
		assertEquals("待确认", text(first, R.id.tv_status));
		assertEquals("待付款", text(row(lv, 1), R.id.tv_status));
		assertEquals("待收货", text(row(lv, 2), R.id.tv_status));
	}

	@Test
	public void CG18_seePurchaseOrderDetail() {
		OrderDetailCgAc d = openOrder(R.id.tv_b, 2);
		assertEquals("待收货", text(d, R.id.tv_status));
		assertEquals("鲜果饮品批发", text(d, R.id.tv_shop));
		assertEquals("货到付款", text(d, R.id.tv_type));
		assertEquals("49个", text(d, R.id.tv_num));
		assertEquals("李店长 13800000001", text(d, R.id.tv_name));
		assertEquals("退货申请", text(d, R.id.tv_a));
		assertEquals("确认收货", text(d, R.id.tv_b));
		assertEquals("农夫山泉饮用天然水", text(row((ListView) d.findViewById(R.id.lv_good), 0), R.id.tv_name));
	}

	@Test
	public void CG19_cancelUnpaidOrder() {
		MainCgAc main = purchasing(R.id.findLayout);
		ListView lv = orders(main, R.id.tv_b);
		// The order number is read before the detail opens, to find the same order under tv_d
		// afterwards.
		String sn = text(row(lv, 1), R.id.tv_code);
		OrderDetailCgAc d = detail(main, lv, 1);
		assertEquals("待付款", text(d, R.id.tv_status));
		click(d, R.id.tv_a);
		waitFor(d::isFinishing);
		assertEquals("取消订单成功", toast());
		// After cancelling, the first row of tv_d is this order, now 已取消.
		View cancelled = row(orders(main, R.id.tv_d), 0);
		assertEquals(sn, text(cancelled, R.id.tv_code));
		assertEquals("已取消", text(cancelled, R.id.tv_status));
	}

	@Test
	public void CG20_confirmReceipt() {
		MainCgAc main = purchasing(R.id.findLayout);
		ListView lv = orders(main, R.id.tv_b);
		String sn = text(row(lv, 2), R.id.tv_code);
		OrderDetailCgAc d = detail(main, lv, 2);
		click(d, R.id.tv_b);
		waitFor(d::isFinishing);
		assertEquals("确认收货成功", toast());
		// After receipt, the order moves to tv_c as 待评价.
		View done = row(orders(main, R.id.tv_c), 0);
		assertEquals(sn, text(done, R.id.tv_code));
		assertEquals("待评价", text(done, R.id.tv_status));
	}

	@Test
	public void CG21_applyToReturnGoods() {
		MainCgAc main = purchasing(R.id.findLayout);
		ListView lv = orders(main, R.id.tv_b);
		OrderDetailCgAc d = detail(main, lv, 2);
		click(d, R.id.tv_a);
		AddReturnGoodsCgAc ret = follow(d, AddReturnGoodsCgAc.class);
		View first = row((ListView) ret.findViewById(R.id.lv_addReturn), 0);
		// The line offers 48 to return, and one tap of tv_jia reads 2, so the form starts each
		// line at 1.
		assertEquals("可退：48件", text(first, R.id.tv_bcth));
		first.findViewById(R.id.tv_jia).performClick();
		assertEquals("2", text(first, R.id.tv_number));
		type(ret, R.id.et_content, "有两瓶漏水");
		click(ret, R.id.tv_submit);
		waitFor(ret::isFinishing);
		assertEquals("退货申请成功", toast());
		// A successful return also finishes the order detail that opened the form.
		assertTrue(d.isFinishing());
		// Reopened, the same order shows its return as in progress on tv_a.
		assertEquals("退货申请中", text(detail(main, orders(main, R.id.tv_b), 2), R.id.tv_a));
	}

	@Test
	public void CG22_reviewGoodsOfReceivedOrder() {
		OrderDetailCgAc d = openOrder(R.id.tv_c, 0);
		assertEquals("去评价", text(d, R.id.tv_a));
		click(d, R.id.tv_a);
		CommentCenterCgAc center = follow(d, CommentCenterCgAc.class);
		ListView goods = center.findViewById(R.id.lv_good);
		assertEquals("去评价", text(row(goods, 0), R.id.tv_status));
		row(goods, 0).findViewById(R.id.tv_status).performClick();
		Dialog dlg = dialog();
		((EditText) dlg.findViewById(R.id.et_content)).setText("可乐很冰爽");
		confirm(dlg);
		waitFor(() -> "评价成功".equals(toast()) && text(row(goods, 0), R.id.tv_status).equals("已评价"));
		// Reviewing one goods row leaves the next one still 去评价.
		assertEquals("去评价", text(row(goods, 1), R.id.tv_status));
	}

	@Test
	public void CG23_rateSupplierForOrder() {
		MainCgAc main = purchasing(R.id.findLayout);
		OrderDetailCgAc d = detail(main, orders(main, R.id.tv_c), 0);
		click(d, R.id.tv_a);
		CommentCenterCgAc center = follow(d, CommentCenterCgAc.class);
		// Each bar gets a star; all three are needed, as
		// reviewNeedsTextAndStoreRatingNeedsEveryBar shows.
		rate(center, R.id.ratingbar_b, 5);
		rate(center, R.id.ratingbar_c, 4);
		rate(center, R.id.ratingbar_d, 3);
		click(center, R.id.tv_submit);
		waitFor(center::isFinishing);
		assertEquals("评价成功", toast());
		assertTrue(d.isFinishing());
		assertEquals("已评价", text(row(orders(main, R.id.tv_c), 0), R.id.tv_status));
	}

	@Test
	public void cartOfOneSupplierFromItsStorePage() {
		inCart("202", "2021", 10);
		inCart("301", "3011", 1);
		MainCgAc main = purchasing(R.id.indexLayout);
		ListView suppliers = main.findViewById(R.id.lv_supplier);
		waitFor(() -> suppliers.getAdapter().getCount() > 0);
		// The first supplier row opens that supplier's store page, whose fl_cart leads to
		// ShoppingCgAc.
		suppliers.performItemClick(row(suppliers, 0), 0, 0);
		MerchantsDetailCgAc store = follow(main, MerchantsDetailCgAc.class);
		click(store, R.id.fl_cart);
		ShoppingCgAc cart = follow(store, ShoppingCgAc.class);
		ListView lv = cart.findViewById(R.id.lv_shopping);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		// The cart holds goods of two suppliers, but this cart shows only the store it was opened
		// from.
		assertEquals("鲜果饮品批发", text(row(lv, 0), R.id.tv_shop));
	}

	@Test
	public void cartSelectionSetsTotalAndGatesQuantityDeleteAndCheckout() {
		inCart("202", "2021", 10);
		inCart("205", "2051", 12);
		MainCgAc main = purchasing(R.id.messageLayout);
		ListView lv = cart(main, 1);
		line(lv, 0, 1).findViewById(R.id.iv_select).performClick();
		// With the 205 line unselected, only 10 × 1.80 = 18.00 counts, below the 100 minimum,
		// hence 去凑单.
		assertEquals("18.00", total(row(lv, 0)));
		assertEquals("去凑单", text(row(lv, 0), R.id.tv_submit));
		// Tapping plus on an unselected line leaves it at 12; the total of 120.00 after selecting
		// the store confirms this.
		line(lv, 0, 1).findViewById(R.id.tv_jia).performClick();
		row(lv, 0).findViewById(R.id.iv_select).performClick();
		assertEquals("120.00", total(row(lv, 0)));
		row(lv, 0).findViewById(R.id.iv_select).performClick();
		assertEquals("0.00", total(row(lv, 0)));
		// With nothing selected, delete refuses with a toast even after its dialog is confirmed.
		row(lv, 0).findViewById(R.id.img_delete).performClick();
		confirm(dialog());
		assertEquals("请选择要删除的商品", toast());
		// With nothing selected, tv_submit starts the store page of store 2, to add more goods,
		// instead of checkout.
		row(lv, 0).findViewById(R.id.tv_submit).performClick();
		assertEquals(MerchantsDetailCgAc.class.getName(), started(main).getComponent().getClassName());
		assertEquals("2", started(main).getStringExtra("storeId"));
		click(main, R.id.indexLayout);
		click(main, R.id.messageLayout);
		// The reload selects every line again, so the total comes back; the kept count is the 12 sent.
		waitFor(() -> lv.getAdapter().getCount() == 1 && total(row(lv, 0)).equals("120.00"));
		assertEquals("12", text(line(lv, 0, 1), R.id.tv_number));
	}

	@Test
	public void minusAtOneAsksThenEmptiesCart() {
		inCart("202", "2021", 1);
		MainCgAc main = purchasing(R.id.messageLayout);
		ListView lv = cart(main, 1);
		// At a count of 1, minus asks to delete the line instead of reaching 0.
		line(lv, 0, 0).findViewById(R.id.tv_jian).performClick();
		assertEquals("确认要删除该商品吗?", text(dialog().findViewById(R.id.tv_content), R.id.tv_content));
		confirm(dialog());
		waitFor(() -> lv.getAdapter().getCount() == 0);
		// The empty message lives in the list's parent, shown once the last line is gone.
		assertEquals("购物车还空着去选几件中意的商品吧", text((View) lv.getParent(), R.id.tv_msg));
	}

	@Test
	public void checkoutWithFreeShippingAndNoDefaultAddress() {
		backend("shAddress/deleteAddress.do", "addressId", "1");
		inCart("301", "3011", 5);
		MainCgAc main = purchasing(R.id.messageLayout);
		OrderConfirmCgAc confirm = checkout(main);
		assertEquals("配送费：免运费", text(confirm, R.id.tv_psf));
		// 5 × 45.00 = 225.00, with no fee added for this store.
		assertEquals("225.00元", text(confirm, R.id.tv_ze));
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_not_address).getVisibility());
		click(confirm, R.id.tv_submit);
		// Without an address, submit only shows a toast, and the form stays open.
		assertEquals("请选择收货地址", toast());
		assertTrue(!confirm.isFinishing());
	}

	@Test
	public void orderTabsShowReviewStatesAndEmptyCancelled() {
		MainCgAc main = purchasing(R.id.findLayout);
		ListView lv = orders(main, R.id.tv_c);
		assertEquals("待评价", text(row(lv, 0), R.id.tv_status));
		assertEquals("已评价", text(row(lv, 1), R.id.tv_status));
		click(main, R.id.tv_d);
		waitFor(() -> lv.getVisibility() == View.GONE);
		// An empty tab hides lv_order, and the message sits two levels up, in its grandparent.
		assertEquals("您近期暂无订单记录", text((View) lv.getParent().getParent(), R.id.tv_msg));
	}

	@Test
	public void orderDetailActionsFollowState() {
		MainCgAc main = purchasing(R.id.findLayout);
		OrderDetailCgAc reviewed = detail(main, orders(main, R.id.tv_c), 1);
		assertEquals("已评价", text(reviewed, R.id.tv_status));
		// A reviewed order has no actions left, so ll_bottom is gone entirely.
		assertEquals(View.GONE, reviewed.findViewById(R.id.ll_bottom).getVisibility());
		OrderDetailCgAc submitted = detail(main, orders(main, R.id.tv_b), 0);
		assertEquals("待确认", text(submitted, R.id.tv_status));
		assertEquals(View.GONE, submitted.findViewById(R.id.tv_a).getVisibility());
		// An order still to be confirmed hides both action buttons, unlike the unpaid and shipped
		// states.
		assertEquals(View.GONE, submitted.findViewById(R.id.tv_b).getVisibility());
	}

	@Test
	public void returnNeedsQuantityThenReason() {
		OrderDetailCgAc d = openOrder(R.id.tv_b, 3);
		click(d, R.id.tv_a);
		AddReturnGoodsCgAc ret = follow(d, AddReturnGoodsCgAc.class);
		View line = row((ListView) ret.findViewById(R.id.lv_addReturn), 0);
		line.findViewById(R.id.tv_jian).performClick();
		line.findViewById(R.id.tv_jian).performClick();
		// Two presses of tv_jian bring the count to 0, which the form refuses on submit.
		assertEquals("0", text(line, R.id.tv_number));
		click(ret, R.id.tv_submit);
		assertEquals("请输入本次退货数量", toast());
		line.findViewById(R.id.tv_jia).performClick();
		// With a count but no reason, the second check refuses next.
		click(ret, R.id.tv_submit);
		assertEquals("请输入退货原因", toast());
		assertTrue(!ret.isFinishing());
	}

	@Test
	public void reviewNeedsTextAndStoreRatingNeedsEveryBar() {
		OrderDetailCgAc d = openOrder(R.id.tv_c, 0);
		click(d, R.id.tv_a);
		CommentCenterCgAc center = follow(d, CommentCenterCgAc.class);
		row((ListView) center.findViewById(R.id.lv_good), 0).findViewById(R.id.tv_status).performClick();
		// Confirming an empty review refuses with a toast, before any rating is checked.
		confirm(dialog());
		assertEquals("请输入评价内容", toast());
		rate(center, R.id.ratingbar_b, 5);
		rate(center, R.id.ratingbar_d, 4);
		// ratingbar_c is left untouched, so submitting with two of three bars is refused and the
		// screen stays.
		click(center, R.id.tv_submit);
		assertEquals("亲，请对所有评价项进行评分", toast());
		assertTrue(!center.isFinishing());
	}
}
