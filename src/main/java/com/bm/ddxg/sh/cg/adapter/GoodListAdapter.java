/*
 * Binds a list of Commodity records to grid cells, filling in the goods name, store name, price
 * and image. Taps on a cell's shop icon go back to the owner through the OnSeckillClick callback.
 * setConvertView reuses a recycled cell by reading its ItemView holder from the view tag, so the
 * findViewById lookups run once per inflated cell. The type string given at construction decides,
 * for every row, whether the shop block is shown. A listener must be set with setOnSeckillClick
 * before any icon is tapped, because the click handler calls it directly.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Commodity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodListAdapter extends BaseAd<Commodity> {
    private ImageView buyImg;
    private OnSeckillClick onSeckillClick;
    private String storeId;
    private String type;
    /**
     * Holds the same list reference the caller passed in, and rows are read from it by position,
     * so changes to the caller's list appear on the next redraw.
     */
    public List<Commodity> msg;

    public GoodListAdapter(Context context, List<Commodity> list, String type,String storeId) {
        setActivity(context, list);
        msg = list;
        this.type = type;
        this.storeId = storeId;
    }

    public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;
    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_gridview_cg_goodlist, null);
            itemView.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            itemView.iv_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
            itemView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            itemView.ll_shop = (LinearLayout) convertView.findViewById(R.id.ll_shop);
            itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        // Row data is read only after the holder is resolved, so every field of a recycled cell is
        // overwritten with this position's values.
        Commodity info = msg.get(position);
        itemView.tv_name.setText(getNullData(info.goodsName));
        itemView.tv_title.setText(getNullData(info.storeName));
        itemView.tv_price.setText(getNullData(info.price));
        // Only the exact string "Shop" shows ll_shop; any other value, such as "NoShop", hides it.
        // type must be non-null because equals is called on it.
        if (type.equals("Shop")) {
            itemView.ll_shop.setVisibility(View.VISIBLE);
        } else {
            itemView.ll_shop.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(info.goodsImage, itemView.iv_image, App.getInstance().getgoodsOptions());
        // A fresh listener is attached on each bind so that the captured position matches the row
        // now shown in a reused cell.
        itemView.iv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeckillClick.onSeckillClick(position, v);
            }
        });
        return convertView;
    }

    /**
     * View holder kept in the cell's tag so the child views are looked up once per inflated
     * layout.
     */
    class ItemView {
        private ImageView iv_image;
        private ImageView iv_shop;
        private TextView tv_title;
        private LinearLayout ll_shop;
        private TextView tv_name;

        private TextView tv_price;
    }

    /**
     * Callback through which the owner learns which row's shop icon was tapped, with the tapped
     * view passed along.
     */
    public interface OnSeckillClick {
        public void onSeckillClick(int position, View v);
    }

}
