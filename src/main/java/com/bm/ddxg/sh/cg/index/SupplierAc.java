/*
 * Lists the suppliers bound to the current member, fetched once from CGManager.supplierList when
 * the views are set up. Tapping a row opens MerchantsDetailCgAc for that supplier's storeId. When
 * the list is empty, a prompt with a bind button is shown; its handler message 1001 opens
 * BindCgAc, as does the right title button. The progress dialog belongs to MainCgAc.instance, not
 * to this activity.
 */
package com.bm.ddxg.sh.cg.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.adapter.SupplierAdapter;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.entity.SupplierCg;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功  能：供应商
 */
public class SupplierAc extends BaseActivity{

	public static SupplierAc intance;
	LinearLayout ll_not_msg;
	private Context context;
	private ListView lv_supplier;
	private List<SupplierCg> list = new ArrayList<SupplierCg>();
	private SupplierAdapter adapter;
	/*暂无消息*/
	private TextView tv_no_msg;
	String lng = "", lat = "";

	public int count = 0;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 1001 matches the code passed to noDataView in getSupplier, so the prompt's button
			// ends up here.
			case 1001:
				// 去绑定供应商
				Intent intent = new Intent(context,BindCgAc.class);
				startActivity(intent);
				break;

			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.fm_cai_indexs);
		context = this;
		setTitleName("采购首页");
		rl_top.setBackgroundColor(context.getResources().getColor(R.color.color_red));
		ib_left.setImageResource(R.drawable.whitl_back);
		tv_center.setTextColor(context.getResources().getColor(R.color.white));
		tv_right.setTextColor(context.getResources().getColor(R.color.white));
		setRightName("绑定");
		initView();
	}
	
	@Override
	public void clickRight() {
		super.clickRight();
		Intent intent = new Intent(context,BindCgAc.class);
		context.startActivity(intent);
	}

	private void initView() {
		ll_not_msg=findLinearLayoutById(R.id.ll_not_msg);
		lv_supplier=(ListView)findViewById(R.id.lv_supplier);
		tv_no_msg=findTextViewById(R.id.tv_no_msg);
		adapter=new SupplierAdapter(context, list);
		lv_supplier.setAdapter(adapter);
		lv_supplier.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(context, MerchantsDetailCgAc.class);
				// The row position indexes list directly, the same list the adapter displays.
				intent.putExtra("storeId", list.get(arg2).storeId);
				context.startActivity(intent);
			}
		});
		// Fetches as soon as the adapter is attached, so the result fills an already-bound list.
		getSupplier();
	}
	
	public void getSupplier() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		
		// The progress dialog belongs to MainCgAc.instance, which must exist. Both callbacks
		// hide it.
		MainCgAc.instance.showProgressDialog();
		
		CGManager.getInstance().supplierList(context, map, new ServiceCallback<CommonListResult<SupplierCg>>() {
			
			@Override
			public void error(String msg) {
				// Errors only hide the progress dialog, with no message, and the list keeps its
				// previous contents.
				MainCgAc.instance.hideProgressDialog();
			}

			@Override
			public void done(int what, CommonListResult<SupplierCg> obj) {
				MainCgAc.instance.hideProgressDialog();
				// A null data list changes nothing. An empty list hides the ListView and shows the
				// bind prompt, and a non-empty one does the reverse.
				if(obj.data != null) {
					list.clear();
					if(obj.data.size()>0){
						list.addAll(obj.data);
					}
					if(list.size()==0){
						lv_supplier.setVisibility(View.GONE);	
						ll_not_msg.setVisibility(View.VISIBLE);
						noDataView(context, 0,"您还没绑定供应商哦~",
								"去绑定", handler, "0",
								ll_not_msg,1001);
					}else{
						lv_supplier.setVisibility(View.VISIBLE);	
						ll_not_msg.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
}
