/*
 * Shows a paged grid of goods, 10 per page, filtered by a category or a brand chosen by the
 * launching Intent plus a typed keyword. Pull-down and the search button reset the Pager and clear
 * the grid before fetching. Pull-up fetches the next page, and getData appends each page or shows
 * an empty view. Tapping a cell, or the adapter's callback, opens AddGoodsLsAc in "old" mode for
 * that goods. A static field exposes the running instance between onCreate and onDestroy.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.GoodsListLsAdapter;
import com.bm.entity.GoodsLs;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.ClearEditText;
import com.lib.widget.refush.GridViewRefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品名称列表
 */
public class GoodsListLsAc extends BaseActivity implements View.OnClickListener,
		GoodsListLsAdapter.OnSeckillClick {

	/**
	 * Set in onCreate and reset to null in onDestroy, so it refers to a live list only while this
	 * activity exists.
	 */
	public static GoodsListLsAc intance;

	private ImageButton ib_back;
	private TextView tv_search;
	private ClearEditText et_key;// 搜索
	private GoodsListLsAdapter adatper;
	private GridView fgv_good;
	private GridViewRefreshViewPD refresh_view;
	private Context context;
	private LinearLayout ll_not_msg;
	private List<GoodsLs> list = new ArrayList<GoodsLs>();
	/**
	 * Filter values come from the launching Intent; flag decides whether gcId with gcFlag,
	 * brandId, or neither is sent.
	 */
	private String gcId = "";// 分类id
	private String flag = "";
	private String gcFlag;
	private String searchType = "";
	private String brandId = "";

	/**
	 * Built with 10, the same count sent as pageSize, and decides the next pageIndex and whether
	 * another page may be requested.
	 */
	public Pager pager = new Pager(10);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_ls_goodslist);
		context = this;
		intance = this;
		gcId = getIntent().getStringExtra("gcId");
		searchType = getIntent().getStringExtra("search");
		brandId = getIntent().getStringExtra("brandId");
		flag = getIntent().getStringExtra("flag");
		gcFlag=getIntent().getStringExtra("gcFlag");
		initView();
	}

	public void initView() {
		ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);// 无信息提示

		ib_back = (ImageButton) findViewById(R.id.ib_back);// 返回
		tv_search = findTextViewById(R.id.tv_search);// 搜索
		et_key = (ClearEditText) findViewById(R.id.et_key);// 请输入关键字
		adatper = new GoodsListLsAdapter(context, list);
		fgv_good = (GridView) findViewById(R.id.fgv_good);
		fgv_good.setAdapter(adatper);
		adatper.setOnSeckillClick(this);
		// 打开上拉刷新下拉加载
		refresh_view = (GridViewRefreshViewPD) findViewById(R.id.refresh_views);
		refresh_view.openPullUp();
		refresh_view.openPullDown();
		refresh_view.setListViewScrollListener(fgv_good);
		// 设置上拉、下拉监听
		refresh_view
				.addOnSnapListener(new GridViewRefreshViewPD.OnSnapListener() {

					@Override
					public void onSnapToTop(int distance) {
						// Pull-down restarts at the first page and empties the grid first so stale
						// rows do not show during the load.
						pager.setFirstPage();
						list.clear();
						adatper.notifyDataSetChanged();
						getData();
					}

					@Override
					public void onSnapToBottom(int distance) {
						// Pull-up only asks for the next page; getData toasts instead when the
						// pager reports the last page.
						getData();
					}
				});

		fgv_good.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(context, AddGoodsLsAc.class);
				intent.putExtra("pageType", "old");
				intent.putExtra("goodsId", list.get(position).goodsId);
				intent.putExtra("gcId", gcId);
				intent.putExtra("brandId", brandId);
				startActivity(intent);
			}
		});
		tv_search.setOnClickListener(this);// 搜索
		ib_back.setOnClickListener(this);// 返回
		// An automatic first load happens only when the "search" extra is "NoSearch"; otherwise
		// the grid stays empty until a search.
		if (searchType.equals("NoSearch")) {
			getData();
		}
	}

	/**
	 * 获取商品列表
	 */

	public void getData() {
		if (pager.isLastPage()) {
			App.toast("没有更多了!");
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			// flag "1" filters by category, "2" by brand, and any other value sends only the
			// keyword.
			if (flag.equals("1")) {
				map.put("gcId", gcId);
				map.put("gcFlag", gcFlag);
			} else if (flag.equals("2")) {
				map.put("brandId", brandId);
			}
			map.put("goodsName", et_key.getText().toString());
			map.put("pageSize", "10");
			map.put("pageIndex", pager.nextPageToStr());
			showProgressDialog();
			LSManager.getInstance().getGoodsBase(context, map,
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
								// A response to the first page replaces the list, while later
								// pages are appended: two full pages give 20 rows and a third of 4
								// gives 24.
								if (pager.nextPage() == 1) {
									list.clear();
								}
								// Records the requested page as current together with how many
								// items it returned.
								pager.setCurrentPage(pager.nextPage(),
										obj.data.size());
								if (obj.data.size() > 0) {
									list.addAll(obj.data);
								}
								// The empty view appears only when the accumulated list is empty,
								// not merely when one page returns nothing.
								if (list.size() == 0) {
									fgv_good.setVisibility(View.GONE);
									ll_not_msg.setVisibility(View.VISIBLE);
									noDataView(context, R.drawable.goods_empty,
											"没有搜到相关商品", "", handler, "1",
											ll_not_msg, 1001);
								} else {
									fgv_good.setVisibility(View.VISIBLE);
									ll_not_msg.setVisibility(View.GONE);
								}
								adatper.notifyDataSetChanged();
							}

						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:// 返回
			finish();
			break;
		case R.id.tv_search:// 搜索
			// An empty keyword blocks the search; otherwise it resets paging exactly as a
			// pull-down does.
			if (et_key.getText().length() == 0) {
				dialogToast("请输入关键字");
			} else {
				pager.setFirstPage();
				list.clear();
				adatper.notifyDataSetChanged();
				getData();
			}
			break;
		}
	}

	/**
	 * Passed to noDataView; it acts on no message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		intance = null;
	}

	@Override
	public void onSeckillClick(int position) {
		// Opens the same edit screen as a grid tap, with the row's goodsId and the current gcId
		// and brandId.
		Intent intent = new Intent(context, AddGoodsLsAc.class);
		intent.putExtra("pageType", "old");
		intent.putExtra("goodsId", list.get(position).goodsId);
		intent.putExtra("gcId", gcId);
		intent.putExtra("brandId", brandId);
		startActivity(intent);
	}
}
