/*
 * Drives the purchasing side of the app through Robolectric screens against ShopServer: return
 * records and complaints, delivery addresses (add, edit, delete, make default), the entries of the
 * 我的 tab, and the buttons that lead back from empty states. The helpers chain together: purchasing
 * logs in and opens MainCgAc, mine also opens 我的, and open taps an entry and follows the screen it
 * started. row and tapRow reach list rows only once the list has laid them out. Changes are
 * checked by reading them back through a freshly opened screen, not the one that made them.
 */
package com.bm.ddxg.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.fm.CaiIndexFm;
import com.bm.ddxg.sh.cg.fm.MineFm;
import com.bm.ddxg.sh.cg.fm.ShopingFm;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.MineStoreAc;
import com.bm.ddxg.sh.cg.mine.AddDeliveryDdressCgAc;
import com.bm.ddxg.sh.cg.mine.DeliveryDdressCgAc;
import com.bm.ddxg.sh.cg.mine.HelpCgAc;
import com.bm.ddxg.sh.cg.mine.MyCollectCgAc;
import com.bm.ddxg.sh.cg.mine.ReturnGoodsDetailCgAc;
import com.bm.ddxg.sh.cg.mine.SalesRecordCgAc;
import com.bm.ddxg.sh.cg.mine.UpdatePwdCgAc;
import com.bm.ddxg.sh.cg.order.OrderConfirmCgAc;
import com.bm.ddxg.sh.cg.order.OrderDetailCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.ShopServer;

/** CG24–CG34: return records, delivery addresses, the purchaser's 我的 and the way back from empty states. */
public class AddressJobsTest extends JobTest {

	/** Like follow, but answers the controller, so that the screen can be paused and resumed as Android does. */
	private static <T extends Activity> ActivityController<T> followCtl(Activity from, Class<T> type) {
		// Waits until from has started an activity of exactly this class, compared by name. It
		// then builds that activity from the very intent it was started with, so extras arrive.
		// setup() takes it through create, start and resume.
		waitFor(() -> started(from) != null && type.getName().equals(started(from).getComponent().getClassName()));
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
	}

	/** Logs in and switches from the retail home to the purchasing home (tab 采购), once its supplier list is in. */
	private static ActivityController<MainCgAc> purchasing(String phone) {
		MainLsAc main = login(phone);
		click(main, R.id.caiGouLayout);
		ActivityController<MainCgAc> home = followCtl(main, MainCgAc.class);
		View index = CaiIndexFm.intance.getView();
		// Accepts either supplier rows or the empty view, so the wait also ends for an account
		// with no suppliers.
		waitFor(() -> ((ListView) index.findViewById(R.id.lv_supplier)).getCount() > 0 || index.findViewById(R.id.ll_not_msg).isShown());
		return home;
	}

	/** Logs in, switches to the purchasing home and opens its tab 我的. */
	private static MainCgAc mine(String phone) {
		MainCgAc cg = purchasing(phone).get();
		click(cg, R.id.meLayout);
		return cg;
	}

	/** Taps the entry of the tab 我的 and answers the screen it opens. */
	private static <T extends Activity> T open(MainCgAc cg, int entry, Class<T> type) {
		// The entry is in MineFm's view, but the activity it starts is recorded on the hosting
		// MainCgAc, so follow is asked of cg.
		tap(MineFm.instance.getView().findViewById(entry));
		return follow(cg, type);
	}

	/** 我的 → 收货地址, once the list has come. */
	private static DeliveryDdressCgAc addresses(MainCgAc cg) {
		DeliveryDdressCgAc list = open(cg, R.id.ll_a, DeliveryDdressCgAc.class);
		// The default address goes to lv_a, and the empty view shows instead when there are none.
		// Either one ends the wait.
		waitFor(() -> list.findViewById(R.id.lv_a).isShown() || list.findViewById(R.id.ll_not_msg).isShown());
		return list;
	}

	/** Taps the first return record and answers its detail, once shown. */
	private static ReturnGoodsDetailCgAc firstReturn(SalesRecordCgAc records) {
		row(records, R.id.lv_list, 0).performClick();
		ReturnGoodsDetailCgAc detail = follow(records, ReturnGoodsDetailCgAc.class);
		// The detail fills its fields only after its own request answers, so reading them earlier
		// would see empty text.
		waitFor(() -> !text(detail, R.id.tv_status).isEmpty());
		return detail;
	}

	/** The shown row of the list at the adapter position, once the list has it. */
	private static View row(Activity a, int listId, int position) {
		return row((ListView) a.findViewById(listId), position);
	}

	private static View row(ListView list, int position) {
		// The position counts from the adapter's start, but getChildAt counts from the first
		// visible row. For example, first visible 3 and position 5 give child 2, so the wait is
		// for three children.
		waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void tapRow(ListView list, int position) {
		// performItemClick runs the list's OnItemClickListener and returns true only if one was
		// called. The assert therefore fails when the list has no item listener, which a plain
		// performClick on the row would not reveal.
		assertTrue(list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position)));
	}

	/** Swipes the row to the left until its menu shows, and taps the menu item. */
	private static void swipeAndTap(Activity a, int listId, int position, int item) {
		ListView list = a.findViewById(listId);
		// In the tests below, menu item 0 makes the address default, 1 opens the edit form and 2
		// deletes it.
		swipeAndTap(list, row(list, position), item);
	}

	/** Picks province, city and district in the area dialog of the address screen and confirms. */
	private static void pickArea(AddDeliveryDdressCgAc screen, int province, int city, int district) {
		click(screen, R.id.tv_area);
		Dialog d = dialog();
		// The province row's text colour is read before any tap, while the dialog still shows its
		// first state.
		TextView name = (TextView) row((ListView) d.findViewById(R.id.id_province), 0);
		assertNotEquals(Color.WHITE, name.getCurrentTextColor()); // the list stands on white
		// City and district lists depend on the pick above them, so the taps must go province,
		// city, district. The indices are positions in each list as served.
		tapRow((ListView) d.findViewById(R.id.id_province), province);
		tapRow((ListView) d.findViewById(R.id.id_city), city);
		tapRow((ListView) d.findViewById(R.id.id_district), district);
		tap(d.findViewById(R.id.tv_confirm));
	}

	private static void saveSays(AddDeliveryDdressCgAc screen, String message) {
		// The form checks one field per save, so each call sees the toast of the first check still
		// unmet.
		click(screen, R.id.tv_save);
		assertEquals(message, toast());
	}

	private static String imageOf(View image) {
		// Reads the URI that ImageLoader was asked to load into this ImageView, so the test sees
		// the requested avatar without waiting for any image.
		return ImageLoader.getInstance().getLoadingUriForView((ImageView) image);
	}

	@Test
	public void CG24_seeReturnRecords() {
		// The first row of the owner's return records, with shop, refused status and amount as
		// served.
		View row = row(open(mine(OWNER), R.id.ll_d, SalesRecordCgAc.class), R.id.lv_list, 0);
		assertEquals("鲜果饮品批发", text(row, R.id.tv_shop));
		assertEquals("不同意", text(row, R.id.tv_status));
		assertEquals("5", text(row, R.id.tv_price));
	}

	@Test
	public void CG25_seeReturnRecord() {
		ReturnGoodsDetailCgAc detail = firstReturn(open(mine(OWNER), R.id.ll_d, SalesRecordCgAc.class));
		assertEquals("不同意", text(detail, R.id.tv_status));
		assertEquals("鲜果饮品批发", text(detail, R.id.tv_shop));
		assertEquals("薯片临近保质期", text(detail, R.id.tv_remark));
		assertEquals("5", text(detail, R.id.tv_count));
		assertEquals(1, ((ListView) detail.findViewById(R.id.lv_good)).getCount());
		// A refused return still offers tv_tousu, the complaint button.
		assertTrue(detail.findViewById(R.id.tv_tousu).isShown());
	}

	@Test
	public void CG26_complainAboutReturn() {
		SalesRecordCgAc records = open(mine(OWNER), R.id.ll_d, SalesRecordCgAc.class);
		ReturnGoodsDetailCgAc detail = firstReturn(records);
		click(detail, R.id.tv_tousu);
		((EditText) dialog().findViewById(R.id.et_content)).setText("卖家不处理");
		// dialog() is asked again here and answers the same complaint dialog, now holding the
		// typed reason.
		tap(dialog().findViewById(R.id.tv_confirm));
		waitFor(detail::isFinishing);
		assertEquals("投诉成功", toast());
		// Reopening the first record builds a new detail screen. tv_yts showing and tv_tousu gone
		// prove the complaint is kept beyond the finished screen.
		ReturnGoodsDetailCgAc again = firstReturn(records);
		assertTrue(again.findViewById(R.id.tv_yts).isShown());
		assertEquals(View.GONE, again.findViewById(R.id.tv_tousu).getVisibility());
	}

	@Test
	public void CG27_seeDeliveryAddresses() {
		DeliveryDdressCgAc list = addresses(mine(OWNER));
		View first = row(list, R.id.lv_a, 0);
		assertEquals("李店长", text(first, R.id.tv_name));
		assertEquals("13800000001", text(first, R.id.tv_phone));
		assertEquals("上海 上海市 浦东新区张杨路100号", text(first, R.id.tv_address));
		// lv_a holds the default address and lv_b the others, each shown as area followed by
		// street.
		assertEquals("上海 上海市 徐汇区漕溪北路88号仓库", text(row(list, R.id.lv_b, 0), R.id.tv_address));
		tapRow((ListView) list.findViewById(R.id.lv_a), 0);
		// Tapping a row opens the form with only the street in et_address; the area is kept in
		// tv_area.
		assertEquals("张杨路100号", text(follow(list, AddDeliveryDdressCgAc.class), R.id.et_address));
	}

	@Test
	public void CG28_addDeliveryAddress() {
		MainCgAc cg = mine(OWNER);
		DeliveryDdressCgAc list = addresses(cg);
		click(list, R.id.tv_right);
		AddDeliveryDdressCgAc add = follow(list, AddDeliveryDdressCgAc.class);
		type(add, R.id.et_name, "王五");
		type(add, R.id.et_phone, "13912345678");
		pickArea(add, 1, 1, 0);
		assertEquals("江苏 苏州市 姑苏区", text(add, R.id.tv_area));
		type(add, R.id.et_address, "观前街1号");
		click(add, R.id.tv_save);
		waitFor(add::isFinishing);
		assertEquals("新增收货地址成功", toast());
		// Without touching img_checkbox, the new address lands at the top of lv_a, the default
		// list. Compare addressFormChecksInOrderAndNonDefaultGoesBelow, where the box is clicked.
		View first = row(addresses(cg), R.id.lv_a, 0);
		assertEquals("王五", text(first, R.id.tv_name));
		assertEquals("江苏 苏州市 姑苏区观前街1号", text(first, R.id.tv_address));
	}

	@Test
	public void CG28_areaTappedBeforeTheAreasComeWaitsForThem() {
		DeliveryDdressCgAc list = addresses(mine(OWNER));
		click(list, R.id.tv_right);
		AddDeliveryDdressCgAc add;
		// The form is opened and tv_area tapped while the ShopServer class lock is held, so the
		// tap happens before the areas arrive.
		synchronized (ShopServer.class) { // the area list stays on its way
			add = followCtl(list, AddDeliveryDdressCgAc.class).get();
			tap(add.findViewById(R.id.tv_area));
		}
		waitFor(() -> true);
		// Once the lock is released, the dialog must still fill and take the same picks as in
		// CG28_addDeliveryAddress.
		pickArea(add, 1, 1, 0);
		assertEquals("江苏 苏州市 姑苏区", text(add, R.id.tv_area));
	}

	@Test
	public void CG29_editDeliveryAddress() {
		MainCgAc cg = mine(OWNER);
		DeliveryDdressCgAc list = addresses(cg);
		// Item 1 opens the edit form with the saved area already in tv_area, so only the street
		// needs retyping.
		swipeAndTap(list, R.id.lv_b, 0, 1);
		AddDeliveryDdressCgAc edit = follow(list, AddDeliveryDdressCgAc.class);
		assertEquals("上海 上海市 徐汇区", text(edit, R.id.tv_area));
		type(edit, R.id.et_address, "漕溪北路90号");
		click(edit, R.id.tv_save);
		waitFor(edit::isFinishing);
		assertEquals("编辑成功", toast());
		assertEquals("上海 上海市 徐汇区漕溪北路90号", text(row(addresses(cg), R.id.lv_b, 0), R.id.tv_address));
	}

	@Test
	public void CG30_deleteDeliveryAddress() {
		MainCgAc cg = mine(OWNER);
		DeliveryDdressCgAc list = addresses(cg);
		ListView others = list.findViewById(R.id.lv_b);
		swipeAndTap(list, R.id.lv_b, 0, 2);
		// The on-screen list empties first; the reopened screen then proves the backend no longer
		// serves that address.
		waitFor(() -> others.getCount() == 0);
		assertEquals(0, ((ListView) addresses(cg).findViewById(R.id.lv_b)).getCount());
	}

	@Test
	public void CG31_setDefaultDeliveryAddress() {
		MainCgAc cg = mine(OWNER);
		DeliveryDdressCgAc list = addresses(cg);
		swipeAndTap(list, R.id.lv_b, 0, 0);
		// Item 0 moves the lv_b address into lv_a, and the toast comes after the list has changed.
		waitFor(() -> text(row(list, R.id.lv_a, 0), R.id.tv_address).endsWith("漕溪北路88号仓库"));
		assertEquals("操作成功", toast());
		assertEquals("上海 上海市 徐汇区漕溪北路88号仓库", text(row(addresses(cg), R.id.lv_a, 0), R.id.tv_address));
	}

	@Test
	public void CG32_chooseAddressAtCheckout() throws Exception {
		// The cart line is written to ShopServer before login, so the cart tab finds it when it
		// loads.
		putInCart("202", "2021", 60);
		ActivityController<MainCgAc> home = purchasing(OWNER);
		MainCgAc cg = home.get();
		click(cg, R.id.messageLayout);
		tap(row(cg, R.id.lv_shopping, 0).findViewById(R.id.tv_submit));
		ActivityController<OrderConfirmCgAc> ctl = followCtl(cg, OrderConfirmCgAc.class);
		OrderConfirmCgAc confirm = ctl.get();
		assertEquals("上海 上海市 浦东新区张杨路100号", text(confirm, R.id.tv_address));
		click(confirm, R.id.ll_address);
		// The intent is taken before follow, because receiveResult must be given the same request
		// the form started.
		Intent pick = started(confirm);
		DeliveryDdressCgAc list = follow(confirm, DeliveryDdressCgAc.class);
		tapRow((ListView) list.findViewById(R.id.lv_b), 0);
		assertTrue(list.isFinishing());
		// Android hands back a result between pause and resume, so the order form gets it the same
		// way.
		ctl.pause();
		shadowOf(confirm).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		ctl.resume();
		assertEquals("上海 上海市 徐汇区漕溪北路88号仓库", text(confirm, R.id.tv_address));
		click(confirm, R.id.tv_submit);
		waitFor(confirm::isFinishing);
		assertEquals("下单成功", toast());
		// Cycles the home through pause and resume, as returning to it would, before the new order
		// is read from lv_order.
		home.pause().resume();
		row(cg, R.id.lv_order, 0).performClick();
		OrderDetailCgAc detail = follow(cg, OrderDetailCgAc.class);
		waitFor(() -> !text(detail, R.id.tv_address).isEmpty());
		// The detail of the placed order carries the picked address, so the choice went out with
		// the order, not only onto the form.
		assertEquals("上海 上海市 徐汇区漕溪北路88号仓库", text(detail, R.id.tv_address));
	}

	@Test
	public void CG33_seePurchaserProfileHub() {
		MainCgAc cg = purchasing(OWNER).get();
		click(cg, R.id.meLayout);
		View mine = MineFm.instance.getView();
		assertEquals("13800000001", text(mine, R.id.tv_phone));
		assertTrue(imageOf(mine.findViewById(R.id.img_head)).startsWith("http://server.example/upload/avatar1.png"));
		int[] entries = { R.id.ll_a, R.id.ll_b, R.id.ll_m, R.id.ll_d, R.id.ll_e };
		Class<?>[] screens = { DeliveryDdressCgAc.class, MyCollectCgAc.class, UpdatePwdCgAc.class, SalesRecordCgAc.class,
				HelpCgAc.class };
		// getNextStartedActivity removes the intent it returns, so each pass checks only what the
		// last tap started. The arrays pair each entry with its screen by index.
		for (int i = 0; i < entries.length; i++) {
			tap(mine.findViewById(entries[i]));
			assertEquals(screens[i].getName(), shadowOf(cg).getNextStartedActivity().getComponent().getClassName());
		}
		// The avatar opens a dialog rather than a screen.
		tap(mine.findViewById(R.id.img_head));
		assertTrue(dialog().isShowing());
	}

	@Test
	public void CG34_backToPurchasingHomeFromEmptyStates() {
		ActivityController<MainCgAc> home = purchasing(OWNER);
		MainCgAc cg = home.get();
		click(cg, R.id.messageLayout);
		View cart = ShopingFm.intance.getView();
		waitFor(() -> cart.findViewById(R.id.ll_not_msg).isShown());
		assertEquals("购物车还空着去选几件中意的商品吧", text(cart, R.id.tv_msg));
		// In the cart's empty view, tv_look only switches fragments within MainCgAc: the cart is
		// hidden and the index is shown.
		tap(cart.findViewById(R.id.ll_not_msg).findViewById(R.id.tv_look));
		assertTrue(ShopingFm.intance.isHidden() && !CaiIndexFm.intance.isHidden());
		click(cg, R.id.meLayout);
		tap(MineFm.instance.getView().findViewById(R.id.ll_b));
		MyCollectCgAc favourites = follow(cg, MyCollectCgAc.class);
		waitFor(() -> favourites.findViewById(R.id.ll_not_msg).isShown());
		// In the favourites' empty view, tv_look finishes that screen instead.
		tap(favourites.findViewById(R.id.ll_not_msg).findViewById(R.id.tv_look));
		assertTrue(favourites.isFinishing());
		home.pause().resume();
		// After the home resumes, it shows the index fragment rather than 我的, the tab it was left
		// on.
		assertTrue(MineFm.instance.isHidden() && !CaiIndexFm.intance.isHidden());
	}

	@Test
	public void complaintWithoutReasonIsRefused() {
		ReturnGoodsDetailCgAc detail = firstReturn(open(mine(OWNER), R.id.ll_d, SalesRecordCgAc.class));
		click(detail, R.id.tv_tousu);
		// Confirming with an empty reason refuses with a toast, and the detail stays open with
		// tv_tousu still shown.
		tap(dialog().findViewById(R.id.tv_confirm));
		assertEquals("请输入投诉原因", toast());
		assertTrue(!detail.isFinishing() && detail.findViewById(R.id.tv_tousu).isShown());
	}

	@Test
	public void emptyReturnRecordsAndAddressesOfferTheNextStep() {
		// The SUPPLIER account has no return records and no addresses, so both screens show their
		// empty views.
		MainCgAc cg = mine(SUPPLIER);
		SalesRecordCgAc none = open(cg, R.id.ll_d, SalesRecordCgAc.class);
		waitFor(() -> none.findViewById(R.id.ll_not_msg).isShown());
		assertEquals("您近期暂无退货/维权记录", text(none, R.id.tv_msg));
		assertEquals(View.GONE, none.findViewById(R.id.lv_list).getVisibility());
		DeliveryDdressCgAc list = addresses(cg);
		View empty = list.findViewById(R.id.ll_not_msg);
		assertEquals("您还没有收货地址！", text(empty, R.id.tv_msg));
		// the screen's own button below the empty view (the empty view's button stays hidden here)
		View add = ((ViewGroup) empty.getParent()).getChildAt(1);
		assertEquals("新增收货地址", ((TextView) add).getText().toString());
		tap(add);
		assertEquals("新增收货地址", text(follow(list, AddDeliveryDdressCgAc.class), R.id.tv_center));
	}

	@Test
	public void addressFormChecksInOrderAndNonDefaultGoesBelow() {
		MainCgAc cg = mine(OWNER);
		DeliveryDdressCgAc list = addresses(cg);
		click(list, R.id.tv_right);
		AddDeliveryDdressCgAc add = follow(list, AddDeliveryDdressCgAc.class);
		saveSays(add, "请输入收货人姓名");
		type(add, R.id.et_name, "赵六");
		saveSays(add, "请输入联系电话");
		// Four digits fail the phone check; a landline with area code, typed next, passes it.
		type(add, R.id.et_phone, "2345");
		saveSays(add, "您输入的手机或固话号码有误，请重新输入");
		type(add, R.id.et_phone, "021-64001234");
		saveSays(add, "请选择区域");
		pickArea(add, 2, 0, 0);
		saveSays(add, "请输入详细地址");
		type(add, R.id.et_address, "西湖路2号");
		// Clicking img_checkbox turns off the default choice, so the old default keeps lv_a and
		// the new address goes to lv_b, after the one already there.
		click(add, R.id.img_checkbox);
		click(add, R.id.tv_save);
		waitFor(add::isFinishing);
		DeliveryDdressCgAc reopened = addresses(cg);
		assertEquals("上海 上海市 浦东新区张杨路100号", text(row(reopened, R.id.lv_a, 0), R.id.tv_address));
		assertEquals("浙江 杭州市 西湖区西湖路2号", text(row(reopened, R.id.lv_b, 1), R.id.tv_address));
	}

	@Test
	public void storePageMineShowsNameAndAvatarFromShopHost() {
		MainCgAc cg = purchasing(OWNER).get();
		// The first supplier row opens its store page, and that page's own 我的 screen is reached
		// through ll_d.
		tapRow((ListView) CaiIndexFm.intance.getView().findViewById(R.id.lv_supplier), 0);
		MerchantsDetailCgAc store = follow(cg, MerchantsDetailCgAc.class);
		click(store, R.id.ll_d);
		MineStoreAc mine = follow(store, MineStoreAc.class);
		assertEquals("13800000001", text(mine, R.id.tv_phone));
		// This screen asks for the same avatar file as CG33_seePurchaserProfileHub, but from the
		// shop host rather than the server host.
		assertTrue(imageOf(mine.findViewById(R.id.img_head)).startsWith("http://shop.example/upload/avatar1.png"));
		click(mine, R.id.ll_a);
		// ll_a here also starts the address list, as in the purchasing 我的 tab.
		assertEquals(DeliveryDdressCgAc.class.getName(), started(mine).getComponent().getClassName());
	}

	/** Puts goods into the owner's cart at the stand-in (the cart tab reads it from there). */
	private static void putInCart(String goodsId, String specId, int num) throws Exception {
		// Posts straight to ShopServer as a form body for memberId 1, bypassing the app. The
		// assert only checks that the reply contains status 1.
		HttpURLConnection c = (HttpURLConnection) new URL("http://shop.example/api/shCart/addCart.do").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("memberId=1&goodsId=" + goodsId + "&specId=" + specId + "&goodsNum=" + num).getBytes(StandardCharsets.UTF_8));
		}
		assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1"));
	}
}
