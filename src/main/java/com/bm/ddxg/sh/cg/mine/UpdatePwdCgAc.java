/*
 * Changes the logged-in member's password and then logs out. submitData checks the three fields in
 * order and shows the first failure. It then checks the current password locally against the
 * stored digest, and only then sends the change request. On success, logout tells the server,
 * clears the stored user, key, pwd and type, and opens the login screen.
 */
package com.bm.ddxg.sh.cg.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.mine.LoginLsAc;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.tool.SharedPreferencesHelper;

import java.util.HashMap;

/**
 * 修改密码
 *
 */
public class UpdatePwdCgAc extends BaseActivity implements View.OnClickListener {
    private Context context;
    private EditText et_oldpwd, et_newpwd, et_confirmpwd;
    private TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_updatepwd);
        context = this;
        setTitleName("修改密码");
        initView();
    }

    public void initView() {
        et_oldpwd = findEditTextById(R.id.et_oldpwd);
        et_newpwd = findEditTextById(R.id.et_newpwd);
        et_confirmpwd = findEditTextById(R.id.et_confirmpwd);
        tv_submit = findTextViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    public void submitData() {
        String oldPwd = et_oldpwd.getText().toString();
        String newPwd = et_newpwd.getText().toString();
        String confirmPwd = et_confirmpwd.getText().toString();
        // The checks run in this order and stop at the first failure, so each tap shows at most
        // one message.
        if (oldPwd.length() == 0) {
            dialogToast("请输入当前密码");
        } else if (newPwd.length() == 0) {
            dialogToast("请输入新密码");
        } else if (newPwd.length() < 6 || newPwd.length() > 16) {
            dialogToast("输入的密码长度至少在(6-16个字符)");
        } else if (!newPwd.equals(confirmPwd)) {
            dialogToast("两次密码输入不一致");
        } else {
            // The saved "pwd" is a digest, so the typed old password is hashed with
            // Util.passwordDigest and the memberId before comparing. A mismatch stops here without
            // any network call.
            String userPwd = SharedPreferencesHelper.getString("pwd");
            if (!Util.passwordDigest(oldPwd, App.getInstance().getCurrentUser().memberId).equals(userPwd)) {
                dialogToast("当前密码输入不正确");
            } else {
                getIntent().getStringExtra("phone");
                HashMap<String, String> map = new HashMap<String, String>();
                // The "memberMobile" parameter is filled from memberName.
                map.put("memberMobile", App.getInstance().getCurrentUser().memberName);
                map.put("oldPassword", oldPwd);
                map.put("newPassword", newPwd);
                map.put("confirmPassword", confirmPwd);

                showProgressDialog();
                CGManager
                        .getInstance()
                        .confirmsPassword(context, map, new ServiceCallback<BaseResult>() {
                            @Override
                            public void error(String msg) {
                                hideProgressDialog();
                                dialogToast(msg);
                            }

                            @Override
                            public void done(int what, BaseResult obj) {
                                toast("修改成功");
                                // The change is followed by a logout request, and the user stays
                                // on this screen until that request answers.
                                logout();

                            }
                        });
            }
        }
    }

    private void logout() {
        HashMap<String, String> map = new HashMap<String, String>();
        // memberId and the stored "key" are put into the map before the request is sent, since
        // done later clears the user and the key.
        map.put("memberId", App.getInstance().getCurrentUser().memberId);
        map.put("client", "android");
        map.put("key", SharedPreferencesHelper.getString("key"));

        showProgressDialog();
        LSManager.getInstance().logout(context, map, new ServiceCallback<BaseResult>() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, BaseResult obj) {
                hideProgressDialog();
                // Clearing happens only after the server confirms logout. On error only a message
                // is shown, and the local session is kept.
                App.getInstance().setUser(null);
                SharedPreferencesHelper.remove("key");
                SharedPreferencesHelper.remove("pwd");
                SharedPreferencesHelper.remove("type");
                // Starting LoginLsAc and then finishing leaves the login screen in place of this
                // one.
                startActivity(new Intent(context, LoginLsAc.class));
                finish();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submitData();
                break;

            default:
                break;
        }
    }

}
