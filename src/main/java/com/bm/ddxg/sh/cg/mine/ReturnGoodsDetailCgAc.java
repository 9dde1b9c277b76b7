/*
 * Loads one return request by the "returnId" intent extra and fills the detail screen with its
 * order numbers, shop, time, status, quantity, remark and goods list. The response's orderId and
 * storeId are kept in fields: storeId goes to the goods adapter, and orderId is later sent with a
 * complaint. Tapping the complaint entry opens a two-button dialog that posts message 2 with the
 * typed text to the handler. The handler then submits the complaint and closes the screen on
 * success.
 */
package com.bm.ddxg.sh.cg.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.OrderDetailGoodAdapter;
import com.bm.dialog.UtilDialog;
import com.bm.entity.Commodity;
import com.bm.entity.ReturnGoods;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退货详情
 *
 */
public class ReturnGoodsDetailCgAc extends BaseActivity implements View.OnClickListener {
    private Context context;
    private OrderDetailGoodAdapter adapter;
    private List<Commodity> list = new ArrayList<Commodity>();
    private FuListView lv_good;
    private String orderId = "";
    private String storeId = "";
    private TextView tv_code,tv_tk_code,tv_shop,tv_price,tv_date;
    private TextView tv_status,tv_tk_account,tv_apliy_account,tv_count;
    private TextView tv_tousu,tv_remark,tv_yts;
    ImageView img_pic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_returngoods);
        context = this;
        // The flag is cleared before loading and is set to true in done only after non-null detail
        // has arrived.
        isHaveData(false);
        setTitleName("退货详情");
        initView();
    }

    public void initView() {
        tv_code = findTextViewById(R.id.tv_code);
        tv_tk_code = findTextViewById(R.id.tv_tk_code);
        tv_shop = findTextViewById(R.id.tv_shop);
        tv_price = findTextViewById(R.id.tv_price);
        tv_date = findTextViewById(R.id.tv_date);
        tv_status = findTextViewById(R.id.tv_status);
        tv_tk_account = findTextViewById(R.id.tv_tk_account);
        tv_apliy_account = findTextViewById(R.id.tv_apliy_account);
        tv_count = findTextViewById(R.id.tv_count);
        tv_remark = findTextViewById(R.id.tv_remark);
        img_pic = findImageViewById(R.id.img_pic);
        tv_tousu = findTextViewById(R.id.tv_tousu);
        tv_yts = findTextViewById(R.id.tv_yts);


        lv_good = (FuListView) findViewById(R.id.lv_good);
        tv_tousu.setOnClickListener(this);

        getData();
    }

    /**
     * A null info leaves every view unchanged. A new adapter is built on each call because storeId
     * is only known once the response is in.
     */
    public void setData(ReturnGoods info){
        if(info != null){
            storeId = info.storeId;
            orderId = info.orderId;
            tv_code.setText(info.orderSn);
            tv_tk_code.setText(info.returnSn);
            tv_shop.setText(info.storeName);
            // addTime is in seconds. The cast to long comes before the multiply, so the
            // millisecond value is computed in long: 1500000000 * 1000 = 1500000000000, well past
            // the int maximum of 2147483647.
            tv_date.setText(Util.timeStamp2Date((long)info.addTime * 1000,
                    "yyyy-MM-dd HH:mm:ss"));
            // Only "1", "2" and "3" are mapped. Any other or empty returnState leaves tv_status
            // with the text it already had.
            if(!TextUtils.isEmpty(info.returnState)){
                if(info.returnState.equals("1")){
                    tv_status.setText("待处理");
                }else if(info.returnState.equals("2")){
                    tv_status.setText("同意");
                }else if(info.returnState.equals("3")){
                    tv_status.setText("不同意");
                }
            }
            // An empty or null flag leaves both views at whatever visibility they already have.
            if(!TextUtils.isEmpty(info.copmplainFlag)){
                //投诉标记为0时显示投诉入口，否则显示已投诉
                if(info.copmplainFlag.equals("0")){
                    tv_tousu.setVisibility(View.VISIBLE);
                    tv_yts.setVisibility(View.GONE);
                }else{
                    tv_yts.setVisibility(View.VISIBLE);
                    tv_tousu.setVisibility(View.GONE);
                }
            }

            tv_count.setText(info.returnGoodsnum);
            tv_remark.setText(info.returnMessage);
            list.clear();
            // listGoods is passed to addAll, so it must be non-null.
            list.addAll(info.listGoods);
            adapter = new OrderDetailGoodAdapter(context, list, "2",storeId);
            lv_good.setAdapter(adapter);
        }
    }

    public void getData() {
        // When the extra is missing, null goes into the request map under "returnId".
        String returnId = getIntent().getStringExtra("returnId");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("returnId", returnId);

        showProgressDialog();
        CGManager.getInstance().getReturnGoodsDetail(context, map, new ServiceCallback<CommonResult<ReturnGoods> >() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, CommonResult<ReturnGoods>  obj) {
                hideProgressDialog();
                // Without data, the no-data flag stays false and no view is filled in.
                if(obj.data != null){
                    isHaveData(true);
                    setData(obj.data);
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //提交退货投诉
                case 2:
                    // msg.obj carries the text typed in the dialog. what 2 matches the code passed
                    // to dialogTwoBtnRefused in onClick.
                    String content = msg.obj.toString();
                    returnGoodsComplaints(content);
                    break;
            }
        }
    };
//提交退货投诉
    public void returnGoodsComplaints(String content){
        // An empty text shows a prompt and sends nothing. Otherwise orderId is the value saved by
        // setData, so the complaint refers to the order of the loaded return.
        if(content.length() == 0){
            dialogToast("请输入投诉原因");
        }else{
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("orderId", orderId);
            map.put("complainContent", content);
            map.put("memberId", App.getInstance().getCurrentUser().memberId);
            map.put("memberName", App.getInstance().getCurrentUser().memberName);
            showProgressDialog();
            CGManager.getInstance().returnGoodsComplaints(context, map, new ServiceCallback<BaseResult>() {
                @Override
                public void error(String msg) {
                    hideProgressDialog();
                    dialogToast(msg);
                }

                @Override
                public void done(int what, BaseResult obj) {
                    hideProgressDialog();
                    // Success closes the screen, so this instance cannot submit the complaint a
                    // second time.
                    App.toastLong("投诉成功");
                    finish();
                }
            });
        }

    }
    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            //投诉
            case R.id.tv_tousu:
                // The dialog is given this screen's handler and code 2, which handleMessage
                // matches to submit the complaint.
                UtilDialog.dialogTwoBtnRefused(context, "取消","提交",handler,2);
                break;
            default:
                break;
        }
    }

}
