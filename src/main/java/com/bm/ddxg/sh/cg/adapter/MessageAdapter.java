/*
 * Lists message articles, each showing a title, content rendered from HTML markup, and a date. The
 * time field is multiplied by 1000 before Util.timeStamp2Date formats it as yyyy-MM-dd, so
 * articleTime is treated as seconds. Recycled rows keep their holder in the view tag.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Article;
import com.bm.util.Util;

import java.util.List;

public class MessageAdapter extends BaseAd<Article> {
    private Context context;

    public MessageAdapter(Context context, List<Article> list) {
        setActivity(context, list);
        this.context = context;
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater
                    .inflate(R.layout.item_list_cg_msg, null);
            itemView.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);
            itemView.tv_title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            itemView.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        Article info = mList.get(position);
        itemView.tv_title.setText(getNullData(info.articleTitle));
        // Html.fromHtml turns tags in the content into styled text, so markup is rendered rather
        // than shown literally.
        itemView.tv_content.setText(Html.fromHtml(getNullData(info.articleContent)));

        // The seconds value becomes milliseconds, for example 86400 becomes 86400000. The 1000L
        // literal makes the product a long, so large second counts cannot overflow an int.
        itemView.tv_time.setText(Util.timeStamp2Date(Long.valueOf(info.articleTime * 1000L), "yyyy-MM-dd"));
        return convertView;
    }


    private class ItemView {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;

    }
}
