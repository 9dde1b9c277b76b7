/*
 * Lists nearby stores with logo, name, starting price, freight, distance and average rating.
 * Tapping a row opens MerchantsDetailCgAc for that store. An empty starting price or freight falls
 * back to a fixed 0.00 text, while the distance text is always built from its field with a km
 * suffix. Row views are reused through an ItemView holder kept in the view tag. The context used
 * when a row is clicked comes from BaseAd, not from a field declared here.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.entity.Store;
import com.lib.widget.RoundImageViewFive;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NearByAdapter extends BaseAd<Store> {
    /**
     * The caller's list; rows are read from it by position.
     */
    public List<Store> msg;

    public NearByAdapter(Context context, List<Store> list) {
        setActivity(context, list);
        msg = list;
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_cg_nearby, null);
            itemView.iv_image = (RoundImageViewFive) convertView.findViewById(R.id.iv_image);
            itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            itemView.tv_qs = (TextView) convertView.findViewById(R.id.tv_qs);
            itemView.tv_ps = (TextView) convertView.findViewById(R.id.tv_ps);
            itemView.tv_jl = (TextView) convertView.findViewById(R.id.tv_jl);
            itemView.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            itemView.room_ratingbar_comm = (RatingBar) convertView.findViewById(R.id.room_ratingbar_comm);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        final Store info = msg.get(position);
        itemView.tv_name.setText(getNullData(info.storeName));
        ImageLoader.getInstance().displayImage(info.storeLogo, itemView.iv_image, App.getInstance().getstoreOptions());
        // TextUtils.isEmpty counts both null and "" as empty, so a missing startingPrice shows the
        // 0.00 text, and only a non-empty value is put between the fixed prefix and suffix.
        if (TextUtils.isEmpty(info.startingPrice)) {
            itemView.tv_qs.setText("起送0.00元");
        } else {
            itemView.tv_qs.setText("起送" + getNullData(info.startingPrice) + "元");
        }
        // Same rule for freightDiscount: null or empty falls back to 0.00, otherwise the value is
        // shown.
        if (TextUtils.isEmpty(info.freightDiscount)) {
            itemView.tv_ps.setText("运费0.00元");
        } else {
            itemView.tv_ps.setText("运费" + getNullData(info.freightDiscount) + "元");
        }
        itemView.tv_jl.setText("距离" + getNullData(info.distance) + "KM");
        // A non-empty evalstatAverage must be a numeric string such as "4.5", or Float.parseFloat
        // throws NumberFormatException. Null or empty resets the bar to zero so a reused row does
        // not keep another store's stars.
        if (!TextUtils.isEmpty(info.evalstatAverage)) {
            itemView.room_ratingbar_comm.setRating(Float.parseFloat(info.evalstatAverage));
        } else {
            itemView.room_ratingbar_comm.setRating(0);
        }
        // Makes the bar display-only, so touching it cannot change the shown rating.
        itemView.room_ratingbar_comm.setIsIndicator(true);

        // The whole row is clickable, and the listener is replaced on each bind so the captured
        // storeId belongs to the store now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantsDetailCgAc.class);
                intent.putExtra("storeId", info.storeId);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holder stored in the view tag so each child view is found once per inflated row.
     */
    class ItemView {
        private RoundImageViewFive iv_image;
        private TextView tv_name;
        private TextView tv_qs;
        private TextView tv_ps;
        private TextView tv_jl;
        private TextView tv_number;
        private RatingBar room_ratingbar_comm;
    }

}
