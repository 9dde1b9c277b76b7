/*
 * Binds Commodity items to rows of a return-goods list, each showing name, price, image, the
 * returnable count goodsNum and the count chosen for return, singleGoodsnum. The minus and plus
 * buttons on a row change singleGoodsnum directly on the list item and refresh that row's number.
 * The list given to the constructor therefore carries the chosen counts back to whoever holds it.
 * The chosen count is kept between 0 and goodsNum.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Commodity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AddReturnGoodsCgAdapter extends BaseAd<Commodity> {
    private Integer index = -1;
    private Context context;
    private int pos;

    public AddReturnGoodsCgAdapter(Context context, List<Commodity> list) {
        super();
        setActivity(context, list);
        this.context = context;
    }

    /**
     * A recycled convertView brings its ItemView holder in the tag, so views are inflated and
     * looked up only for new rows. Each bind then rewrites the texts, the image and both listeners
     * from the item at position, so a reused row never shows a previous item.
     */
    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView item;
        if (convertView == null) {
            item = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_cg_addreturngoods,
                    null);
            item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            item.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            item.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            item.tv_number = (TextView) convertView
                    .findViewById(R.id.tv_number);
            item.tv_bcth = (TextView) convertView.findViewById(R.id.tv_bcth);
            item.tv_jian = (TextView) convertView.findViewById(R.id.tv_jian);
            item.tv_jia = (TextView) convertView.findViewById(R.id.tv_jia);
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }
        Commodity info = mList.get(position);
        item.tv_number.setText(info.singleGoodsnum + "");
        item.tv_name.setText(getNullData(info.goodsName));
        item.tv_price
                .setText("￥" + getNullData(info.goodsPrice + ""));
        // goodsNum is shown here as the returnable count, and it is also the ceiling that the plus
        // button enforces.
        item.tv_bcth.setText("可退：" + info.goodsNum
                + "件");
        ImageLoader.getInstance().displayImage(info.goodsImage, item.img_pic,
                App.getInstance().getgoodsOptions());
        // Listeners are rebuilt on every bind so they capture this row's position and holder. The
        // last argument 1 selects decrement, and 2 selects increment.
        item.tv_jian.setOnClickListener(onclick(item, position, 1));
        item.tv_jia.setOnClickListener(onclick(item, position, 2));
        return convertView;
    }

    // date 1表示减；2表示加；
    private View.OnClickListener onclick(final ItemView holder, final int position,
                                    final int date) {
        // The handler reads and writes the list item itself at the captured position, and updates
        // only the tv_number of the captured holder.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                if (date == 1) {
                    int sub = mList.get(pos).singleGoodsnum;
                    // Decrement stops at zero: from 1 a tap gives 0, and further taps change
                    // nothing.
                    if (sub > 0) {
                        mList.get(pos).singleGoodsnum = mList.get(pos).singleGoodsnum - 1;
                        holder.tv_number.setText(mList.get(pos).singleGoodsnum + "");
                    }
                } else {
                    int sub = mList.get(pos).singleGoodsnum;
                    // Increment stops at goodsNum: with goodsNum 3 and singleGoodsnum 2 a tap
                    // gives 3, and later taps change nothing. Any value other than 1 in date takes
                    // this branch.
                    if (sub < mList.get(pos).goodsNum) {
                        mList.get(pos).singleGoodsnum = mList.get(pos).singleGoodsnum + 1;
                        holder.tv_number.setText(mList.get(pos).singleGoodsnum + "");
                    }
                }
            }
        };
    }

    private class ItemView {
        public TextView tv_name;
        public TextView tv_price;
        public ImageView img_pic;
        public TextView tv_number;
        public TextView tv_jian;
        public TextView tv_jia;
        public TextView tv_count;
        private TextView tv_bcth;
    }
}
