/*
 * Binds DeliveryAddress items to list rows showing the recipient name, phone and full address.
 * When a view is recycled, the row's holder is reused from its tag.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.DeliveryAddress;

import java.util.List;

public class DeliveryAddressAdapter extends BaseAd<DeliveryAddress> {
    private Context context;

    public DeliveryAddressAdapter(Context context, List<DeliveryAddress> list) {
        super();
        setActivity(context, list);
        this.context = context;
    }

    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView item;
        if (convertView == null) {
            item = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_cg_delivery_address,
                    null);
            item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            item.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            item.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }
        // Each bind rewrites all three texts from the item at position, so a recycled row shows
        // only the current address.
        DeliveryAddress info = mList.get(position);
        // The address line is areaInfo followed directly by address, each passed through
        // getNullData first, with no separator added between them.
        item.tv_address.setText(getNullData(info.areaInfo)
                + getNullData(info.address));
        item.tv_name.setText(getNullData(info.trueName));
        item.tv_phone.setText(getNullData(info.mobPhone));
        return convertView;
    }

    private class ItemView {
        TextView tv_address;
        TextView tv_name;
        TextView tv_phone;
    }
}
