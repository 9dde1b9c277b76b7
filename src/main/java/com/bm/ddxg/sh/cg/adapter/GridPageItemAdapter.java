/*
 * Shows goods categories in a grid. Each cell has the gcName label and an icon whose address
 * AppImgConfig.getGoodsClassImg builds from the iconAndroid field. Recycled cells reuse their
 * ItemView holder from the view tag, and each bind overwrites both the text and the image, so no
 * earlier row's content stays visible. getCount reads the size of the list passed in, so later
 * changes to that list change the cell count.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.app.AppImgConfig;
import com.bm.ddxg.sh.R;
import com.bm.entity.Goods;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GridPageItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<Goods> msg;

    public GridPageItemAdapter(Context context, List<Goods> msg) {
        mContext = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = View.inflate(mContext, R.layout.item_list_cg_index_grid, null);
            itemView.iv_gimg = (ImageView) convertView.findViewById(R.id.iv_gimg);
            itemView.iv_name = (TextView) convertView.findViewById(R.id.iv_name);

            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }

        Goods info = msg.get(position);
        itemView.iv_name.setText(info.gcName);
        // Uses the list-view display options from App for the category icon, not the goods options
        // the product adapters use.
        ImageLoader.getInstance().displayImage(AppImgConfig.getGoodsClassImg(info.iconAndroid), itemView.iv_gimg ,App.getInstance().getListViewDisplayImageOptions());

        return convertView;
    }

    /**
     * Holder cached in the view tag; iv_name is a TextView despite its prefix.
     */
    class ItemView {
        private ImageView iv_gimg;
        private TextView iv_name;
    }
}
