/*
 * Shows the current member's bank cards in a paged, pull-to-refresh list and lets the user add a
 * card. Pulling down resets the pager and list, then reloads from page one. Pulling up requests
 * the next page. Both paths go through getMyBankcardList, whose callback fills the list that the
 * adapter shares. The 新增 title button opens an add-card dialog that reports back to handler with
 * message code 2; that calls addMyBankcard, and a successful add reloads from page one.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.BankCardLsAdapter;
import com.bm.dialog.UtilDialogLs;
import com.bm.entity.BankCard;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 银行卡列表
 */
public class BankCardLsAc extends BaseActivity implements View.OnClickListener{
	
	private BankCardLsAdapter adapter;
	private ListView lv_bankcard;
	private Context context;
	/**
	 * Backs the adapter; callbacks change this same list in place and then notify the adapter, so
	 * it must not be replaced by a new instance.
	 */
	List<BankCard> list = new ArrayList<BankCard>();
	private RefreshViewPD refresh_view;
	/**
	 * Page size 10 matches the pageSize string sent with each request.
	 */
	public Pager pager = new Pager(10);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_bankcard);
		context =this;
		setTitleName("添加银行卡");
		
		initView();
		setRightName("新增");
	}
	
	@Override
	public void clickRight() {
		// The dialog is given handler and the code 2, which handleMessage uses to recognise the
		// entered card.
		UtilDialogLs.dialogAddCard(context, "确认", "取消", handler, 2);
	}
	
	private void initView() {
		lv_bankcard = (ListView) findViewById(R.id.lv_bankcard);
		
		refresh_view = (RefreshViewPD) findViewById(R.id.refresh_views);
		refresh_view.openPullUp();
		refresh_view.openPullDown();
		refresh_view.setListViewScrollListener(lv_bankcard);
		refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {//设置他回调
			@Override
			public void onSnapToTop(int distance) {
				// Clearing before the fetch keeps a refresh from adding a second copy of rows
				// already shown.
				pager.setFirstPage();
				list.clear();
				getMyBankcardList();
			}
			
			@Override
			public void onSnapToBottom(int distance) {
				getMyBankcardList();
			}
		});
		
		adapter=new BankCardLsAdapter(context,list);
		lv_bankcard.setAdapter(adapter);
		
		getMyBankcardList();
	}
	
	public void getMyBankcardList() {
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("pageSize", "10");
		// pageIndex comes from the pager, so each call asks for the page after the last one
		// recorded by setCurrentPage.
		map.put("pageIndex", pager.nextPageToStr());
		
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
				
				// A null data field leaves both list and pager untouched; an empty list still
				// reaches setCurrentPage.
				if (obj.data != null) {
					// nextPage still names the page just requested here, because setCurrentPage
					// runs after this check; page 1 means a fresh load, so old rows are dropped.
					if (pager.nextPage() == 1) {
						list.clear();
					}
					// Records the page just loaded and how many items it returned.
					pager.setCurrentPage(pager.nextPage(), obj.data.size());

					if (obj.data.size() > 0) {
						list.addAll(obj.data);
					}
					
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	public void addMyBankcard(int bankcardType,String bankcardBankname,String bankcardUsername,String bankcardAccount) {
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		// The type goes out as a decimal string, so 0 is sent as "0".
		map.put("bankcardType", ""+bankcardType);  //类型（0：支付宝）
		map.put("bankcardBankname", bankcardBankname);  //银行名称（当类型为0 字段值为：支付宝）
		map.put("bankcardUsername", bankcardUsername);  //持卡人姓名
		map.put("bankcardAccount", bankcardAccount);  //帐号
		
		showProgressDialog();
		LSManager.getInstance().addMyBankcard(context, map, new ServiceCallback<BaseResult>() {

			@Override
			public void error(String msg) {
				hideProgressDialog();
				dialogToast(msg);
			}

			@Override
			public void done(int what, BaseResult obj) {
				hideProgressDialog();
				
				dialogToast("新增成功");
				// The list is rebuilt from page one so the new card appears in server order.
				pager.setFirstPage();
				list.clear();
				getMyBankcardList();
			}
		});
	}
	
	
	private Handler handler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// msg.obj carries the entered card fields and arg1 the card type chosen in the
				// dialog.
				BankCard info = (BankCard)msg.obj;
				int typeFlag = msg.arg1;
				String bankcardBankname = info.bankcardBankname;
				String bankcardUsername = info.bankcardUsername;
				String bankcardAccount = info.bankcardAccount;
				// Type 0 replaces whatever bank name was typed with 支付宝, matching the server field
				// rule for that type.
				if (typeFlag == 0) {
					bankcardBankname = "支付宝";
				}
				addMyBankcard(typeFlag,bankcardBankname, bankcardUsername,bankcardAccount);
				break;
			}
		}
	};

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
