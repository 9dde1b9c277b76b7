/*
 * Lists a store's announcements ten per page and opens the detail screen for a tapped one.
 * onCreate takes the storeId extra, and initView wires the pull refresh view, the adapter over the
 * shared list and the first getData call. Pull-down resets the pager and the list before
 * reloading, and pull-up fetches the next page. Each response adds to the same list the adapter
 * shows, then switches between the list and the empty-state layout.
 */
package com.bm.ddxg.sh.cg.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.MessageAdapter;
import com.bm.entity.Article;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListCgAc extends BaseActivity {
	private Context context;
	private ListView lv_msg;
	private MessageAdapter adapter;
	private List<Article> list = new ArrayList<Article>();
	private String storeId;
	private RefreshViewPD refresh_view;
	/**
	 * Holds the paging state: its next page index is sent with each request and decides whether a
	 * result replaces the list or extends it.
	 */
	public Pager pager = new Pager(10);
	private LinearLayout ll_not_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentView(R.layout.ac_cg_msg);
		context = this;
		storeId = getIntent().getStringExtra("storeId");
		this.setTitleName("店铺公告");
		initView();
	}

	public void initView() {
		ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
		lv_msg = (ListView) findViewById(R.id.lv_msg);
		refresh_view = (RefreshViewPD) findViewById(R.id.refresh_views);
		refresh_view.openPullUp();
		refresh_view.openPullDown();
		refresh_view.setListViewScrollListener(lv_msg);
		refresh_view
				.addOnSnapListener(new RefreshViewPD.OnSnapListener() {

					@Override
					public void onSnapToTop(int distance) {
						// The reset and clear come first so that getData asks for page one and the
						// stale rows are gone before the new ones arrive.
						pager.setFirstPage();
						list.clear();
						adapter.notifyDataSetChanged();
						getData();
					}

					@Override
					public void onSnapToBottom(int distance) {
						getData();
					}
				});
		adapter = new MessageAdapter(context, list);
		lv_msg.setAdapter(adapter);
		lv_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, MessageDetailCgAc.class);
				Bundle bundle = new Bundle();
				// The row position indexes the same list the adapter draws, and the key matches
				// the one MessageDetailCgAc reads.
				bundle.putSerializable("article",
						list.get(arg2));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		getData();
	}

	public void getData() {
		// Once the pager reports the last page, no request is made and only a toast is shown.
		if (pager.isLastPage()) {
			App.toast("没有更多了!");
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("storeId", storeId);
		map.put("pageSize", "10");
		map.put("pageIndex", pager.nextPageToStr());
		showProgressDialog();
		CGManager.getInstance().getArticleList(context, map,
				new ServiceCallback<CommonListResult<Article>>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonListResult<Article> obj) {
						hideProgressDialog();
						// A null data field leaves the list and the view visibility unchanged.
						if (obj.data != null) {
							if (pager.nextPage() == 1) {
								list.clear();
							}
							// This runs before the new items are appended, so it receives the list
							// size from before this page.
							pager.setCurrentPage(pager.nextPage(), list.size());
							if (obj.data.size() > 0) {
								list.addAll(obj.data);
							}
							if (list.size() == 0) {
								System.out.println("fffffffffff");
								refresh_view.setVisibility(View.GONE);
								ll_not_msg.setVisibility(View.VISIBLE);
							} else {
								refresh_view.setVisibility(View.VISIBLE);
								ll_not_msg.setVisibility(View.GONE);
							}
							adapter.notifyDataSetChanged();
						}
					}
				});
	}
}
