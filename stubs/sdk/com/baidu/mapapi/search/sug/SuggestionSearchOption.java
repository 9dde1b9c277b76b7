// Stand-in for the Baidu map search SDK (outside service): what a suggestion request asks for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
	String keyword;
	String city;

	public SuggestionSearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	/** An empty city suggests from every city. */
	public SuggestionSearchOption city(String city) {
		this.city = city;
		return this;
	}
}
