/*
 * Adapter for a vertical store-statistics pager, with one page per prolist entry. Each page is
 * labelled with that entry's name and holds a horizontal ViewPager. The constructor builds the
 * three chart URLs once. instantiateItem copies them with the page's own time appended and gives
 * them to SalseHLsAdapters. Pages are added to and removed from a VerticalViewPagerSalse, and a
 * tap on a page reports its position to OnItemClickListener. No pager state is saved or restored.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.bm.entity.Model;
import com.lib.widget.PagerAdapter;
import com.lib.widget.VerticalViewPagerSalse;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺统计纵向分页adapter
 */
public class SalseVLsAdapters extends PagerAdapter {

	static final String TAG = "ImagePagerAdapter";
	
	/**
	 * One vertical page per element; getCount returns its size.
	 */
	private List<Model> prolist;
	private Context context;
	/**
	 * The base query ends in "?", so the constructor appends "memberId=" directly.
	 */
	String url = "http://shop.example/api/shJump/storeCount.do?";
	List<Model> listM = new ArrayList<Model>();
	private OnItemClickListener onItemClickListener;
	/**
	 * Parallel arrays: index i pairs a chart label with its type value.
	 */
	private String[] arr_value = { "店铺收入", "店铺订单量", "店铺交易额" };
    private String[] arr_key = {"0",  "1","2"};

	/**
	 * listM holds the three charts; chart i is labelled arr_value[i] and its URL carries type=i. Each
	 * page adds its own time (prolist.get(position).degree). getCurrentUser must return non-null.
	 */
	public SalseVLsAdapters(Context context, List<Model> prolist) {
		this.prolist = prolist;
		this.context = context;
		
		for (int i = 0; i < 3; i++) {
			Model info=new Model();
			info.name = arr_value[i];
			info.imageUrl = url+"memberId="+App.getInstance().getCurrentUser().memberId+
							"&type="+arr_key[i];
			listM.add(info);
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	/**
	 * The container must be a VerticalViewPagerSalse, because this cast and the one in
	 * instantiateItem both assume it.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((VerticalViewPagerSalse) container).removeView((View) object);

	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return prolist.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_ls_salse_v, null);
		
		ViewPager vp_pager = (ViewPager) itemView.findViewById(R.id.vp_pager);
		TextView tv_day = (TextView) itemView.findViewById(R.id.tv_day);		

		Model m = prolist.get(position);
		tv_day.setText(m.name);	
				
		// Every vertical page gets the three charts of listM for its own time span.
		List<Model> listT = new ArrayList<Model>();
		for (Model chart : listM) {
			Model info = new Model();
			info.name = chart.name;
			// Example: for a page whose degree is D, chart 1 gets the constructor's URL ending
			// "&type=1" followed by "&time=D".
			info.imageUrl = chart.imageUrl + "&time=" + m.degree;
			listT.add(info);
		}
		// A new horizontal adapter is built each time a page is instantiated, so a page rebuilt by
		// the pager gets a fresh chart list.
		SalseHLsAdapters vhPageAdapter = new SalseHLsAdapters(context,listT);
		vp_pager.setAdapter(vhPageAdapter);
		
		// The position is stored in the tag so the click handler reads the page index from the
		// view. The listener is checked for null only at tap time, so it may be set after pages
		// exist.
		itemView.setTag(position);
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				int pos = (Integer) view.getTag();
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(view, pos);
				}
			}
		});
		((VerticalViewPagerSalse) container).addView(itemView, 0);

		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so a page matches only its own
		// view.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// A null state here and an empty restoreState mean pages are always rebuilt from prolist.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}


}
