/*
 * Shows one return-goods record together with its goods list. onCreate marks the screen as having
 * no data and calls initView, which binds the views, wires the phone icon and calls getData.
 * getData sends the returnId intent extra to the return-goods detail service, and a non-null reply
 * marks the screen as having data and goes to setData. setData fills the text views, copies
 * listGoods into the shared list and attaches a fresh OrderDetailGoodLsAdapter built with mode "2"
 * and the record's storeId. The phone value set there is what the icon's click handler dials.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.OrderDetailGoodLsAdapter;
import com.bm.entity.Commodity;
import com.bm.entity.ReturnGoods;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退货退款记录
 */
public class ReturnGoodsDetailLsAc extends BaseActivity implements
		View.OnClickListener {
	private Context context;
	private TextView tv_buyname, tv_code, tv_price, tv_date, tv_status,
			tv_tk_code;

	private ImageView im_telnumber;

	private TextView tv_tk_account, tv_apliy_account, tv_count, tv_remark;
	private OrderDetailGoodLsAdapter adapter;
	ImageView img_pic;
	/**
	 * This is the shared backing list for the goods adapter. setData clears and refills it before
	 * handing it over.
	 */
	private List<Commodity> list = new ArrayList<Commodity>();
	private FuListView lv_good;
	/**
	 * Taken from the reply and passed into the goods adapter.
	 */
	private String storeId = "";

	private String phone = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_returngoods);
		context = this;
		isHaveData(false);
		setTitleName("退款退货记录");

		initView();
	}

	public void initView() {

		tv_buyname = findTextViewById(R.id.tv_buyname);
		tv_code = findTextViewById(R.id.tv_code);
		tv_tk_code = findTextViewById(R.id.tv_tk_code);
		tv_price = findTextViewById(R.id.tv_price);
		tv_date = findTextViewById(R.id.tv_date);
		tv_status = findTextViewById(R.id.tv_status);
		tv_tk_account = findTextViewById(R.id.tv_tk_account);
		tv_apliy_account = findTextViewById(R.id.tv_apliy_account);
		tv_count = findTextViewById(R.id.tv_count);
		tv_remark = findTextViewById(R.id.tv_remark);
		img_pic = findImageViewById(R.id.img_pic);

		// The goods list has no adapter until setData runs.
		lv_good = (FuListView) findViewById(R.id.lv_good);

		im_telnumber = (ImageView) findViewById(R.id.im_telnumber);
		im_telnumber.setOnClickListener(this);

		getData();
	}

	public void setData(ReturnGoods info) {
		if (info != null) {
			storeId = info.storeId;
			phone = info.buyerMobile;
			tv_buyname.setText(info.buyerName);
			tv_code.setText(info.orderSn);
			tv_tk_code.setText(info.returnSn);
			// addTime is in seconds. The long literal 1000l makes a long millisecond value, so 60
			// becomes 60000.
			tv_date.setText(Util.timeStamp2Date(info.addTime * 1000l,
					"yyyy-MM-dd HH:mm:ss"));
			// States 1 to 3 get labels. Anything else leaves the previous text.
			if (!TextUtils.isEmpty(info.returnState)) {
				if (info.returnState.equals("1")) {
					tv_status.setText("待处理");
				} else if (info.returnState.equals("2")) {
					tv_status.setText("同意");
				} else if (info.returnState.equals("3")) {
					tv_status.setText("不同意");
				}
			}
			tv_count.setText(info.returnGoodsnum);
			tv_remark.setText(info.returnMessage);
			// Clearing first keeps a second reply from stacking rows. addAll expects listGoods to
			// be non-null.
			list.clear();
			list.addAll(info.listGoods);
			// A new adapter is built per reply, so it always receives the current storeId.
			adapter = new OrderDetailGoodLsAdapter(context, list, "2", storeId);
			lv_good.setAdapter(adapter);
		}
	}

	public void getData() {
		String returnId = getIntent().getStringExtra("returnId");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("returnId", returnId);
		showProgressDialog();
		CGManager.getInstance().getReturnGoodsDetail(context, map,
				new ServiceCallback<CommonResult<ReturnGoods>>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonResult<ReturnGoods> obj) {
						hideProgressDialog();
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
			Util.telNumberCall(ReturnGoodsDetailLsAc.this, phone);
			break;

		default:
			break;
		}
	}


}
