/*
 * New-order tab for the current store: it pages order lists from the server into a ListView with
 * pull-down refresh and pull-up load-more. list is shared with NewOrderLsAdapter and is changed
 * only here, followed by notifyDataSetChanged. A row's action button calls back through
 * onSeckillClick, which records the row in pos and asks the server for a state change. On success
 * the row is updated in place or dropped from the list.
 */
package com.bm.ddxg.sh.ls.fm;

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

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseFragement;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.adapter.NewOrderLsAdapter;
import com.bm.entity.NewOrderLs;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class NewOrderLsFm extends BaseFragement implements NewOrderLsAdapter.OnSeckillClick {

	private LinearLayout ll_not_msg;
	private ListView lv_order;
	private RefreshViewPD refresh_view;
	private NewOrderLsAdapter adapter;
	private Context context;
	/**
	 * The same instance is handed to the adapter, so clearing or adding here changes what the
	 * ListView shows once it is notified.
	 */
	private List<NewOrderLs> list = new ArrayList<NewOrderLs>();
	/**
	 * Page size 10, matching the pageSize sent in each request.
	 */
	public Pager pager = new Pager(10);
	/**
	 * Has no behaviour; it only fills the handler argument of noDataView.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.fm_ls_neworder,
				container, false);
		context = getActivity();
		initView(messageLayout);
		return messageLayout;
	}

	private void initView(View v) {
		ll_not_msg = (LinearLayout) v.findViewById(R.id.ll_not_msg);
		lv_order = (ListView) v.findViewById(R.id.lv_order);
		refresh_view = (RefreshViewPD) v.findViewById(R.id.refresh_views);

		refresh_view.openPullUp();
		refresh_view.openPullDown();
		refresh_view.setListViewScrollListener(lv_order);
		refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {

			// Pull-down starts over: reset the pager, empty the list and fetch page one.
			@Override
			public void onSnapToTop(int distance) {
				pager.setFirstPage();
				list.clear();
				adapter.notifyDataSetChanged();
				newOrderList();
			}

			@Override
			public void onSnapToBottom(int distance) {
				newOrderList();
			}
		});
		// Built after the snap listener is registered, but only used once a snap happens, by which
		// point it is assigned.
		adapter = new NewOrderLsAdapter(context, list, lv_order);
		lv_order.setAdapter(adapter);
		adapter.setOnSeckillClick(this);
	}

	/**
	 * Same reset-and-reload as a pull-down, for callers outside this fragment.
	 */
	public void getRefualData() {
		pager.setFirstPage();
		list.clear();
		adapter.notifyDataSetChanged();
		newOrderList();
	}

	public void newOrderList() {
		// Returns without a request or a progress dialog once the pager reports the last page.
		if (pager.isLastPage()) {
			App.toast("没有更多了!");
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
		map.put("pageSize", "10");
		// The page index comes from the pager, so pages load in order, e.g. 1, then 2 after a
		// pull-up.
		map.put("pageIndex", pager.nextPageToStr());

		MainLsAc.instance.showProgressDialog();
		LSManager.getInstance().newOrderList(context, map,
				new ServiceCallback<CommonListResult<NewOrderLs>>() {

					@Override
					public void error(String msg) {

						MainLsAc.instance.hideProgressDialog();
						MainLsAc.instance.dialogToast(msg);
					}

					@Override
					public void done(int what,
							CommonListResult<NewOrderLs> obj) {

						MainLsAc.instance.hideProgressDialog();
						if (obj.data != null) {
							// nextPage() is read before setCurrentPage, so a value of 1 means this
							// response is for the first page and any stale rows are dropped.
							if (pager.nextPage() == 1) {
								list.clear();
							}
							// Records the page just loaded and how many rows it returned; a short
							// or empty page is passed on too.
							pager.setCurrentPage(pager.nextPage(), obj.data
									.size());
							if (obj.data.size() > 0) {
								list.addAll(obj.data);
							}
							// The empty view shows only when the whole list is empty, not when a
							// later page is empty.
							if (list.size() == 0) {
								lv_order.setVisibility(View.GONE);
								ll_not_msg.setVisibility(View.VISIBLE);
								noDataView(context, R.drawable.order_empty,
										"您还没有新订单，加油哦", "", handler, "1",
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

	/**
	 * stateCode is sent to the server. statesCode only decides the local result: "50" keeps the
	 * row and updates it in place, while any other value removes it. The row used is the order at
	 * pos when the request is sent, so a later tap or reload does not move it.
	 */
	public void orderStateChange(String orderId, final String stateCode,
			final String statesCode) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		map.put("stateCode", stateCode);
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		// The row object is captured now, so the result applies to this order even if pos or the
		// list changes before the reply.
		final NewOrderLs order = list.get(pos);

		MainLsAc.instance.showProgressDialog();
		LSManager.getInstance().orderStateChange(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						MainLsAc.instance.hideProgressDialog();
						MainLsAc.instance.dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						MainLsAc.instance.hideProgressDialog();
						MainLsAc.instance.dialogToast("订单状态更新成功");

						if (statesCode.equals("50")) {
							adapter.updateItemData(order, statesCode);
						} else {
							// Removal by object, not by index, so earlier removals or reloads
							// cannot drop the wrong row.
							list.remove(order);
							adapter.notifyDataSetChanged();
						}
					}

				});
	}

	/**
	 * Set by onSeckillClick just before orderStateChange reads it.
	 */
	int pos = 0;

	@Override
	public void onSeckillClick(int position) {
		pos = position;
		if (list.get(position).orderState
				.equals("50")
				&& list.get(position).paymentId.equals("3")) {
			orderStateChange(
					list.get(position).orderId,
					"60",
					"50");
		} else {
			orderStateChange(list.get(position).orderId,
					"30", "");
		}
	}
}
