/*
 * Lists the current user's orders in pages of ten, filtered by an order state chosen with three
 * tab labels. getData asks CGManager.getOrderList for the next page using the shared pager and
 * status, and adds the results to list, on which the adapter is built. Pull-down, a tab change and
 * getRefreshData all reset the pager and clear the list before loading, while pull-up loads the
 * following page. When no orders are found, a no-data panel replaces the list, and its handler
 * code 1001 sets MainCgAc.instance.index_a and calls toLayoutToFm.
 */
package com.bm.ddxg.sh.cg.fm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseNoDataFragement;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.adapter.OrderCgAdapter;
import com.bm.entity.Order;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 采购单
 *
 */
@SuppressLint("NewApi")
public class OrderFm extends BaseNoDataFragement implements View.OnClickListener {
	// 上下文
	private Context context;
	// 订单列表
	private ListView lv_order;
	// 订单适配
	private OrderCgAdapter adapter;
	// 没有数据
	private LinearLayout ll_not_msg;

	private TextView tv_b;
	private TextView tv_c;
	private TextView tv_d;

	private View v_2;
	private View v_3;
	private View v_4;

	private LinearLayout ll_msg;

	// 刷新控件
	private RefreshViewPD refresh_view;

	private List<Order> list = new ArrayList<Order>();

	/**
	 * The page size of 10 matches the pageSize sent in getData, so the two must change together.
	 */
	public Pager pager = new Pager(10);

	/**
	 * Sent as orderState. The tabs tv_b, tv_c and tv_d set it to "1", "2" or "3", and "1" is the
	 * value before any tab is tapped.
	 */
	public String status = "1";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.fm_find, container,
				false);
		context = getActivity();

		initView(messageLayout);
		return messageLayout;
	}

	private void initView(final View v) {

		ll_msg = (LinearLayout) v.findViewById(R.id.ll_msg);
		lv_order = (ListView) v.findViewById(R.id.lv_order);
		ll_not_msg = (LinearLayout) v.findViewById(R.id.ll_not_msg);

		refresh_view = (RefreshViewPD) v.findViewById(R.id.refresh_views);

		// 打开下拉刷新底层显示
		refresh_view.openPullUp();
		refresh_view.openPullDown();
		// 设置listview滚动到最后一个位置
		refresh_view.setListViewScrollListener(lv_order); // 如果是gridview 就写gridview
		// 监听上拉下拉刷新
		refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {

			@Override
			public void onSnapToTop(int distance) {

				// Pull-down restarts from the first page and clears the rows at once, so old
				// orders disappear before the reload finishes.
				pager.setFirstPage();
				list.clear();
				adapter.notifyDataSetChanged();
				getData();
			}

			@Override
			public void onSnapToBottom(int distance) {
				// Pull-up asks for the next page, and getData stops with a toast if the pager
				// reports the last page.
				getData();
			}
		});

		v_2 = v.findViewById(R.id.v_2);
		v_3 = v.findViewById(R.id.v_3);
		v_4 = v.findViewById(R.id.v_4);

		tv_b = (TextView) v.findViewById(R.id.tv_b);
		tv_c = (TextView) v.findViewById(R.id.tv_c);
		tv_d = (TextView) v.findViewById(R.id.tv_d);

		lv_order = (ListView) v.findViewById(R.id.lv_order);

		adapter = new OrderCgAdapter(context, list);
		lv_order.setAdapter(adapter);

		tv_b.setOnClickListener(this);
		tv_c.setOnClickListener(this);
		tv_d.setOnClickListener(this);

		// The first page loads as soon as the view is built, using the default status "1".
		getData();
	}

	public void getData() {

		// After the last page no request is sent, so further pull-ups only show the toast until
		// setFirstPage is called.
		if (pager.isLastPage()) {
			App.toast("没有更多了!");
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("pageSize", "10");
			// pageIndex is whatever page the pager reports as next, for example the first page
			// right after setFirstPage.
			map.put("pageIndex", pager.nextPageToStr());
			map.put("memberId", App.getInstance().getCurrentUser().memberId);
			map.put("orderState", status);

			MainCgAc.instance.showProgressDialog();

			CGManager.getInstance().getOrderList(context, map,
					new ServiceCallback<CommonListResult<Order>>() {

						@Override
						public void error(String msg) {
							// On failure the rows stay as they were and the error text is shown.
							MainCgAc.instance.hideProgressDialog();
							MainCgAc.instance.dialogToast(msg);
						}

						@Override
						public void done(int what, CommonListResult<Order> obj) {
							MainCgAc.instance.hideProgressDialog();

							if (obj.data != null) {

								// If the page just fetched is the first one, earlier rows are
								// dropped so a reload replaces them instead of adding to them.
								if (pager.nextPage() == 1) {
									list.clear();
								}

								// The pager moves to the fetched page and receives the row count
								// from before this page's rows are added.
								pager.setCurrentPage(pager.nextPage(),
										list.size());

								if (obj.data.size() > 0) {
									list.addAll(obj.data);
								}

								// An empty list shows the no-data panel, and the current status is
								// passed along with it.
								if (list.size() == 0) {
									lv_order.setVisibility(View.GONE);
									ll_not_msg.setVisibility(View.VISIBLE);
									noDataView(context,
											R.drawable.order_empty, "您近期暂无订单记录",
											"去首页逛逛", handler, status,
											ll_not_msg, 1001);
								} else {
									lv_order.setVisibility(View.VISIBLE);
									ll_not_msg.setVisibility(View.GONE);
								}

								adapter.notifyDataSetChanged();

							}
						}
					});
		}
	}

	/**
	 * Messages come from the no-data panel. Code 1002 calls toLogin and ignores its result, and
	 * any other code does nothing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1001:

				MainCgAc.instance.index_a = 1;
				MainCgAc.instance.toLayoutToFm();

				break;

			case 1002:

				if (!toLogin()) {
				}

				break;
			default:
				break;
			}
		};
	};

	/**
	 * Reloads from page one with the same steps as a pull-down, and is public so other classes can
	 * call it.
	 */
	public void getRefreshData() {
		pager.setFirstPage();
		list.clear();
		adapter.notifyDataSetChanged();
		getData();
	}

	@Override
	public void onClick(View v) {

		// Each tab sets its status, shows only its own marker view (v_2, v_3 or v_4 for tv_b,
		// tv_c, tv_d), colors its label red and the others in the nickname color, then reloads
		// from page one. For example, tapping tv_c sets status "2", shows v_3 and requests page
		// one with orderState 2.
		switch (v.getId()) {
		case R.id.tv_b:
			this.status = "1";
			v_2.setVisibility(View.VISIBLE);
			v_3.setVisibility(View.GONE);
			v_4.setVisibility(View.GONE);

			tv_b.setTextColor(getResources().getColor(R.color.color_red));
			tv_c.setTextColor(getResources()
					.getColor(R.color.fm_mine_nickname));
			tv_d.setTextColor(getResources()
					.getColor(R.color.fm_mine_nickname));

			pager.setFirstPage();
			list.clear();
			adapter.notifyDataSetChanged();
			getData();

			break;
		case R.id.tv_c:
			this.status = "2";
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.VISIBLE);
			v_4.setVisibility(View.GONE);
			tv_b.setTextColor(getResources()
					.getColor(R.color.fm_mine_nickname));
			tv_c.setTextColor(getResources().getColor(R.color.color_red));
			tv_d.setTextColor(getResources()
					.getColor(R.color.fm_mine_nickname));

			pager.setFirstPage();
			list.clear();
			adapter.notifyDataSetChanged();
			getData();

			break;
		case R.id.tv_d:
			this.status = "3";
			v_2.setVisibility(View.GONE);
			v_3.setVisibility(View.GONE);
			v_4.setVisibility(View.VISIBLE);
			tv_b.setTextColor(getResources()
					.getColor(R.color.fm_mine_nickname));
			tv_c.setTextColor(getResources()
					.getColor(R.color.fm_mine_nickname));
			tv_d.setTextColor(getResources().getColor(R.color.color_red));

			pager.setFirstPage();
			list.clear();
			adapter.notifyDataSetChanged();
			getData();

			break;

		}
	}

}
