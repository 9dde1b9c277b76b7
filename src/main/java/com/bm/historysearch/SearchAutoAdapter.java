package com.bm.historysearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.ddxg.sh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史列表（type 与 SaveSearchHistory 相同），maxMatch 为显示条数上限，-1 不限
 */
public class SearchAutoAdapter extends BaseAdapter {

	public List<SearchAutoData> mObjects = new ArrayList<SearchAutoData>();
	private Context context;
	private int maxMatch;
	private int type;

	/**
	 * 行点击由列表自己的 OnItemClickListener 处理，onClickListener 不接到行上
	 */
	public SearchAutoAdapter(Context context, int maxMatch, View.OnClickListener onClickListener, int type) {
		this.context = context;
		this.maxMatch = maxMatch;
		this.type = type;
		notifi();
	}

	/**
	 * 从保存的历史重新读取并刷新
	 */
	public void notifi() {
		mObjects.clear();
		for (String s : SaveSearchHistory.load(context, type)) {
			if (maxMatch >= 0 && mObjects.size() >= maxMatch) {
				break;
			}
			mObjects.add(new SearchAutoData(s));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_search_key_history, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_addr)).setText(mObjects.get(position).getContent());
		return convertView;
	}
}
