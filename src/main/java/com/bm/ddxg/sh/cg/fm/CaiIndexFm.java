/*
 * Shows the current user's bound suppliers in a list and reloads them from CGManager.supplierList
 * every time the fragment resumes. Each result replaces the contents of list, and the adapter is
 * built on that list. An empty result hides the list and shows a no-data panel, whose handler code
 * 1001 opens BindCgAc. Tapping a row opens MerchantsDetailCgAc with that row's storeId. Progress
 * dialogs are shown and hidden through MainCgAc.instance, so that activity must exist before a
 * load starts.
 */
package com.bm.ddxg.sh.cg.fm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseFragement;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.adapter.SupplierAdapter;
import com.bm.ddxg.sh.cg.index.BindCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.entity.SupplierCg;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 供应商
 *
 */
@SuppressLint("NewApi")
public class CaiIndexFm extends BaseFragement {
	// 上下文
	private Context context;
	// 供应商列表
	private ListView lv_supplier;
	// 供应商适配
	private SupplierAdapter adapter;
	// 没有数据
	private LinearLayout ll_not_msg;

	private List<SupplierCg> list = new ArrayList<SupplierCg>();

	String lng = "";
	String lat = "";

	/**
	 * Assigned in onCreateView, so it points at the latest fragment whose view was created.
	 */
	public static CaiIndexFm intance;

	public int count = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.fm_cai_indexs,
				container, false);
		context = getActivity();
		intance = this;

		initView(messageLayout);

		return messageLayout;
	}

	private void initView(final View v) {

		lv_supplier = (ListView) v.findViewById(R.id.lv_supplier);
		ll_not_msg = (LinearLayout) v.findViewById(R.id.ll_not_msg);

		adapter = new SupplierAdapter(context, list);
		lv_supplier.setAdapter(adapter);

		lv_supplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context, MerchantsDetailCgAc.class);
				// arg2 is the tapped row's position and is used directly as an index into list, so
				// the adapter must show list in the same order.
				intent.putExtra("storeId", list.get(arg2).storeId);
				context.startActivity(intent);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Because the load runs on every resume, the suppliers are fetched again when the user
		// comes back from BindCgAc or the detail screen.
		getSupplier();
	}

	public void getSupplier() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Requires a current user, whose memberId decides whose suppliers are listed.
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		MainCgAc.instance.showProgressDialog();

		CGManager.getInstance().supplierList(context, map,
				new ServiceCallback<CommonListResult<SupplierCg>>() {

					@Override
					public void error(String msg) {
						// On failure only the dialog is hidden, and both the rows and the visible
						// panel keep their previous state.
						MainCgAc.instance.hideProgressDialog();

					}

					@Override
					public void done(int what, CommonListResult<SupplierCg> obj) {
						MainCgAc.instance.hideProgressDialog();

						// A null data field changes nothing, while a non-null empty list counts as
						// having no suppliers.
						if (obj.data != null) {

							// Clearing first makes each load replace the rows instead of adding to
							// them, so repeated resumes do not duplicate suppliers.
							list.clear();

							if (obj.data.size() > 0) {
								list.addAll(obj.data);
							}

							if (list.size() == 0) {
								lv_supplier.setVisibility(View.GONE);
								ll_not_msg.setVisibility(View.VISIBLE);
								// Code 1001 and this handler are passed here, and handleMessage
								// below maps 1001 to the binding screen.
								noDataView(context, R.drawable.goods_empty,
										"您还没有绑定供应商", "去绑定", handler, "0",
										ll_not_msg, 1001);
							} else {
								lv_supplier.setVisibility(View.VISIBLE);
								ll_not_msg.setVisibility(View.GONE);
							}

							// This is called on both branches so the adapter sees the refilled or
							// emptied list.
							adapter.notifyDataSetChanged();

						}
					}
				});
	}

	/**
	 * Only what 1001 is acted on, and any other code is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				Intent intent = new Intent(context, BindCgAc.class);
				startActivity(intent);
				break;
			}
		};
	};
}
