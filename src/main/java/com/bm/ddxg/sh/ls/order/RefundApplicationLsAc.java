/*
 * Shows one order's refund request and lets the merchant approve or reject it. onCreate reads the
 * order id from the launching intent and builds the views, and initView then calls refusedDetail,
 * which fetches the request, fills the labels and stores its logId. A tap on agree or refuse sends
 * refusedAudit with state 2 or 3, the remark text and that logId. On success the screen closes.
 * logId stays empty until the detail reply arrives, so a tap before then sends an empty id.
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
import com.bm.entity.ReturnGoodsLs;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;

import java.util.HashMap;

/**
 * @ClassName: RefundApplicationLsAc
 * @Description: 退款申请
 */
public class RefundApplicationLsAc extends BaseActivity implements View.OnClickListener {

	private Context context;
	private EditText et_remark;
	private TextView tv_content, tv_agree, tv_refuse, tv_tkje, tv_ddje, tv_code,
			tv_tk_code, tv_time;

	private String orderId;// 订单ID
	/**
	 * Set only from the detail reply and read only by refusedAudit as the key of the request being
	 * judged.
	 */
	private String logId = "";// 申请退款id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_refund_application);
		context = this;
		orderId = getIntent().getStringExtra("orderId");
		// The data flag starts false and is set true only in the detail callback's done, so a
		// failed load leaves it false.
		isHaveData(false);
		setTitleName("退款申请");
		initView();
	}

	@SuppressWarnings("unused")
	public void initView() {
		et_remark = findEditTextById(R.id.et_remark);
		tv_content = findTextViewById(R.id.tv_content);
		tv_agree = findTextViewById(R.id.tv_agree);
		tv_refuse = findTextViewById(R.id.tv_refuse);

		tv_ddje = findTextViewById(R.id.tv_ddje);
		tv_tkje = findTextViewById(R.id.tv_tkje);
		tv_code = findTextViewById(R.id.tv_code);
		tv_tk_code = findTextViewById(R.id.tv_tk_code);
		tv_time = findTextViewById(R.id.tv_time);

		tv_agree.setOnClickListener(this);
		tv_refuse.setOnClickListener(this);
		refusedDetail();
	}

	public void refusedDetail() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		showProgressDialog();
		LSManager.getInstance().refusedDetail(context, map,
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
						// This runs before the null check, so a reply with no body still sets the
						// flag and leaves every label blank.
						isHaveData(true);
						if (data.data != null) {
							logId = data.data.logId;
							tv_ddje.setText("￥" + data.data.orderAmount);
							tv_tkje.setText("￥" + data.data.orderRefund);
							tv_content.setText(data.data.buyerMessage);

							tv_code.setText(data.data.orderSn);
							tv_tk_code.setText(data.data.refundSn);
							tv_time.setText(data.data.addTime);
						}
					}
				});
	}

	/** 退款审核 */
	public void refusedAudit(int flag) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("logId", logId);
		// The int becomes its decimal string, for example 3 becomes "3".
		map.put("refundState", flag + "");
		// The remark is sent as typed and may be empty.
		map.put("refundMessage", et_remark.getText().toString());
		showProgressDialog();
		LSManager.getInstance().refusedAudit(context, map,
				new ServiceCallback<BaseResult>() {

					@Override
					public void error(String errMsg) {
						hideProgressDialog();
						dialogToast(errMsg);
					}

					@Override
					public void done(int what, BaseResult data) {
						hideProgressDialog();
						dialogToast("退款处理成功");
						finish();
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The buttons map to audit states: refuse sends 3 and agree sends 2.
		switch (v.getId()) {
		case R.id.tv_refuse:
			refusedAudit(3);
			break;
		case R.id.tv_agree:
			refusedAudit(2);
			break;
		}
	}
}
