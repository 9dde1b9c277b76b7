/*
 * Shows a vertical pager of three sales periods and tracks which one is selected. getData builds
 * one Model per period from the index-paired arrays arr_value and arr_key and sets the list on a
 * SalseVLsAdapters. The page listener copies the selected page's degree key into time.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.SalseVLsAdapters;
import com.bm.entity.Model;
import com.lib.widget.VerticalViewPagerSalse;

import java.util.ArrayList;
import java.util.List;

public class SalesStatisticsLsAc extends BaseActivity implements
		View.OnClickListener {
	private Context context;
	private VerticalViewPagerSalse vp_adsver;
	private SalseVLsAdapters salseVAdapter;
	private List<Model> listdata = new ArrayList<>();
	String time = "";
	/**
	 * Labels and keys are paired by index, so both arrays need at least the 3 entries the loop
	 * reads.
	 */
	private String[] arr_value = { "本周", "本月", "本年" };
	private String[] arr_key = { "week", "month", "year" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_sales);
		context = this;
		setTitleName("店铺统计");
		initView();
	}

	public void initView() {

		vp_adsver = (VerticalViewPagerSalse) findViewById(R.id.vp_adsver);
		vp_adsver
				.setOnPageChangeListener(new VerticalViewPagerSalse.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// position indexes listdata, so selecting page 1 sets time to "month".
						time = listdata.get(position).degree;
						System.out.println("ccccccc:" + time);
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});

		getData();
	}

	public void getData() {
		// Each call appends three more entries, because listdata is never cleared here.
		for (int i = 0; i < 3; i++) {
			Model info = new Model();
			info.name = arr_value[i];
			info.degree = arr_key[i];
			listdata.add(info);
		}
		salseVAdapter = new SalseVLsAdapters(context, listdata);
		vp_adsver.setAdapter(salseVAdapter);
		salseVAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// No view ids are handled, so every click falls to default.
		switch (v.getId()) {
		default:
			break;
		}
	}

}
