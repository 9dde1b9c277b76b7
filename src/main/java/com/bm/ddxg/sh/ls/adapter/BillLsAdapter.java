/*
 * Binds account log rows showing the description, the amount and a label that marks the funds as
 * available or frozen.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.MyAccount;

import java.util.List;

/**
 * 账单适配器
 */

public class BillLsAdapter extends BaseAd<MyAccount> {
    private Context context;

    public BillLsAdapter(Context context, List<MyAccount> data) {
        setActivity(context, data);
        this.context = context;
    }

    @Override
    protected View setConvertView(View view, int position) {
        ItemView itemView;
        if (view == null) {
            itemView = new ItemView();
            view = mInflater.inflate(R.layout.item_list_ls_bill, null);
            itemView.tv_billMsg = (TextView) view.findViewById(R.id.tv_billMsg);
            itemView.tv_money = (TextView) view.findViewById(R.id.tv_money);
            itemView.tv_type = (TextView) view.findViewById(R.id.tv_type);

            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }
        MyAccount info = mList.get(position);
        itemView.tv_billMsg.setText(getNullData(info.pdlogDesc));
        // pdlogPrice is shown as stored, with no number formatting.
        itemView.tv_money.setText(getNullData(info.pdlogPrice));
        // pdlogType "0" means available funds, and any other non-empty value is shown as frozen.
        // When the type is null or empty, tv_type is left empty.
        if (!TextUtils.isEmpty(info.pdlogType)) {
            if (info.pdlogType.equals("0")) {
                itemView.tv_type.setText("可用金额");
            } else {
                itemView.tv_type.setText("冻结金额");
            }
        } else {
            // Set explicitly because a recycled row would otherwise keep the previous row's label.
            itemView.tv_type.setText("");
        }

        return view;
    }

    private class ItemView {
        TextView tv_billMsg;
        TextView tv_money;
        TextView tv_type;
    }
}
