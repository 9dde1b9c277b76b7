/*
 * Binds Goods categories to a filter list, highlighting the row at selectItem with red text on
 * white and drawing the rest in txthit_color on a transparent background. Labels come from stcName
 * when type is "AllGoodAc" and from gcName for any other type.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Goods;

import java.util.List;

public class FilterRightAdapter extends BaseAd<Goods> {
    private Context context;
    private String type;
    /**
     * Starts at -1, which no position equals, so nothing is highlighted at first.
     */
    private int selectItem = -1;

    public FilterRightAdapter(Context context, List<Goods> list, String type) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_cg_filter_right,
                    null);
            item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }
        // Text colour and background are set in both branches, so a recycled row never keeps
        // another row's highlight. Unlike FilterAdapter, there is no arrow to toggle.
        if (position == selectItem) {
            item.tv_name.setTextColor(context.getResources().getColor(R.color.color_red));
            convertView.setBackgroundColor(0xFFFFFFFF);
        } else {
            item.tv_name.setTextColor(context.getResources().getColor(R.color.txthit_color));
            convertView.setBackgroundColor(0x00000000);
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
    }

    /**
     * Only records the index; the highlight moves when rows are next bound.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
