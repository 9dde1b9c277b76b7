/*
 * Loads one order by the orderId in the launching Intent, fills the header fields and goods list,
 * and shows a bottom action that fits the order's state. initView starts orderManageDetail. Its
 * reply goes through setData, which also stores the orderState and the two phone numbers that
 * onClick uses later. The confirm button moves the state forward through orderStateChange, or for
 * a cancelled order deletes after a confirmation that reaches the handler; both requests close the
 * screen when done() is called.
 */
package com.bm.ddxg.sh.ls.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.OrderDetailGoodAdapter;
import com.bm.dialog.UtilDialog;
import com.bm.entity.Commodity;
import com.bm.entity.OrderLs;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailLsAc extends BaseActivity implements View.OnClickListener {

    private Context context;
    private LinearLayout ll_bottom;
    private TextView tv_status, tv_buy, tv_code, tv_time, tv_name, tv_address,
            tv_price, tv_fee, tv_num, tv_type, tv_one, tv_two, tv_confirm;
    private ImageView img_tel;
    private FuListView lv_good;
    private LinearLayout ll_buy;
    private OrderDetailGoodAdapter adapter;
    private List<Commodity> list = new ArrayList<>();
    /**
     * These start empty so onClick has values before the detail arrives; with an empty orderState,
     * a confirm tap matches no branch and does nothing.
     */
    private String orderId, mobilePhone = "", orderState = "", deliveryPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_orderdetails);
        context = this;
        // Paired with isHaveData(true), which is called only when a detail reply carries data.
        isHaveData(false);
        orderId = getIntent().getStringExtra("orderId");
        setTitleName("订单详情");
        initView();
    }

    public void initView() {
        ll_bottom = findLinearLayoutById(R.id.ll_bottom);
        tv_status = findTextViewById(R.id.tv_status);
        tv_buy = findTextViewById(R.id.tv_buy);
        tv_code = findTextViewById(R.id.tv_code);
        tv_time = findTextViewById(R.id.tv_time);
        tv_name = findTextViewById(R.id.tv_name);
        tv_address = findTextViewById(R.id.tv_address);
        tv_price = findTextViewById(R.id.tv_price);
        tv_fee = findTextViewById(R.id.tv_fee);
        tv_num = findTextViewById(R.id.tv_num);
        tv_type = findTextViewById(R.id.tv_type);
        tv_one = findTextViewById(R.id.tv_one);
        tv_two = findTextViewById(R.id.tv_two);
        img_tel = findImageViewById(R.id.img_tel);
        tv_confirm = findTextViewById(R.id.tv_confirm);
        ll_buy = findLinearLayoutById(R.id.ll_buy);
        lv_good = (FuListView) findViewById(R.id.lv_good);
        adapter = new OrderDetailGoodAdapter(context, list, "2", "");
        lv_good.setAdapter(adapter);
        orderManageDetail();
        ll_buy.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        img_tel.setOnClickListener(this);
    }

    public void setData(OrderLs info) {
        if (info != null) {
            // mobilePhone is filled from memberName, the same value shown as the buyer, and a tap
            // on ll_buy passes it to telNumberCall.
            mobilePhone = info.memberName;
            tv_buy.setText("买家：" + info.memberName);
            tv_code.setText(info.orderSn);
            tv_time.setText(info.addTime);
            tv_name.setText(info.trueName + "      " + info.mobPhone);
            deliveryPhone = info.mobPhone;
            tv_address.setText(info.areaInfo + info.address);
            tv_price.setText("￥" + info.orderAmount);
            // A null fee leaves the fee views as they are. A fee that parses to zero, such as
            // "0.00", shows the free-shipping label and hides the fee views. A fee such as "8"
            // shows "8元" with its prefix, and text that is not a number makes parseFloat throw.
            if (info.shippingFee != null) {
                if (Float.parseFloat(info.shippingFee) == 0) {
                    tv_one.setText("(免运费)");
                    tv_two.setVisibility(View.GONE);
                    tv_fee.setVisibility(View.GONE);
                } else {
                    tv_fee.setText(info.shippingFee + "元");
                    tv_one.setText("( 含运费：");
                    tv_two.setVisibility(View.VISIBLE);
                    tv_fee.setVisibility(View.VISIBLE);
                }
            }
            // Adds goodsNum across all goods lines; for example, lines of 2 and 3 show "5".
            int goodsNum = 0;
            for (int i = 0; i < info.goodsList.size(); i++) {
                goodsNum += info.goodsList.get(i).goodsNum;
            }
            tv_num.setText(goodsNum + "");
            tv_type.setText(info.paymentName);
            orderState = info.orderState;
            // "50" offers confirmation, "60" and "20" offer shipping, and "0" offers deletion.
            // "40" and "30" hide the bottom bar, and "30" leaves the status text as the layout set
            // it. Any other code leaves these views unchanged.
            if (info.orderState.equals("50")) {
                tv_status.setText("待商家确认");
                tv_confirm.setText("确认订单");
                ll_bottom.setVisibility(View.VISIBLE);
            } else if (info.orderState.equals("60")
                    || info.orderState.equals("20")) {
                tv_status.setText("待发货");
                tv_confirm.setText("发货");
                ll_bottom.setVisibility(View.VISIBLE);
            } else if (info.orderState.equals("40")) {
                tv_status.setText("待评价");
                ll_bottom.setVisibility(View.GONE);
            } else if (info.orderState.equals("30")) {
                ll_bottom.setVisibility(View.GONE);
            } else if (info.orderState.equals("0")) {
                tv_status.setText("已取消");
                tv_confirm.setText("删除");
                ll_bottom.setVisibility(View.VISIBLE);
            }
            // Replaces the goods rows instead of appending, so a repeated detail load does not
            // duplicate them.
            list.clear();
            list.addAll(info.goodsList);
            adapter.notifyDataSetChanged();
        }
    }

    public void orderManageDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        showProgressDialog();
        LSManager.getInstance().orderManageDetail(context, map,
                new ServiceCallback<CommonResult<OrderLs>>() {

                    @Override
                    public void error(String msg) {
                        hideProgressDialog();
                        dialogToast(msg);
                    }

                    @Override
                    public void done(int what, CommonResult<OrderLs> obj) {
                        hideProgressDialog();
                        // With no data, only the dialog is closed and the screen keeps the state
                        // set by isHaveData(false).
                        if (obj.data != null) {
                            isHaveData(true);
                            setData(obj.data);
                        }
                    }
                });
    }

    /**
     * The reply body is not read; any done() call shows the success toast and closes the screen.
     */
    public void orderStateChange(String stateCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("stateCode", stateCode);
        map.put("memberId", App.getInstance().getCurrentUser().memberId);
        showProgressDialog();
        LSManager.getInstance().orderStateChange(context, map,
                new ServiceCallback<BaseResult>() {

                    @Override
                    public void error(String msg) {
                        hideProgressDialog();
                        dialogToast(msg);
                    }

                    @Override
                    public void done(int what, BaseResult obj) {
                        hideProgressDialog();
                        dialogToast("订单状态更新成功");
                        finish();
                    }
                });
    }

    public void orderManageDel() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        showProgressDialog();
        LSManager.getInstance().orderManageDel(context, map,
                new ServiceCallback<BaseResult>() {

                    @Override
                    public void error(String msg) {
                        hideProgressDialog();
                        dialogToast(msg);
                    }

                    @Override
                    public void done(int what, BaseResult obj) {
                        hideProgressDialog();
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buy:
                Util.telNumberCall(this, mobilePhone);
                break;
            case R.id.img_tel:
                Util.telNumberCall(this, deliveryPhone);
                break;
            case R.id.tv_confirm:
                // Uses the same state steps as the list screen: "50" goes to "60", "60" or "20"
                // goes to "30", and "0" asks before deleting.
                if (orderState.equals("50")) {
                    orderStateChange("60");
                } else if (orderState.equals("60")
                        || orderState.equals("20")) {
                    orderStateChange("30");
                } else if (orderState.equals("0")) {
                    UtilDialog.dialogBind(context, "确定要删除此订单吗？", "取消", "确认",
                            handler);
                }
                break;
        }

    }

    /**
     * Message 101 deletes the order; any other message code does nothing.
     */
    private Handler handler = new Handler() {
        String stcName = "";

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    orderManageDel();
                    break;
            }
        }
    };

}
