/*
 * Shows a store's goods grouped by store category. Each Goods row carries a category name, and its
 * goodsList fills a nested grid through a new CategoryFoodAdapter. Tapping the row's header opens
 * CategorySelectCg for that category with type "NoShop" and the row's storeId. Rows are recycled
 * through an ItemView holder kept in the view tag.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.common.CategorySelectCg;
import com.bm.ddxg.sh.R;
import com.bm.entity.Goods;
import com.lib.widget.FuGridView;

import java.util.List;

public class MerchantGoodAdapter extends BaseAd<Goods> {
    private Context context;
    /**
     * Refers only to the inner adapter of the most recently bound row, because each bind replaces
     * it.
     */
    CategoryFoodAdapter adapter;

    public MerchantGoodAdapter(Context context, List<Goods> list) {
        setActivity(context, list);
        this.context = context;
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater
                    .inflate(R.layout.item_list_cg_category_goods, null);
            itemView.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name);
            itemView.fgv_food = (FuGridView) convertView.findViewById(R.id.fgv_food);
            itemView.rl_a = (RelativeLayout) convertView.findViewById(R.id.rl_a);
            itemView.ll_info = (LinearLayout) convertView.findViewById(R.id.ll_info);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        final Goods info = mList.get(position);
        itemView.tv_name.setText(getNullData(info.stcName));

        // A new inner adapter is built on every bind so that a recycled row's grid shows this
        // row's goods and not the previous ones.
        adapter = new CategoryFoodAdapter(context, info.goodsList);
        itemView.fgv_food.setAdapter(adapter);
        // info is final, so the listener set here opens the category of the row now shown,
        // replacing the one a reused view had.
        itemView.rl_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = getNullData(info.stcName);
                String type = "NoShop";
                // Constructing CategorySelectCg is the whole action; the created object is not
                // kept.
                new CategorySelectCg(context, category, type, info.storeId);
            }
        });

        return convertView;
    }


    private class ItemView {
        TextView tv_name;
        private FuGridView fgv_food;
        private LinearLayout ll_info;
        RelativeLayout rl_a;
    }
}
