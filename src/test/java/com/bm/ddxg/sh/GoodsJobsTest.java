/*
 * Drives the goods side of the shop owner's app on Robolectric and checks what the screens show
 * and what the server keeps: the goods manager list, the add and edit forms, the store category
 * screen, batch shelf actions and the platform goods library. Most tests start at goodsManager(),
 * which logs in and opens the manager. Helpers such as categories(), batch(), edit() and
 * newGoodsForm() then move through later screens, and each one waits for its screen's data before
 * returning, so no test acts on a list that is still empty. rows() and names() read list contents
 * from the adapters. tap() and tapRow() simulate taps and then idle the main looper, so the
 * effects of a tap are in place when the next line runs. Many tests confirm a change by reopening
 * a screen or reloading a tab, which checks the server's copy and not only the local list.
 */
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
import android.graphics.drawable.ColorDrawable;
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
import com.bm.ddxg.sh.ls.store.BatchManagementLsAc;
import com.bm.ddxg.sh.ls.store.BrandCategoryLsAc;
import com.bm.ddxg.sh.ls.store.EditGoodsLsAc;
import com.bm.ddxg.sh.ls.store.GoodsCategoryLsAc;
import com.bm.ddxg.sh.ls.store.GoodsListLsAc;
import com.bm.ddxg.sh.ls.store.GoodsMamgerLsAc;
import com.bm.ddxg.sh.ls.store.PlatformClassLsAc;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ShopServer;

/**
 * The expected lists assume the same starting data in every test that uses them: four goods in the
 * manager (an apple, a banana, tissues and detergent) and store categories 水果, 日用品 and 粮油.
 */
public class GoodsJobsTest extends JobTest {

	/** Login, tab 店铺, grid cell 商品管理; answers the goods manager once its first page shows. */
	private static GoodsMamgerLsAc goodsManager() {
		MainLsAc main = login(OWNER);
		click(main, R.id.messageLayout);
		AdapterView<?> grid = main.findViewById(R.id.fgv_category);
		// The tap on the next line builds cell 0 from the adapter, so it can run only after the
		// adapter is set and holds all eight cells.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
		// The tap reaches the grid's item-click listener directly, as position 0 with id 0,
		// without the grid being laid out.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		GoodsMamgerLsAc ac = follow(main, GoodsMamgerLsAc.class);
		// Callers expect the first page of goods to be loaded, not just the screen to be started.
		waitFor(() -> !rows(ac, R.id.lv_good).isEmpty());
		return ac;
	}

	/** The rows of a list as its adapters draw them (header and footer views left out). */
	private static List<View> rows(android.app.Activity a, int listId) {
		return rows(a.findViewById(listId));
	}

	private static List<View> rows(AdapterView<?> lv) {
		// The list itself counts from a header offset, so taps go through tapRow, not through
		// these indexes.
		Adapter ad = lv.getAdapter();
		int first = ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getHeadersCount() : 0;
		// A HeaderViewListAdapter's count includes headers and footers. With one header, four
		// goods and one footer, the count is 6, first is 1 and last is 5, so positions 1 to 4 give
		// the four goods.
		int last = ad.getCount() - (ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getFootersCount() : 0);
		List<View> out = new ArrayList<>();
		for (int i = first; i < last; i++) {
			// A null convertView makes the adapter build a view for every row, including rows the
			// list has not laid out. The views are detached, so clicks on them reach the listeners
			// the adapter set, but they are not the children on screen. shownRows() reads the
			// on-screen children instead.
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
			// Reads each row's tv_name, so two rows with the same name both appear and indexOf
			// finds the first.
			out.add(text(row, R.id.tv_name));
		}
		return out;
	}

	/** Taps the view of root that shows the label (a menu item, a dialog button). */
	private static void tap(View root, String label) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, in
		// traversal order. The first match gets the tap, so a label that also occurs inside a
		// longer text can pick the wrong view.
		root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		assertFalse("no " + label, found.isEmpty());
		found.get(0).performClick();
		// Runs what the click posted to the main looper, such as dismissing a dialog or opening
		// the next one, before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row i of the list (as the list reports a tap on it, header rows counted). */
	private static void tapRow(android.app.Activity a, int listId, int i) {
		tapRow(a.findViewById(listId), i);
	}

	private static void tapRow(AdapterView<?> lv, int i) {
		// The ListView's adapter wraps headers, so a tap must give the position with headers
		// counted. With one header, i = 0 becomes at = 1. Grids and other non-ListView adapters
		// get no offset.
		int at = i + (lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0);
		lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, lv.getAdapter().getItemId(at));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Goods manager row i tapped: the edit screen once it shows the goods. */
	private static EditGoodsLsAc edit(GoodsMamgerLsAc ac, int i) {
		// Row i must exist before the tap, which matters after a reload or a save that adds goods.
		waitFor(() -> rows(ac, R.id.lv_good).size() > i);
		tapRow(ac, R.id.lv_good, i);
		EditGoodsLsAc edit = follow(ac, EditGoodsLsAc.class);
		// The edit screen fills et_name only after it loads the goods, so a non-empty name shows
		// that the other fields are filled too.
		waitFor(() -> text(edit, R.id.et_name).length() > 0);
		return edit;
	}

	/** Spec row i of the goods form. */
	private static View specRow(android.app.Activity a, int i) {
		// Spec rows are the direct children of ll_qd, in the order they were added. The result is
		// null when the form has no more than i rows.
		return ((ViewGroup) a.findViewById(R.id.ll_qd)).getChildAt(i);
	}

	@Test
	public void LS12_browseSearchSortOwnGoods() {
		GoodsMamgerLsAc ac = goodsManager();
		assertEquals(List.of("红富士苹果", "香蕉", "维达抽纸", "洗洁精"), names(ac, R.id.lv_good));
		View apple = rows(ac, R.id.lv_good).get(0);
		// The stock and sales line is a single text with its spacing included, so any change to
		// the format breaks this assertion.
		assertEquals("库存：80件      销量：35件", text(apple, R.id.tv_kc));
		click(ac, R.id.tv_c);
		// tv_c and tv_d each reorder the same four goods, and the first assertion fixes the
		// starting order. tv_b narrows the list to one item, and tv_a brings all four back.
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
		// ll_foot stays hidden while a search finds goods. The last search, which finds nothing,
		// shows it with an empty list.
		assertEquals(View.GONE, ac.findViewById(R.id.ll_foot).getVisibility());
		rows(ac, R.id.lv_good).get(0).findViewById(R.id.tv_name).performClick();
		// Reads the intent the name tap started without opening that screen, so the checks look
		// only at its target and extras.
		Intent detail = shadowOf(ac).getNextStartedActivity();
		assertEquals(CommodityDetailCgAc.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("goodsId"));
		assertEquals("1", detail.getStringExtra("storeId"));
		assertEquals("Shop", detail.getStringExtra("type"));
		type(ac, R.id.et_key, "牛奶");
		click(ac, R.id.tv_search);
		waitFor(() -> ac.findViewById(R.id.ll_foot).getVisibility() == View.VISIBLE && rows(ac, R.id.lv_good).isEmpty());
	}

	@Test
	public void LS13_deleteOneGoodsItem() {
		GoodsMamgerLsAc ac = goodsManager();
		// Row 1 is the banana. Its 删除 view is found by its text inside the row and tapped with no
		// confirm dialog.
		tap(rows(ac, R.id.lv_good).get(1), "删除");
		waitFor(() -> "删除商品成功".equals(toast()));
		// The local list drops the row at once. The tv_a reload below shows that the server
		// deleted it too.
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
		// The price is saved as 11 and listed with two decimals, which shows the server formats
		// it.
		assertEquals("11.00", text(rows(ac, R.id.lv_good).get(0), R.id.tv_price));
		EditGoodsLsAc again = edit(ac, 0);
		assertEquals("精选苹果", text(again, R.id.et_name));
		assertEquals("11.00", text(specRow(again, 0), R.id.et_price));
		// The second spec row keeps its price, so the edit changed only row 0.
		assertEquals("24.00", text(specRow(again, 1), R.id.et_price));
	}

	/** The store categories picker of the goods form: picks the category with that name. */
	private static void pickStoreCategory(android.app.Activity form, String name) {
		// ll_a opens the store category picker of either form, and the picker loads its list after
		// it opens.
		click(form, R.id.ll_a);
		Dialog picker = dialog();
		AdapterView<?> list = picker.findViewById(R.id.lv_category);
		// Picker entries use ASCII parentheses, unlike the category screen's full-width ones. This
		// helper can only find categories that hold exactly two goods.
		waitFor(() -> names(list).contains(name + " (2件商品)"));
		// The tap goes to the row view itself, not through the list's item click, because the
		// selection is handled on the row.
		rows(list).get(names(list).indexOf(name + " (2件商品)")).performClick();
		tap(picker.findViewById(R.id.tv_confirm), "确定");
		assertEquals(name, text(form, R.id.tv_store_category));
	}

	@Test
	public void LS16_addGoodsFromPlatformLibrary() {
		GoodsMamgerLsAc ac = goodsManager();
		click(ac, R.id.tv_add);
		// The add dialog's btn_1 is the library path and btn_2 is the new-goods path. tap() also
		// checks each button's label.
		tap(dialog().findViewById(R.id.btn_1), "从商品库选择");
		BrandCategoryLsAc brands = follow(ac, BrandCategoryLsAc.class);
		waitFor(() -> names(brands, R.id.lv_right).equals(List.of("饮料", "休闲零食")));
		tapRow(brands, R.id.lv_right, 0);
		GoodsListLsAc library = follow(brands, GoodsListLsAc.class);
		waitFor(() -> names(library, R.id.fgv_good).equals(List.of("可口可乐", "农夫山泉饮用天然水")));
		// ll_sj inside a library cell opens the add form filled from that library goods.
		rows(library, R.id.fgv_good).get(0).findViewById(R.id.ll_sj).performClick();
		AddGoodsLsAc form = follow(library, AddGoodsLsAc.class);
		waitFor(() -> "可口可乐".equals(text(form, R.id.et_name)));
		assertEquals("食品饮料 > 饮料", text(form, R.id.tv_platform));
		// The library goods brings its pictures into the form's picture grid.
		assertEquals(3, rows(form, R.id.fgv_pic).size());
		type(form, R.id.et_price, "3");
		type(form, R.id.et_count, "100");
		pickStoreCategory(form, "水果");
		click(form, R.id.tv_shelves);
		waitFor(() -> "保存商品成功".equals(toast()) && form.isFinishing());
		// A save from the library path closes the form, the goods list and the brand screen
		// together, so the user returns to the manager.
		assertTrue(library.isFinishing() && brands.isFinishing());
		waitFor(() -> names(ac, R.id.lv_good).contains("可口可乐"));
		View row = rows(ac, R.id.lv_good).get(names(ac, R.id.lv_good).indexOf("可口可乐"));
		assertEquals("3.00", text(row, R.id.tv_price));
		// New goods start with the stock just typed and zero sales.
		assertEquals("库存：100件      销量：0件", text(row, R.id.tv_kc));
	}

	/** Platform categories: 生鲜水果 > 水果 tapped; answers the new goods form once the category's specs are loaded. */
	private static AddGoodsLsAc newGoodsForm(PlatformClassLsAc classes) {
		// Three platform categories on the left. Row 1, 生鲜水果, fills the right list as soon as it
		// is tapped, so the next assertion needs no wait.
		waitFor(() -> names(classes, R.id.lv_left).size() == 3);
		tapRow(classes, R.id.lv_left, 1);
		assertEquals(List.of("水果", "蔬菜"), names(classes, R.id.lv_right));
		tapRow(classes, R.id.lv_right, 0);
		AddGoodsLsAc form = follow(classes, AddGoodsLsAc.class);
		assertEquals("生鲜水果 > 水果", text(form, R.id.tv_platform));
		return form;
	}

	/** Taps 添加规格 of the goods form until it takes (once the category's specs are loaded): one more spec row. */
	private static void addSpecRow(android.app.Activity form) {
		ViewGroup specs = form.findViewById(R.id.ll_qd);
		int before = specs.getChildCount();
		// The click sits inside the condition because 添加规格 adds nothing until the category's specs
		// arrive. Clicks repeat until one adds a row, and waitFor stops after the first success,
		// so each call adds a row.
		waitFor(() -> {
			click(form, R.id.tv_add);
			return specs.getChildCount() > before;
		});
	}

	@Test
	public void LS17_createGoodsInPlatformCategory() {
		GoodsMamgerLsAc ac = goodsManager();
		click(ac, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_2), "新建商品");
		PlatformClassLsAc classes = follow(ac, PlatformClassLsAc.class);
		AddGoodsLsAc form = newGoodsForm(classes);
		type(form, R.id.et_name, "砂糖橘");
		addSpecRow(form);
		addSpecRow(form);
		specRow(form, 1).findViewById(R.id.img_one_down).performClick();
		// The value picker for spec row 1 opens as a dialog. Its row 1 fills the row's first value
		// with 1kg.
		tapRow((AdapterView<?>) dialog().findViewById(R.id.lv_spec), 1);
		assertEquals("1kg", text(specRow(form, 1), R.id.et_gg_one));
		// Row 0 gets price 8 and row 1 price 15, both with stock 20. Every spec row needs both
		// before saving.
		for (int i = 0; i < 2; i++) {
			((EditText) specRow(form, i).findViewById(R.id.et_price)).setText(i == 0 ? "8" : "15");
			((EditText) specRow(form, i).findViewById(R.id.et_count)).setText("20");
		}
		pickStoreCategory(form, "水果");
		// tv_save saves without putting the goods on the shelf, and the platform category screen
		// closes along with the form.
		click(form, R.id.tv_save);
		waitFor(() -> "保存商品成功".equals(toast()) && form.isFinishing() && classes.isFinishing());
		waitFor(() -> names(ac, R.id.lv_good).contains("砂糖橘"));
		EditGoodsLsAc again = edit(ac, names(ac, R.id.lv_good).indexOf("砂糖橘"));
		// Row 0 was never given a value, so it kept the first one the category offers, 500g.
		assertEquals("500g", text(specRow(again, 0), R.id.et_gg_one));
		assertEquals("1kg", text(specRow(again, 1), R.id.et_gg_one));
		assertEquals("15.00", text(specRow(again, 1), R.id.et_price));
		assertEquals("水果", text(again, R.id.tv_store_category));
		again.finish();
		click(ac, R.id.tv_b);
		// tv_b is the tab that lists goods not on the shelf. It held only the tissues in LS12, and
		// the goods saved with tv_save join them here.
		waitFor(() -> names(ac, R.id.lv_good).equals(List.of("维达抽纸", "砂糖橘")));
	}

	/**
	 * Stands in for the device's media provider: for an app of this target SDK the platform has the file a camera
	 * intent writes to scanned by it before the camera starts (Robolectric has none).
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Answers a call with the path in arg turned into a file Uri under EXTRA_STREAM. The
			// method name and extras are not looked at.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true lets the provider be created and used.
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
		// Registers the provider under the media authority before the camera intent is built. It
		// is registered again on each call.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// Cell i of the picture grid opens the choice of 拍照 or 相册 that the button number picks.
		grid.performItemClick(rows(grid).get(cell), cell, cell);
		dialog().findViewById(button == 1 ? R.id.btn_1 : R.id.btn_2).performClick();
		// Takes the request for a result that the chosen button started, so the answer can be sent
		// back against that same request.
		ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
		// The picture is just the UTF-8 bytes of content. Upload and download compare bytes, so
		// the data need not be a real image.
		byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
		Intent answer = new Intent();
		File file;
		if (button == 1) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
			// The camera writes to the file the form passed as EXTRA_OUTPUT, so the answer carries
			// no data and the bytes go to that path.
			file = new File(((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		} else {
			assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
			// A gallery answer names its file in the intent's data, so any readable file will do.
			// Here it is a file in the app's cache.
			file = new File(form.getCacheDir(), "gallery.jpg");
			answer.setData(Uri.fromFile(file));
		}
		Files.write(file.toPath(), bytes);
		// Delivers RESULT_OK to the form's result handler, which then reads or uploads the file
		// just written.
		shadowOf(form).receiveResult(asked.intent, android.app.Activity.RESULT_OK, answer);
		return bytes;
	}

	private static byte[] fetch(String url) throws Exception {
		// Downloads a saved picture from its stored URL so its bytes can be compared with what was
		// written. readAllBytes needs Java 9 or later.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void LS18_attachGoodsPictures() throws Exception {
		GoodsMamgerLsAc ac = goodsManager();
		EditGoodsLsAc edit = edit(ac, 0);
		// The camera is chosen from cell 1 and the gallery from cell 2. After each one the grid
		// has one more cell.
		byte[] photo = addPicture(edit, 1, 1, "camera picture");
		waitFor(() -> rows(edit, R.id.fgv_pic).size() == 3);
		byte[] picked = addPicture(edit, 2, 2, "gallery picture");
		waitFor(() -> rows(edit, R.id.fgv_pic).size() == 4);
		click(edit, R.id.tv_shelves);
		waitFor(() -> "保存商品成功".equals(toast()) && edit.isFinishing());
		EditGoodsLsAc again = edit(ac, 0);
		assertEquals(4, rows(again, R.id.fgv_pic).size());
		// The reopened form lists one picture URL fewer than the grid has cells. Entries 1 and 2
		// are the two added pictures, in the order they were added.
		assertEquals(3, again.uploadListImg.size());
		assertArrayEquals(photo, fetch(again.uploadListImg.get(1)));
		assertArrayEquals(picked, fetch(again.uploadListImg.get(2)));
	}

	/** Goods manager 分类管理: the store categories screen once its rows show. */
	private static GoodsCategoryLsAc categories(GoodsMamgerLsAc ac) {
		click(ac, R.id.tv_category);
		GoodsCategoryLsAc cats = follow(ac, GoodsCategoryLsAc.class);
		waitFor(() -> !rows(cats, R.id.lv_category).isEmpty());
		return cats;
	}

	/** Types into the open input dialog and confirms it. */
	private static void answerInput(String value) {
		Dialog input = dialog();
		((EditText) input.findViewById(R.id.et_content)).setText(value);
		tap(input.findViewById(R.id.tv_confirm), "确定");
	}

	@Test
	public void LS19_viewStoreGoodsCategories() {
		GoodsCategoryLsAc cats = categories(goodsManager());
		ListView lv = cats.findViewById(R.id.lv_category);
		// Adapter position 0 is the header row, 店长推荐, with a count of recommended goods. names()
		// leaves it out.
		assertEquals("店长推荐 （2件商品 ）", text(lv.getAdapter().getView(0, null, lv), R.id.tv_name));
		assertEquals(List.of("水果 （2件商品）", "日用品 （2件商品）", "粮油 （0件商品）"), names(lv));
	}

	@Test
	public void LS20_addStoreGoodsCategory() {
		GoodsCategoryLsAc cats = categories(goodsManager());
		click(cats, R.id.tv_right);
		answerInput("饮品");
		// The new category starts empty, and it appears in the same list without reopening the
		// screen.
		waitFor(() -> "店铺分类新增成功".equals(toast()) && names(cats, R.id.lv_category).contains("饮品 （0件商品）"));
	}

	@Test
	public void LS21_renameStoreGoodsCategory() {
		GoodsCategoryLsAc cats = categories(goodsManager());
		rows(cats, R.id.lv_category).get(0).findViewById(R.id.img_edit).performClick();
		// The rename dialog opens with the current name filled in.
		assertEquals("水果", ((EditText) dialog().findViewById(R.id.et_content)).getText().toString());
		answerInput("新鲜水果");
		waitFor(() -> "店铺分类修改成功".equals(toast()) && names(cats, R.id.lv_category).get(0).equals("新鲜水果 （2件商品）"));
	}

	@Test
	public void LS22_deleteEmptyStoreGoodsCategory() {
		GoodsMamgerLsAc ac = goodsManager();
		GoodsCategoryLsAc cats = categories(ac);
		// Row 2 is 粮油, the only category with no goods. Deleting it asks for confirmation with a
		// 确认 button.
		tap(rows(cats, R.id.lv_category).get(2), "删除");
		tap(dialog().findViewById(R.id.tv_confirm), "确认");
		waitFor(() -> "删除店铺分类成功".equals(toast()));
		assertEquals(List.of("水果 （2件商品）", "日用品 （2件商品）"), names(cats, R.id.lv_category));
		cats.finish();
		// A fresh categories screen shows that the server deleted the category too.
		assertEquals(List.of("水果 （2件商品）", "日用品 （2件商品）"), names(categories(ac), R.id.lv_category));
	}

	/** Goods manager 批量管理: the batch screen once its rows show. */
	private static BatchManagementLsAc batch() {
		GoodsMamgerLsAc ac = goodsManager();
		click(ac, R.id.tv_management);
		BatchManagementLsAc batch = follow(ac, BatchManagementLsAc.class);
		// All four goods must be loaded before a test selects rows by index.
		waitFor(() -> names(batch, R.id.lv_good).size() == 4);
		return batch;
	}

	@Test
	public void LS23_batchPutOnAndTakeOffShelf() {
		BatchManagementLsAc batch = batch();
		// Tapping a row toggles its selection. batchActionsNeedASelectedRow shows that a second
		// tap clears it.
		tapRow(batch, R.id.lv_good, 0);
		tapRow(batch, R.id.lv_good, 1);
		click(batch, R.id.tv_out);
		// The list still shows four rows right after taking goods off the shelf. Only the tv_b tab
		// shows the result.
		waitFor(() -> "商品下架成功".equals(toast()) && names(batch, R.id.lv_good).size() == 4);
		click(batch, R.id.tv_b);
		waitFor(() -> names(batch, R.id.lv_good).equals(List.of("红富士苹果", "香蕉", "维达抽纸")));
		assertEquals(View.VISIBLE, batch.findViewById(R.id.tv_shelves).getVisibility());
		// The off-shelf tab offers putting goods on the shelf, not taking them off.
		assertEquals(View.GONE, batch.findViewById(R.id.tv_out).getVisibility());
		click(batch, R.id.ll_all);
		click(batch, R.id.tv_shelves);
		// After select-all and 上架, the off-shelf tab is empty and shows the no-goods message in
		// place of the list.
		waitFor(() -> "商品上架成功".equals(toast()) && batch.findViewById(R.id.ll_not_msg).getVisibility() == View.VISIBLE);
		assertEquals("您没有商品，快去添加吧", text(batch, R.id.tv_msg));
	}

	@Test
	public void LS24_batchDeleteGoods() {
		BatchManagementLsAc batch = batch();
		tapRow(batch, R.id.lv_good, 2);
		tapRow(batch, R.id.lv_good, 3);
		click(batch, R.id.tv_del);
		waitFor(() -> "删除商品成功".equals(toast()) && names(batch, R.id.lv_good).equals(List.of("红富士苹果", "香蕉")));
	}

	@Test
	public void goodsFormsCheckNameCategoryPriceAndStockBeforeSaving() {
		GoodsMamgerLsAc ac = goodsManager();
		// Row 1 is the banana. Checks run in order: name, price, stock. A failing check stops the
		// save, so each step clears only the error under test.
		EditGoodsLsAc edit = edit(ac, 1);
		type(edit, R.id.et_name, "");
		click(edit, R.id.tv_save);
		assertEquals("请输入商品名称", toast());
		type(edit, R.id.et_name, "香蕉");
		type(edit, R.id.et_price, "");
		click(edit, R.id.tv_save);
		assertEquals("请输入商品价格", toast());
		type(edit, R.id.et_price, "6");
		type(edit, R.id.et_count, "");
		// Stock is also checked for tv_shelves, so both save buttons validate the form.
		click(edit, R.id.tv_shelves);
		assertEquals("请输入商品库存", toast());
		edit.finish();
		click(ac, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_2), "新建商品");
		AddGoodsLsAc form = newGoodsForm(follow(ac, PlatformClassLsAc.class));
		type(form, R.id.et_name, "砂糖橘");
		click(form, R.id.tv_save);
		// On a new form the store category is checked before the price.
		assertEquals("请选择店铺分类", toast());
		pickStoreCategory(form, "水果");
		click(form, R.id.tv_save);
		assertEquals("请输入商品价格", toast());
		addSpecRow(form);
		click(form, R.id.tv_save);
		// Once the form has a spec row, the price and stock messages change to the per-row
		// wording.
		assertEquals("请输入价格", toast());
		((EditText) specRow(form, 0).findViewById(R.id.et_price)).setText("8");
		click(form, R.id.tv_save);
		assertEquals("请输入库存", toast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void specRowsGoUpToTheValueCombinationsAndTheSinglePriceReturnsWithoutThem() {
		GoodsMamgerLsAc ac = goodsManager();
		click(ac, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_2), "新建商品");
		AddGoodsLsAc form = newGoodsForm(follow(ac, PlatformClassLsAc.class));
		for (int i = 0; i < 3; i++) {
			addSpecRow(form);
		}
		// After three rows, one more 添加规格 click adds nothing. Three is the cap for this category.
		click(form, R.id.tv_add);
		ViewGroup specs = form.findViewById(R.id.ll_qd);
		assertEquals(3, specs.getChildCount());
		assertEquals(View.GONE, form.findViewById(R.id.ll_specOpen).getVisibility());
		// Deleting from the last row back keeps each index valid. With all rows gone, the single
		// price and stock block (ll_specOpen) shows again.
		for (int i = 2; i >= 0; i--) {
			specs.getChildAt(i).findViewById(R.id.iv_delete).performClick();
		}
		assertEquals(0, specs.getChildCount());
		assertEquals(View.VISIBLE, form.findViewById(R.id.ll_specOpen).getVisibility());
	}

	@Test
	public void categoryNamesMustNotBeEmptyAndCategoriesWithGoodsStay() {
		GoodsCategoryLsAc cats = categories(goodsManager());
		click(cats, R.id.tv_right);
		// A blank name made only of a space is rejected, just like an empty one.
		answerInput(" ");
		assertEquals("请输入分类名称", toast());
		rows(cats, R.id.lv_category).get(1).findViewById(R.id.img_edit).performClick();
		answerInput("");
		assertEquals("请输入分类名称", toast());
		tap(rows(cats, R.id.lv_category).get(0), "删除");
		// A category that holds goods cannot be deleted. The fresh screen opened below shows that
		// no rename or delete got through.
		assertEquals("该分类下有商品，无法删除", toast());
		cats.finish();
		GoodsCategoryLsAc again = categories(goodsManager());
		assertEquals(List.of("水果 （2件商品）", "日用品 （2件商品）", "粮油 （0件商品）"), names(again, R.id.lv_category));
	}

	@Test
	public void goodsFormPickerCreatesACategoryAndTheGoodsIsFiledUnderIt() {
		GoodsMamgerLsAc ac = goodsManager();
		EditGoodsLsAc edit = edit(ac, 0);
		click(edit, R.id.ll_a);
		Dialog picker = dialog();
		// The picker's own create action opens the input dialog on top of the picker.
		tap(picker.findViewById(R.id.tv_create), "+ 新建分类");
		answerInput("");
		assertEquals("请输入分类名称", toast());
		// After the empty name is rejected the same input dialog stays open, so the next answer
		// goes to it.
		answerInput("鲜果");
		AdapterView<?> list = picker.findViewById(R.id.lv_category);
		// The picker list updates in place with the new empty category, without reopening the
		// picker.
		waitFor(() -> "店铺分类新增成功".equals(toast()) && names(list).contains("鲜果 (0件商品)"));
		rows(list).get(names(list).indexOf("鲜果 (0件商品)")).performClick();
		tap(picker.findViewById(R.id.tv_confirm), "确定");
		click(edit, R.id.tv_shelves);
		waitFor(() -> "保存商品成功".equals(toast()) && edit.isFinishing());
		assertEquals("鲜果", text(edit(ac, 0), R.id.tv_store_category));
	}

	@Test
	public void editedGoodsLosesADeletedPictureAndTheRecommendation() {
		GoodsMamgerLsAc ac = goodsManager();
		EditGoodsLsAc edit = edit(ac, 0);
		AdapterView<?> grid = edit.findViewById(R.id.fgv_pic);
		// A long-press, sent straight through the grid's listener, shows the delete icons of the
		// picture cells.
		grid.getOnItemLongClickListener().onItemLongClick(grid, rows(grid).get(0), 0, 0);
		View picture = rows(grid).get(0);
		assertEquals(View.VISIBLE, picture.findViewById(R.id.img_delete).getVisibility());
		picture.findViewById(R.id.img_delete).performClick();
		assertEquals(1, rows(grid).size());
		// img_switch turns off the goods' recommendation. The header count on the category screen
		// then drops from 2 to 1.
		click(edit, R.id.img_switch);
		click(edit, R.id.tv_shelves);
		waitFor(() -> "保存商品成功".equals(toast()) && edit.isFinishing());
		EditGoodsLsAc again = edit(ac, 0);
		assertEquals(1, rows(again, R.id.fgv_pic).size());
		again.finish();
		GoodsCategoryLsAc cats = categories(ac);
		ListView lv = cats.findViewById(R.id.lv_category);
		assertEquals("店长推荐 （1件商品 ）", text(lv.getAdapter().getView(0, null, lv), R.id.tv_name));
	}

	@Test
	public void batchActionsNeedASelectedRow() {
		BatchManagementLsAc batch = batch();
		click(batch, R.id.tv_out);
		assertEquals("请选择要下架的商品", toast());
		tapRow(batch, R.id.lv_good, 0);
		// A second tap on the same row clears its selection, so nothing is selected and both
		// actions refuse.
		tapRow(batch, R.id.lv_good, 0);
		click(batch, R.id.tv_del);
		assertEquals("请选择要删除的商品", toast());
		click(batch, R.id.ll_all);
		// The second select-all clears every selection again.
		click(batch, R.id.ll_all);
		click(batch, R.id.tv_out);
		assertEquals("请选择要下架的商品", toast());
		click(batch, R.id.tv_b);
		waitFor(() -> names(batch, R.id.lv_good).equals(List.of("维达抽纸")));
		click(batch, R.id.tv_shelves);
		assertEquals("请选择要上架的商品", toast());
	}

	@Test
	public void libraryFiltersByBrandAndSearchesByKeyword() throws InterruptedException {
		MainLsAc main = login(OWNER);
		click(main, R.id.messageLayout);
		// tv_add on the main store tab opens the same add dialog as the goods manager.
		click(main, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_1), "从商品库选择");
		BrandCategoryLsAc brands = follow(main, BrandCategoryLsAc.class);
		// tv_b shows brands: brand categories on the left, brands of the selected one on the
		// right. Brand row 1 lists only that brand's goods.
		click(brands, R.id.tv_b);
		waitFor(() -> names(brands, R.id.lv_left).equals(List.of("饮料", "零食", "水果", "日用")));
		assertEquals(List.of("可口可乐", "农夫山泉"), names(brands, R.id.lv_right));
		tapRow(brands, R.id.lv_right, 1);
		GoodsListLsAc byBrand = follow(brands, GoodsListLsAc.class);
		waitFor(() -> names(byBrand, R.id.fgv_good).equals(List.of("农夫山泉饮用天然水")));
		// img_search opens the goods list in search mode, where nothing loads until a keyword is
		// searched.
		click(brands, R.id.img_search);
		GoodsListLsAc search = follow(brands, GoodsListLsAc.class);
		// A real pause and an idle let any late result land, so the empty check below cannot pass
		// only because the load has not finished.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rows(search, R.id.fgv_good).isEmpty());
		click(search, R.id.tv_search);
		assertEquals("请输入关键字", toast());
		type(search, R.id.et_key, "薯片");
		click(search, R.id.tv_search);
		waitFor(() -> names(search, R.id.fgv_good).equals(List.of("乐事薯片 原味")));
		type(search, R.id.et_key, "牛奶");
		click(search, R.id.tv_search);
		// A search with no results shows ll_not_msg with its own message.
		waitFor(() -> search.findViewById(R.id.ll_not_msg).getVisibility() == View.VISIBLE);
		assertEquals("没有搜到相关商品", text(search, R.id.tv_msg));
	}

	/** Lets the screen draw its next frame; answers how many goods rows the list shows. */
	private static int shownRows(ListView lv) {
		// Lets the list lay out its children, which rows() never looks at, so this counts what the
		// list actually shows.
		passTime(100);
		int n = 0;
		for (int i = 0; i < lv.getChildCount(); i++) {
			// Children without a tv_name view are not counted.
			n += lv.getChildAt(i).findViewById(R.id.tv_name) != null ? 1 : 0;
		}
		return n;
	}

	@Test
	public void LS12_LS23_aReloadThatFailsLeavesNoStaleRows() {
		GoodsMamgerLsAc ac = goodsManager();
		assertTrue(shownRows(ac.findViewById(R.id.lv_good)) > 0);
		// The tv_b reload runs inside offline(). Afterwards no goods row may stay laid out from
		// the page shown before.
		offline(() -> ac.findViewById(R.id.tv_b).performClick());
		assertEquals(0, shownRows(ac.findViewById(R.id.lv_good)));
		click(ac, R.id.tv_a);
		click(ac, R.id.tv_management);
		BatchManagementLsAc batch = follow(ac, BatchManagementLsAc.class);
		waitFor(() -> names(batch, R.id.lv_good).size() == 4);
		// The batch screen's tab reload is held to the same rule.
		offline(() -> batch.findViewById(R.id.tv_b).performClick());
		assertEquals(0, shownRows(batch.findViewById(R.id.lv_good)));
	}

	@Test
	public void LS15_LS17_aSpecRowKeepsItsEntryAfterAnEarlierRowIsDeleted() {
		GoodsMamgerLsAc ac = goodsManager();
		EditGoodsLsAc edit = edit(ac, 0);
		// Deleting spec row 0 moves the old row 1 (1kg) to index 0, and the new price must go to
		// that spec.
		specRow(edit, 0).findViewById(R.id.iv_delete).performClick();
		((EditText) specRow(edit, 0).findViewById(R.id.et_price)).setText("30");
		click(edit, R.id.tv_shelves);
		waitFor(() -> "保存商品成功".equals(toast()) && edit.isFinishing());
		EditGoodsLsAc again = edit(ac, 0);
		assertEquals(1, ((ViewGroup) again.findViewById(R.id.ll_qd)).getChildCount());
		// Only the 1kg spec is left, with the price typed after the delete.
		assertEquals("1kg", text(specRow(again, 0), R.id.et_gg_one));
		assertEquals("30.00", text(specRow(again, 0), R.id.et_price));
		again.finish();
		click(ac, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_2), "新建商品");
		AddGoodsLsAc form = newGoodsForm(follow(ac, PlatformClassLsAc.class));
		addSpecRow(form);
		addSpecRow(form);
		specRow(form, 0).findViewById(R.id.iv_delete).performClick();
		((EditText) specRow(form, 0).findViewById(R.id.et_price)).setText("9");
		// After a delete, the entry at index 0 of listSpec must be the one the remaining row
		// writes into.
		assertEquals("9", form.listSpec.get(0).price);
	}

	@Test
	public void LS15_addFormOpenedToEditLoadsTheGoods() {
		login(OWNER);
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddGoodsLsAc.class);
		// The add form opened with pageType edit and a goodsId loads that goods, as the edit
		// screen does. Id 101 is the apple.
		intent.putExtra("pageType", "edit");
		intent.putExtra("goodsId", "101");
		AddGoodsLsAc form = start(AddGoodsLsAc.class, intent);
		waitFor(() -> "红富士苹果".equals(text(form, R.id.et_name)));
		assertEquals("1kg", text(specRow(form, 1), R.id.et_gg_one));
	}

	@Test
	public void LS17_addingASpecRowToGoodsWithoutSpecsKeepsTheSinglePrice() {
		GoodsMamgerLsAc ac = goodsManager();
		click(ac, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_2), "新建商品");
		PlatformClassLsAc classes = follow(ac, PlatformClassLsAc.class);
		waitFor(() -> names(classes, R.id.lv_left).size() == 3);
		tapRow(classes, R.id.lv_left, 1);
		// Right row 1 is 蔬菜, a category that offers no spec values. 添加规格 adds no row there and the
		// single price block stays.
		tapRow(classes, R.id.lv_right, 1);
		AddGoodsLsAc form = follow(classes, AddGoodsLsAc.class);
		click(form, R.id.tv_add);
		assertEquals(0, ((ViewGroup) form.findViewById(R.id.ll_qd)).getChildCount());
		assertEquals(View.VISIBLE, form.findViewById(R.id.ll_specOpen).getVisibility());
	}

	@Test
	public void LS18_aPictureDeletedAfterAnUploadIsNotSaved() throws Exception {
		GoodsMamgerLsAc ac = goodsManager();
		EditGoodsLsAc edit = edit(ac, 0);
		byte[] photo = addPicture(edit, 1, 1, "camera picture");
		waitFor(() -> rows(edit, R.id.fgv_pic).size() == 3);
		AdapterView<?> grid = edit.findViewById(R.id.fgv_pic);
		grid.getOnItemLongClickListener().onItemLongClick(grid, rows(grid).get(0), 0, 0);
		// Deletes the goods' original picture. The uploaded photo moves to index 0 and is the only
		// picture saved.
		rows(grid).get(0).findViewById(R.id.img_delete).performClick();
		click(edit, R.id.tv_shelves);
		waitFor(() -> "保存商品成功".equals(toast()) && edit.isFinishing());
		EditGoodsLsAc again = edit(ac, 0);
		assertEquals(1, again.uploadListImg.size());
		assertArrayEquals(photo, fetch(again.uploadListImg.get(0)));
		again.finish();
		click(ac, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_2), "新建商品");
		AddGoodsLsAc form = newGoodsForm(follow(ac, PlatformClassLsAc.class));
		addPicture(form, 0, 1, "first picture");
		waitFor(() -> rows(form, R.id.fgv_pic).size() == 2);
		addPicture(form, 1, 1, "second picture");
		waitFor(() -> rows(form, R.id.fgv_pic).size() == 3);
		AdapterView<?> pics = form.findViewById(R.id.fgv_pic);
		pics.getOnItemLongClickListener().onItemLongClick(pics, rows(pics).get(0), 0, 0);
		// On the new form the first picture is deleted after both uploads, so exactly one picture
		// name may be saved.
		rows(pics).get(0).findViewById(R.id.img_delete).performClick();
		type(form, R.id.et_name, "砂糖橘");
		type(form, R.id.et_price, "8");
		type(form, R.id.et_count, "20");
		pickStoreCategory(form, "水果");
		click(form, R.id.tv_save);
		waitFor(() -> "保存商品成功".equals(toast()));
		// Reads image_path of the last save_goods request as a JSON array of picture names. Empty
		// names are skipped in the count, so only real pictures are counted.
		String[] saved = new Gson().fromJson(ShopServer.lastParams("index.php?act=sh_goods&op=save_goods").get("image_path"), String[].class);
		assertEquals(1, Arrays.stream(saved).filter(name -> !name.isEmpty()).count());
	}

	@Test
	public void LS16_reloadingATabHighlightsTheFirstLeftRow() {
		MainLsAc main = login(OWNER);
		click(main, R.id.messageLayout);
		click(main, R.id.tv_add);
		tap(dialog().findViewById(R.id.btn_1), "从商品库选择");
		BrandCategoryLsAc brands = follow(main, BrandCategoryLsAc.class);
		// The category tab starts with three left rows, and row 1 is tapped so that a row other
		// than the first is highlighted.
		waitFor(() -> names(brands, R.id.lv_left).size() == 3);
		tapRow(brands, R.id.lv_left, 1);
		click(brands, R.id.tv_b);
		waitFor(() -> names(brands, R.id.lv_left).equals(List.of("饮料", "零食", "水果", "日用")));
		assertEquals(List.of("可口可乐", "农夫山泉"), names(brands, R.id.lv_right));
		View first = rows(brands, R.id.lv_left).get(0);
		// After switching to the brand tab, the first left row's background is white, so the
		// highlight went back to row 0 when the tab reloaded.
		assertEquals(brands.getResources().getColor(R.color.white), ((ColorDrawable) first.getBackground()).getColor());
	}
}
