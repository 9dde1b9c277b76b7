/*
 * Binds each order row of the order list and handles two kinds of row action. setConvertView fills
 * the header, customer, totals, status label and action button from one NewOrderLs. It gives the
 * nested FuListView its own NewOrderGoodsLsAdapter over that order's goodsList. Taps on ll_a,
 * ll_b, ll_c or any goods line open OrderDetailLsAc with the orderId, while the action button
 * reports the row position to the host through OnSeckillClick. After the host has acted, it calls
 * updateItemData, which swaps the item in and posts to the Handler han; updateItem then patches
 * the row's status texts on the handler's thread.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.order.OrderDetailLsAc;
import com.bm.entity.NewOrderLs;
import com.bm.util.Util;
import com.lib.widget.FuListView;

import java.util.List;

/**
 * 订单列表
 */
public class NewOrderLsAdapter extends BaseAd<NewOrderLs> {
    private Context context;
    /**
     * Used only by updateItem to find the row's child view; when it is null, updateItem changes
     * nothing on screen.
     */
    private ListView mListView;

    private List<NewOrderLs> list;
    public NewOrderLsAdapter(Context context, List<NewOrderLs> list ,ListView mListView) {
        setActivity(context, list);
        this.context = context;
        this.mListView=mListView;
        this.list=list;
    }

    /**
     * Must be set before any action button is tapped, because the click handler calls it without a
     * null check.
     */
    private OnSeckillClick onSeckillClick;

    public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;
    }

    /**
     * Gets the adapter position of the tapped row, not the order itself; the host looks the order
     * up by that position.
     */
    public interface OnSeckillClick {
        void onSeckillClick(int position);
    }


    /**
     * Holder for every view of one order row, filled once when the row is inflated and kept in the
     * row's tag.
     */
    private class ItemView {
        private LinearLayout ll_a;
        private LinearLayout ll_b;
        private LinearLayout ll_c;
        private FuListView lv_order_goods;
        private TextView tv_number;
        private TextView tv_shang_state;
        private TextView tv_date;
        private TextView tv_sendType;
        private TextView tv_orderNumber;
        //下单时间,订单号；尽快送；
        private TextView tv_u_name;
        private TextView tv_u_addr;
        private TextView tv_u_distance;
        private TextView tv_paytype;
        private TextView tv_prices;
        private TextView tv_yunfei;
        private TextView tv_order_state;

    }

    @Override
    protected View setConvertView(View convertView, final int position) {
        ItemView itemView;
        // Recycled rows reuse their holder, so every text, color and listener below must be set on
        // each bind, or a value from an earlier order would stay.
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_list_ls_neworder, null);
            itemView.lv_order_goods = (FuListView) convertView.findViewById(R.id.lv_order_goods);
            itemView.tv_sendType = (TextView) convertView.findViewById(R.id.tv_sendType);
            itemView.tv_sendType = (TextView) convertView.findViewById(R.id.tv_sendType);
            itemView.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            itemView.tv_orderNumber = (TextView) convertView.findViewById(R.id.tv_orderNumber);
            itemView.tv_shang_state = (TextView) convertView.findViewById(R.id.tv_shang_state);

            itemView.tv_u_name = (TextView) convertView.findViewById(R.id.tv_u_name);
            itemView.tv_u_addr = (TextView) convertView.findViewById(R.id.tv_u_addr);
            itemView.tv_u_distance = (TextView) convertView.findViewById(R.id.tv_u_distance);

            itemView.lv_order_goods = (FuListView) convertView.findViewById(R.id.lv_order_goods);
            itemView.tv_prices = (TextView) convertView.findViewById(R.id.tv_prices);
            itemView.tv_yunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);
            itemView.tv_order_state = (TextView) convertView.findViewById(R.id.tv_order_state);
            itemView.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            itemView.tv_paytype = (TextView) convertView.findViewById(R.id.tv_paytype);
            itemView.ll_a=(LinearLayout)convertView.findViewById(R.id.ll_a);
            itemView.ll_b=(LinearLayout)convertView.findViewById(R.id.ll_b);
            itemView.ll_c=(LinearLayout)convertView.findViewById(R.id.ll_c);
            convertView.setTag(itemView);

        } else {
            itemView = (ItemView) convertView.getTag();
        }
       final NewOrderLs order = list.get(position);

        // "*" is shown as it is, and any other number gets a "#" prefix, so "12" shows as "#12".
        // An order without a number shows none, also on a recycled row.
        if (!TextUtils.isEmpty(order.orderNo)) {
            if (order.orderNo.equals("*")) {
                itemView.tv_number.setText(getNullData(order.orderNo));
            } else {
                itemView.tv_number.setText("#" + getNullData(order.orderNo));
            }
        } else {
            itemView.tv_number.setText("");
        }

        // addTime is multiplied by 1000L, so the product is a long in milliseconds; for example,
        // 1,700,000,000 seconds gives 1,700,000,000,000 ms, which is beyond the int range.
        itemView.tv_date.setText("下单时间："+ getNullData(Util.timeStamp2Date(order.addTime * 1000L, "yyyy-MM-dd HH:mm:ss")));
        itemView.tv_orderNumber.setText("订  单  号：" + order.orderSn);
        itemView.tv_paytype.setText( getNullData(order.paymentName));
        itemView.tv_u_name.setText(getNullData(order.trueName) + "      " + getNullData(order.mobPhone));
        itemView.tv_u_distance.setText(getNullData(order.distance) + "km");
        itemView.tv_u_addr.setText(getNullData(order.areaInfo) + getNullData(order.address));
        itemView.tv_prices.setText("￥" + getNullData(order.orderAmount));
        itemView.tv_yunfei.setText("（含运费" + getNullData(order.shippingFee) + "元）");
        // orderState must not be null, since equals is called on it. Only the six codes 10 to 60
        // set the label; any other code leaves the label text as it was.
        if (order.orderState.equals("10")) {
            itemView.tv_shang_state.setText("待付款");
        } else if (order.orderState.equals("20")) {
            itemView.tv_shang_state.setText("已付款");
        } else if (order.orderState.equals("30")) {
            itemView.tv_shang_state.setText("已发货");
        } else if (order.orderState.equals("40")) {
            itemView.tv_shang_state.setText("已收货");
        } else if (order.orderState.equals("50")) {
            itemView.tv_shang_state.setText("已提交");
        } else if (order.orderState.equals("60")) {
            itemView.tv_shang_state.setText("已确认");
        }
        //40 隐藏按钮；50 且 paymentId 为 3 时确认订单；其余为发货（回收的行先把按钮显示回来）
        itemView.tv_order_state.setVisibility(View.VISIBLE);
        if (order.orderState.equals("40")) {
            itemView.tv_order_state.setVisibility(View.GONE);
        } else if (order.orderState.equals("50") && order.paymentId.equals("3")) {
            itemView.tv_order_state.setText("确认订单");
        } else {
            itemView.tv_order_state.setText("发货");
        }
        // Any non-empty message other than "尽快送" is shown as "闪电送". An empty message shows
        // "尽快送", as a new row does.
        if (TextUtils.isEmpty(order.orderMessage) || order.orderMessage.equals("尽快送")) {
            itemView.tv_sendType.setText("尽快送");
            itemView.tv_sendType.setBackgroundResource(R.drawable.btn_j);
            itemView.tv_sendType.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            itemView.tv_sendType.setText("闪电送");
            itemView.tv_sendType.setBackgroundResource(R.drawable.btn_l);
            itemView.tv_sendType.setTextColor(context.getResources().getColor(R.color.txt_fen_red));
        }
        // The listener is replaced on each bind, so a recycled view reports the position it is
        // showing now.
        itemView.tv_order_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeckillClick.onSeckillClick(position);
            }
        });

        // A new goods adapter is built on each bind over this order's goodsList.
        NewOrderGoodsLsAdapter lsAdapter = new NewOrderGoodsLsAdapter(context, list.get(position).goodsList);
        itemView.lv_order_goods.setAdapter(lsAdapter);
        // ll_a, ll_b and ll_c all open the same detail screen. The final order captured here is
        // the one bound at this time.
        itemView.ll_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//Intent在下个界面去除id传值;
                Intent intent = new Intent(context, OrderDetailLsAc.class);
                intent.putExtra("orderId", order.orderId);
                context.startActivity(intent);
            }
        });
        itemView.ll_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//Intent在下个界面去除id传值;
                Intent intent = new Intent(context, OrderDetailLsAc.class);
                intent.putExtra("orderId", order.orderId);
                context.startActivity(intent);
            }
        });
        itemView.ll_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//Intent在下个界面去除id传值;
                Intent intent = new Intent(context, OrderDetailLsAc.class);
                intent.putExtra("orderId", order.orderId);
                context.startActivity(intent);
            }
        });
        // The inner position parameter hides the row position. Any goods line opens the detail of
        // the whole order, not of that line.
        itemView.lv_order_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//Intent在下个界面去除id传值;
                Intent intent = new Intent(context, OrderDetailLsAc.class);
                intent.putExtra("orderId", order.orderId);
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * 更新单条数据
     *
     * @param item
     */
    public void updateItemData(NewOrderLs item, String stateCode) {
        // Picks the last row whose orderId matches, because the loop does not stop early. It swaps
        // in the new item and posts the index and code, so the visible row is redrawn on the
        // handler's thread. An order no longer listed (the list was reloaded) is left alone.
        Message msg = Message.obtain();
        int ids = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).orderId.equals(item.orderId)) {
                ids = i;
            }
        }
        if (ids == -1) {
            return;
        }
        // arg1 carries the list index and obj the state code. The handler calls toString on obj,
        // so stateCode must not be null.
        msg.arg1 = ids;
        msg.obj = stateCode;
        // The new item replaces the old one before the message is sent, so a later full bind also
        // shows the new data.
        mList.set(ids, item);
        han.sendMessage(msg);
    }

    /**
     * Made without a Looper argument, so it runs handleMessage on the thread that created the
     * adapter, which is the thread where the row views are changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler han = new Handler() {

        public void handleMessage(android.os.Message msg) {
            updateItem(msg.arg1, msg.obj.toString());
        }

        ;
    };
    /**
     * 更新单个item
     *
     * @param index
     */
    private void updateItem(int index, String stateCode) {
        if (mListView != null) {
            // 第一个可见的位置
            int visiblePosition = mListView.getFirstVisiblePosition();
            // 俺只关心index对应的Item
            View view = mListView.getChildAt(index - visiblePosition);
            // 该项不在屏幕上时没有对应的View：绑定一个不显示的行，订单状态照样更新，滚回时按新状态显示
            if (view == null) {
                view = getView(index, null, mListView);
            }

            TextView tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
            TextView tv_shang_state = (TextView) view.findViewById(R.id.tv_shang_state);
            // The orderState of this item is changed to "60", so a later setConvertView also shows
            // "已确认" with the "发货" button, matching the texts set here.
            NewOrderLs data = getItem(index);
            //更新Item的TextView的显示
            if (stateCode.equals("50")) {//已提交
                data.orderState = "60";
                tv_order_state.setText("发货");
                tv_shang_state.setText("已确认");
            }

        }

    }
}
