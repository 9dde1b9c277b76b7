/*
 * Lists the seller's after-sale records in two tabs over one shared list and adapter. tv_a (type
 * "0") loads refund records and tv_b (type "1") loads return-goods records, both as ReturnGoods
 * items. A tab click sets the type field and the highlight, then calls getData with the matching
 * number, which sends the current user's memberId to that tab's service. A reply clears and
 * refills the list only while its tab is still selected, then switches between the list and the
 * empty-message layout. onCreate stores the activity in the static intance field and opens on the
 * refund tab.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.SalesRecordLsAdapter;
import com.bm.entity.ReturnGoods;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 销售记录
 */
public class SalesRecordLsAc extends BaseActivity implements View.OnClickListener {
	private Context context;
	private ImageButton ib_left;
	private TextView tv_a, tv_b;
	private ListView lv_list;
	private List<ReturnGoods> list = new ArrayList<ReturnGoods>();
	private SalesRecordLsAdapter adapter;
	private LinearLayout ll_not_msg;
	private TextView tv_msg;
	/**
	 * Holds the selected tab as text, "0" for refunds and "1" for return goods. Both callbacks
	 * compare against it, so it must be set before getData is called.
	 */
	public String type = "0";
	/**
	 * Points to the most recently created instance. onCreate sets it and nothing here clears it.
	 */
	public static SalesRecordLsAc intance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ls_salesrecord);
		context = this;
		intance = this;

		initView();
	}

	public void initView() {
		ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
		lv_list = findListViewById(R.id.lv_list);
		tv_a = findTextViewById(R.id.tv_a);
		tv_b = findTextViewById(R.id.tv_b);
		tv_msg = findTextViewById(R.id.tv_msg);

		ib_left = (ImageButton) findViewById(R.id.ib_left);
		ib_left.setOnClickListener(this);

		adapter = new SalesRecordLsAdapter(this, list);
		lv_list.setAdapter(adapter);

		tv_a.setOnClickListener(this);
		tv_b.setOnClickListener(this);
		// Opens with tab 1 styling and getData(0), matching the field default type "0".
		setTvBg(tv_a, tv_b, 1);

		getData(0);

	}

	/**
	 * The parameter shadows the field. A value of 1 picks the return-goods request, and any other
	 * value picks the refund request.
	 */
	public void getData(final int type) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Requires getCurrentUser() to return a non-null user.
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		showProgressDialog();
		if (type == 1) {
			LSManager.getInstance().getSellerReturnGoodsList(context, map,
					new ServiceCallback<CommonListResult<ReturnGoods>>() {

						@Override
						public void error(String msg) {
							// On failure only a message is shown, and the list keeps its previous
							// rows.
							dialogToast(msg);
							hideProgressDialog();
						}

						@Override
						public void done(int what,
								CommonListResult<ReturnGoods> obj) {
							hideProgressDialog();
							// A null data list leaves the rows from the previous tab on screen; a
							// reply for a tab no longer selected is dropped.
							if (obj.data != null && SalesRecordLsAc.this.type.equals("1")) {
								list.clear();
								if (obj.data.size() > 0) {
									list.addAll(obj.data);
								}
								// After clearing, an empty reply lands here and swaps the list for
								// the empty layout.
								if (list.size() == 0) {
									lv_list.setVisibility(View.GONE);
									ll_not_msg.setVisibility(View.VISIBLE);
									// Fills ll_not_msg with the return-goods icon and the
									// no-record message. The remaining arguments go to the base
									// class as given.
									noDataView(
											context,
											R.drawable.ic_returngoods,
											"您没有退货记录，棒！",
											"",
											handler,
											"1",
											ll_not_msg,
											1001);
								} else {
									lv_list.setVisibility(View.VISIBLE);
									ll_not_msg.setVisibility(View.GONE);
								}
								adapter.notifyDataSetChanged();
							}
						}
					});
		} else {
			LSManager.getInstance().getSellerReturnCashList(context, map,
					new ServiceCallback<CommonListResult<ReturnGoods>>() {

						@Override
						public void error(String msg) {
							dialogToast(msg);
							hideProgressDialog();
						}

						@Override
						public void done(int what,
								CommonListResult<ReturnGoods> obj) {
							hideProgressDialog();
							// Same handling as the return-goods branch, but accepted only while
							// tab "0" is selected.
							if (obj.data != null && SalesRecordLsAc.this.type.equals("0")) {
								list.clear();
								if (obj.data.size() > 0) {
									list.addAll(obj.data);
								}
								if (list.size() == 0) {
									lv_list.setVisibility(View.GONE);
									ll_not_msg.setVisibility(View.VISIBLE);
									noDataView(
											context,
											R.drawable.ic_returngoods,
											"您没有退款记录，棒！",
											"",
											handler,
											"1",
											ll_not_msg,
											1001);
								} else {
									lv_list.setVisibility(View.VISIBLE);
									ll_not_msg.setVisibility(View.GONE);
								}
								adapter.notifyDataSetChanged();
							}
						}
					});
		}

	}

	/**
	 * Passed to noDataView for both empty layouts.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_a:
			// Example: tap tv_b and then tv_a quickly. type is "0" when the return-goods reply
			// lands, so that reply is dropped and only the refund list shows.
			type="0";
			setTvBg(tv_a, tv_b, 1);
			getData(0);
			break;
		case R.id.tv_b:
			setTvBg(tv_a, tv_b, 2);
			type="1";
			getData(1);
			break;
		case R.id.ib_left:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Works on the fields tv_a and tv_b directly. Type 1 gives tv_a white text on ls_tui_b and
	 * tv_b red text on transparent, and any other value swaps them.
	 */
	private void setTvBg(TextView a, TextView b, int type) {
		if (type == 1) {
			tv_a.setTextColor(getResources().getColor(R.color.white));
			tv_a.setBackgroundResource(R.drawable.ls_tui_b);
			tv_b.setTextColor(getResources().getColor(R.color.color_red));
			tv_b.setBackgroundResource(R.color.transparent);
		} else {
			tv_b.setTextColor(getResources().getColor(R.color.white));
			tv_b.setBackgroundResource(R.drawable.ls_tui_b);
			tv_a.setTextColor(getResources().getColor(R.color.color_red));
			tv_a.setBackgroundResource(R.color.transparent);
		}
	}
}
