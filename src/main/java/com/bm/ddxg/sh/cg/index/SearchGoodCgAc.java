/*
 * Lets the user search a store's goods by keyword and reuse earlier searches. The storeId from the
 * launching intent is forwarded with each search to SearchGoodResultCgAc, whether the keyword
 * comes from the text field or a tapped history row. SaveSearchHistory stores the history and
 * SearchAutoAdapter shows it. Whenever the history may have changed, notifi() refreshes the
 * adapter, and the size of mObjects decides between showing the delete button and the no-history
 * view.
 */
package com.bm.ddxg.sh.cg.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.SearchGoodKeyHistoryCgAdapter;
import com.bm.entity.Model;
import com.bm.historysearch.SaveSearchHistory;
import com.bm.historysearch.SearchAutoAdapter;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodCgAc extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	/**
	 * Static handle to the most recently created instance, set in onCreate and cleared when that
	 * instance is destroyed.
	 */
	public static SearchGoodCgAc intance;
	private String[] mVals;
	/** 输入框 */
	private EditText et_search;
	private TextView tv_searchBtn, tv_del;
	private SearchGoodKeyHistoryCgAdapter historyKeyAdapter;
	private FuListView lv_view;
	private List<Model> listHot = new ArrayList<Model>();
	private List<Model> listHistroy = new ArrayList<Model>();
	private ImageButton ib_back;
	private SearchAutoAdapter mSearchAutoAdapter;
	private LinearLayout ll_no_history;
	/**
	 * Replaced in onCreate by the intent extra, which is null when the launcher supplied none.
	 */
	private String storeId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_cg_search_good);
		mContext = this;
		storeId = getIntent().getStringExtra("storeId");
		intance = this;
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on resume picks up history changes made while this screen was in the
		// background.
		if (mSearchAutoAdapter != null) {
			mSearchAutoAdapter.notifi();
			if (mSearchAutoAdapter.mObjects.size() == 0) {
				tv_del.setVisibility(View.GONE);
				ll_no_history.setVisibility(View.VISIBLE);
			} else {
				tv_del.setVisibility(View.VISIBLE);
				ll_no_history.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handle only if no newer instance has replaced it.
		if (intance == this) {
			intance = null;
		}
	}

	public void init() {
		tv_del = findTextViewById(R.id.tv_del);
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_back.setOnClickListener(this);
		tv_del.setOnClickListener(this);
		lv_view = (FuListView) findViewById(R.id.lv_view);
		// The last argument, 1, is the same value passed to saveSearchHistory below.
		mSearchAutoAdapter = new SearchAutoAdapter(this, -1, this, 1);
		lv_view.setAdapter(mSearchAutoAdapter);
		ll_no_history = (LinearLayout) findViewById(R.id.ll_no_history);
		et_search = (EditText) findViewById(R.id.et_search);
		tv_searchBtn = (TextView) findViewById(R.id.tv_searchBtn);
		tv_searchBtn.setOnClickListener(this);

		// 点击历史记录直接搜索
		lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext,
						SearchGoodResultCgAc.class);
				// Reads the keyword from the adapter's own mObjects at the tapped position.
				intent.putExtra("key", mSearchAutoAdapter.mObjects.get(position)
						.getContent());
				intent.putExtra("storeId", storeId);
				startActivity(intent);

			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_del:
			// Deletes the stored history, then reloads the adapter so the check below sees the
			// current count.
			SaveSearchHistory.delHistory(mContext);
			mSearchAutoAdapter.notifi();
			if (mSearchAutoAdapter != null) {
				if (mSearchAutoAdapter.mObjects.size() == 0) {
					tv_del.setVisibility(View.GONE);
					ll_no_history.setVisibility(View.VISIBLE);
				} else {
					tv_del.setVisibility(View.VISIBLE);
					ll_no_history.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.ib_back:
			this.finish();
			break;
		case R.id.tv_searchBtn:
			// Only a zero-length string is rejected; whitespace-only input is still searched.
			if (et_search.getText().toString().length() == 0) {
				dialogToast("请输入搜索内容");
				return;
			} else {
				// Saves the keyword before navigating so the history list includes it when the
				// user returns.
				SaveSearchHistory.saveSearchHistory(et_search, mContext, 1);
				mSearchAutoAdapter.notifyDataSetChanged();
				intent = new Intent(SearchGoodCgAc.this,
						SearchGoodResultCgAc.class);
				intent.putExtra("key", et_search.getText().toString());
				intent.putExtra("storeId", storeId);
				startActivity(intent);
				// Cleared only after the keyword has been read into the intent, so the result
				// screen still receives it.
				et_search.setText("");
			}
			break;

		default:
			break;
		}

	}

}
