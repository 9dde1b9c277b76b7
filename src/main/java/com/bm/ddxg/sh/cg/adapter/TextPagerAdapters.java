/*
 * Builds one page per Article showing its articleTitle; a tap reports the page position to the
 * listener set through setOnItemClickListener, if there is one.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.ddxg.sh.R;
import com.bm.entity.Article;
import com.lib.widget.PagerAdapter;

import java.util.List;

/**
 * 公告滚动条：每页一条公告标题，点击回调 OnItemClickListener
 */
public class TextPagerAdapters extends PagerAdapter {

	private Context context;
	private List<Article> list;
	private OnItemClickListener onItemClickListener;

	public TextPagerAdapters(Context context, List<Article> list) {
		this.context = context;
		this.list = list;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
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
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated without attaching and added explicitly below, so the view joins the container
		// only once it is filled.
		View view = LayoutInflater.from(context).inflate(R.layout.item_list_cg_headlines, container, false);
		((TextView) view.findViewById(R.id.tv_title)).setText(list.get(position).articleTitle);
		// position is captured for each page, so each page reports its own index.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps made before a listener is set are ignored.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are inflated anew each time, so the removed view is simply dropped.
		container.removeView((View) object);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
