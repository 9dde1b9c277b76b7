/*
 * Binds Goods categories to a filter list in which one row, selectItem, is highlighted with red
 * text, a white background and its right arrow hidden. The other rows get txthit_color text, a
 * transparent background and the arrow. The type given to the constructor picks the label: stcName
 * when it equals "AllGoodAc", gcName otherwise.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Goods;

import java.util.List;

public class FilterAdapter extends BaseAd<Goods> {
    private Context context;
    private String type;
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem is called.
     */
    private int selectItem = -1;

    public FilterAdapter(Context context, List<Goods> list, String type) {
        super();
        setActivity(context, list);
        this.context = context;
        this.type = type;
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView item;
        if (convertView == null) {
            item = new ItemView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_cg_filter,
                    null);
            item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            item.img_right = (ImageView) convertView.findViewById(R.id.img_right);
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }
        // Both branches set the colour, background and arrow, so a recycled row drops the
        // highlight of the row it last showed.
        if (position == selectItem) {
            item.tv_name.setTextColor(context.getResources().getColor(R.color.color_red));
            convertView.setBackgroundColor(0xFFFFFFFF);
            item.img_right.setVisibility(View.GONE);
        } else {
            item.tv_name.setTextColor(context.getResources().getColor(R.color.txthit_color));
            convertView.setBackgroundColor(0x00000000);
            item.img_right.setVisibility(View.VISIBLE);
        }
        Goods good = mList.get(position);
        if (type.equals("AllGoodAc")) {
            item.tv_name.setText(getNullData(good.stcName));
        } else {
            item.tv_name.setText(getNullData(good.gcName));
        }
        return convertView;
    }

    class ItemView {
        private TextView tv_name;
        private ImageView img_right;
    }

    /**
     * Only stores the index; rows change their look when they are next bound.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
