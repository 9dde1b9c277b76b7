/*
 * Shows one retail order's return request with its goods, and lets the merchant approve or reject
 * it. onCreate takes the order id from the intent, and initView binds the views, hands the shared
 * goods list to the adapter and calls returnDetail. That reply stores returnId, fills the labels
 * and replaces the list contents. Agree and refuse call returnAudit with state 2 or 3, the typed
 * message and returnId, and the screen finishes once the server accepts.
 */
package com.bm.ddxg.sh.ls.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.AddReturnGoodsLsAdapter;
import com.bm.entity.Commodity;
import com.bm.entity.ReturnGoodsLs;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: ReturnGoodsApplicationLsAc
 * @Description: 退货申请-零售
 */
public class ReturnGoodsApplicationLsAc extends BaseActivity implements
		View.OnClickListener {

	private Context context;
	private EditText et_content;
	private TextView tv_content, tv_agree, tv_refuse, tv_code, tv_tk_code,
			tv_time;

	private FuListView lv_addReturn;
	private AddReturnGoodsLsAdapter adapter;
	private List<Commodity> list = new ArrayList<Commodity>();

	/**
	 * The empty default is replaced in onCreate by getStringExtra, which returns null if the
	 * intent has no "orderId".
	 */
	private String orderId = "";// 订单ID
	/**
	 * Empty until the detail reply sets it, and this is the key returnAudit sends.
	 */
	private String returnId = "";// 退货id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_add_returngoods);
		context = this;
		orderId = getIntent().getStringExtra("orderId");
		setTitleName("退货申请");
		isHaveData(false);
		initView();
	}

	@SuppressWarnings("unused")
	public void initView() {
		tv_content = findTextViewById(R.id.tv_content);
		et_content = findEditTextById(R.id.et_content);
		tv_agree = findTextViewById(R.id.tv_agree);
		tv_refuse = findTextViewById(R.id.tv_refuse);

		tv_code = findTextViewById(R.id.tv_code);
		tv_tk_code = findTextViewById(R.id.tv_tk_code);
		tv_time = findTextViewById(R.id.tv_time);

		tv_agree.setOnClickListener(this);
		tv_refuse.setOnClickListener(this);

		lv_addReturn = (FuListView) this.findViewById(R.id.lv_addReturn);
		// The adapter holds this same list object, so the clear and addAll in the detail reply
		// show up after notifyDataSetChanged.
		adapter = new AddReturnGoodsLsAdapter(this.context, list);
		lv_addReturn.setAdapter(adapter);
		returnDetail();
	}

	public void returnDetail() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);

		showProgressDialog();
		LSManager.getInstance().returnDetail(context, map,
				new ServiceCallback<CommonResult<ReturnGoodsLs>>() {

					@Override
					public void error(String errMsg) {
						hideProgressDialog();
						dialogToast(errMsg);
					}

					@Override
					public void done(int what,
							CommonResult<ReturnGoodsLs> data) {
						hideProgressDialog();
						isHaveData(true);
						if (data.data != null) {
							returnId = data.data.returnId;
							tv_code.setText(data.data.orderSn);
							tv_tk_code.setText(data.data.returnSn);
							tv_time.setText(data.data.addTime);
							tv_content.setText(getNullData(data.data.returnMessage));

							// Clearing first makes a repeated load replace the goods rather than
							// append duplicates.
							list.clear();
							list.addAll(data.data.goodsList);
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	/** 退货审核 */
	public void returnAudit(int flag) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("returnId", returnId);
		// The state is 2 for agree and 3 for refuse, sent as a string such as "2".
		map.put("returnState", flag + "");
		map.put("returnMessage", et_content.getText().toString());
		showProgressDialog();
		LSManager.getInstance().returnAudit(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String errMsg) {
						hideProgressDialog();
						dialogToast(errMsg);
					}

					@Override
					public void done(int what, BaseResult data) {
						hideProgressDialog();
						dialogToast("退货处理成功");
						finish();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_refuse:
			returnAudit(3);
			break;
		case R.id.tv_agree:
			returnAudit(2);
			break;
		}
	}

}
