/*
 * Binds a checkable goods list showing image, name, price, and stock and sales counts. Each row's
 * check icon follows the model's isSelected flag. Tapping the image or the name opens
 * CommodityDetailCgAc for that goods item in the current user's store, with type "Shop".
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.entity.GoodsLs;
import com.lib.widget.RoundImageViewFive;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 批量管理列表适配器
 */

public class BatchManagementLsAdapter extends BaseAd<GoodsLs> {
    private Context context;

    /**
     * Stays -1 until setSelectItem is called; row binding reads model.isSelected, not this field.
     */
    private int selectItem = -1;

    public BatchManagementLsAdapter(Context context, List<GoodsLs> data) {
        setActivity(context, data);
        this.context = context;
    }

    @Override
    protected View setConvertView(View view, int position) {
        ItemView itemView;
        if (view == null) {
            itemView = new ItemView();
            view = mInflater.inflate(R.layout.item_list_ls_batchmanmger, null);
            itemView.tv_name = (TextView) view.findViewById(R.id.tv_name);
            itemView.tv_price = (TextView) view.findViewById(R.id.tv_price);
            itemView.tv_kc = (TextView) view.findViewById(R.id.tv_kc);
            itemView.img_commodity = (RoundImageViewFive) view.findViewById(R.id.img_commodity);
            itemView.img_select = (ImageView) view.findViewById(R.id.img_select);

            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }
        // final so the click listeners below can capture it; new listeners are attached on every
        // bind, so a recycled row opens the goods item it currently shows.
        final GoodsLs model = mList.get(position);
        ImageLoader.getInstance().displayImage(model.goodsImage, itemView.img_commodity, App.getInstance().getstoreOptions());

        itemView.tv_name.setText(getNullData(model.goodsName));
        itemView.tv_price.setText(getNullData(model.price));
        // Example: storage 5 and sales 2 give "库存：5件      销量：2件".
        itemView.tv_kc.setText("库存：" + getNullData(model.specGoodsStorage) + "件      销量：" + getNullData(model.salenum) + "件");
        // Both branches set the icon because a recycled row would otherwise keep the previous
        // item's check state.
        if (model.isSelected) {
            itemView.img_select.setImageResource(R.drawable.ic_check_on);
        } else {
            itemView.img_select.setImageResource(R.drawable.ic_check_off);
        }

        itemView.img_commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, CommodityDetailCgAc.class);
                intent.putExtra("goodsId", model.goodsId);
                // The store id is read from the current user at click time, not when the row is
                // bound.
                intent.putExtra("storeId", App.getInstance().getCurrentUser().storeId);
                intent.putExtra("type", "Shop");
                context.startActivity(intent);
            }
        });
        itemView.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, CommodityDetailCgAc.class);
                intent.putExtra("goodsId", model.goodsId);
                intent.putExtra("storeId", App.getInstance().getCurrentUser().storeId);
                intent.putExtra("type", "Shop");
                context.startActivity(intent);
            }
        });

        return view;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    private class ItemView {
        TextView tv_name;
        private RoundImageViewFive img_commodity;
        TextView tv_kc;
        TextView tv_price;

        ImageView img_select;
    }
}
