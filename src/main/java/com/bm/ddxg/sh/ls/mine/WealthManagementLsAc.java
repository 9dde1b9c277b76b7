/*
 * Shows the member's account figures and decides whether the withdrawal screen may open, based on
 * the available balance. onResume fetches the account through LSManager each time the screen comes
 * to the front. The callback's setData fills the six amount fields and keeps the available balance
 * as a float. onClick reads that float: below 100 it shows a two-button notice dialog, otherwise
 * it passes the balance as an Intent extra to WithdrawaAplicationLsAc.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.dialog.UtilDialogLs;
import com.bm.entity.Model;
import com.bm.entity.MyAccount;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WealthManagementLsAc extends BaseActivity implements View.OnClickListener {
	private Context context;
	private TextView tv_dqr,tv_txz,tv_ytx,tv_kyye,tv_djye,tv_ljsr;
	private ImageButton ib_left; 
	private LinearLayout ll_startingPrice;
	private TextView tv_right;
	private LinearLayout ll_bell;
	private TextView tv_tx;
	 List<Model> list_a = new ArrayList<Model>();
	/**
	 * Assigned in onCreate, so it holds the most recently created instance of this screen.
	 */
	public static  WealthManagementLsAc intance = null;
	/**
	 * Stays 0 until a response with a non-empty availablePredeposit arrives, so a tap on the
	 * withdraw button before then is refused by the 100 threshold.
	 */
	private float availablePredeposit = 0;//余额
	/**
	 * Passed to the notice dialog as its handler; handleMessage has an empty body, so whatever is
	 * posted to it is dropped.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ls_wealth_management);
		context = this;
		setTitleName("财富管理");
		intance = this;
		initView();
	}
	
	/**
	 * 当Activity重新执行this.onResume()方法
	 */
	protected void onResume() {
		super.onResume();
		getMyAccount();
	}

	private void initView(){
		tv_dqr = findTextViewById(R.id.tv_dqr);
		tv_txz = findTextViewById(R.id.tv_txz);
		tv_ytx = findTextViewById(R.id.tv_ytx);
		tv_kyye= findTextViewById(R.id.tv_kyye);
		tv_djye= findTextViewById(R.id.tv_djye);
		tv_ljsr= findTextViewById(R.id.tv_ljsr);
		
		ib_left = (ImageButton) findViewById(R.id.ib_left);
		ib_left.setOnClickListener(this);
		
		tv_right = findTextViewById(R.id.tv_right);
		tv_right.setOnClickListener(this);		
		
		tv_tx = findTextViewById(R.id.tv_tx);
		tv_tx.setOnClickListener(this);	
		
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.ib_left:
				finish();
				break;
			case R.id.tv_right://账单
				intent = new Intent(this, BillLsAc.class);
			    startActivity(intent);
				break;
			case R.id.tv_tx:
				// Example: a balance of 99.5 shows the dialog; 100 or more opens the application
				// screen with the value as a float extra named availablePredeposit, which the
				// target reads back with getFloatExtra.
				if (availablePredeposit<100) {
					UtilDialogLs.dialogTwoBtnTwoMsg(context, "确认", "取消",
							"抱歉您无法提现", "账户可用余额必须≥ 100元才能申请提现", handler, 2, "提示");
				}else{
					intent=new Intent(context, WithdrawaAplicationLsAc.class);
					intent.putExtra("availablePredeposit", availablePredeposit);
					startActivity(intent);
				}
				
				break;

			default:
				break;
		}

	}
	/**
	 * Only a non-empty availablePredeposit replaces the stored balance; otherwise the earlier
	 * value stays. The six fields get the raw strings as received, so the display keeps the
	 * server's formatting while the threshold uses the parsed float.
	 */
	public void setData(MyAccount info){
		if (info != null) {
			if (!TextUtils.isEmpty(info.availablePredeposit)) {
				availablePredeposit = Float.parseFloat(info.availablePredeposit);
			}
			tv_dqr.setText(info.unconfirmedMoney);
			tv_txz.setText(info.withdrawCashDuning);
			tv_ytx.setText(info.withdrawCashFinish);
			tv_kyye.setText(info.availablePredeposit);
			tv_djye.setText(info.freezePredeposit);
			tv_ljsr.setText(info.allIncome);
			
		}
	}
	/**
	 * 获取我的账户
	 */
	public void getMyAccount(){
		// Sends only the current user's memberId; the progress dialog shown here is hidden in both
		// callbacks, and a response with null data leaves the screen and the stored balance as
		// they were.
		HashMap<String,String>map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		showProgressDialog();
		LSManager.getInstance().getMyAccount(context, map, new ServiceCallback<CommonResult<MyAccount>>() {

			@Override
			public void error(String msg) {
				hideProgressDialog();
				dialogToast(msg);
			}

			@Override
			public void done(int what, CommonResult<MyAccount> obj) {
				hideProgressDialog();
				if (obj.data != null) {
					setData(obj.data);
				}
			}
		});
	}
	
}
