// Stand-in for the Baidu map search SDK (outside service): searches the places of PoiData (pois.txt) and answers
// the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Places matching the keyword within radius metres of the location, nearest first when so sorted. */
	public void searchNearby(final PoiNearbySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo info : PoiData.find(option.keyword, null)) {
			if (PoiData.distance(option.location, info.location) <= option.radius) {
				found.add(info);
			}
		}
		if (option.sortType == PoiSortType.distance_from_near_to_far) {
			Collections.sort(found, new Comparator<PoiInfo>() {
				@Override
				public int compare(PoiInfo a, PoiInfo b) {
					return Double.compare(PoiData.distance(option.location, a.location),
							PoiData.distance(option.location, b.location));
				}
			});
		}
		answer(found, 0, option.pageCapacity);
	}

	/** Places of the city matching the keyword. */
	public void searchInCity(PoiCitySearchOption option) {
		answer(PoiData.find(option.keyword, option.city), option.pageNum, option.pageCapacity);
	}

	public void destroy() {
		listener = null;
	}

	private void answer(List<PoiInfo> found, int pageNum, int pageCapacity) {
		int capacity = pageCapacity > 0 ? pageCapacity : 10;
		int from = Math.min(pageNum * capacity, found.size());
		final PoiResult result = new PoiResult(new ArrayList<PoiInfo>(found.subList(from, Math.min(from + capacity, found.size()))));
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}
}
