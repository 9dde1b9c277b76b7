/*
 * Shows the paged reviews of one goods item, whose id comes from the starting intent, and lets the
 * user filter them by rating through four tabs. Every load goes through getData, which builds the
 * request from the shared pager, the goods id and the current evaluateType, then fills the shared
 * list that backs the list adapter. Pull-down and tab clicks reset the pager and empty the list
 * before loading, while pull-up only asks for the next page. Depending on whether any rows exist,
 * either the list view or the empty-state layout is shown.
 */
package com.bm.ddxg.sh.cg.merchant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.EvaluateAdapter;
import com.bm.ddxg.sh.cg.adapter.FilterAdapter;
import com.bm.ddxg.sh.cg.adapter.FilterRightAdapter;
import com.bm.entity.Evaluate;
import com.bm.entity.Model;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品评价列表页面
 */
public class EvaluateCgAc extends BaseActivity implements View.OnClickListener{
    private Context context;
    ListView lv_evaluateList;
    private EvaluateAdapter eAdapter;
    /**
     * Backing data for eAdapter; it is changed in place, so the adapter must be notified after
     * each change.
     */
    private List<Evaluate> list = new ArrayList<Evaluate>();
    private LinearLayout ll_no_history;
    private String goodsId;
	private RefreshViewPD refresh_view;
	private TextView tv_a,tv_b,tv_c,tv_d;
	/**
	 * Underline views, one per tab, paired in order with tv_a to tv_d.
	 */
	private View v_1,v_2,v_3,v_4;

    private FilterAdapter leftAdapter;
    List<Model> listLeft = new ArrayList<Model>();
    private FilterRightAdapter rightAdapter;
	List<Model> listRight = new ArrayList<Model>();

	private ListView lv_left;
	private ListView lv_right;

	/**
	 * Rating filter for the request; the empty string means all ratings and is left out of the
	 * request map.
	 */
	private String evaluateType = "";

	/**
	 * Paging state shared by every load path; the 10 matches the pageSize sent in getData.
	 */
	public Pager pager = new Pager(10);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_evaluate);
        context = this;
        setTitleName("评价");
        // Put into the request map as read, so a missing extra sends a null goodsId.
        goodsId = getIntent().getStringExtra("goodsId");
        initView();

    }


    public void initView() {
		v_1 = findViewById(R.id.v_1);
		v_2 = findViewById(R.id.v_2);
		v_3 = findViewById(R.id.v_3);
		v_4 = findViewById(R.id.v_4);

		tv_a = (TextView) findViewById(R.id.tv_a);
		tv_b = (TextView) findViewById(R.id.tv_b);
		tv_c = (TextView) findViewById(R.id.tv_c);
		tv_d = (TextView) findViewById(R.id.tv_d);
		tv_a.setOnClickListener(this);
		tv_b.setOnClickListener(this);
		tv_c.setOnClickListener(this);
		tv_d.setOnClickListener(this);

        lv_evaluateList = (ListView) findViewById(R.id.lv_evaluateList);
        ll_no_history = (LinearLayout) findViewById(R.id.ll_no_history);
        eAdapter = new EvaluateAdapter(context, list);
        lv_evaluateList.setAdapter(eAdapter);

		lv_left = (ListView) findViewById(R.id.lv_left);
		lv_right = (ListView) findViewById(R.id.lv_right);

		/** 下拉刷新 上拉加载 */
		refresh_view = (RefreshViewPD) findViewById(R.id.refresh_views);
		refresh_view.openPullUp();
		refresh_view.openPullDown();
		refresh_view.setListViewScrollListener(lv_evaluateList);
		refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {
			@Override
			public void onSnapToTop(int distance) {
				// Pull-down restarts from the first page with an empty list, so old rows are not
				// kept alongside refreshed ones.
				pager.setFirstPage();
				list.clear();
				getData();
			}

			@Override
			public void onSnapToBottom(int distance) {
				// Pull-up keeps the list and the current filter and only asks for the following
				// page.
				getData();
			}
		});
        // The first load uses the empty filter, which matches the all-reviews tab.
        getData();
    }

    // 评价
    public void getData() {
    	// After the pager reports the last page, later pull-ups stop here with a toast instead of
    	// sending a request.
    	if (pager.isLastPage()) {
			App.toast("没有更多了!");
    		return;
    	}


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageSize", "10");
        // The index requested is the page after the last loaded one, as reported by the pager.
        map.put("pageIndex", pager.nextPageToStr());
        map.put("goodsId", goodsId);

        if (!evaluateType.equals("")) {
        	map.put("evaluateType", evaluateType);
        }


        showProgressDialog();
        CGManager.getInstance().getEvaluatePage(context, map, new ServiceCallback<CommonListResult<Evaluate>>() {
            @Override
            public void error(String desrc) {
                hideProgressDialog();
                dialogToast(desrc);
                // A tab or a pull-down may have emptied the list before this request.
                eAdapter.notifyDataSetChanged();
            }

            @Override
            public void done(int code, CommonListResult<Evaluate> result) {
                hideProgressDialog();
                if (result.data != null) {
                	// Clearing again when the page being loaded is the first means a first page
                	// never appends to rows left from an earlier load.
                	if (pager.nextPage() == 1) {
	                	list.clear();
					}
					// The size passed is this page's row count, so a short page marks the last one.
					pager.setCurrentPage(pager.nextPage(), result.data.size());

                    // An empty later page leaves the existing rows shown; the empty view appears
                    // only when nothing at all has been loaded.
                    if (result.data.size() > 0) {
                        // 添加评论列表
                        list.addAll(result.data);
                        lv_evaluateList.setVisibility(View.VISIBLE);
                        ll_no_history.setVisibility(View.GONE);
                    } else if (list.isEmpty()) {
                        lv_evaluateList.setVisibility(View.GONE);
                        ll_no_history.setVisibility(View.VISIBLE);
                    }
                    eAdapter.notifyDataSetChanged();
                } else {
                    // A missing data field is shown as no reviews, even if the list already holds
                    // rows.
                    lv_evaluateList.setVisibility(View.GONE);
                    ll_no_history.setVisibility(View.VISIBLE);
                }
            }
        });
    }

	/**
	 * Resets all four tabs to the unselected look; onClick calls it first, so only the clicked tab
	 * ends up highlighted.
	 */
	private void clearState() {
		v_1.setVisibility(View.GONE);
		v_2.setVisibility(View.GONE);
		v_3.setVisibility(View.GONE);
		v_4.setVisibility(View.GONE);

		tv_a.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
		tv_b.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
		tv_c.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
		tv_d.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
	}

	@Override
	public void onClick(View v) {
		clearState();
		// An id not listed below gets only the reset and starts no load.
		switch (v.getId()) {
			case R.id.tv_a:
				// 所有评价
				evaluateType = "";
				v_1.setVisibility(View.VISIBLE);
				tv_a.setTextColor(getResources().getColor(R.color.color_red));
				pager.setFirstPage();
				list.clear();
				getData();
				break;
			case R.id.tv_b:
				// 好评
				evaluateType = "1";
				v_2.setVisibility(View.VISIBLE);
				tv_b.setTextColor(getResources().getColor(R.color.color_red));
				pager.setFirstPage();
				list.clear();
				getData();
				break;
			case R.id.tv_c:
				// 中评
				evaluateType = "0";
				v_3.setVisibility(View.VISIBLE);
				tv_c.setTextColor(getResources().getColor(R.color.color_red));
				pager.setFirstPage();
				list.clear();
				getData();
				break;
			case R.id.tv_d:
				// 差评
				evaluateType = "-1";
				v_4.setVisibility(View.VISIBLE);
				tv_d.setTextColor(getResources().getColor(R.color.color_red));
				pager.setFirstPage();
				list.clear();
				getData();
				break;
			default:
				break;
		}
	}
}
