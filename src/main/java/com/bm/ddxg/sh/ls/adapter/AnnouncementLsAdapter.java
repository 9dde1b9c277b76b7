/*
 * Shows announcements as a list of titles with their publish times, reusing row views through a
 * holder kept in the tag.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Article;
import com.bm.util.Util;

import java.util.List;

/**
 * 公告列表适配器
 */

public class AnnouncementLsAdapter extends BaseAd<Article> {
    private Context context;

    public AnnouncementLsAdapter(Context context, List<Article> data) {
        setActivity(context, data);
        this.context = context;
    }

    @Override
    protected View setConvertView(View view, int position) {
        ItemView itemView;
        if (view == null) {
            itemView = new ItemView();
            view = mInflater.inflate(R.layout.item_list_ls_announcement, null);
            itemView.tv_name = (TextView) view.findViewById(R.id.tv_name);
            itemView.tv_time = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }

        Article model = mList.get(position);
        itemView.tv_name.setText(getNullData(model.articleTitle));
        // articleTime is in seconds; multiplying by 1000L converts it to milliseconds and forces
        // long arithmetic, so a value such as 1,500,000,000 seconds becomes 1,500,000,000,000 ms
        // without overflowing int.
        itemView.tv_time.setText(Util.timeStamp2Date(model.articleTime * 1000L, "yyyy-MM-dd HH:mm:ss"));

        return view;
    }

    private class ItemView {
        TextView tv_name;
        TextView tv_time;
    }
}
