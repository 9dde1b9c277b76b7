/*
 * Binds Commodity items to a review list where each row shows the goods image and name and a
 * status button whose text, colour and background come from gevalStatus. Taps on the status button
 * are not handled here. The row position is passed to the OnSeckillClick listener registered
 * through setOnSeckillClick, which must be set before a row can be tapped.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Commodity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentCenterAdapter extends BaseAd<Commodity> {
    private Context context;

    public CommentCenterAdapter(Context context, List<Commodity> list) {
        super();
        setActivity(context, list);
        this.context = context;
    }

    /**
     * Holder reuse follows the tag pattern: new rows inflate and look up three views, and recycled
     * rows take the holder from the tag. Every bind resets the text, colour and background.
     */
    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView item;
        if (convertView == null) {
            item = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_cg_commentcenter,
                    null);
            item.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            item.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }
        Commodity model = mList.get(position);
        item.tv_name.setText(getNullData(model.goodsName));
        ImageLoader.getInstance().displayImage(model.goodsImage,
                item.img_pic, App.getInstance().getgoodsOptions());
        // A null or empty gevalStatus shows the layout's own 去评价 look, as a new row does, so a
        // recycled row does not keep the previous item's state.
        if (!TextUtils.isEmpty(model.gevalStatus)) {
            // 评价状态：0未评价，其他已评价
            if (model.gevalStatus.equals("0")) {
                item.tv_status.setText("去评价");
                item.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
                item.tv_status.setBackgroundResource(R.drawable.btn_qpj);
            } else {
                // Any non-empty value other than "0", such as "1", gets the blue 已评价 look with
                // btn_ypj.
                item.tv_status.setText("已评价");
                item.tv_status.setTextColor(context.getResources().getColor(R.color.color_blue));
                item.tv_status.setBackgroundResource(R.drawable.btn_ypj);
            }
        } else {
            item.tv_status.setText("去评价");
            item.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
            item.tv_status.setBackgroundResource(R.drawable.btn_qpj);
        }
        // The callback receives the position whatever the status, so a tap on an 已评价 row is
        // forwarded as well and the listener decides what to do.
        item.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeckillClick.onSeckillClick(position);
            }
        });
        return convertView;
    }

    private class ItemView {
        ImageView img_pic;
        TextView tv_name;
        TextView tv_status;
    }

    private OnSeckillClick onSeckillClick;

    public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;
    }

    /**
     * Callback for status-button taps; pos is the adapter position of the tapped row.
     */
    public interface OnSeckillClick {
        public void onSeckillClick(int pos);
    }
}
