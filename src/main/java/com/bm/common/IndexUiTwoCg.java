/*
 * Builds an auto-scrolling, endlessly looping image banner from an array of image URLs and adds it
 * to the given layout. The ViewPager holds one extra copy at each end. When a copy is selected,
 * onPageSelected records the matching real page, and onPageScrollStateChanged jumps there without
 * animation once scrolling stops. A Runnable posted on the supplied Handler advances one page
 * every six seconds, and a row of dots tracks the real page. Tapping an image sends that Handler a
 * message carrying the image's index.
 */
package com.bm.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.CustomPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class IndexUiTwoCg implements ViewPager.OnPageChangeListener {

	String[] pictures;
	Context context;
	ViewPager vp_ads;
	LinearLayout ll_vp_indicator, layout;
	FrameLayout fm_image;
	/**
	 * Pages in ViewPager order: a copy of the last image, every image, then a copy of the first,
	 * so N URLs give N + 2 pages.
	 */
	private ArrayList<View> mViewPagerList;
	private boolean mIsChanged = false;
	private int mCurrentIndex;
	/**
	 * Real page to show, kept in 1..POINT_LENGTH; positions 0 and POINT_LENGTH + 1 are the end
	 * copies.
	 */
	private int mCurrentPagePosition = 1;
	private static final int FIRST_ITEM_INDEX = 1;// 起始页的index
	private int POINT_LENGTH = 10;

	Handler handler;

	public IndexUiTwoCg(int screenWidth, int screenHeight, String[] strings,
	Context context_, LinearLayout layout_, Handler handler_) {
		this.pictures = strings;
		this.context = context_;
		this.layout = layout_;
		this.handler = handler_;
		// An empty array makes the first addImageView call read pictures[-1], which throws.
		POINT_LENGTH = strings.length;
		addLoadAdvPage(screenWidth, screenHeight);
	}

	/**
	 * 动态加载广告页并添加点击事件
	 */

	public void addLoadAdvPage(int screenWidth, int screenHeight) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_v_page_adv_two, null);
		vp_ads = (ViewPager) v.findViewById(R.id.viewpager);
		ll_vp_indicator = (LinearLayout) v.findViewById(R.id.point_layout);
		fm_image = (FrameLayout) v.findViewById(R.id.fm_image);
		vp_ads.setOnPageChangeListener(this);
		int w = App.getInstance().getScreenWidth();
		// The two arguments only set a ratio: a 1080-pixel-wide screen with arguments 1 and 2
		// gives a height of 540.
		int h = w * screenWidth / screenHeight;
		fm_image.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, h));
		mViewPagerList = new ArrayList<View>();
		// Leading copy of the last image, placed at pager position 0.
		addImageView(POINT_LENGTH - 1, screenWidth, screenWidth);

		for (int i = 0; i < pictures.length; i++) {
			addImageView(i, screenWidth, screenWidth);
			addPoint(i);
		}
		// Trailing copy of the first image, placed at position N + 1.
		addImageView(0, screenWidth, screenWidth);
		PagerAdapter pagerAdapter = new CustomPagerAdapter(mViewPagerList);
		vp_ads.setAdapter(pagerAdapter);
		vp_ads.setOnPageChangeListener(this);

		// 显示第一页钱设置当前位置
		vp_ads.setCurrentItem(mCurrentPagePosition, false);

		// 开启轮询
		handler.postDelayed(nextPage, 6 * 1000);

		layout.addView(v);

	}

	private void addImageView(int pIndex, int screenWidth, int screenHeight) {
		ImageView imageView = new ImageView(context);
		ImageLoader.getInstance().displayImage(pictures[pIndex], imageView,
				App.getInstance().getBigImageOptions());// 显示图片

		int w = App.getInstance().getScreenWidth();
		int h = w * screenWidth / screenHeight;
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, h));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mViewPagerList.add(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Message msg = new Message();
				// arg1 is the index into pictures, so tapping either end copy reports the same
				// index as the real image it mirrors.
				msg.arg1 = pIndex;
				handler.sendMessage(msg);

			}
		});

	}

	/**
	 * 动态添加点
	 */
	private void addPoint(int pIndex) {
		// 初始化点
		ImageView pointImageView = new ImageView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				17, 17);
		layoutParams.setMargins(10, 0, 10, 8);
		pointImageView.setLayoutParams(layoutParams);

		pointImageView
				.setBackgroundResource(R.drawable.dot_item_with_view_circle);
		// A disabled dot marks the current page; dot 0 starts that way to match the initial
		// mCurrentIndex of 0.
		if (pIndex == 0)
			pointImageView.setEnabled(false);

		ll_vp_indicator.addView(pointImageView);
	}

	private Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			// Steps one page forward, going back to 0 past the last position, and reposts itself
			// only while an adapter is set, so clearing the adapter ends the cycle.
			int curpos = vp_ads.getCurrentItem();
			curpos++;
			if (vp_ads.getAdapter() != null) {
				if (curpos == vp_ads.getAdapter().getCount()) {
					curpos = 0;
				}
				vp_ads.setCurrentItem(curpos, true);

				handler.postDelayed(nextPage, 6 * 1000);
			}
		}
	};

	// 设置当前页的点
	private void setCurrentDot(int positon) {
		// Pager positions start at 1 for the first real page, so position 3 selects dot 2; the dot
		// at mCurrentIndex is re-enabled and the new one disabled.
		int i = positon - 1;
		if (i < 0 || i > mViewPagerList.size() - 1 || mCurrentIndex == i) {
			return;
		}

		ll_vp_indicator.getChildAt(i).setEnabled(false);
		ll_vp_indicator.getChildAt(mCurrentIndex).setEnabled(true);

		mCurrentIndex = i;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Jumping only after the scroll settles keeps the swap from a copy to its real page
		// invisible.
		if (state == ViewPager.SCROLL_STATE_IDLE && mIsChanged) {
			mIsChanged = false;
			vp_ads.setCurrentItem(mCurrentPagePosition, false);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mIsChanged = true;

		// With 4 images, position 5 (copy of the first) maps to 1 and position 0 (copy of the
		// last) maps to 4; positions 1 to 4 are kept as they are.
		if (position > POINT_LENGTH) {
			mCurrentPagePosition = 1;
		} else if (position < 1) {
			mCurrentPagePosition = POINT_LENGTH;
		} else {
			mCurrentPagePosition = position;
		}
		setCurrentDot(mCurrentPagePosition);
	}

}
