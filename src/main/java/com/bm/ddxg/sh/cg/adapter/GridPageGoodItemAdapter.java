/*
 * Fills a grid of SingGoods with name, price and image, and wires each cell's shop icon to the
 * open CommodityDetailCgAc through its static intance field. When specOpen is "0", a tap calls
 * addCart directly. Any other value calls showMyDialog with the icon's position in the window.
 * Cells are recycled through an ItemView holder stored in the view tag. A tap does nothing while
 * intance is null.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.entity.SingGoods;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GridPageGoodItemAdapter extends BaseAdapter {
    private Context context;
    private List<SingGoods> msg;
    private ImageView buyImg;

    public GridPageGoodItemAdapter(final Context context, List<SingGoods> msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override
    public int getCount() {
        return msg.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView itemView = null;
        // info is final so the click listeners created below capture this row's goods, not
        // whatever row a reused cell showed before.
        final SingGoods info = msg.get(position);
        if (convertView == null) {
            itemView = new ItemView();
            convertView = View.inflate(context, R.layout.item_list_cg_good_grid, null);
            itemView.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            itemView.iv_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
            itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }

        itemView.tv_name.setText(info.goodsName);
        itemView.tv_price.setText(info.price);
        ImageLoader.getInstance().displayImage(info.goodsImage, itemView.iv_image, App.getInstance().getgoodsOptions());
        // specOpen must be non-null. Exactly "0" takes the direct addCart path, and any other
        // string, for example "1", takes the dialog path. Both branches set a new listener, so a
        // recycled cell never keeps the previous row's behaviour.
        if(info.specOpen.equals("0")){
            itemView.iv_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is reached through a static field. When no instance is
                    // set, the click is ignored instead of failing.
                    if (CommodityDetailCgAc.intance != null) {
                        // Passes this row's store, goods, name, spec, price and specOpen values,
                        // together with the fixed literals shown.
                        CommodityDetailCgAc.intance.addCart(0, v, info.storeId, info.goodsId, info.goodsName, info.specId, info.price, "1", "", info.specOpen);
                    }
                }
            });
        }else {
            itemView.iv_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLocationInWindow fills index 0 with x and index 1 with y of the icon's
                    // top-left corner in window coordinates. That pair is then handed to
                    // showMyDialog.
                    int[] start_location = new int[2];
                    v.getLocationInWindow(start_location);
                    if (CommodityDetailCgAc.intance != null) {
                        CommodityDetailCgAc.intance.showMyDialog(v, start_location, info.storeId, info.goodsId, info.price, info.goodsName, info.specId, info.specOpen);
                    }
                }
            });

        }
        return convertView;
    }

    class ItemView {
        private ImageView iv_image;
        private ImageView iv_shop;
        private TextView tv_name;
        private TextView tv_price;
    }
}
