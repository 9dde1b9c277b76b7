/*
 * Shows the user's collected goods with image, name, store name and a state-dependent style, and
 * opens detail screens on taps. A goodsState of "0" gets the normal colours, hides the grey
 * overlay and the tv_xj label, and uses the ic_store badge. Any other state shows both, dims all
 * three texts to text_light, and uses the xj_chaoshi badge. Tapping the store name opens
 * MerchantsDetailCgAc with storeId. Tapping the image opens CommodityDetailCgAc with goodsId,
 * storeId and type "NoShop". Rows are recycled through an ItemView holder kept in the view tag.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.entity.Collection;
import com.lib.widget.MLImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyCollectAdapter extends BaseAd<Collection> {
    private Context context;

    public MyCollectAdapter(Context context, List<Collection> lists) {
        setActivity(context, lists);
        this.context = context;
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater
                    .inflate(R.layout.item_list_cg_mycollect, null);
            itemView.img_pic = (MLImageView) convertView.findViewById(R.id.img_pic);
            itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            itemView.tv_address = (TextView) convertView
                    .findViewById(R.id.tv_address);
            itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            itemView.tv_xj = (TextView)convertView.findViewById(R.id.tv_xj);
            itemView.fl_gray = (FrameLayout)convertView.findViewById(R.id.fl_gray);
            itemView.img_status = (ImageView)convertView.findViewById(R.id.img_status);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }

        // Final so that both click listeners below capture this row's record.
        final Collection collect = mList.get(position);
        itemView.tv_name.setText(getNullData(collect.goodsName));
        itemView.tv_address.setText(getNullData(collect.storeName));
        ImageLoader.getInstance().displayImage(collect.goodsImage, itemView.img_pic, App.getInstance().getgoodsOptions());
        // goodsState must be non-null. Both branches set every visibility, colour and badge, so a
        // recycled row never keeps the other state's look. For example, a row with state "1"
        // followed by one with state "0" gets its overlay hidden again.
        if(collect.goodsState.equals("0")){
            itemView.fl_gray.setVisibility(View.GONE);
            itemView.tv_xj.setVisibility(View.GONE);
            itemView.tv_name.setTextColor(context.getResources().getColor(R.color.txt_teacher_name));
            itemView.tv_address.setTextColor(context.getResources().getColor(R.color.txthit_color));
            itemView.tv_price.setTextColor(context.getResources().getColor(R.color.color_red));
            itemView.img_status.setImageResource(R.drawable.ic_store);
        }else{
            itemView.tv_xj.setVisibility(View.VISIBLE);
            itemView.fl_gray.setVisibility(View.VISIBLE);
            itemView.tv_name.setTextColor(context.getResources().getColor(R.color.text_light));
            itemView.tv_address.setTextColor(context.getResources().getColor(R.color.text_light));
            itemView.tv_price.setTextColor(context.getResources().getColor(R.color.text_light));
            itemView.img_status.setImageResource(R.drawable.xj_chaoshi);
        }
        // Reset on every bind so that a reused row opens the store of the record it now shows.
        itemView.tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantsDetailCgAc.class);
                intent.putExtra("storeId", collect.storeId);
                context.startActivity(intent);
            }
        });

        // The image tap carries goodsId, storeId and the fixed type "NoShop" to the detail screen.
        itemView.img_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommodityDetailCgAc.class);
                intent.putExtra("goodsId", collect.goodsId);
                intent.putExtra("storeId", collect.storeId);
                intent.putExtra("type", "NoShop");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holder cached in the view tag so the seven child views are looked up once per inflated row.
     */
    private class ItemView {
        MLImageView img_pic;
        TextView tv_name;
        TextView tv_address;
        TextView tv_price;
        TextView tv_xj;
        FrameLayout fl_gray;
        ImageView img_status;

    }
}
