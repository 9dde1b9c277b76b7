/*
 * Shows a ViewPager of guide pages, one per colour in PAGE_COLORS, and keeps the enter button
 * hidden until the last page is selected; tapping the button opens LoginLsAc and closes the guide.
 */
package com.bm.ddxg.sh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.bm.ddxg.sh.cg.adapter.CustomPagerAdapter;
import com.bm.ddxg.sh.ls.mine.LoginLsAc;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：左右滑动几页，最后一页的按钮进入登录
 */
public class GuideAc extends Activity {

	/** 每页一种底色 */
	private static final int[] PAGE_COLORS = { 0xFFE8453C, 0xFF3C8DE8, 0xFF3CB371 };

	private View guide_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		List<View> pages = new ArrayList<View>();
		for (int color : PAGE_COLORS) {
			View page = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
			page.findViewById(R.id.iguide_img).setBackgroundColor(color);
			pages.add(page);
		}
		ViewPager guide_viewpager = (ViewPager) findViewById(R.id.guide_viewpager);
		guide_viewpager.setAdapter(new CustomPagerAdapter(pages));
		guide_viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With three colours the button shows only at position 2; swiping back hides it
				// again.
				guide_btn.setVisibility(position == PAGE_COLORS.length - 1 ? View.VISIBLE : View.GONE);
			}
		});
		guide_btn = findViewById(R.id.guide_btn);
		// Starts hidden because onPageSelected is not called for the first page.
		guide_btn.setVisibility(View.GONE);
		guide_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideAc.this, LoginLsAc.class));
				finish();
			}
		});
	}
}
