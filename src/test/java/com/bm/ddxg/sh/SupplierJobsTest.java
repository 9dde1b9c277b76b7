/*
 * Robolectric tests for the purchasing side: the store owner switches from MainLsAc to MainCgAc
 * and works with bound suppliers, invitation binding, a supplier's store page, goods details and
 * reviews, the cart, favourites and search. The helpers build on each other: purchasing logs in
 * and opens MainCgAc, supplierStore opens the first supplier's page and waits until it has loaded,
 * and detail opens one goods page from there. cell and gridCell find goods views by their bound
 * name rather than by position, and row builds a fresh view from an adapter. Many checks read
 * ShopServer.lastParams to confirm the parameters a screen sent. pull and touch simulate finger
 * gestures and run the main looper so the handlers react.
 */
package com.bm.ddxg.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import com.bm.common.CommodityCommSpecCg;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.index.BindCgAc;
import com.bm.ddxg.sh.cg.index.SearchGoodCgAc;
import com.bm.ddxg.sh.cg.index.SearchGoodResultCgAc;
import com.bm.ddxg.sh.cg.index.SupplierAc;
import com.bm.ddxg.sh.cg.merchant.AllGoodsCgAc;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.EvaluateCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailTwoCgAc;
import com.bm.ddxg.sh.cg.mine.MyCollectCgAc;
import com.bm.ddxg.sh.cg.msg.MessageDetailCgAc;
import com.bm.ddxg.sh.cg.msg.MessageListCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.store.GoodsMamgerLsAc;
import com.bm.entity.CommoditySpec;
import com.bm.entity.CommoditySpecPrice;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ShopServer;

public class SupplierJobsTest extends JobTest {

	/** Logs in as the store owner and switches to the purchasing home (tab 采购). */
	private static MainCgAc purchasing() {
		// The owner account has one bound supplier, which supplierStore and the CG tests rely on.
		Activity main = login(OWNER);
		click(main, R.id.caiGouLayout);
		return follow(main, MainCgAc.class);
	}

	/** The purchasing home's first supplier row, tapped: the bound supplier's store page, loaded. */
	private static MerchantsDetailCgAc supplierStore() {
		MainCgAc main = purchasing();
		ListView list = main.findViewById(R.id.lv_supplier);
		// Waiting for the single supplier row ensures the tap below hits a loaded row.
		waitFor(() -> list.getAdapter().getCount() == 1);
		tapRow(list, 0);
		MerchantsDetailCgAc store = follow(main, MerchantsDetailCgAc.class);
		// ll_global becomes visible only once the store page has its data, so it serves as the
		// load signal.
		waitFor(() -> store.findViewById(R.id.ll_global).getVisibility() == View.VISIBLE);
		return store;
	}

	/** The store page's goods cell with this name, tapped: its detail page, loaded. */
	private static CommodityDetailCgAc detail(MerchantsDetailCgAc store, String goodsName) {
		tap(cell(store, goodsName));
		CommodityDetailCgAc detail = follow(store, CommodityDetailCgAc.class);
		// The goods name is the load signal, and it also checks that the tapped cell opened the
		// right goods.
		waitFor(() -> text(detail, R.id.tv_commodityName).equals(goodsName));
		return detail;
	}

	/** The goods cell with this name in the store page's category sections. */
	private static View cell(MerchantsDetailCgAc store, String goodsName) {
		ListView sections = store.findViewById(R.id.lv_good);
		// The loop starts at 1 because section 0 is the store header (the head row in CG3); each
		// later section holds one category's goods grid.
		for (int i = 1; i < sections.getAdapter().getCount(); i++) {
			AdapterView<?> grid = row(sections, i).findViewById(R.id.fgv_food);
			for (int j = 0; j < grid.getAdapter().getCount(); j++) {
				View cell = grid.getAdapter().getView(j, null, grid);
				if (text(cell, R.id.tv_name).equals(goodsName)) {
					return cell;
				}
			}
		}
		// No section lists the name: the test fails with the name instead of a null pointer.
		throw new AssertionError("no cell " + goodsName);
	}

	static View row(AdapterView<?> list, int i) {
		// Same as the row helper in StoreSettingJobsTest: a null convertView gives a freshly bound
		// view, whether or not the list has laid out its children.
		return list.getAdapter().getView(i, null, list);
	}

	static void tapRow(AdapterView<?> list, int i) {
		// The main looper is run after the click so that posted work, such as starting the next
		// activity, has happened when tapRow returns.
		shadowOf(list).performItemClick(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags a finger down (pull to refresh) or up (pull to load more) across v. */
	static void pull(View v, boolean down) {
		// Six touch events start at the view's centre and move in five steps of 60 px, down for
		// refresh or up for load more, for a 300 px drag in total.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f, step = down ? 60 : -60;
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 5; i++) {
			touch(v, MotionEvent.ACTION_MOVE, x, y + step * i);
		}
		touch(v, MotionEvent.ACTION_UP, x, y + step * 5);
		waitFor(() -> true);
	}

	/** The cell with this name in the first grid under v that lists it (as the screen binds it). */
	static View gridCell(View v, String name) {
		// Depth-first search: an AdapterView with an adapter has each cell bound and checked, and
		// cells without tv_name are skipped so text is never read from a missing view.
		if (v instanceof AdapterView<?> grid && grid.getAdapter() != null) {
			for (int j = 0; j < grid.getAdapter().getCount(); j++) {
				View cell = grid.getAdapter().getView(j, null, grid);
				if (cell.findViewById(R.id.tv_name) != null && text(cell, R.id.tv_name).equals(name)) {
					return cell;
				}
			}
		}
		// The pattern variable g is bound on each check, so a view that is not a ViewGroup ends
		// the loop at once; the result is null when nothing matches, and callers that dereference
		// it require a match.
		for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
			View found = gridCell(g.getChildAt(i), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static String names(AdapterView<?> grid) {
		// Joins the tv_name texts in adapter order with commas, for example "A,B"; an empty
		// adapter gives "". Tests use it to check order after sorting or filtering.
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			s.append(s.length() == 0 ? "" : ",").append(text(row(grid, i), R.id.tv_name));
		}
		return s.toString();
	}

	@Test
	public void CG1_seeBoundSuppliers() {
		MainCgAc main = purchasing();
		ListView list = main.findViewById(R.id.lv_supplier);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = row(list, 0);
		assertEquals("鲜果饮品批发", text(row, R.id.tv_name));
		assertEquals("联系人：王供货", text(row, R.id.tv_r_name));
		assertEquals("上海 上海市 闵行区闵行区虹梅路2000号", text(row, R.id.tv_addr));
		tapRow(list, 0);
		// The supplier row passes the supplier's store id "2" to the store page as the storeId
		// extra.
		assertEquals("2", follow(main, MerchantsDetailCgAc.class).getIntent().getStringExtra("storeId"));
	}

	@Test
	public void CG2_bindSupplierByInvitationCode() {
		MainCgAc main = purchasing();
		assertTrue(main.findViewById(R.id.tv_right).isShown());
		click(main, R.id.tv_right);
		BindCgAc bind = follow(main, BindCgAc.class);
		type(bind, R.id.et_code, "SUP003");
		click(bind, R.id.tv_submit);
		// ll_get appears only after the code is found, showing the supplier before the user
		// confirms the binding.
		waitFor(() -> bind.findViewById(R.id.ll_get).getVisibility() == View.VISIBLE);
		assertEquals("名称：百货批发中心", text(bind, R.id.tv_name));
		assertEquals("联系人：赵批发", text(bind, R.id.tv_memberName));
		assertEquals("地址：江苏 南京市 鼓楼区鼓楼区中山路300号", text(bind, R.id.tv_address));
		click(bind, R.id.tv_bing);
		waitFor(bind::isFinishing);
		assertEquals("绑定成功", toast());
		// Going back to the index tab reloads the list, which now holds the new supplier as its
		// second row.
		click(main, R.id.indexLayout);
		ListView list = main.findViewById(R.id.lv_supplier);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("百货批发中心", text(row(list, 1), R.id.tv_name));
	}

	@Test
	public void CG3_openSupplierStorePage() {
		MerchantsDetailCgAc store = supplierStore();
		assertEquals("鲜果饮品批发", text(store, R.id.tv_titleName));
		ListView sections = store.findViewById(R.id.lv_good);
		View head = row(sections, 0);
		// Row 0 of the section list is the store header with the start price, freight and the
		// latest announcement.
		assertEquals("起送：￥100     运费：￥10.0", text(head, R.id.tv_store_price));
		waitFor(() -> text(head, R.id.tv_msg).equals("饮料整箱批发优惠"));
		assertEquals("饮料", text(row(sections, 1), R.id.tv_name));
		assertEquals("零食", text(row(sections, 2), R.id.tv_name));
		assertEquals("乐事薯片 原味", text(cell(store, "乐事薯片 原味"), R.id.tv_name));
		View refresh = store.findViewById(R.id.refresh_views);
		// A pull-down refresh keeps the same section order.
		pull(refresh, true);
		assertEquals("零食", text(row(sections, 2), R.id.tv_name));
		// tv_c in the header switches to the sales-sorted list lv_good_new: one header row plus
		// one section that holds every goods item in sales order.
		tap(head.findViewById(R.id.tv_c));
		ListView sorted = store.findViewById(R.id.lv_good_new);
		waitFor(() -> sorted.getAdapter().getCount() == 2);
		assertEquals("销量", text(row(sorted, 1), R.id.tv_name));
		assertEquals("农夫山泉饮用天然水,可口可乐,乐事薯片 原味,奥利奥夹心饼干,鲜榨橙汁",
				names(row(sorted, 1).findViewById(R.id.fgv_food)));
		// The first pull scrolls the list to its end, the second asks for more.
		pull(refresh, false);
		pull(refresh, false);
		// The page has no more goods, so the toast appears and the list keeps its 2 rows.
		assertEquals("没有更多了!", toast());
		assertEquals(2, sorted.getAdapter().getCount());
	}

	@Test
	public void CG4_seeSupplierBusinessDetails() {
		MerchantsDetailCgAc store = supplierStore();
		click(store, R.id.ll_c);
		MerchantsDetailTwoCgAc details = follow(store, MerchantsDetailTwoCgAc.class);
		waitFor(() -> text(details, R.id.tv_shop).equals("鲜果饮品批发"));
		assertEquals("100", text(details, R.id.tv_qs));
		assertEquals("10", text(details, R.id.tv_yf));
		assertEquals("07:00-20:00", text(details, R.id.tv_time));
		assertEquals("闵行区虹梅路2000号", text(details, R.id.tv_address));
		assertEquals("13800000002", text(details, R.id.tv_phone));
		// The rating bar shows the store's score of 3 exactly, hence the zero tolerance.
		assertEquals(3.0f, ((RatingBar) details.findViewById(R.id.room_ratingbar_a)).getRating(), 0);
		click(details, R.id.ll_phone);
		// Tapping the phone row asks in a dialog before anything else happens.
		assertTrue(dialog().isShowing());
	}

	@Test
	public void CG5_readSupplierAnnouncements() {
		MerchantsDetailCgAc store = supplierStore();
		View head = row(store.findViewById(R.id.lv_good), 0);
		waitFor(() -> text(head, R.id.tv_msg).equals("饮料整箱批发优惠"));
		// The header's announcement line opens that announcement, and tv_more opens the full list
		// of two.
		tap(head.findViewById(R.id.tv_msg));
		MessageDetailCgAc notice = follow(store, MessageDetailCgAc.class);
		assertEquals("饮料整箱批发优惠", text(notice, R.id.tv_name));
		tap(head.findViewById(R.id.tv_more));
		MessageListCgAc all = follow(store, MessageListCgAc.class);
		ListView list = all.findViewById(R.id.lv_msg);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("配送时间说明", text(row(list, 1), R.id.tv_title));
		// trim() makes the check compare only the content text itself.
		assertEquals("上午11点前下单当日送达。", text(row(list, 1), R.id.tv_content).trim());
		tapRow(list, 1);
		assertEquals("配送时间说明", text(follow(all, MessageDetailCgAc.class), R.id.tv_name));
	}

	@Test
	public void CG6_browseSupplierGoodsByCategoryAndSort() {
		MerchantsDetailCgAc store = supplierStore();
		click(store, R.id.ll_b);
		AllGoodsCgAc all = follow(store, AllGoodsCgAc.class);
		AdapterView<?> grid = all.findViewById(R.id.fgv_food);
		// With no filter the grid shows all 5 goods of the store.
		waitFor(() -> grid.getAdapter().getCount() == 5);
		assertEquals("可口可乐,农夫山泉饮用天然水,乐事薯片 原味,奥利奥夹心饼干,鲜榨橙汁", names(grid));
		click(all, R.id.tv_a);
		ListView left = all.findViewById(R.id.lv_left);
		// tv_a opens the category filter: 3 top categories on the left, and tapping the second
		// fills the right side with its 3 subcategories.
		waitFor(() -> left.getAdapter().getCount() == 3);
		tapRow(left, 1);
		ListView right = all.findViewById(R.id.lv_right);
		assertEquals(3, right.getAdapter().getCount());
		// Subcategory 2 narrows the grid to one item; subcategory 0 covers the whole category and
		// gives 3.
		tapRow(right, 2);
		waitFor(() -> names(grid).equals("鲜榨橙汁"));
		tapRow(left, 1);
		tapRow(right, 0);
		waitFor(() -> names(grid).equals("可口可乐,农夫山泉饮用天然水,鲜榨橙汁"));
		click(all, R.id.tv_d);
		// tv_d changes the sort order; the request also carries the buyer's longitude, checked
		// through ShopServer.
		waitFor(() -> names(grid).equals("农夫山泉饮用天然水,可口可乐,鲜榨橙汁"));
		assertEquals("121.4737", ShopServer.lastParams("shGoods/getGoodsPageIndex.do").get("longitude"));
		tapRow(grid, 0);
		assertEquals("202", follow(all, CommodityDetailCgAc.class).getIntent().getStringExtra("goodsId"));
		// The grid is expected to hold nothing after the tv_c reload runs inside offline(...).
		offline(() -> click(all, R.id.tv_c));
		assertEquals(0, grid.getCount());
	}

	@Test
	public void CG7_searchSupplierGoods() {
		MerchantsDetailCgAc store = supplierStore();
		click(store, R.id.ll_search);
		SearchGoodCgAc search = follow(store, SearchGoodCgAc.class);
		type(search, R.id.et_search, "乐");
		click(search, R.id.tv_searchBtn);
		SearchGoodResultCgAc result = follow(search, SearchGoodResultCgAc.class);
		AdapterView<?> grid = result.findViewById(R.id.fgv_food);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		// Two goods match the keyword, and each result cell also shows its store's name in
		// tv_title.
		assertEquals("可口可乐,乐事薯片 原味,鲜果饮品批发", names(grid) + "," + text(row(grid, 0), R.id.tv_title));
		tapRow(grid, 1);
		assertEquals("204", follow(result, CommodityDetailCgAc.class).getIntent().getStringExtra("goodsId"));
	}

	@Test
	public void CG8_viewGoodsDetail() {
		// Started directly from an intent carrying only goodsId and storeId, the detail screen
		// still loads, so it needs nothing from earlier screens.
		CommodityDetailCgAc guest = start(CommodityDetailCgAc.class, new Intent(RuntimeEnvironment.getApplication(),
				CommodityDetailCgAc.class).putExtra("goodsId", "201").putExtra("storeId", "2"));
		waitFor(() -> text(guest, R.id.tv_commodityName).equals("可口可乐"));
		CommodityDetailCgAc detail = detail(supplierStore(), "可口可乐");
		assertEquals("鲜果饮品批发", text(detail, R.id.tv_title));
		assertEquals("用户评价   (2)", text(detail, R.id.tv_count));
		assertEquals("起送￥100.0", text(detail, R.id.tv_startingFee));
		assertEquals("运费￥10", text(detail, R.id.tv_freight));
		// One unit at 2.50; the review count in the header matches the two reviews listed below.
		assertEquals("￥2.50", text(detail, R.id.tv_commodityPrice));
		assertEquals("加入购物车", text(detail, R.id.tv_jrgwc));
		ListView reviews = detail.findViewById(R.id.lv_evaluateList);
		waitFor(() -> reviews.getAdapter().getCount() == 2);
		assertEquals("有一箱包装破了", text(row(reviews, 0), R.id.tv_content));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_topgrid).getVisibility());
	}

	@Test
	public void CG9_readAllReviewsOfGoods() {
		CommodityDetailCgAc detail = detail(supplierStore(), "可口可乐");
		click(detail, R.id.ll_evaluate);
		EvaluateCgAc reviews = follow(detail, EvaluateCgAc.class);
		ListView list = reviews.findViewById(R.id.lv_evaluateList);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("13900000012", text(row(list, 0), R.id.tv_name));
		pull(reviews.findViewById(R.id.refresh_views), false);
		// Both reviews fit on one page, so loading more only shows the toast and keeps the list
		// visible.
		assertEquals("没有更多了!", toast());
		assertEquals(View.VISIBLE, list.getVisibility());
		// tv_d filters the reviews to one; tv_c gives a filter with no reviews, which shows the
		// empty view.
		click(reviews, R.id.tv_d);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("有一箱包装破了", text(row(list, 0), R.id.tv_content));
		click(reviews, R.id.tv_c);
		waitFor(() -> reviews.findViewById(R.id.ll_no_history).getVisibility() == View.VISIBLE);
	}

	@Test
	public void CG10_addGoodsToCart() {
		MerchantsDetailCgAc store = supplierStore();
		CommodityDetailCgAc detail = detail(store, "可口可乐");
		click(detail, R.id.tv_jia_one);
		// tv_jia_one raises the quantity to 2, so the price shown is 2 × 2.50 = 5.00.
		assertEquals("￥5.00", text(detail, R.id.tv_commodityPrice));
		click(detail, R.id.tv_jrgwc);
		waitFor(() -> "加入购物车成功".equals(toast()));
		// The cart request carries the unit price 2.50, not the 5.00 total, and the cart total
		// tv_jiage becomes 5.00.
		assertEquals("2.50", ShopServer.lastParams("shCart/addCart.do").get("goodsStorePrice"));
		waitFor(() -> text(detail, R.id.tv_jiage).equals("5.00"));
		String port = System.getProperty("http.proxyPort");
		// http.proxyPort is set to 1 for this tap and restored in finally, so later tests keep
		// their setting; after the tap no dialog may be showing.
		System.setProperty("http.proxyPort", "1");
		try {
			tap(gridCell(detail.findViewById(R.id.ll_topgrid), "鲜榨橙汁").findViewById(R.id.iv_shop));
			waitFor(() -> true);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertTrue(!dialog().isShowing());
		tap(cell(store, "乐事薯片 原味").findViewById(R.id.iv_shop));
		assertEquals("乐事薯片 原味", ((android.widget.TextView) dialog().findViewById(R.id.tv_name)).getText().toString());
		tap(dialog().findViewById(R.id.tv_add));
		// The two units already added plus one more from the dialog make the badge 3.
		waitFor(() -> text(store, R.id.tv_num).equals("3"));
		tap(cell(store, "可口可乐").findViewById(R.id.iv_shop));
		waitFor(() -> dialog().isShowing());
		dialog().dismiss();
		// Goods with a spec open the dialog; adding from it sends goodsId 203 and the chosen spec
		// as name:value followed by a semicolon.
		tap(cell(store, "鲜榨橙汁").findViewById(R.id.iv_shop));
		waitFor(() -> dialog().isShowing());
		tap(dialog().findViewById(R.id.tv_add));
		waitFor(() -> "203".equals(ShopServer.lastParams("shCart/addCart.do").get("goodsId")));
		assertEquals("容量:330ml;", ShopServer.lastParams("shCart/addCart.do").get("goodsSpecInfo"));
	}

	@Test
	public void CG10_specChoiceWithoutPriceEntryHasNoSpecId() {
		LinearLayout rows = new LinearLayout(RuntimeEnvironment.getApplication());
		// Two spec groups of two values each, and price entries only for 101+201 (2011) and
		// 102+201 (2013), so 102+202 has no price entry.
		CommodityCommSpecCg spec = new CommodityCommSpecCg(RuntimeEnvironment.getApplication(), rows,
				List.of(specGroup("容量", "101", "102"), specGroup("包装", "201", "202")),
				List.of(specPrice("2011", "101", "201"), specPrice("2013", "102", "201")), "");
		// The first value of each group starts selected: 101 and 201 give specId 2011.
		assertEquals("2011", spec.specId);
		tag(rows, 0, 1).performClick();
		// Picking 102 in group 0 gives 102+201, which is 2013; then picking 202 in group 1 gives
		// 102+202, which has no entry, so specId becomes empty.
		assertEquals("2013", spec.specId);
		tag(rows, 1, 1).performClick();
		assertEquals("", spec.specId);
	}

	private static CommoditySpec specGroup(String name, String... keys) {
		// Each spec value uses its key as its value, so the keys double as the labels.
		CommoditySpec group = new CommoditySpec();
		group.specName = name;
		group.listSpecValue = new ArrayList<>();
		for (String key : keys) {
			CommoditySpec value = new CommoditySpec();
			value.key = key;
			value.value = key;
			group.listSpecValue.add(value);
		}
		return group;
	}

	private static CommoditySpecPrice specPrice(String specId, String... keys) {
		CommoditySpecPrice price = new CommoditySpecPrice();
		price.specId = specId;
		price.specValueList = keys;
		return price;
	}

	private static View tag(ViewGroup rows, int row, int position) {
		// Each spec group row holds its value tags in the id_flowlayout container, in list order.
		return ((ViewGroup) rows.getChildAt(row).findViewById(R.id.id_flowlayout)).getChildAt(position);
	}

	@Test
	public void CG11_markAndUnmarkFavourite() {
		MerchantsDetailCgAc store = supplierStore();
		CommodityDetailCgAc detail = detail(store, "可口可乐");
		click(detail, R.id.img_collection);
		waitFor(() -> "收藏成功".equals(toast()));
		// The filled heart drawable shows the goods is marked; a freshly opened detail shows the
		// same, and after unmarking a third detail shows the empty heart.
		assertEquals(R.drawable.commodity_like, shadowOf(((android.widget.ImageView) detail.findViewById(R.id.img_collection)).getDrawable()).getCreatedFromResId());
		CommodityDetailCgAc again = detail(store, "可口可乐");
		assertEquals(R.drawable.commodity_like, shadowOf(((android.widget.ImageView) again.findViewById(R.id.img_collection)).getDrawable()).getCreatedFromResId());
		click(again, R.id.img_collection);
		waitFor(() -> "取消收藏".equals(toast()));
		CommodityDetailCgAc third = detail(store, "可口可乐");
		assertEquals(R.drawable.commodity_like_off, shadowOf(((android.widget.ImageView) third.findViewById(R.id.img_collection)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void CG12_seeFavourites() {
		MerchantsDetailCgAc store = supplierStore();
		CommodityDetailCgAc detail = detail(store, "鲜榨橙汁");
		click(detail, R.id.img_collection);
		waitFor(() -> "收藏成功".equals(toast()));
		// MainCgAc.instance is the purchasing home, reached directly because the detail screen
		// covers it.
		MainCgAc main = MainCgAc.instance;
		click(main, R.id.meLayout);
		click(main, R.id.ll_b);
		MyCollectCgAc favourites = follow(main, MyCollectCgAc.class);
		ListView list = favourites.findViewById(R.id.lv_collect);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("鲜榨橙汁", text(row(list, 0), R.id.tv_name));
		// A favourite row shows the goods' store name in tv_address, and tapping it opens goods
		// 203.
		assertEquals("鲜果饮品批发", text(row(list, 0), R.id.tv_address));
		tapRow(list, 0);
		assertEquals("203", follow(favourites, CommodityDetailCgAc.class).getIntent().getStringExtra("goodsId"));
	}

	@Test
	public void CG5_rowTappedWhileTheAnnouncementsReloadDoesNotCrash() {
		MerchantsDetailCgAc store = supplierStore();
		tap(row(store.findViewById(R.id.lv_good), 0).findViewById(R.id.tv_more));
		MessageListCgAc all = follow(store, MessageListCgAc.class);
		ListView list = all.findViewById(R.id.lv_msg);
		// Waiting on getChildCount means both rows are laid out, so the first row's bottom is a
		// real position.
		waitFor(() -> list.getChildCount() == 2);
		View refresh = all.findViewById(R.id.refresh_views);
		// y is the middle of the first row, where the tap lands while the reload is still pending.
		float y = list.getChildAt(0).getBottom() / 2;
		synchronized (ShopServer.class) { // the reload stays on its way
			for (int i = 0; i <= 6; i++) {
				// Down at y 20, moves at 70 to 270 and up at 320: a 300 px pull-down that starts a
				// reload.
				touch(refresh, i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 20 + 50 * i);
			}
			touch(refresh, MotionEvent.ACTION_DOWN, y);
			passTime(500);
			// A 500 ms press on the first row while the reload has not answered; once the lock is
			// released the list must come back with both rows.
			touch(refresh, MotionEvent.ACTION_UP, y);
		}
		waitFor(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void CG10_searchOverAllStoresAddsEachGoodsUnderItsOwnStore() {
		purchasing();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodResultCgAc.class);
		// An empty storeId extra makes the result screen search every store rather than one
		// supplier.
		SearchGoodResultCgAc result = start(SearchGoodResultCgAc.class, intent.putExtra("key", "加厚垃圾袋").putExtra("storeId", ""));
		AdapterView<?> grid = result.findViewById(R.id.fgv_food);
		for (String[] goodsAndStore : new String[][] { { "加厚垃圾袋", "3" }, { "奥利奥夹心饼干", "2" } }) {
			type(result, R.id.et_key, goodsAndStore[0]);
			click(result, R.id.tv_search);
			waitFor(() -> names(grid).equals(goodsAndStore[0]));
			tap(row(grid, 0).findViewById(R.id.iv_shop));
			tap(dialog().findViewById(R.id.tv_add));
			waitFor(() -> true);
			// Each goods must be added to the cart under its own store, 3 for one and 2 for the
			// other, not under a single shared store.
			assertEquals(goodsAndStore[1], ShopServer.lastParams("shCart/addCart.do").get("storeId"));
		}
	}

	private static void touch(View v, int action, float y) {
		// Down time and event time are both 0, and x is the view's centre; recycle returns the
		// event to the pool after dispatch.
		MotionEvent ev = MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
		// The looper is run so that handlers posted by the touch run before the next event.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ------------------------------------------------------------ checks, rules and branches the jobs rest on

	@Test
	public void emptySupplierListOffersBinding() {
		// SUPPLIER has no bound suppliers, so the list is hidden and the empty view offers binding
		// through tv_look.
		Activity ls = login(SUPPLIER);
		click(ls, R.id.caiGouLayout);
		MainCgAc main = follow(ls, MainCgAc.class);
		View empty = main.findViewById(R.id.ll_not_msg);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("您还没有绑定供应商", text(empty, R.id.tv_msg));
		assertEquals(View.GONE, main.findViewById(R.id.lv_supplier).getVisibility());
		tap(empty.findViewById(R.id.tv_look));
		follow(main, BindCgAc.class);
	}

	@Test
	public void storePageLeadsBackToTheSupplierList() {
		MerchantsDetailCgAc store = supplierStore();
		// tv_back on the store page opens the full supplier list, which leads back to the same
		// store.
		click(store, R.id.tv_back);
		SupplierAc suppliers = follow(store, SupplierAc.class);
		ListView list = suppliers.findViewById(R.id.lv_supplier);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("鲜果饮品批发", text(row(list, 0), R.id.tv_name));
		tapRow(list, 0);
		assertEquals("2", follow(suppliers, MerchantsDetailCgAc.class).getIntent().getStringExtra("storeId"));
	}

	@Test
	public void bindRejectsEmptyAndUnknownCodes() {
		MainCgAc main = purchasing();
		click(main, R.id.tv_right);
		BindCgAc bind = follow(main, BindCgAc.class);
		// An empty code is refused locally; an unknown code gets the server's reply, and the
		// result area stays hidden.
		click(bind, R.id.tv_submit);
		assertEquals("绑定码错误", toast());
		type(bind, R.id.et_code, "SUP999");
		click(bind, R.id.tv_submit);
		waitFor(() -> "邀请码不存在".equals(toast()));
		assertEquals(View.GONE, bind.findViewById(R.id.ll_get).getVisibility());
	}

	@Test
	public void storeWithoutFreightShowsFreeShipping() {
		Activity ls = login("13800000003");
		// This account's store page, opened from its own store tab, has no freight, so the header
		// shows free delivery next to the 200 start price.
		click(ls, R.id.messageLayout);
		click(ls, R.id.ll_look);
		MerchantsDetailCgAc store = follow(ls, MerchantsDetailCgAc.class);
		waitFor(() -> store.findViewById(R.id.ll_global).getVisibility() == View.VISIBLE);
		assertEquals("起送：￥200     运费：免运费", text(row(store.findViewById(R.id.lv_good), 0), R.id.tv_store_price));
	}

	@Test
	public void sectionHeaderOpensItsCategoryAndPriceSortToggles() {
		MerchantsDetailCgAc store = supplierStore();
		// Section row 2 is the second category; tapping its header opens the goods list already
		// filtered to that category.
		tap(row(store.findViewById(R.id.lv_good), 2).findViewById(R.id.rl_a));
		AllGoodsCgAc all = follow(store, AllGoodsCgAc.class);
		AdapterView<?> grid = all.findViewById(R.id.fgv_food);
		waitFor(() -> names(grid).equals("乐事薯片 原味,奥利奥夹心饼干"));
		assertEquals("零食", text(all, R.id.tv_a));
		ListView right = all.findViewById(R.id.lv_right);
		waitFor(() -> right.getAdapter().getCount() == 1);
		// A category opened this way shows only the all-categories entry on the right.
		assertEquals("全部分类", text(row(right, 0), R.id.tv_name));
		click(all, R.id.tv_d);
		waitFor(() -> names(grid).equals("乐事薯片 原味,奥利奥夹心饼干"));
		// The first tv_d tap sorts by price with isPrice 1 and keeps this order; the second tap
		// reverses it.
		assertEquals("1", ShopServer.lastParams("shGoods/getGoodsPageIndex.do").get("isPrice"));
		click(all, R.id.tv_d);
		waitFor(() -> names(grid).equals("奥利奥夹心饼干,乐事薯片 原味"));
	}

	@Test
	public void searchChecksInputKeepsHistoryAndShowsNoResult() {
		MerchantsDetailCgAc store = supplierStore();
		click(store, R.id.ll_search);
		SearchGoodCgAc search = follow(store, SearchGoodCgAc.class);
		// An empty keyword is refused with a toast and no result screen starts.
		click(search, R.id.tv_searchBtn);
		assertEquals("请输入搜索内容", toast());
		type(search, R.id.et_search, "可乐");
		click(search, R.id.tv_searchBtn);
		SearchGoodResultCgAc result = follow(search, SearchGoodResultCgAc.class);
		type(result, R.id.et_key, "咖啡");
		click(result, R.id.tv_search);
		View empty = result.findViewById(R.id.ll_not_msg);
		// A keyword with no match shows the empty view and hides ll_top.
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("暂无商品信息", text(empty, R.id.tv_msg));
		assertEquals(View.GONE, result.findViewById(R.id.ll_top).getVisibility());
		click(store, R.id.ll_search);
		SearchGoodCgAc again = follow(store, SearchGoodCgAc.class);
		ListView history = again.findViewById(R.id.lv_view);
		// The keyword searched from the search screen is the first history row, and tapping it
		// runs that search again.
		assertEquals("可乐", text(row(history, 0), R.id.tv_addr));
		tapRow(history, 0);
		AdapterView<?> grid = follow(again, SearchGoodResultCgAc.class).findViewById(R.id.fgv_food);
		waitFor(() -> names(grid).equals("可口可乐"));
		// tv_del clears the history, which shows the empty history view.
		click(again, R.id.tv_del);
		assertEquals(View.VISIBLE, again.findViewById(R.id.ll_no_history).getVisibility());
	}

	@Test
	public void detailSpecAndQuantitySetThePriceAdded() {
		CommodityDetailCgAc detail = detail(supplierStore(), "可口可乐");
		ViewGroup specs = detail.findViewById(R.id.ll_spec);
		// Tag 1 of group 0 sets a unit price of 3.50; tag 1 of group 1 then shows 78.00.
		tap(tags(specs, 0).getChildAt(1));
		assertEquals("￥3.50", text(detail, R.id.tv_commodityPrice));
		tap(tags(specs, 1).getChildAt(1));
		assertEquals("￥78.00", text(detail, R.id.tv_commodityPrice));
		click(detail, R.id.tv_add_number_one);
		click(detail, R.id.tv_jian_one);
		// One add followed by one subtract leaves the quantity at 10, and 10 × 78.00 = 780.00.
		assertEquals("10", text(detail, R.id.tv_number_one));
		assertEquals("￥780.00", text(detail, R.id.tv_commodityPrice));
		click(detail, R.id.tv_jrgwc);
		waitFor(() -> text(detail, R.id.tv_jiage).equals("780.00"));
		// The detail's cart count shows the 10 units added.
		assertEquals("10", detail.buyNumView.getText().toString());
	}

	@Test
	public void cartIconOfGoodsWithSpecsAsksTheSpecFirst() {
		MerchantsDetailCgAc store = supplierStore();
		tap(cell(store, "可口可乐").findViewById(R.id.iv_shop));
		// The cart icon of goods with specs opens a choice dialog, not a direct add; dialogNamed
		// waits until it shows this goods.
		waitFor(() -> dialogNamed("可口可乐"));
		tap(tags(dialog().findViewById(R.id.ll_spec), 1).getChildAt(1));
		// The dialog's price is read from its root view, because tv_price belongs to the dialog's
		// layout rather than to the spec list.
		assertEquals("￥55.00", text(dialog().findViewById(R.id.ll_spec).getRootView(), R.id.tv_price));
		tap(dialog().findViewById(R.id.tv_add));
		waitFor(() -> text(store, R.id.tv_num).equals("1"));
		click(store, R.id.ll_b);
		AllGoodsCgAc all = follow(store, AllGoodsCgAc.class);
		AdapterView<?> grid = all.findViewById(R.id.fgv_food);
		waitFor(() -> grid.getAdapter().getCount() == 5);
		// Row 4 of the all-goods grid is the fifth goods; one tv_jia tap and an add bring the cart
		// total to 121.00 and the count to 12.
		tap(row(grid, 4).findViewById(R.id.iv_shop));
		waitFor(() -> dialogNamed("鲜榨橙汁"));
		tap(dialog().findViewById(R.id.tv_jia));
		tap(dialog().findViewById(R.id.tv_add));
		waitFor(() -> text(all, R.id.tv_jiage).equals("121.00"));
		assertEquals("12", all.buyNumView.getText().toString());
	}

	@Test
	public void storeCartBadgeMarksNinetyNineAndMore() {
		MerchantsDetailCgAc store = supplierStore();
		tap(cell(store, "乐事薯片 原味").findViewById(R.id.iv_shop));
		for (int i = 0; i < 10; i++) {
			// Ten taps on the dialog's plus button raise the total shown in the dialog to 686.80
			// before adding.
			tap(dialog().findViewById(R.id.tv_add_number));
		}
		assertEquals("￥686.80", text(dialog().findViewById(R.id.tv_add).getRootView(), R.id.tv_totalprice));
		tap(dialog().findViewById(R.id.tv_add));
		// With this many units in the cart the badge shows 101+.
		waitFor(() -> text(store, R.id.tv_num).equals("101+"));
	}

	@Test
	public void offShelfGoodsCannotBeBoughtAndIsGreyedInFavourites() {
		MainLsAc ls = login(OWNER);
		click(ls, R.id.messageLayout);
		tapRow(ls.findViewById(R.id.fgv_category), 0);
		GoodsMamgerLsAc goods = follow(ls, GoodsMamgerLsAc.class);
		ListView list = goods.findViewById(R.id.lv_good);
		// tv_b in the goods manager's first row switches the list to 3 goods, and row 1 is off the
		// shelf.
		tap(row(list, 0).findViewById(R.id.tv_b));
		waitFor(() -> list.getAdapter().getCount() == 3);
		tap(row(list, 1).findViewById(R.id.img_commodity));
		CommodityDetailCgAc detail = follow(goods, CommodityDetailCgAc.class);
		// An off-shelf goods shows 商品已下架 in place of the add-to-cart button but can still be
		// marked as a favourite.
		waitFor(() -> text(detail, R.id.tv_jrgwc).equals("商品已下架"));
		click(detail, R.id.img_collection);
		waitFor(() -> "收藏成功".equals(toast()));
		click(ls, R.id.caiGouLayout);
		MainCgAc main = follow(ls, MainCgAc.class);
		click(main, R.id.meLayout);
		click(main, R.id.ll_b);
		MyCollectCgAc favourites = follow(main, MyCollectCgAc.class);
		ListView rows = favourites.findViewById(R.id.lv_collect);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		// In favourites the off-shelf mark tv_xj is visible, and tapping the row starts nothing.
		assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_xj).getVisibility());
		tapRow(rows, 0);
		assertEquals(null, started(favourites));
	}

	@Test
	public void emptyFavouritesLeadBackToSuppliers() {
		MainCgAc main = purchasing();
		click(main, R.id.meLayout);
		click(main, R.id.ll_b);
		MyCollectCgAc favourites = follow(main, MyCollectCgAc.class);
		View empty = favourites.findViewById(R.id.ll_not_msg);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("您的收藏夹还空着您可以", text(empty, R.id.tv_msg));
		tap(empty.findViewById(R.id.tv_look));
		// tv_look closes the favourites and sets MainCgAc.index_a to 1.
		assertTrue(favourites.isFinishing());
		assertEquals(1, main.index_a);
	}

	/** The tag row of the index-th spec in a spec list. */
	private static ViewGroup tags(ViewGroup specs, int index) {
		return specs.getChildAt(index).findViewById(R.id.id_flowlayout);
	}

	private static boolean dialogNamed(String goodsName) {
		// Returns false until a dialog with a tv_name view is showing, so waitFor can poll it
		// before any dialog exists; the name is read from the dialog's root view.
		View name = dialog() == null ? null : dialog().findViewById(R.id.tv_name);
		return name != null && dialog().isShowing() && text(name.getRootView(), R.id.tv_name).equals(goodsName);
	}
}
