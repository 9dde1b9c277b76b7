/*
 * Shows one complaint against the store and lets the seller submit a reply to it. onCreate reads
 * the complaint id from the intent, and initView binds the views and immediately calls getData,
 * whose callback fills them through setData. The complainId field is shared by the fetch and the
 * submit request, while phone is filled by setData and read by the call icon's click. Tapping
 * submit sends the edited reply with the same id and closes the screen once the request completes.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.entity.ComplainLs;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;

import java.util.HashMap;

/**
 * 投诉详情
 */
public class ComplaintsDetailLsAc extends BaseActivity implements View.OnClickListener {

    private Context context;

    private EditText et_content;
    private TextView tv_submit;

    private String complainId;

    private TextView tv_phone, tv_content, tv_code, tv_date, tv_status, tv_result;//投诉人
    private ImageView im_telnumber;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_complaints_detail);

        context = this;
        setTitleName("投诉管理");

        // Stays null if the extra is missing; it is put into both request maps as it is.
        complainId = getIntent().getStringExtra("complainId");

        initView();
    }

    public void initView() {
        et_content = findEditTextById(R.id.et_content);
        tv_submit = findTextViewById(R.id.tv_submit);

        tv_phone = findTextViewById(R.id.tv_phone);
        tv_content = findTextViewById(R.id.tv_content);
        tv_code = findTextViewById(R.id.tv_code);
        tv_date = findTextViewById(R.id.tv_date);
        tv_status = findTextViewById(R.id.tv_status);
        tv_result = findTextViewById(R.id.tv_result);
        im_telnumber = findImageViewById(R.id.im_telnumber);

        tv_submit.setOnClickListener(this);
        im_telnumber.setOnClickListener(this);
        getData();
    }

    public void setData(ComplainLs info) {
        tv_phone.setText(info.accuserName);
        tv_content.setText(info.complainContent);
        tv_code.setText(info.orderSn);
        // complainDatetime is multiplied by 1000L to give milliseconds, e.g. 1500000000 becomes
        // 1500000000000, and the L keeps the product in long arithmetic before formatting.
        tv_date.setText(getNullData(Util.timeStamp2Date(Long.valueOf(info.complainDatetime * 1000L), "yyyy-MM-dd HH:mm:ss")));
        // phone is the same accuserName shown in tv_phone, and onClick passes it to
        // Util.telNumberCall; it is null until the detail has loaded.
        phone = info.accuserName;
        tv_result.setText(info.finalHandleMessage);
        // Pre-fills the reply box with any earlier appeal, so a new submit sends the edited text.
        et_content.setText(info.appealMessage);

        //投诉状态:20:待回复;40:待仲裁
        if (info.complainState.equals("20")) {
            tv_status.setText("待回复");
        } else if (info.complainState.equals("40")) {
            tv_status.setText("待仲裁");
        }
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("complainId", complainId);

        showProgressDialog();
        LSManager.getInstance().getComplainDetail(context, map, new ServiceCallback<CommonResult<ComplainLs>>() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, CommonResult<ComplainLs> obj) {
                hideProgressDialog();

                // With null data nothing is set and the views keep their layout defaults.
                if (obj.data != null) {
                    setData(obj.data);
                }

            }
        });
    }

    //提交卖家回复
    public void submitData() {
        // Only an empty box is rejected; a reply of spaces passes and is sent.
        if (et_content.getText().length() == 0) {
            dialogToast("请输入卖家回复");
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("complainId", complainId);
            map.put("appealMessage", et_content.getText().toString());

            showProgressDialog();
            LSManager.getInstance().updateComplain(context, map, new ServiceCallback<BaseResult>() {
                @Override
                public void error(String msg) {
                    hideProgressDialog();
                    dialogToast(msg);
                }

                @Override
                public void done(int what, BaseResult obj) {
                    hideProgressDialog();

                    // done does not look at obj before reporting success and closing; only the
                    // error path keeps the screen open so the reply can be sent again.
                    dialogToast("提交投诉成功");
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submitData();
                break;
            case R.id.im_telnumber:
                Util.telNumberCall(this, phone);
                break;
        }
    }
}
