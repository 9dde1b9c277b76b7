/*
 * Shows the current member's balance records in a paged list, filtered by a record type picked
 * from a spinner. getCategory fills list_b with five label and key pairs, which SpinnerComm shows
 * over ll_a. Picking an entry posts code 1000 and its position to handler, which stores the key in
 * typeFlag, resets paging and reloads. Pull-down refresh also restarts from page one and pull-up
 * asks for the next page. getPredepositLogList sends no request, only a toast, once the pager
 * reports the last page.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.BillLsAdapter;
import com.bm.entity.Model;
import com.bm.entity.MyAccount;
import com.bm.util.SpinnerComm;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *账单
 */
public class BillLsAc extends BaseActivity implements View.OnClickListener{
	BillLsAdapter adapter;
	private Context context;
	private ListView lv_billList;
	private TextView tv_right,tv_dqr,tv_tx,tv_txz,tv_ytx;
	/**
	 * list_a holds the records bound to the adapter; list_b holds the filter entries shown by the
	 * spinner.
	 */
	List<MyAccount> list_a = new ArrayList<MyAccount>();
	List<Model> list_b = new ArrayList<Model>();
	private RefreshViewPD refresh_view;
	public Pager pager = new Pager(10);
	private ImageButton ib_left;
	private LinearLayout ll_a;
	/**
	 * Current filter key, sent as the type parameter; it starts as all, so the first load shows
	 * every record.
	 */
	private String typeFlag = "all";
	/**
	 * strName and strKey are parallel: the label at index i goes with the key at index i, e.g.
	 * 提现流水 at 2 goes with cash.
	 */
	private String[] strName = new String[]{"全部账单","商品销售流水","提现流水","冻结金额流水","可用金额流水"};
	private String[] strKey = new String[]{"all","income","cash","freeze","available"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_ls_bill);
		context = this;
		
		initView();
		
	}
	
	private void initView() {
		ib_left = (ImageButton) findViewById(R.id.ib_left);
		ib_left.setOnClickListener(this);
		
		lv_billList = findListViewById(R.id.lv_billList);
		
		ll_a = (LinearLayout) findViewById(R.id.ll_a);
		ll_a.setOnClickListener(this);
		
		refresh_view = (RefreshViewPD) findViewById(R.id.refresh_views);
		refresh_view.openPullUp();
		refresh_view.openPullDown();
		refresh_view.setListViewScrollListener(lv_billList);
		refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {//设置他回调
			@Override
			public void onSnapToTop(int distance) {
				pager.setFirstPage();
				list_a.clear();
				getPredepositLogList();
			}
			
			@Override
			public void onSnapToBottom(int distance) {
				getPredepositLogList();
			}
		});
		
		adapter = new BillLsAdapter(context,list_a);
		lv_billList.setAdapter(adapter);
		
		//预存款记录分类列表
		getCategory();
		
		//选中分类列表
		new SpinnerComm(context, ll_a, handler, list_b, 1);
		
		//根据分类获取余额记录列表
		getPredepositLogList();
	}
	
	private void getCategory(){
		list_b.clear();
		// The bound 5 equals the length of both arrays, so adding a filter means changing both
		// arrays and this bound together.
		for (int i = 0; i < 5; i++) {
			Model info = new Model();
			info.name = strName[i];
			info.degree = strKey[i];
			list_b.add(info);
		}
	}
	
	public void getPredepositLogList() {
		if(pager.isLastPage()){
			App.toast("没有更多了!");
		}else{
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("memberId", App.getInstance().getCurrentUser().memberId);
			map.put("type", typeFlag);
			map.put("pageSize", "10");
			map.put("pageIndex", pager.nextPageToStr());
			
			showProgressDialog();
			LSManager.getInstance().getPredepositLogList(context, map, new ServiceCallback<CommonListResult<MyAccount>>() {

				@Override
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
				}

				@Override
				public void done(int what, CommonListResult<MyAccount> obj) {
					hideProgressDialog();
					
					if (obj.data != null) {
						// Checked before setCurrentPage, so nextPage is still the page just
						// requested; 1 means a fresh load and the old rows go.
						if (pager.nextPage() == 1) {
							list_a.clear();
						}
						// Stores the loaded page and its item count; the pager uses them for the
						// next pageIndex and for isLastPage.
						pager.setCurrentPage(pager.nextPage(), obj.data.size());
	
						if (obj.data.size() > 0) {
							list_a.addAll(obj.data);
						}
						
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
		
	}
	
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			int pos =0;
			switch (msg.what) {
			case 1000:

				// arg1 is the chosen entry's index in list_b; for example 3 selects the key
				// freeze.
				pos = msg.arg1;
				typeFlag = list_b.get(pos).degree;
				
				// Resetting paging and clearing rows before the reload keeps records of the old
				// filter from mixing with the new ones.
				pager.setFirstPage();
				list_a.clear();
				getPredepositLogList();
				
				break;

			}

		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The layout's own back button closes the screen.
		case R.id.ib_left:
			finish();
			break;
		default:
			break;
		}
	}
}
