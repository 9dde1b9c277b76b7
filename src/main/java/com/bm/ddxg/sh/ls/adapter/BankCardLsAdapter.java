/*
 * Binds saved bank cards into rows showing the bank name, the holder's name and the account
 * number, all on the same card background and icon.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.BankCard;

import java.util.List;

/**
 * 银行卡适配器
 */

public class BankCardLsAdapter extends BaseAd<BankCard> {
    private Context context;

    public BankCardLsAdapter(Context context, List<BankCard> data) {
        setActivity(context, data);
        this.context = context;
    }

    @Override
    protected View setConvertView(View view, int position) {
        ItemView itemView;
        if (view == null) {
            itemView = new ItemView();
            view = mInflater.inflate(R.layout.item_list_ls_bankcard, null);
            itemView.ll_cardBg = (LinearLayout) view.findViewById(R.id.ll_cardBg);
            itemView.tv_cardName = (TextView) view.findViewById(R.id.tv_cardName);
            itemView.tv_name = (TextView) view.findViewById(R.id.tv_name);
            itemView.tv_cardCode = (TextView) view.findViewById(R.id.tv_cardCode);
            itemView.img_card = (ImageView) view.findViewById(R.id.img_card);

            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }
        BankCard info = mList.get(position);
        itemView.tv_cardName.setText(getNullData(info.bankcardBankname));
        // The same background and icon are set for every card whatever the bank; they are set on
        // each bind because rows are recycled.
        itemView.ll_cardBg.setBackgroundResource(R.drawable.card_bg_a);
        itemView.img_card.setImageResource(R.drawable.ic_card_b);
        itemView.tv_name.setText("姓名：" + getNullData(info.bankcardUsername));
        // The account text is shown exactly as stored in bankcardAccount.
        itemView.tv_cardCode.setText(getNullData(info.bankcardAccount));

        return view;
    }

    private class ItemView {
        LinearLayout ll_cardBg;
        TextView tv_cardName;
        TextView tv_name;
        TextView tv_cardCode;
        private ImageView img_card;
    }
}
