/*
 * Lists Article titles, one text row per item, using the inflater and list that BaseAd keeps after
 * setActivity. A recycled row keeps its holder in the view tag, so each bind only resets the title
 * text.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Article;

import java.util.List;

public class HelpAdapter extends BaseAd<Article> {
    private Context context;

    public HelpAdapter(Context context, List<Article> list) {
        setActivity(context, list);
        this.context = context;
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_cg_help, null);
            itemView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        // mList is the list handed to setActivity in the constructor, read here by position.
        Article infor = mList.get(position);
        itemView.tv_title.setText(getNullData(infor.articleTitle));

        return convertView;
    }

    private class ItemView {
        TextView tv_title;


    }
}
