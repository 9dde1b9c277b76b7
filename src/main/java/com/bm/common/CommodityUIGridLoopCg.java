/*
 * Builds a looping ViewPager of goods grids with a dot indicator and adds it to a parent layout.
 * With n pages the pager holds n+2 views: a copy of the last grid, the n real grids, then a copy
 * of the first, so real pages sit at positions 1..n. onPageSelected maps the copy at 0 to n and
 * the one at n+1 to 1 and moves the dot; onPageScrollStateChanged then jumps there once the pager
 * is idle. Grid taps post a Message to the caller's Handler with the page index in arg1 and the
 * item position in arg2.
 */
package com.bm.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.CustomPagerAdapter;
import com.bm.ddxg.sh.cg.adapter.GridPageGoodItemAdapter;
import com.bm.entity.SingGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播
 * 
 */
public class CommodityUIGridLoopCg implements ViewPager.OnPageChangeListener {

	private ArrayList<View> mViewPagerList;
	private static final int FIRST_ITEM_INDEX = 1;
	private int mCurrentIndex;
	private boolean mIsChanged = false;
	private int mCurrentPagePosition = FIRST_ITEM_INDEX;
	/**
	 * The constructor overwrites this with pictures.length before any page is built.
	 */
	private int POINT_LENGTH = 10; // 小圆点指示器
	String[] pictures;
	Context context;
	LinearLayout layout , ll_vp_indicator;
	ViewPager vp_ads;
	FrameLayout fm_image;
	Handler handler;
	List<List<SingGoods>> list;
	
	/**
	 * 
	 * @param width 图片宽
	 * @param height 图片高
	 * @param pictures 图片链接
	 * @param context 上下文对象
	 * @param layout View的父级layout
	 */
	public CommodityUIGridLoopCg(int height, int width,String[] pictures,Context context,LinearLayout layout,List<List<SingGoods>> list,Handler handler) {
		this.pictures = pictures;
		this.context = context;
		this.layout = layout;
		this.handler = handler;
		this.list = list;
		// pictures only supplies the page count; grid contents come from list, which needs at
		// least pictures.length entries.
		POINT_LENGTH = pictures.length;
		addLoadAdvPage(height,width);
	}
	
	
	public void addLoadAdvPage(int height,int width) { 
		View contentView = LayoutInflater.from(context).inflate(R.layout.item_v_good_page_adv, null);
		vp_ads = (ViewPager) contentView.findViewById(R.id.viewpager);
		ll_vp_indicator = (LinearLayout) contentView.findViewById(R.id.point_layout);
		fm_image = (FrameLayout) contentView.findViewById(R.id.fm_image);
		vp_ads.setOnPageChangeListener(this);
		int w = App.getInstance().getScreenWidth();
		// Keeps the ratio of the first two constructor arguments at full screen width, using
		// integer division. For example, 300 and 750 on a 1080-pixel screen give 300 * 1080 / 750
		// = 432; a zero width throws.
		int h = height * w / width;
		
		fm_image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
		
		mViewPagerList = new ArrayList<View>();
		// The leading copy shows the last grid; both copies send the same arg1 as the real page
		// they mirror.
		addImageView(POINT_LENGTH - 1, height,height);
		for (int i = 0; i < pictures.length; i++) {
			addImageView(i, height,height);
			addPoint(i);
		}
		addImageView(0, height,height);

		PagerAdapter pagerAdapter = new CustomPagerAdapter(mViewPagerList);
		vp_ads.setAdapter(pagerAdapter);
		vp_ads.setOnPageChangeListener(this);
		// Start on position 1, the first real page, with no animation.
		vp_ads.setCurrentItem(mCurrentPagePosition, false);
		layout.addView(contentView);
	}
	
	/**
	 * 
	 * @param pIndex pViewPager位置 从0开始
	 */
	private void addImageView(final int pIndex, int w, int h) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.item_good_grid, null);
		GridView gridView = (GridView) contentView.findViewById(R.id.gridView);
		GridPageGoodItemAdapter adapter = new GridPageGoodItemAdapter(context, list.get(pIndex));
		gridView.setAdapter(adapter);
		mViewPagerList.add(contentView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Message msg = new Message();
				msg.arg1 = pIndex;
				msg.arg2 = arg2;
				handler.sendMessage(msg);
			}
		});
	}
	
	private void addPoint(int pIndex) {
		ImageView pointImageView = new ImageView(context);
		// Size and margins are raw pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(17, 17);
		layoutParams.setMargins(10, 14, 10, 0);
		pointImageView.setLayoutParams(layoutParams);
		pointImageView.setBackgroundResource(R.drawable.dot_item_with_view_red_circle);
		if (pIndex == 0) {
			// A disabled dot marks the current page; setCurrentDot disables the new one and
			// re-enables the old.
			pointImageView.setEnabled(false);
		}
		ll_vp_indicator.addView(pointImageView);
	}
	
	/**
	 * Page position p lights dot p - 1; callers pass 1..n, so the index stays within the n dots.
	 */
	private void setCurrentDot(int positon) {
		// 设置当前页面索引
		int index = positon - 1;
		if (index < 0 || index > mViewPagerList.size() - 1 // 边界值判断
				|| mCurrentIndex == index) {
			return;
		}
		ll_vp_indicator.getChildAt(index).setEnabled(false);
		ll_vp_indicator.getChildAt(mCurrentIndex).setEnabled(true);
		mCurrentIndex = index;
	}

	//  ViewPager.OnPageChangeListener 方法重写
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Once scrolling settles, it jumps without animation from a copy to the real page it
		// mirrors.
		if (arg0 == ViewPager.SCROLL_STATE_IDLE && mIsChanged) {       
			mIsChanged = false;
			vp_ads.setCurrentItem(mCurrentPagePosition, false);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// This is set on every selection, so reaching idle always re-sets the item, which is a
		// no-op for real pages. For example, with n = 3, reaching position 4 selects page 1 and
		// dot 0, and idle then jumps to position 1.
		mIsChanged = true;
		if (arg0 > POINT_LENGTH) { // 如果往后滑动大于图片远长度那么就换成第一张图片（及图片的位置变为1）
			mCurrentPagePosition = 1;
		} else if (arg0 < 1) {// 往前滑动小于图片原来长度那么就换图片原长度
			mCurrentPagePosition = POINT_LENGTH;
		} else {
			mCurrentPagePosition = arg0;
		}
		setCurrentDot(mCurrentPagePosition);
	}
}
