/*
 * Lists the current store's announcements page by page, with pull-down to reload and pull-up to
 * load more. Each row swipes open an edit and a delete action, and a tap opens the detail screen.
 * onResume resets the pager and calls getData, so the first load and every return from publish or
 * edit refresh the list. getData appends each reply to the list the adapter shares and passes the
 * loaded page to the pager. A publish button appears only when no "type" extra was given.
 */
package com.bm.ddxg.sh.ls.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.AnnouncementLsAdapter;
import com.bm.entity.Article;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.swipemenulistview.SwipeMenu;
import com.lib.swipemenulistview.SwipeMenuCreator;
import com.lib.swipemenulistview.SwipeMenuItem;
import com.lib.swipemenulistview.SwipeMenuListView;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: 公告管理
 */
@SuppressLint("HandlerLeak")
public class AnnouncementLsAc extends BaseActivity implements View.OnClickListener {

	private Context context;
	private LinearLayout ll_not_msg;
	private SwipeMenuListView lv_list;
	private AnnouncementLsAdapter adapter;
	private List<Article> list = new ArrayList<Article>();
	private RefreshViewPD refresh_view;
	/**
	 * The pager's size of 10 must match the "pageSize" value getData sends.
	 */
	public Pager pager = new Pager(10);

	/**
	 * Read from the intent's "type" extra and sent unchanged as the list request's "type"
	 * parameter.
	 */
	private String flagType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_announcement);
		context = this;
		flagType = getIntent().getStringExtra("type");
		setTitleName("公告管理");
		// TextUtils.isEmpty is true for both null and "", so a missing extra also shows the
		// publish button.
		if (TextUtils.isEmpty(flagType)) {
			setRightName("发布");
		}
		initView();
	}

	@Override
	public void clickRight() {
		super.clickRight();
		// The bundle below is never attached to the intent, so the publish screen reads no article
		// and opens in create mode.
		Intent intent = new Intent(context, AnnouncementPublishLsAc.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("article", null);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initView loads nothing itself, so this is also where the first page is fetched after
		// onCreate.
		pager.setFirstPage();
		list.clear();
		adapter.notifyDataSetChanged();
		getData();
	}

	@SuppressWarnings("unused")
	public void initView() {
		ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);

		lv_list = (SwipeMenuListView) findViewById(R.id.lv_list);
		adapter = new AnnouncementLsAdapter(context, list);
		lv_list.setAdapter(adapter);

		refresh_view = (RefreshViewPD) findViewById(R.id.refresh_views);
		refresh_view.openPullUp();
		refresh_view.openPullDown();
		refresh_view.setListViewScrollListener(lv_list);
		refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {
			@Override
			public void onSnapToTop(int distance) {
				// Pulling down resets the screen the same way onResume does.
				pager.setFirstPage();
				list.clear();
				adapter.notifyDataSetChanged();
				getData();
			}

			@Override
			public void onSnapToBottom(int distance) {
				// Pulling up asks for the next page without clearing, so rows accumulate.
				getData();
			}
		});

		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "edit" item
				SwipeMenuItem editItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				editItem.setBackground(new ColorDrawable(Color.rgb(0xf6, 0x27,
						0x37)));
				// set item width
				editItem.setWidth(Util.dp2px(65, context));
				// set item icon
				editItem.setIcon(R.drawable.ic_edit);
				// add to menu
				menu.addMenuItem(editItem);

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xf6, 0x27,
						0x37)));
				// set item width
				deleteItem.setWidth(Util.dp2px(65, context));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// set item title size
				deleteItem.setTitleSize(14);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		lv_list.setMenuCreator(creator);

		// step 2. listener item click event
		lv_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The index follows the order in which create added the items, so edit is 0 and
				// delete is 1. Reordering them there changes which action runs.
				if (index == 0) {// 编辑
					Intent intent = new Intent(context,
							AnnouncementPublishLsAc.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("article", list.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (index == 1) {// 删除
					deleteArticle(list.get(position).articleId, position);
				}
			}
		});

		// set SwipeListener
		lv_list.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			// The menu opens as soon as a swipe starts, not when it ends.
			@Override
			public void onSwipeStart(int position) {
				// swipe start
				lv_list.smoothOpenMenu(position);
			}

			@Override
			public void onSwipeEnd(int position) {
			}
		});

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(context,
						AnnouncementDetailLsAc.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("article", list.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/** 店铺公告列表 */
	public void getData() {
		HashMap<String, String> map = new HashMap<String, String>();
		// This needs a logged-in user with a store, because the store field is dereferenced
		// directly.
		map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
		map.put("pageSize", "10");
		// pager.nextPage() is read again in done to decide whether to clear and which page to
		// record.
		map.put("pageIndex", pager.nextPage() + "");
		map.put("type", flagType);
		showProgressDialog();
		LSManager.getInstance().getArticleList(context, map,
				new ServiceCallback<CommonListResult<Article>>() {

					@Override
					public void error(String errMsg) {
						hideProgressDialog();
						dialogToast(errMsg);
					}

					@Override
					public void done(int what,
							CommonListResult<Article> data) {
						hideProgressDialog();
						// A first-page reply replaces the rows, so a reload started while older
						// rows are shown does not duplicate them.
						if (pager.nextPage() == 1) {
							list.clear();
						}
						if (data.data.size() > 0) {
							list.addAll(data.data);
						}
						// The pager receives the page just requested and the current row count,
						// and the next getData reads from it through nextPage.
						pager.setCurrentPage(pager.nextPage(), list.size());
						// An empty result after loading hides the list and fills the empty-state
						// layout with the no-announcement message.
						if (list.size() == 0) {
							lv_list.setVisibility(View.GONE);
							ll_not_msg.setVisibility(View.VISIBLE);
							
							noDataView(context,
									R.drawable.order_empty,
									"您还没有发布公告", 
									"",
									handler, 
									"1",
									ll_not_msg, 1001);
							
						} else {
							lv_list.setVisibility(View.VISIBLE);
							ll_not_msg.setVisibility(View.GONE);
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

	/** 删除店铺公告 */
	public void deleteArticle(String articleId, final int position) {
		// The row itself is kept, since the list may be reloaded before the reply arrives.
		final Article article = list.get(position);
		HashMap<String, String> map = new HashMap<String, String>();
		// The caller takes the id from the same row. position only serves to fetch that row, and
		// the later removal uses remove(Object), not an index.
		map.put("articleId", articleId);
		showProgressDialog();
		LSManager.getInstance().deleteArticle(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String errMsg) {
						hideProgressDialog();
						dialogToast(errMsg);
					}

					@Override
					public void done(int what, BaseResult data) {

						hideProgressDialog();
						dialogToast("删除公告成功");
						// The row tapped is removed locally, with no reload; a list reloaded in
						// the meantime no longer holds it.
						list.remove(article);
						adapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * Passed to noDataView as its handler, but it ignores every message it receives.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

}
