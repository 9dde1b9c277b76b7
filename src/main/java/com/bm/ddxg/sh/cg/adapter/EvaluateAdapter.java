/*
 * Binds Evaluate records to review rows showing the reviewer's name and avatar, the review text, a
 * formatted time and a star image picked from gevalScores. Row views are inflated once and reused
 * through the holder in the tag.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.Evaluate;
import com.bm.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EvaluateAdapter extends BaseAd<Evaluate> {
    private Context context;

    public EvaluateAdapter(Context context, List<Evaluate> list) {
        super();
        setActivity(context, list);
        this.context = context;
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView item;
        if (convertView == null) {
            item = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_cg_evaluate,
                    null);
            item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            item.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            item.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            item.img_head = (ImageView) convertView.findViewById(R.id.img_head);
            item.img_status = (ImageView) convertView.findViewById(R.id.img_status);
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }
        Evaluate info = mList.get(position);
        item.tv_name.setText(getNullData(info.gevalFrommembername));
        item.tv_content.setText(getNullData(info.gevalContent));
        // gevalShowtime is multiplied by 1000 before Util.timeStamp2Date formats it as yyyy-MM-dd
        // HH:mm:ss, so a stored 60 becomes 60000. The 1000L operand keeps the product in long
        // arithmetic.
        item.tv_time.setText(getNullData(Util.timeStamp2Date(Long.valueOf(info.gevalShowtime*1000L),
                "yyyy-MM-dd HH:mm:ss")));
        ImageLoader.getInstance().displayImage(info.gevalFrommemberimage,
                item.img_head, App.getInstance().getIconHeadOptions());
       // Score mapping: "1" shows one_star, "0" shows three_star, and every other value, including
       // "2", shows five_star. One branch always runs, so a recycled row never keeps a stale star
       // image.
       if (info.gevalScores.equals("1")) {
			item.img_status.setImageResource(R.drawable.one_star);
		} else if (info.gevalScores.equals("0")) {
			item.img_status.setImageResource(R.drawable.three_star);
		} else {
			item.img_status.setImageResource(R.drawable.five_star);
		}
        return convertView;
    }

    private class ItemView {
        ImageView img_head;
        TextView tv_name;
        ImageView img_status;
        TextView tv_content;
        TextView tv_time;
    }
}
