/*
 * Verifies a phone number with an SMS code before the user picks a new password. Tapping
 * tv_verifcode validates the number and asks LSManager for a "getBackPassword" code. On success a
 * 60-second TimeCount locks the button and the phone field until it finishes. Tapping tv_next
 * validates the number and code, submits both, and on success opens ForgotpassLsAc with the phone
 * and pageType "RetrievePwdAc".
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.entity.User;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;

import java.util.HashMap;

public class RetrievePasswordLsAc extends BaseActivity implements View.OnClickListener{
    /**
     * Static handle to the screen, assigned in onCreate.
     */
    public static RetrievePasswordLsAc intance;
    private TextView tv_next;
    private TextView tv_verifcode;
    private EditText et_phone, et_code;
    Context mContext;
    /**
     * Most recent countdown, created anew each time a code request succeeds.
     */
    TimeCount count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_retrievepwd);
        setTitleName("找回密码");
        mContext = this;
        intance = this;
        init();
    }
    public void init(){
        tv_next = findTextViewById(R.id.tv_next);
        tv_verifcode = findTextViewById(R.id.tv_verifcode);
        et_phone = findEditTextById(R.id.et_phone);
        et_code = findEditTextById(R.id.et_code);

        tv_next.setOnClickListener(this);
        tv_verifcode.setOnClickListener(this);
    }
    /**
     * The raw text is checked without stripping spaces, so "138 0013 8000" reaches isMobileNO as
     * typed. A code is requested only when both checks pass.
     */
    private void checkPhone() {
        String strPhone = et_phone.getText().toString();
        if (strPhone.length() == 0) {
            dialogToast("手机号码不能为空");
        } else if (!Util.isMobileNO(strPhone)) {
            dialogToast("手机号码不正确");
        } else {
            showProgressDialog();
            getAuthCode(strPhone, handler);
        }
    }

    /**
     * For message 1 it hides progress, starts a 120-second countdown and locks the phone field.
     * For message 2 it hides progress and shows msg.obj as text. Other values are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    hideProgressDialog();
                    count = new TimeCount(120000, 1000);
                    count.start();
                    et_phone.setFocusable(false);
                    break;
                case 2:
                    hideProgressDialog();
                    dialogToast(msg.obj.toString());
                    break;

            }
        }
    };

    /**
     * Requests an SMS code for the given number. The reply object is not inspected; any done call
     * counts as success.
     */
    public void getAuthCode(final String phone, final Handler handler) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberMobile", phone);
        map.put("type", "getBackPassword");
        LSManager.getInstance().getAuthCode(mContext, map, new ServiceCallback<CommonResult<User>>() {

            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, CommonResult<User> obj) {
               hideProgressDialog();
                // 60000 ms with 1000 ms ticks gives about 60 label updates. The phone field is
                // made unfocusable so the number cannot change while the code is pending.
                count = new TimeCount(60000, 1000);
                count.start();
                et_phone.setFocusable(false);

            }
        });
    }

    /**
     * Checks run in order (empty phone, bad format, empty code), and only the first failure is
     * shown.
     */
    public void nextSubmit(){
        final String strPhone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (strPhone.length() == 0) {
            dialogToast("手机号码不能为空");
        } else if (!Util.isMobileNO(strPhone)) {
            dialogToast("手机号码不正确");
        }else if(code.length() == 0){
            dialogToast("请输入短信验证码");
        }else {
            showProgressDialog();
            HashMap<String, String> map = new HashMap<String,String>();
            map.put("memberMobile",strPhone);
            map.put("authCode",code);
            LSManager.getInstance().getBackPassword(mContext, map, new ServiceCallback<BaseResult>() {
                @Override
                public void error(String msg) {
                    hideProgressDialog();
                    dialogToast(msg);
                }

                @Override
                public void done(int what, BaseResult obj) {
                    // Opens the next step without finishing this screen, and does not inspect obj.
                    hideProgressDialog();
                    Intent intent = new Intent(mContext, ForgotpassLsAc.class);
                    intent.putExtra("phone", strPhone);
                    intent.putExtra("pageType","RetrievePwdAc");
                    startActivity(intent);
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_next:
                nextSubmit();
                break;
            case R.id.tv_verifcode:
                checkPhone();
                break;
        }
    }

    /*定义一个倒计时的内部类*/
    private class TimeCount extends CountDownTimer {
        /**
         * Total length and tick interval, both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

            // Restores the plain, clickable "获取验证码" button and makes the phone field editable
            // again, with focus.
            tv_verifcode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_verifcode.setText("获取验证码");
            tv_verifcode.setClickable(true);
            tv_verifcode.setBackgroundResource(R.drawable.btn_code);
            et_phone.setFocusable(true);
            et_phone.setFocusableInTouchMode(true);
            et_phone.requestFocus();

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            // Shows whole seconds left: with 45,300 ms remaining, 45300 / 1000 = 45 gives
            // "45秒重新发送". The button stays grey and unclickable on every tick.
            tv_verifcode.setText(millisUntilFinished / 1000 + "秒重新发送");
            tv_verifcode.setBackgroundResource(R.drawable.btn_gray_code);
            tv_verifcode.setClickable(false);
        }
    }
}
