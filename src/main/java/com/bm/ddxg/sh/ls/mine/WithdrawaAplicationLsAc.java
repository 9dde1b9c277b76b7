/*
 * Builds and submits a withdrawal request from an amount, a remark and a chosen bank card.
 * onCreate reads the balance passed in as a float extra and shows it. It then loads the member's
 * cards into a list that WithdrawaCardAdapter renders; the adapter also tracks which row is
 * selected. Tapping the submit view runs predepositCashAdd. It checks the amount against the
 * balance and takes the selected card's account, holder name and bank. It posts these with the
 * amount and remark, and closes the screen when the call completes.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.WithdrawaCardAdapter;
import com.bm.entity.BankCard;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawaAplicationLsAc extends BaseActivity implements View.OnClickListener {
	private Context context;
	private EditText et_tx_price,et_remark;
	private ListView lv_card;
	private WithdrawaCardAdapter adapter;
	
	private TextView tv_tx;//提现
	private TextView tv_ktx_price;
	private ImageView[] imgArr = new ImageView[3];
	
	private List<BankCard> list = new ArrayList<BankCard>();
	private float availablePredeposit = 0;//余额
	private int pos = 0;
	
	/**
	 * Replaced on each submit by the adapter's map, whose keys are row positions as strings ("0",
	 * "1", ...) and whose values say whether that row is selected.
	 */
	HashMap<String, Boolean> states = new HashMap<>();
	private String pdcashPaymentaccount = "";//收款单位账号
	private String pdcashToname = "";//收款单位名称
	private String pdcashTobank = "";//收款开户行
	BankCard info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_withdrawa_aplication);
		// Falls back to 0 when the extra is absent, in which case any positive amount is larger
		// than the balance and is refused.
		availablePredeposit = getIntent().getFloatExtra("availablePredeposit", 0);
		setTitleName("提现申请");
		context = this;
		initView();
		
	}
	public void initView(){
		lv_card = findListViewById(R.id.lv_card);
		adapter = new WithdrawaCardAdapter(context, list);
		lv_card.setAdapter(adapter);
		et_tx_price = findEditTextById(R.id.et_tx_price);
		et_remark = findEditTextById(R.id.et_remark);
	
		tv_ktx_price = findTextViewById(R.id.tv_ktx_price);
		tv_ktx_price.setText(availablePredeposit+"");
		tv_tx = findTextViewById(R.id.tv_tx);
		tv_tx.setOnClickListener(this);
		
		// The card list is fetched only here, once per creation, and is not reloaded when the
		// screen resumes.
		getMyBankcardList();
		
	}
	/**
	 *获取我的银行卡列表 
	 */
	public void getMyBankcardList(){
		HashMap<String, String>map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		// Asks for the first page of 20 cards only, so at most 20 rows are offered for selection.
		map.put("pageSize", "20");
		map.put("pageIndex", "1");
		showProgressDialog();
		LSManager.getInstance().getMyBankcardList(context, map, new ServiceCallback<CommonListResult<BankCard>>() {

			@Override
			public void error(String msg) {
				hideProgressDialog();
				dialogToast(msg);
			}

			@Override
			public void done(int what, CommonListResult<BankCard> obj) {
				hideProgressDialog();
				// A null data list keeps the current rows; a non-null empty list clears them
				// before the adapter is told to redraw.
				if (obj.data != null) {
					list.clear();
					if (obj.data.size() > 0) {
						list.addAll(obj.data);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
		
	}
	/**
	 * 申请提现
	 */
	public void predepositCashAdd(){
		// Empty text is refused before parsing; text that Float.parseFloat cannot read is caught
		// below and gets the same message.
		if (et_tx_price.getText().length() == 0) {
			dialogToast("请输入提现金额");
		}else{
			float price;
			try {
				price = Float.parseFloat(et_tx_price.getText().toString());
			} catch (NumberFormatException e) {
				// Text that is no number, such as a lone ".", counts as no amount.
				dialogToast("请输入提现金额");
				return;
			}
			// The check uses the parsed float, but the raw text is what gets sent, so "50.00" is
			// compared as 50 and submitted as "50.00". An amount equal to the balance passes: with
			// 120 available, 120 is accepted and 120.5 refused.
			if (price>availablePredeposit) {
				dialogToast("当前只能提现金额"+availablePredeposit+"元");
			}else{
				states = adapter.getStatic();
				// 取选中的银行卡
				info = null;
				// Reads keys "0" up to size minus one in order, so when more than one row is
				// marked, the highest index wins.
				for (int i = 0; i < states.size(); i++) {
					if (states.get(i + "")) {
						info=list.get(i);
					}					
				}
				// The card selected now gives the account fields; with none selected (or no card
				// at all) the withdrawal is refused.
				if (info!=null) {
					 pdcashPaymentaccount =info.bankcardAccount;//收款单位账号
					 pdcashToname =info.bankcardUsername;//收款单位名称
					 pdcashTobank =info.bankcardBankname;//收款开户行
				} else {
					dialogToast("请选择银行卡");
					return;
				}
				HashMap<String, String>map = new HashMap<String, String>();
				map.put("memberId", App.getInstance().getCurrentUser().memberId);
				map.put("price", et_tx_price.getText().toString());
				map.put("pdcashPaymentaccount", pdcashPaymentaccount);
				map.put("pdcashToname", pdcashToname);
				map.put("pdcashTobank", pdcashTobank);
				map.put("pdcashMemberremark", et_remark.getText().toString());
				// The done callback does not inspect obj: it toasts and finishes, returning to the
				// account screen, whose onResume reloads the balance.
				showProgressDialog();
				LSManager.getInstance().predepositCashAdd(context, map, new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						hideProgressDialog();
						dialogToast("提现成功");
						finish();
					}
				});
			}
			
		}
		
		
		
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_a:
				switchTvsTo(0);
				break;
			case R.id.ll_b:
				switchTvsTo(1);
				break;
			case R.id.ll_c:
				switchTvsTo(2);
				break;
			case R.id.tv_tx:
				predepositCashAdd();
				break;
			

			default:
				break;
		}

	}
	/**
	 * 选中
	 */
	private void switchTvsTo(int pos) {

		// Marks only the image at pos as selected and clears the others, which gives single-choice
		// behaviour among the three.
		for (int i = 0; i < imgArr.length; i++) {
			imgArr[i].setSelected(pos == i);
		}

	}
}
