/*
 * Binds each returnable commodity row (name, two-decimal price, returnable count, returned count
 * and image), reusing row views through an ItemView holder kept in the view's tag.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Commodity;
import com.bm.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 退货订单适配器
 */

public class AddReturnGoodsLsAdapter extends BaseAd<Commodity> {
    private Context context;

    /**
     * setActivity hands the context and list to BaseAd, whose mInflater and mList setConvertView
     * uses.
     */
    public AddReturnGoodsLsAdapter(Context context, List<Commodity> data) {
        setActivity(context, data);
        this.context = context;
    }

    @Override
    protected View setConvertView(View view, int position) {
        ItemView itemView;
        // Views are looked up only when a row is first inflated; recycled rows get their holder
        // back from the tag.
        if (view == null) {
            itemView = new ItemView();
            view = mInflater.inflate(R.layout.item_list_ls_addreturn_good, null);
            itemView.tv_name = (TextView) view.findViewById(R.id.tv_name);
            itemView.tv_count = (TextView) view.findViewById(R.id.tv_count);//可退
            itemView.tv_price = (TextView) view.findViewById(R.id.tv_price);
            itemView.img_pic = (ImageView) view.findViewById(R.id.img_pic);
            itemView.tv_number = (TextView) view.findViewById(R.id.tv_number);//退货

            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }
        Commodity info = mList.get(position);
        itemView.tv_name.setText(getNullData(info.goodsName));
        // goodsPrice goes through Float.valueOf before formatting with the "0.00" pattern, so it
        // must hold a number.
        itemView.tv_price.setText("￥" + Util.toNumber("0.00", Float.valueOf(info.goodsPrice)));
        // Concatenating with "" turns goodsNum into a String so it can pass through getNullData.
        itemView.tv_count.setText("可退：" + getNullData(info.goodsNum + ""));
        itemView.tv_number.setText("退货：" + getNullData(info.goodsReturnnum));

        // Every bind asks the loader to show this row's image, so a recycled row replaces the
        // previous row's picture.
        ImageLoader.getInstance().displayImage(info.goodsImage, itemView.img_pic, App.getInstance().getgoodsOptions());


        return view;
    }

    private class ItemView {
        public TextView tv_name;
        public TextView tv_count;
        private TextView tv_bcth;
        public TextView tv_price;
        public ImageView img_pic;
        public TextView tv_number;
    }
}
