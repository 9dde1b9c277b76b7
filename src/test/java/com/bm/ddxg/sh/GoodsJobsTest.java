package com.bm.ddxg.sh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.store.AddGoodsLsAc;
import com.bm.ddxg.sh.ls.store.BrandCategoryLsAc;
import com.bm.ddxg.sh.ls.store.EditGoodsLsAc;
import com.bm.ddxg.sh.ls.store.GoodsListLsAc;
import com.bm.ddxg.sh.ls.store.GoodsMamgerLsAc;
import com.bm.ddxg.sh.ls.store.PlatformClassLsAc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
		return rows(a.findViewById(listId));
	}

	private static List<View> rows(AdapterView<?> lv) {
		Adapter ad = lv.getAdapter();
		int first = ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getHeadersCount() : 0;
		int last = ad.getCount() - (ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getFootersCount() : 0);
		List<View> out = new ArrayList<>();
		for (int i = first; i < last; i++) {
			out.add(ad.getView(i, null, lv));
		}
		return out;
	}

	private static List<String> names(android.app.Activity a, int listId) {
		return names(a.findViewById(listId));
	}

	private static List<String> names(AdapterView<?> lv) {
		List<String> out = new ArrayList<>();
		for (View row : rows(lv)) {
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
		tapRow(a.findViewById(listId), i);
	}

	private static void tapRow(AdapterView<?> lv, int i) {
		int at = i + (lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0);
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

	/** The store categories picker of the goods form: picks the category with that name. */
	private static void pickStoreCategory(android.app.Activity form, String name) {
		click(form, R.id.ll_a);
		Dialog picker = dialog();
		AdapterView<?> list = picker.findViewById(R.id.lv_category);
		waitFor(() -> names(list).contains(name + " (2件商品)"));
		rows(list).get(names(list).indexOf(name + " (2件商品)")).performClick();
		tap(picker.findViewById(R.id.tv_confirm), "确定");
		assertEquals(name, text(form, R.id.tv_store_category));
	}

	@Test
	public void LS16_addGoodsFromPlatformLibrary() {
		GoodsMamgerLsAc ac = goodsManager();
		click(ac, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_1), "从商品库选择");
		BrandCategoryLsAc brands = follow(ac, BrandCategoryLsAc.class);
		waitFor(() -> names(brands, R.id.lv_right).equals(List.of("饮料", "休闲零食")));
		tapRow(brands, R.id.lv_right, 0);
		GoodsListLsAc library = follow(brands, GoodsListLsAc.class);
		waitFor(() -> names(library, R.id.fgv_good).equals(List.of("可口可乐", "农夫山泉饮用天然水")));
		rows(library, R.id.fgv_good).get(0).findViewById(R.id.ll_sj).performClick();
		AddGoodsLsAc form = follow(library, AddGoodsLsAc.class);
		waitFor(() -> "可口可乐".equals(text(form, R.id.et_name)));
		assertEquals("食品饮料 > 饮料", text(form, R.id.tv_platform));
		assertEquals(3, rows(form, R.id.fgv_pic).size());
		type(form, R.id.et_price, "3");
		type(form, R.id.et_count, "100");
		pickStoreCategory(form, "水果");
		click(form, R.id.tv_shelves);
		waitFor(() -> "保存商品成功".equals(toast()) && form.isFinishing());
		assertTrue(library.isFinishing() && brands.isFinishing());
		waitFor(() -> names(ac, R.id.lv_good).contains("可口可乐"));
		View row = rows(ac, R.id.lv_good).get(names(ac, R.id.lv_good).indexOf("可口可乐"));
		assertEquals("3.00", text(row, R.id.tv_price));
		assertEquals("库存：100件      销量：0件", text(row, R.id.tv_kc));
	}

	@Test
	public void LS17_createGoodsInPlatformCategory() {
		GoodsMamgerLsAc ac = goodsManager();
		click(ac, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_2), "新建商品");
		PlatformClassLsAc classes = follow(ac, PlatformClassLsAc.class);
		waitFor(() -> names(classes, R.id.lv_left).size() == 3);
		tapRow(classes, R.id.lv_left, 1);
		assertEquals(List.of("水果", "蔬菜"), names(classes, R.id.lv_right));
		tapRow(classes, R.id.lv_right, 0);
		AddGoodsLsAc form = follow(classes, AddGoodsLsAc.class);
		assertEquals("生鲜水果 > 水果", text(form, R.id.tv_platform));
		type(form, R.id.et_name, "砂糖橘");
		waitFor(() -> {
			click(form, R.id.tv_add);
			return specRow(form, 0) != null;
		});
		click(form, R.id.tv_add);
		specRow(form, 1).findViewById(R.id.img_one_down).performClick();
		tapRow((AdapterView<?>) dialog().findViewById(R.id.lv_spec), 1);
		assertEquals("1kg", text(specRow(form, 1), R.id.et_gg_one));
		for (int i = 0; i < 2; i++) {
			((EditText) specRow(form, i).findViewById(R.id.et_price)).setText(i == 0 ? "8" : "15");
			((EditText) specRow(form, i).findViewById(R.id.et_count)).setText("20");
		}
		pickStoreCategory(form, "水果");
		click(form, R.id.tv_save);
		waitFor(() -> "保存商品成功".equals(toast()) && form.isFinishing() && classes.isFinishing());
		waitFor(() -> names(ac, R.id.lv_good).contains("砂糖橘"));
		EditGoodsLsAc again = edit(ac, names(ac, R.id.lv_good).indexOf("砂糖橘"));
		assertEquals("500g", text(specRow(again, 0), R.id.et_gg_one));
		assertEquals("1kg", text(specRow(again, 1), R.id.et_gg_one));
		assertEquals("15.00", text(specRow(again, 1), R.id.et_price));
		assertEquals("水果", text(again, R.id.tv_store_category));
	}

	/**
	 * Stands in for the device's media provider: for an app of this target SDK the platform has the file a camera
	 * intent writes to scanned by it before the camera starts (Robolectric has none).
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Taps picture cell i of the goods form, chooses 拍照 (button 1) or 相册 (button 2) and answers with a new picture. */
	private static byte[] addPicture(android.app.Activity form, int cell, int button, String content) throws Exception {
		AdapterView<?> grid = form.findViewById(R.id.fgv_pic);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		grid.performItemClick(rows(grid).get(cell), cell, cell);
		dialog().findViewById(button == 1 ? R.id.btn_1 : R.id.btn_2).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
		byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
		Intent answer = new Intent();
		File file;
		if (button == 1) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
			file = new File(((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		} else {
			assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
			file = new File(form.getCacheDir(), "gallery.jpg");
			answer.setData(Uri.fromFile(file));
		}
		Files.write(file.toPath(), bytes);
		shadowOf(form).receiveResult(asked.intent, android.app.Activity.RESULT_OK, answer);
		return bytes;
	}

	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void LS18_attachGoodsPictures() throws Exception {
		GoodsMamgerLsAc ac = goodsManager();
		EditGoodsLsAc edit = edit(ac, 0);
		byte[] photo = addPicture(edit, 1, 1, "camera picture");
		waitFor(() -> rows(edit, R.id.fgv_pic).size() == 3);
		byte[] picked = addPicture(edit, 2, 2, "gallery picture");
		waitFor(() -> rows(edit, R.id.fgv_pic).size() == 4);
		click(edit, R.id.tv_shelves);
		waitFor(() -> "保存商品成功".equals(toast()) && edit.isFinishing());
		EditGoodsLsAc again = edit(ac, 0);
		assertEquals(4, rows(again, R.id.fgv_pic).size());
		assertEquals(3, again.uploadListImg.size());
		assertArrayEquals(photo, fetch(again.uploadListImg.get(1)));
		assertArrayEquals(picked, fetch(again.uploadListImg.get(2)));
	}
}
