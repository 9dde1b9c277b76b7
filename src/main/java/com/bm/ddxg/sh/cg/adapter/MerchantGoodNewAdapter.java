/*
 * Same layout and flow as the category goods list, but for GoodsNew records. Each row shows a
 * store category name, and its goodsList feeds a nested grid through a new CategoryFoodNewAdapter.
 * Tapping the row header opens CategorySelectCg for that category with type "NoShop" and the row's
 * storeId. Row views are reused through an ItemView holder stored in the view tag.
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
import com.bm.entity.GoodsNew;
import com.lib.widget.FuGridView;

import java.util.List;

public class MerchantGoodNewAdapter extends BaseAd<GoodsNew> {
    private Context context;
    /**
     * Ends up holding the inner adapter for whichever row was bound last; earlier rows' adapters
     * are reachable only through their own grids.
     */
    CategoryFoodNewAdapter adapter;

    public MerchantGoodNewAdapter(Context context, List<GoodsNew> list) {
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
        final GoodsNew info = mList.get(position);
        itemView.tv_name.setText(getNullData(info.stcName));

        // Rebuilt on each bind because a reused row may belong to a different category with a
        // different goodsList.
        adapter = new CategoryFoodNewAdapter(context, info.goodsList);
        itemView.fgv_food.setAdapter(adapter);
        // The listener is replaced on each bind and captures this row's final info, so a tap
        // always opens the category now displayed.
        itemView.rl_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = getNullData(info.stcName);
                String type = "NoShop";
                // The selector is created for its side effect only; no reference is stored.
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
