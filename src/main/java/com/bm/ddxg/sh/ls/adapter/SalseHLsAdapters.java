/*
 * Builds one page per Model: the page shows the model's name and loads its imageUrl into a
 * WebView, so the chart is shown as web content, not as a bitmap.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bm.ddxg.sh.R;
import com.bm.entity.Model;

import java.util.List;

/**
 * 店铺统计横向分页：每页一个统计项的名称和图表页（imageUrl 地址的网页）
 */
public class SalseHLsAdapters extends PagerAdapter {

	private Context context;
	private List<Model> list;

	public SalseHLsAdapters(Context context, List<Model> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new page with its own WebView is built every time the pager asks for this position.
		View view = LayoutInflater.from(context).inflate(R.layout.item_list_ls_salse_h, container, false);
		Model m = list.get(position);
		((TextView) view.findViewById(R.id.tv_name)).setText(m.name);
		((WebView) view.findViewById(R.id.webView)).loadUrl(m.imageUrl);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the page drops its WebView with it; going back to the page loads the URL again.
		container.removeView((View) object);
	}
}
