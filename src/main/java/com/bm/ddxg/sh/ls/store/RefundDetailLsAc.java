/*
 * Shows one seller refund record. onCreate sets the layout, marks the screen as having no data and
 * calls initView, which binds the views, wires the phone icon and fires getData. getData sends the
 * logId intent extra to the refund-detail service. On a non-null reply it marks the screen as
 * having data and fills the views through setData. setData also stores the buyer mobile in phone,
 * which the phone icon's click handler dials.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.entity.ReturnCash;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;

import java.util.HashMap;

/**
 * 退款详情
 */
public class RefundDetailLsAc extends BaseActivity implements View.OnClickListener {
	private Context context;
	private TextView tv_content, tv_buyname, tv_code, tv_price, tv_date,
			tv_status,tv_tk_code;
	private ImageView im_telnumber;
	/**
	 * Both stay empty until setData copies them from the reply.
	 */
	private String orderId = "", phone = "";
	private TextView tv_tk_account, tv_apliy_account, tv_remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_refunddetail);
		context = this;
		// done() switches this to true only when the reply carries a record.
		isHaveData(false);
		setTitleName("退款详情");

		initView();
	}

	public void initView() {
		tv_content = findTextViewById(R.id.tv_content);
		tv_buyname = findTextViewById(R.id.tv_buyname);
		tv_code = findTextViewById(R.id.tv_code);
		tv_tk_code = findTextViewById(R.id.tv_tk_code);
		tv_price = findTextViewById(R.id.tv_price);
		tv_date = findTextViewById(R.id.tv_date);
		tv_status = findTextViewById(R.id.tv_status);
		tv_tk_account = findTextViewById(R.id.tv_tk_account);
		tv_apliy_account = findTextViewById(R.id.tv_apliy_account);
		tv_remark = findTextViewById(R.id.tv_remark);

		im_telnumber = (ImageView) findViewById(R.id.im_telnumber);
		im_telnumber.setOnClickListener(this);

		getData();
	}

	/**
	 * A null info changes nothing on screen.
	 */
	public void setData(ReturnCash info) {
		if (info != null) {
			tv_content.setText(info.buyerMessage);
			tv_buyname.setText(info.buyerMobile);
			phone = info.buyerMobile;
			orderId = info.orderId;
			tv_code.setText(info.orderSn);
			tv_tk_code.setText(info.refundSn);
			// addTime is in seconds. Multiplying by the long literal 1000l forces a long product
			// in milliseconds, so 60 becomes 60000.
			tv_date.setText(Util.timeStamp2Date(info.addTime * 1000l,
					"yyyy-MM-dd HH:mm:ss"));
			// Only states 1, 2 and 3 get labels. An empty or other state leaves tv_status as it
			// was.
			if (!TextUtils.isEmpty(info.refundState)) {
				if (info.refundState.equals("1")) {
					tv_status.setText("待处理");
				} else if (info.refundState.equals("2")) {
					tv_status.setText("同意");
				} else if (info.refundState.equals("3")) {
					tv_status.setText("拒绝");
				}
			}
			// The yuan sign is prefixed to the raw amount with no number formatting.
			tv_price.setText("￥" + info.orderRefund);
			tv_remark.setText(info.refundMessage);
		}
	}

	public void getData() {
		// A missing extra puts null into the map under logId.
		String logId = getIntent().getStringExtra("logId");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("logId", logId);
		showProgressDialog();
		LSManager.getInstance().getSellerRefundDetail(context, map,
				new ServiceCallback<CommonResult<ReturnCash>>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonResult<ReturnCash> obj) {
						hideProgressDialog();
						// A null data keeps the no-data state. The error path only shows the
						// message.
						if (obj.data != null) {
							isHaveData(true);
							setData(obj.data);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_telnumber:
			Util.telNumberCall(RefundDetailLsAc.this, phone);
			break;

		default:
			break;
		}
	}

}
