/*
 * Lists the member's messages of one type, filtered by a search key. The type is read once in
 * onCreate from the typeFlag Intent extra. getData sends it with the memberId and the current text
 * of et_key, then replaces the list contents and switches between the list and an empty-state
 * layout. The search view hides the soft keyboard and calls getData again, so each search is a
 * fresh server load rather than a local filter.
 */
package com.bm.ddxg.sh.ls.msg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.MessageLsAdapter;
import com.bm.entity.MessageInfoLs;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListLsAc extends BaseActivity implements View.OnClickListener {
	private Context context;
	private EditText et_key;
	private LinearLayout ll_not_msg;
	private TextView tv_search;
	private ListView lv_msg;
	private List<MessageInfoLs> list = new ArrayList<MessageInfoLs>();
	MessageLsAdapter adapter;
	/**
	 * Overwritten in onCreate by the extra; when the extra is absent it becomes null, and that
	 * null is what getData puts under "type".
	 */
	private String typeFlag = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_msg);
		typeFlag = getIntent().getStringExtra("typeFlag");
		context = this;
		setTitleName("消息");
		initView();
	}
	public void initView(){
		ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
		tv_search = findTextViewById(R.id.tv_search);
		et_key = findEditTextById(R.id.et_key);
		lv_msg = (ListView) findViewById(R.id.lv_msg);
        adapter=new MessageLsAdapter(context, list);
        lv_msg.setAdapter(adapter);
        // Must come after et_key is bound above, because getData reads its text for the "key"
        // parameter.
        getData();
        tv_search.setOnClickListener(this);
       
        lv_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
       
	}

	/**
	 * Given to noDataView with the code 1001; the 1001 case has an empty body, so messages posted
	 * with it change nothing.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 1001:

					break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			 //收起键盘
      		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
      		// HIDE_NOT_ALWAYS hides the keyboard only when it was not forced open, then the search
      		// reloads with the new key.
      		imm.hideSoftInputFromWindow( et_key.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			getData();
			break;

		default:
			break;
		}
	}
	/**
	 * 获取消息列表
	 */
	public void getData(){
		HashMap<String, String>map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		map.put("type", typeFlag);
		map.put("key", et_key.getText().toString());
		showProgressDialog();
		LSManager.getInstance().getMessageList(context, map, new ServiceCallback<CommonListResult<MessageInfoLs>>() {

			@Override
			public void error(String msg) {
				hideProgressDialog();
				dialogToast(msg);
			}

			@Override
			public void done(int what, CommonListResult<MessageInfoLs> obj) {
				hideProgressDialog();
				// Null data leaves the list and both views untouched; a non-null empty result
				// clears the rows and shows ll_not_msg instead of the list.
				if (obj.data != null) {
					list.clear();
					if (obj.data.size()>0) {
						list.addAll(obj.data);
					}
					if (list.size()==0) {
						lv_msg.setVisibility(View.GONE);
						ll_not_msg.setVisibility(View.VISIBLE);
						noDataView(context, R.drawable.goods_empty, "您还没有消息记录",
								"", handler, "1", ll_not_msg, 1001);
					}else{
						lv_msg.setVisibility(View.VISIBLE);
						ll_not_msg.setVisibility(View.GONE);
					}
					
					// Called for empty and non-empty results alike, so rows from an earlier search
					// disappear when a new search finds nothing.
					adapter.notifyDataSetChanged();
				}
			}
		});
		
		
	}
}
