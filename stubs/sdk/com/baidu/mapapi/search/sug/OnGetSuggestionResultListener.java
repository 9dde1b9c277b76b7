// Stand-in for the Baidu map search SDK (outside service): receives a SuggestionSearch's result on the main thread.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
	void onGetSuggestionResult(SuggestionResult result);
}
