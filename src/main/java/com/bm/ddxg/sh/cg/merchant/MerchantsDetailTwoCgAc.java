/*
 * Shows one store's details for the store id passed in the launching intent. onCreate reads the
 * id, puts the screen into its no-data state and calls initView, which binds the views and then
 * calls getGdate. getGdate sends the id to the store-detail service behind a progress dialog. When
 * the reply carries data, the callback switches the screen to its data state and fills the text
 * fields, three display-only rating bars and the logo. Tapping next closes the screen, and tapping
 * the phone row opens a two-button dialog showing the phone text.
 */
package com.bm.ddxg.sh.cg.merchant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.dialog.UtilDialog;
import com.bm.entity.Store;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;
import com.lib.widget.RoundImageViewFive;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 商家详情
 * 
 */
public class MerchantsDetailTwoCgAc extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_shop, tv_qs, tv_yf, tv_jl, tv_con, tv_time, tv_phone,
			tv_address;
	private RatingBar room_ratingbar_a, room_ratingbar_b, room_ratingbar_c;
	private LinearLayout ll_phone;
	private RoundImageViewFive img_pic;
	private TextView tv_next;
	private Context context;
	/**
	 * Read once from the "storeId" intent extra and sent as the only request parameter; it is null
	 * if the launching intent has no such extra.
	 */
	String storeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_cg_merchantsdetail_two);
		// Must be read before initView, because initView ends by sending the request that uses it.
		storeId = getIntent().getStringExtra("storeId");
		context = this;
		// Only the success callback switches this to true, so a failed or empty reply leaves the
		// screen in the no-data state.
		isHaveData(false);
		setTitleName("商家详情");
		initView();

	}

	/**
	 * 初始化界面
	 */
	public void initView() {
		img_pic = (RoundImageViewFive) findViewById(R.id.img_pic);
		ll_phone = findLinearLayoutById(R.id.ll_phone);
		tv_shop = findTextViewById(R.id.tv_shop);
		tv_qs = findTextViewById(R.id.tv_qs);
		tv_yf = findTextViewById(R.id.tv_yf);
		tv_jl = findTextViewById(R.id.tv_jl);
		tv_con = findTextViewById(R.id.tv_con);
		tv_time = findTextViewById(R.id.tv_time);
		tv_phone = findTextViewById(R.id.tv_phone);
		tv_address = findTextViewById(R.id.tv_address);
		tv_next = findTextViewById(R.id.tv_next);

		room_ratingbar_a = (RatingBar) findViewById(R.id.room_ratingbar_a);
		room_ratingbar_b = (RatingBar) findViewById(R.id.room_ratingbar_b);
		room_ratingbar_c = (RatingBar) findViewById(R.id.room_ratingbar_c);

		// Indicator mode makes the bars display-only, so the server ratings set in the callback
		// cannot be changed by touch.
		room_ratingbar_a.setIsIndicator(true);
		room_ratingbar_b.setIsIndicator(true);
		room_ratingbar_c.setIsIndicator(true);
		tv_next.setOnClickListener(this);
		ll_phone.setOnClickListener(this);
		// Sent last, after every view is found, because the callback writes into all of them.
		getGdate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:
			finish();
			break;
		case R.id.ll_phone:
			// The message is whatever tv_phone currently shows: the store's storeTel after
			// getNullData once data arrived, or the layout's text before that.
			UtilDialog.dialogTwoBtnMessage(context, tv_phone.getText()
					.toString(), "取消", "确定");

			break;
		default:
			break;
		}
	}

	/**
	 * 请求商家详情
	 */

	public void getGdate() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("storeId", storeId);
		showProgressDialog();
		CGManager.getInstance().getStoreDetail(context, map,
				new ServiceCallback<CommonResult<Store>>() {
					@Override
					public void error(String msg) {
						// Both callback paths hide the progress dialog that getGdate opened.
						dialogToast(msg);
						hideProgressDialog();
					}

					@Override
					public void done(int what, CommonResult<Store> obj) {
						hideProgressDialog();
						// With null data nothing is filled in and isHaveData stays false.
						if (obj.data != null) {
							isHaveData(true);
							tv_shop.setText(getNullData(obj.data.storeName));
							tv_qs.setText(getNullData(obj.data.startingPrice));
							tv_yf.setText(getNullData(obj.data.freightDiscount));
							tv_jl.setText(getNullData(obj.data.distance));
							
							tv_address.setText(getNullData(obj.data.storeAddress));
							tv_phone.setText(getNullData(obj.data.storeTel));
							// Each credit value goes through getNullDataInt and is then parsed by
							// Float.valueOf into the rating.
							room_ratingbar_a
									.setRating(Float.valueOf(getNullDataInt(obj.data.storeDesccredit)));
							room_ratingbar_b
									.setRating(Float.valueOf(getNullDataInt(obj.data.storeServicecredit)));
							room_ratingbar_c
									.setRating(Float.valueOf(getNullDataInt(obj.data.storeDeliverycredit)));
							tv_time.setText(getNullData(obj.data.storeWorkingtime));
							 
							// The logo URL is passed on as received, drawn with the store display
							// options from App.
							ImageLoader.getInstance().displayImage(
									obj.data.storeLogo, img_pic,
									App.getInstance().getstoreOptions());
						}
					}
				});
	}
}
