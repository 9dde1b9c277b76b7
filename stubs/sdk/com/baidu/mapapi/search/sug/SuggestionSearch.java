// Stand-in for the Baidu map search SDK (outside service): suggests the names of the places of PoiData (pois.txt)
// that match what was typed, answering the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetSuggestionResultListener listener;

	private SuggestionSearch() {
	}

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public void requestSuggestion(SuggestionSearchOption option) {
		List<SuggestionResult.SuggestionInfo> keys = new ArrayList<SuggestionResult.SuggestionInfo>();
		for (PoiInfo info : PoiData.find(option.keyword, option.city)) {
			SuggestionResult.SuggestionInfo suggestion = new SuggestionResult.SuggestionInfo();
			suggestion.key = info.name;
			keys.add(suggestion);
		}
		final SuggestionResult result = new SuggestionResult(keys);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
