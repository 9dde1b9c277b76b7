/*
 * Binds the goods lines of an order detail screen, showing each Commodity's image, name, quantity
 * and unit price. pageType, passed in at construction, chooses which price field is shown: "1"
 * uses goodsStorePrice, and any other value uses goodsPrice. The price is formatted with the
 * pattern "0.00" after "￥". Rows reuse their views through an ItemView holder kept in the view
 * tag.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Commodity;
import com.bm.util.Util;
import com.lib.widget.MLImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品列表；
 *
 */
public class OrderDetailGoodLsAdapter extends BaseAd<Commodity> {
    private Context context;
    /**
     * Must be non-null, because setConvertView calls equals on it for every row.
     */
    private String pageType;
    /**
     * Tested for emptiness when the image is loaded; both outcomes make the same image call.
     */
    private String storeId;
    public OrderDetailGoodLsAdapter(Context context, List<Commodity> list,String pageType,String storeId) {
        setActivity(context, list);
        this.context = context;
        this.pageType=pageType;
        this.storeId=storeId;
    }

    /**
     * Holder for one goods line's image and three TextViews.
     */
    private class ItemView {
        private MLImageView img_pic;
        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_price;

    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView itemView;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_ls_order_good, null);
            itemView.img_pic = (MLImageView) convertView.findViewById(R.id.img_pic);
            itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            itemView.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        Commodity info = mList.get(position);
        itemView.tv_name.setText(getNullData(info.goodsName));
        // Adding "" turns goodsNum into a String before it is passed to getNullData.
        itemView.tv_count.setText("x"+ getNullData(info.goodsNum+""));
        // Each price field is converted with Float.valueOf and then formatted by Util.toNumber
        // with "0.00".
        if (pageType.equals("1")){
            itemView.tv_price.setText("￥"+ Util.toNumber("0.00", Float.valueOf(info.goodsStorePrice)));
        }else {
            itemView.tv_price.setText("￥"+ Util.toNumber("0.00", Float.valueOf(info.goodsPrice)));
        }


        if (TextUtils.isEmpty(storeId)){
            // The image is loaded through the shared ImageLoader instance, using the goods display
            // options from App.
            ImageLoader.getInstance().displayImage(info.goodsImage, itemView.img_pic, App.getInstance().getgoodsOptions());
        }else{
            ImageLoader.getInstance().displayImage(info.goodsImage, itemView.img_pic, App.getInstance().getgoodsOptions());
        }
        return convertView;
    }

}
