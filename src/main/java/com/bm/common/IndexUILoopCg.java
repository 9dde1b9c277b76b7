/*
 * Builds an image banner from picture URLs that advances on its own and wraps endlessly, then adds
 * it to a LinearLayout supplied by the caller. Pages are laid out as a copy of the last picture,
 * the real pictures, then a copy of the first, so a ViewPager of N+2 pages can scroll past either
 * end. onPageSelected maps a padding page to its real twin, and onPageScrollStateChanged jumps
 * there without animation once scrolling stops. setCurrentDot keeps one dot per picture in step.
 * The caller's Handler is shared: it runs the 6 second advance timer and receives banner taps with
 * arg1 set to the picture index.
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

public class IndexUILoopCg implements ViewPager.OnPageChangeListener
{
    private boolean mIsChanged = false; // 滚动时改变指示点位置

    /**
     * Pager index of the page shown, which stays in 1..POINT_LENGTH once mapped; it starts at 1,
     * the first real picture.
     */
    private int mCurrentPagePosition = 1; // 当前页

    private static final int FIRST_ITEM_INDEX = 1; // viewPaper第一个元素下标

    /**
     * Replaced by pictures.length in the constructor.
     */
    private int POINT_LENGTH = 10; // 指示点数量

    /**
     * Index of the dot currently disabled, in 0..N-1. It starts at 0, which matches the dot that
     * addPoint disables.
     */
    private int mCurrentIndex; // 当前指示点下标

    private ArrayList<View> mViewPagerList;

    ViewPager vp_ads;

    LinearLayout ll_vp_indicator;

    FrameLayout fm_image;

    String[] pictures;

    Context context;

    LinearLayout layout;

    Handler handler;

    public IndexUILoopCg(int height, int width, String[] pictures, Context context, LinearLayout layout, Handler handler)
    {
        this.pictures = pictures;
        this.context = context;
        this.layout = layout;
        this.handler = handler;
        POINT_LENGTH = pictures.length;

        addLoadAdvPage(height, width);

    }

    public void addLoadAdvPage(int height, int width) // 轮播条
    {
        View v = LayoutInflater.from(context).inflate(R.layout.item_v_loop, null);
        vp_ads = (ViewPager) v.findViewById(R.id.viewpager);
        ll_vp_indicator = (LinearLayout) v.findViewById(R.id.point_layout);
        fm_image = (FrameLayout) v.findViewById(R.id.fm_image);
        vp_ads.setOnPageChangeListener(this);
        int w = App.getInstance().getScreenWidth();// 获取屏幕分辨率宽度
        // Keeps the caller's height to width ratio at full screen width, so 300 by 750 on a 1080
        // pixel screen gives 432. Integer division truncates the result.
        int h = height * w / width;
        fm_image.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h));
        mViewPagerList = new ArrayList<View>();
        // With N pictures this adds pages for picture indices [N-1, 0..N-1, 0], N+2 pages in
        // total. With an empty array the index -1 is never read, because addImageView falls back
        // to the placeholder drawable, giving two placeholder pages and no dots.
        addImageView(POINT_LENGTH - 1, height, height);
        for (int i = 0; i < pictures.length; i++)
        {
            addImageView(i, height, height);
            addPoint(i);
        }
        addImageView(0, height, height);
        PagerAdapter pagerAdapter = new CustomPagerAdapter(mViewPagerList);
        vp_ads.setAdapter(pagerAdapter);
        vp_ads.setOnPageChangeListener(this);
        vp_ads.setCurrentItem(mCurrentPagePosition, false);
        // Starts the auto-advance loop; nextPage reposts itself each time it runs.
        handler.postDelayed(nextPage, 6000);
        layout.addView(v);
    }

    private void addImageView(final int pIndex, int height, int width)
    {
        ImageView imageView = new ImageView(context);
        if (pictures.length > 0)
        {
            ImageLoader.getInstance().displayImage(pictures[pIndex], imageView, App.getInstance()
                    .getBannerOptions());
        }
        else
        {
            ImageLoader.getInstance()
                    .displayImage("drawable://" + R.drawable.binner, imageView, App.getInstance().getBannerOptions());
        }
        int w = App.getInstance().getScreenWidth();// 获取屏幕分辨率宽度
        int h = height * w / width;
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mViewPagerList.add(imageView);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Message msg = new Message();
                // Padding pages carry the index of their real picture, so a tap reports the same
                // arg1 as a tap on the real page. what is left at 0.
                msg.arg1 = pIndex;
                handler.sendMessage(msg);
            }
        });

    }

    private void addPoint(final int pIndex)// 添加指示点
    {
        ImageView pointImageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                17, 17);
        layoutParams.setMargins(10, 0, 10, 8);// 左，上，右，下
        pointImageView.setLayoutParams(layoutParams);

        pointImageView.setBackgroundResource(R.drawable.dot_item_with_view_circle);
        // The first dot starts disabled, which marks the current picture.
        if (pIndex == 0)
            pointImageView.setEnabled(false);
        ll_vp_indicator.addView(pointImageView);
    }

    private void setCurrentDot(int positon)// 改变指示点
    {
        // Pager positions 1..N map to dots 0..N-1. The new dot is disabled and the previous one
        // re-enabled, and repeating the current dot does nothing.
        int i = positon - FIRST_ITEM_INDEX;
        if (i < 0 || i > mViewPagerList.size() - 1 || mCurrentIndex == i) {
            return;
        }
        ll_vp_indicator.getChildAt(i).setEnabled(false);
        ll_vp_indicator.getChildAt(mCurrentIndex).setEnabled(true);
        mCurrentIndex = i;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) // 首尾的辅助页映射回真实页
    {
        mIsChanged = true;
        // With N = 3, pager page 4 (the copy of the first picture) maps to 1, and page 0 maps to
        // 3.
        if (position > POINT_LENGTH)
            mCurrentPagePosition = FIRST_ITEM_INDEX;
        else if (position < FIRST_ITEM_INDEX)
            mCurrentPagePosition = POINT_LENGTH;
        else
            mCurrentPagePosition = position;
        setCurrentDot(mCurrentPagePosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 滚动停止后无动画跳到对应的真实页
        if (state == ViewPager.SCROLL_STATE_IDLE && mIsChanged)
        {
            mIsChanged = false;
            vp_ads.setCurrentItem(mCurrentPagePosition, false);
        }
    }

    private Runnable nextPage = new Runnable()
    {

        @Override
        public void run()
        {
            int curpos = vp_ads.getCurrentItem() + 1;
            if (vp_ads.getAdapter() != null)
            {
                // Normally the step from the last real page lands on the padding copy of the first
                // picture, which is then remapped. The wrap to 0 applies only if the current item
                // is still the final padding page.
                if (curpos == vp_ads.getAdapter().getCount())
                    curpos = 0;
                vp_ads.setCurrentItem(curpos, true);
                // Reposted only while an adapter is set, so the timer stops if the adapter is
                // removed.
                handler.postDelayed(nextPage, 6000);
            }
        }
    };
}
