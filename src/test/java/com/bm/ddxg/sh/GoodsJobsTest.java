package com.bm.ddxg.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.store.EditGoodsLsAc;
import com.bm.ddxg.sh.ls.store.GoodsMamgerLsAc;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GoodsJobsTest extends JobTest {

	/** Login, tab 店铺, grid cell 商品管理; answers the goods manager once its first page shows. */
	private static GoodsMamgerLsAc goodsManager() {
		MainLsAc main = login(OWNER);
		click(main, R.id.messageLayout);
		AdapterView<?> grid = main.findViewById(R.id.fgv_category);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		GoodsMamgerLsAc ac = follow(main, GoodsMamgerLsAc.class);
		waitFor(() -> !rows(ac, R.id.lv_good).isEmpty());
		return ac;
	}

	/** The rows of a list as its adapters draw them (header and footer views left out). */
	private static List<View> rows(android.app.Activity a, int listId) {
		ListView lv = a.findViewById(listId);
		ListAdapter ad = lv.getAdapter();
		int first = ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getHeadersCount() : 0;
		int last = ad.getCount() - (ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getFootersCount() : 0);
		List<View> out = new ArrayList<>();
		for (int i = first; i < last; i++) {
			out.add(ad.getView(i, null, lv));
		}
		return out;
	}

	private static List<String> names(android.app.Activity a, int listId) {
		List<String> out = new ArrayList<>();
		for (View row : rows(a, listId)) {
			out.add(text(row, R.id.tv_name));
		}
		return out;
	}

	/** Taps the view of root that shows the label (a menu item, a dialog button). */
	private static void tap(View root, String label) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		assertFalse("no " + label, found.isEmpty());
		found.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row i of the list (as the list reports a tap on it, header rows counted). */
	private static void tapRow(android.app.Activity a, int listId, int i) {
		ListView lv = a.findViewById(listId);
		int at = i + lv.getHeaderViewsCount();
		lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, lv.getAdapter().getItemId(at));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Goods manager row i tapped: the edit screen once it shows the goods. */
	private static EditGoodsLsAc edit(GoodsMamgerLsAc ac, int i) {
		tapRow(ac, R.id.lv_good, i);
		EditGoodsLsAc edit = follow(ac, EditGoodsLsAc.class);
		waitFor(() -> text(edit, R.id.et_name).length() > 0);
		return edit;
	}

	/** Spec row i of the goods form. */
	private static View specRow(android.app.Activity a, int i) {
		return ((ViewGroup) a.findViewById(R.id.ll_qd)).getChildAt(i);
	}

	@Test
	public void LS12_browseSearchSortOwnGoods() {
		GoodsMamgerLsAc ac = goodsManager();
		assertEquals(List.of("红富士苹果", "香蕉", "维达抽纸", "洗洁精"), names(ac, R.id.lv_good));
		View apple = rows(ac, R.id.lv_good).get(0);
		assertEquals("库存：80件      销量：35件", text(apple, R.id.tv_kc));
		click(ac, R.id.tv_c);
		waitFor(() -> names(ac, R.id.lv_good).equals(List.of("红富士苹果", "香蕉", "洗洁精", "维达抽纸")));
		click(ac, R.id.tv_d);
		waitFor(() -> names(ac, R.id.lv_good).equals(List.of("洗洁精", "维达抽纸", "香蕉", "红富士苹果")));
		click(ac, R.id.tv_b);
		waitFor(() -> names(ac, R.id.lv_good).equals(List.of("维达抽纸")));
		click(ac, R.id.tv_a);
		waitFor(() -> names(ac, R.id.lv_good).size() == 4);
		type(ac, R.id.et_key, "香");
		click(ac, R.id.tv_search);
		waitFor(() -> names(ac, R.id.lv_good).equals(List.of("香蕉")));
		rows(ac, R.id.lv_good).get(0).findViewById(R.id.tv_name).performClick();
		Intent detail = shadowOf(ac).getNextStartedActivity();
		assertEquals(CommodityDetailCgAc.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("goodsId"));
		assertEquals("1", detail.getStringExtra("storeId"));
		assertEquals("Shop", detail.getStringExtra("type"));
	}

	@Test
	public void LS13_deleteOneGoodsItem() {
		GoodsMamgerLsAc ac = goodsManager();
		tap(rows(ac, R.id.lv_good).get(1), "删除");
		waitFor(() -> "删除商品成功".equals(toast()));
		assertEquals(List.of("红富士苹果", "维达抽纸", "洗洁精"), names(ac, R.id.lv_good));
		click(ac, R.id.tv_a);
		waitFor(() -> names(ac, R.id.lv_good).equals(List.of("红富士苹果", "维达抽纸", "洗洁精")));
	}

	@Test
	public void LS14_shareGoodsItem() {
		GoodsMamgerLsAc ac = goodsManager();
		rows(ac, R.id.lv_good).get(0).findViewById(R.id.iv_share).performClick();
		waitFor(() -> "分享成功".equals(toast()));
	}

	@Test
	public void LS15_editExistingGoodsItem() {
		GoodsMamgerLsAc ac = goodsManager();
		EditGoodsLsAc edit = edit(ac, 0);
		assertEquals("生鲜水果 > 水果", text(edit, R.id.tv_platform));
		assertEquals("水果", text(edit, R.id.tv_store_category));
		assertEquals("1kg", text(specRow(edit, 1), R.id.et_gg_one));
		type(edit, R.id.et_name, "精选苹果");
		((EditText) specRow(edit, 0).findViewById(R.id.et_price)).setText("11");
		click(edit, R.id.tv_shelves);
		waitFor(() -> "保存商品成功".equals(toast()) && edit.isFinishing());
		waitFor(() -> names(ac, R.id.lv_good).contains("精选苹果"));
		assertEquals("11.00", text(rows(ac, R.id.lv_good).get(0), R.id.tv_price));
		EditGoodsLsAc again = edit(ac, 0);
		assertEquals("精选苹果", text(again, R.id.et_name));
		assertEquals("11.00", text(specRow(again, 0), R.id.et_price));
		assertEquals("24.00", text(specRow(again, 1), R.id.et_price));
	}
}
