/*
 * Shows the current store's goods categories in a swipeable list and lets the user add, rename and
 * delete them. getData fetches every category, puts the one whose stcId is "0" into a header line
 * with its goods count, and loads the rest into the list the adapter shows. The add, edit and
 * delete-confirm dialogs report back through the shared handler with codes 103, 104 and 1005. The
 * handler then calls the matching server method. Add and rename reload the whole list and close
 * the dialog the handler captured, while delete removes one row locally.
 */
package com.bm.ddxg.sh.ls.store;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.GoodsCategoryLsAdapter;
import com.bm.dialog.UtilDialogLs;
import com.bm.entity.GoodsLs;
import com.bm.entity.Model;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.swipemenulistview.SwipeMenu;
import com.lib.swipemenulistview.SwipeMenuCreator;
import com.lib.swipemenulistview.SwipeMenuItem;
import com.lib.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品分类列表
 */
public class GoodsCategoryLsAc extends BaseActivity implements 
		GoodsCategoryLsAdapter.OnSeckillClick {

	private SwipeMenuListView lv_category;
	GoodsCategoryLsAdapter adapter;
	private LinearLayout ll_not_msg;
	/**
	 * Backing list shared with the adapter, so every change to it is followed by
	 * notifyDataSetChanged; it never holds the stcId "0" entry, which goes to the header instead.
	 */
	private List<GoodsLs> list = new ArrayList<GoodsLs>();
	/**
	 * Taken from the Model of each 103/104 message so the add/update success callbacks can close
	 * the dialog that supplied the name.
	 */
	Dialog dialog = null;
	TextView tv_name;
	private Context context;
	/**
	 * Category id and row position picked in the swipe menu, held until the 1005 confirm message
	 * arrives, when the handler passes them to deleteStoreGoodsClass.
	 */
	private String id = "";
	int pos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_goods_category);
		context = this;
		setTitleName("商品分类");
		setRightName("新增");
		initView();
	}

	@Override
	public void clickRight() {
		super.clickRight();
		// Empty id and name with code 103 make the dialog an add form whose result reaches the
		// handler as a new category.
		UtilDialogLs.dialogCategory(context, handler, "", 103, "", "");
	}

	/**
	 * 修改店铺分类
	 */
	public void updateStoreGoodsClass(String stcName, String stcId) {
		// Sends the new name and the id; on success the list is fetched again rather than patched,
		// and on error the dialog stays open.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("stcName", stcName);
		map.put("stcId", stcId);
		showProgressDialog();
		LSManager.getInstance().updateStoreGoodsClass(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						hideProgressDialog();
						dialogToast("店铺分类修改成功");
						getData();
						dialog.cancel();
					}
				});
	}

	/**
	 * 新增店铺分类
	 */
	public void addStoreGoodsClass(String stcName) {
		HashMap<String, String> map = new HashMap<String, String>();
		// A new category is tied to the logged-in user's store and gets its id from the server,
		// hence the full reload on success.
		map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
		map.put("stcName", stcName);
		showProgressDialog();
		LSManager.getInstance().addStoreGoodsClass(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						hideProgressDialog();
						dialogToast("店铺分类新增成功");
						getData();
						dialog.cancel();
					}
				});
	}

	/**
	 * 删除店铺分类
	 */
	public void deleteStoreGoodsClass(String stcId, final int position) {
		// position indexes the list, not the adapter, so on success that one row is dropped
		// without a reload.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("stcId", stcId);
		showProgressDialog();
		LSManager.getInstance().deleteStoreGoodsClass(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						hideProgressDialog();
						dialogToast("删除店铺分类成功");
						list.remove(position);
						adapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * 
	 * 初始化View
	 */
	public void initView() {
		ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);// 无信息提示
		View headView = View.inflate(this, R.layout.ac_head_category, null);
		tv_name = (TextView) headView.findViewById(R.id.tv_name);// 设置默认分组
		lv_category = (SwipeMenuListView) findViewById(R.id.lv_category);
		adapter = new GoodsCategoryLsAdapter(context, list);
		adapter.setOnSeckillClick(this);
		lv_category.setAdapter(adapter);
		lv_category.addHeaderView(headView);
		// Each row gets a single 65dp red "delete" item; its click is handled by the menu item
		// listener below.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem
						.setBackground(new ColorDrawable(Color.rgb(246, 39, 55)));
				// set item width
				deleteItem.setWidth(Util.dp2px(65, context));
				// set item title
				deleteItem.setTitle("删除");
				// set item title fontsize
				deleteItem.setTitleSize(14);
				// set item title font color
				deleteItem.setTitleColor(context.getResources().getColor(
						R.color.white));
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		lv_category.setMenuCreator(creator);
		lv_category
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						id = list.get(position).stcId;
						pos = position;
						// goodsCount is compared as text: only the exact string "0" opens the
						// confirm dialog, whose confirm comes back as message 1005; any other
						// value only shows a toast.
						if (list.get(position).goodsCount.equals("0")) {
							UtilDialogLs.dialogTwoBtnTwoMsg(context, "确认", "取消",
									"确认删除该分类?\n或：该分类下有商品无法删除", "", handler, 1005,
									"删除分类");
						} else {
							toast("该分类下有商品，无法删除");
						}
					}
				});

		// 是否打开滑开侧栏
		lv_category
				.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

					@Override
					public void onSwipeStart(int position) {
						// Starting a swipe opens that row's menu right away instead of waiting for
						// the gesture to finish.
						lv_category.smoothOpenMenu(position);
					}

					@Override
					public void onSwipeEnd(int position) {

					}
				});

		getData();
	}

	public void getData() {
		// Rebuilds the list from the server: e.g. data [{stcId "0", goodsCount "5"}, {stcId "12"}]
		// sets the header to 5 items and leaves one row; if data is null the old rows are kept.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
		showProgressDialog();
		LSManager.getInstance().getStoreGoodsClass(context, map,
				new ServiceCallback<CommonListResult<GoodsLs>>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonListResult<GoodsLs> obj) {
						hideProgressDialog();
						if (obj.data != null) {
							list.clear();
							if (obj.data.size() > 0) {
								for (int i = 0; i < obj.data.size(); i++) {
									if (obj.data.get(i).stcId.equals("0")) {
										tv_name.setText("店长推荐 （"
												+ obj.data.get(i).goodsCount
												+ "件商品 ）");
									} else {
										list.add(obj.data.get(i));
									}
								}
							}
							// With no ordinary categories left the list is hidden and the empty
							// view, wired to the handler with code 1008, is shown.
							if (list.size() == 0) {
								lv_category.setVisibility(View.GONE);
								ll_not_msg.setVisibility(View.VISIBLE);
								noDataView(context, R.drawable.goods_empty,
										"您没有商品分类，快去添加吧", "", handler, "1",
										ll_not_msg, 1008);
							} else {
								lv_category.setVisibility(View.VISIBLE);
								ll_not_msg.setVisibility(View.GONE);
							}
							adapter.notifyDataSetChanged();

						}
					}
				});
	}

	/**
	 * Codes 103 and 104 carry a Model with the typed name, the dialog and the stcId; a blank name
	 * only toasts, so the dialog remains for another try.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String stcName = "";
			String stcId = "";
			if (msg.what == 103 || msg.what == 104) {
				Model model = (Model) msg.obj;
				stcName = model.name;
				dialog = model.dialog;
				stcId = model.stcId;
			}
			switch (msg.what) {
			case 103:
				// 新增分类
				if (TextUtils.isEmpty(stcName)) {
					dialogToast("请输入分类名称");
				} else {
					addStoreGoodsClass(stcName);
				}

				break;
			case 104:
				// 编辑分类
				if (TextUtils.isEmpty(stcName)) {
					dialogToast("请输入分类名称");
				} else {
					updateStoreGoodsClass(stcName, stcId);
				}
				break;
			case 1005:
				// Uses the id and pos stored when the swipe menu was clicked, not anything in the
				// message.
				deleteStoreGoodsClass(id, pos);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onSeckillClick(int position, int type) {
		// Type 1 only shows a toast; any other type opens the edit dialog prefilled with the row's
		// id and name under code 104.
		if (type == 1) {
			dialogToast("设为默认");
		} else {
			UtilDialogLs.dialogCategory(context, handler, "", 104,
					list.get(position).stcId, list.get(position).stcName);
		}
	}
}
