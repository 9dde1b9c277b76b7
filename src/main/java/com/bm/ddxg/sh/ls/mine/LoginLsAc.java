/*
 * Signs a user in either by phone number and password or through WeChat, Weibo or QQ using
 * UMShareAPI. The typeFlag field selects the mode. Tapping login clears it and calls loginApp
 * directly. A social button sets it and starts authorization; umAuthListener then requests the
 * profile, and userInfoAuthListener maps the profile fields into loginApp. loginApp sends one
 * request through LSManager, and on success it stores the user on App, saves the key, a password
 * digest and the type in SharedPreferences, then replaces this screen with MainLsAc.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.entity.User;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;
import com.lib.tool.SharedPreferencesHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginLsAc extends BaseActivity implements View.OnClickListener {

    /**
     * Public static handle to the live screen: set in onCreate and cleared in onDestroy, so it is
     * null when no instance exists.
     */
    public static LoginLsAc intance;
    private Context context;

    private EditText et_phone;
    private EditText et_pwd;
    private TextView tv_login;
    private TextView tv_forgetpwd;
    private TextView tv_weixin;
    private TextView tv_weibo;
    private TextView tv_QQ;

    String strPhone = "";
    String strPassWord = "";

    private UMShareAPI mShareAPI = null;
    /**
     * Login mode: null means phone and password, while "wechat", "microblog" or "qq" means a
     * third-party login. It is set in onClick before each attempt, read later by the async
     * callbacks and saved under "type" after success.
     */
    String typeFlag = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_login);
        context = this;
        // Single UMShareAPI handle used for authorization, profile requests, revoking and
        // forwarded activity results.
        mShareAPI = UMShareAPI.get(this);
        setTitleName("登录");
        setRightName("入驻申请");
        intance = this;
        initView();
        ib_left.setVisibility(View.GONE);
    }

    @Override
    public void clickRight() {
        super.clickRight();

        // Opens the screen behind the "入驻申请" title action without finishing the login screen.
        Intent intent = new Intent(context, StoreHouseFirstLsAc.class);
        startActivity(intent);
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    /**
     * Binds the inputs and routes clicks on all five text views to onClick.
     */
    public void initView() {
        tv_forgetpwd = findTextViewById(R.id.tv_forgetpwd);
        tv_login = findTextViewById(R.id.tv_login);

        et_pwd = findEditTextById(R.id.et_pwd);
        et_phone = findEditTextById(R.id.et_phone);
        tv_weixin=findTextViewById(R.id.tv_weixin);
        tv_weibo=findTextViewById(R.id.tv_weibo);
        tv_QQ=findTextViewById(R.id.tv_QQ);
        tv_weixin.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        tv_QQ.setOnClickListener(this);
        tv_forgetpwd.setOnClickListener(this);
        tv_login.setOnClickListener(this);

    }

    /**
     * 登录
     */
    private void loginApp(String nickName, String openId, String memberAvatar) {
        // Spaces are stripped before validation, so "138 0013 8000" is checked and sent as
        // "13800138000". For phone login nickName, openId and memberAvatar arrive as empty
        // strings; for third-party login they come from the platform profile.
        String strPhone = et_phone.getText().toString().replace(" ", "").trim();
        final String pwd = et_pwd.getText().toString().trim();

        HashMap<String, String> map = new HashMap<String,String>();
        // Phone, number format and password are checked only in phone mode. A third-party request
        // carries no username or password.
        if (typeFlag == null) {
            if (strPhone.length() == 0) {
                dialogToast("手机号码不能为空");
                return;
            }
            if (!Util.isMobileNO(strPhone)) {
                dialogToast("手机号码不正确");
                return;
            }
            if (pwd.length() == 0) {
                dialogToast("密码不能为空");
                return;
            }
            map.put("password", pwd);
            map.put("username", strPhone);
        }
        map.put("client", "android");

        String regid = SharedPreferencesHelper.getString("regId");
        System.out.println("regid:" + regid);
        // nickName and memberAvatar are always sent, even when empty. registrationId, openId and
        // type are added only when non-empty.
        map.put("nickName", nickName);
        map.put("memberAvatar", memberAvatar);
        if (!TextUtils.isEmpty(regid)) {
            map.put("registrationId", regid);
        }
        if (!TextUtils.isEmpty(openId)) {
            map.put("openId", openId);
        }
        if (!TextUtils.isEmpty(typeFlag)) {
            map.put("type", typeFlag);
        }
        // The progress dialog shown here is hidden by whichever callback runs.
        showProgressDialog();
        LSManager.getInstance().login(context, map, new ServiceCallback<CommonResult<User>>() {

            @Override
            public void error(String msg) {
                dialogToast(msg);
                hideProgressDialog();
            }

            @Override
            public void done(int what, CommonResult<User> obj) {
                hideProgressDialog();
                // Success needs both a non-null result and non-null data. Any other reply shows
                // "登录失败" and keeps this screen.
                if (obj != null && obj.data != null) {
                    App.getInstance().setUser(obj.data);
                    SharedPreferencesHelper.saveString("key",obj.data.key);
                    // The digest combines the password field's text with the returned memberId. In
                    // third-party mode pwd is still read from the field, so it is whatever was
                    // typed there, possibly empty.
                    SharedPreferencesHelper.saveString("pwd", Util.passwordDigest(pwd, obj.data.memberId));
                    // Saved as is, so a phone login stores null under "type".
                    SharedPreferencesHelper.saveString("type",typeFlag);
                    Intent intent = new Intent(context, MainLsAc.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack once MainLsAc is
                    // open.
                    finish();
                } else {
                    dialogToast("登录失败");
                }
            }
        });

    }

    /**
     * Maps 1 to WeChat, 2 to Weibo and 3 to QQ; any other value leaves platform null. The
     * isThridLogin flag is saved as 1 before authorization starts, and the progress dialog stays
     * up until umAuthListener hides it.
     */
    private void addAuth(int type) {
        SharedPreferencesHelper.saveInt("isThridLogin", 1);
        SHARE_MEDIA platform = null;
        if (type == 1) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            platform = SHARE_MEDIA.SINA;
        } else if (type == 3) {
            platform = SHARE_MEDIA.QQ;
        }
        showProgressDialog();
        mShareAPI.doOauthVerify(LoginLsAc.this, platform, umAuthListener);
    }

    /**
     * Uses the same mapping as addAuth to revoke a platform's authorization; umdelAuthListener
     * ignores the outcome.
     */
    private void deleteAuth(int type) {
        SHARE_MEDIA platform = null;
        if (type == 2) {
            platform = SHARE_MEDIA.SINA;
        } else if (type == 3) {
            platform = SHARE_MEDIA.QQ;
        } else if (type == 1) {
            platform = SHARE_MEDIA.WEIXIN;
        }
        mShareAPI.deleteOauth(LoginLsAc.this, platform, umdelAuthListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the result to UMShareAPI so it can complete the platform authorization and call
        // the listeners.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login://登录
                // Cleared so that loginApp validates the phone fields even after an earlier social
                // attempt.
                typeFlag = null;
                loginApp("", "", "");
                break;
            case R.id.tv_forgetpwd:
                Intent intent = new Intent(context, RetrievePasswordLsAc.class);
                startActivity(intent);
                break;
            case R.id.tv_weixin:
                // Set before addAuth because userInfoAuthListener reads it later to choose the
                // profile keys.
                typeFlag = "wechat";//微信登录
                addAuth(1);
                break;

            case R.id.tv_weibo://微博登录
                typeFlag = "microblog";
                addAuth(2);
                break;
            case R.id.tv_QQ://QQ登录
                typeFlag = "qq";
                addAuth(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static handle so it never points at a destroyed screen.
        intance = null;
    }


    /**
     * After authorization succeeds with data, it requests the profile from the same platform. The
     * dialog is hidden on that path and on cancel or error.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                mShareAPI.getPlatformInfo(LoginLsAc.this, platform, userInfoAuthListener);

                hideProgressDialog();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideProgressDialog();
        }

    };
    /**
     * Picks profile keys by typeFlag: WeChat sends unionid as openId, QQ sends openid, and Weibo
     * sends openid with an empty avatar. toString is called on each value, so every key read must
     * be present in the map.
     */
    private UMAuthListener userInfoAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (data != null) {
                System.out.println("ccccccdata:" + data.keySet());
                if (!TextUtils.isEmpty(typeFlag)) {

                    if (typeFlag.equals("wechat")) {
                        loginApp(data.get("nickname").toString(), data.get("unionid").toString(), data.get("headimgurl").toString());
                    } else if (typeFlag.equals("qq")) {
                        loginApp(data.get("screen_name").toString(), data.get("openid").toString(), data.get("profile_image_url").toString());
                    } else if (typeFlag.equals("microblog")) {
                        System.out.println("microblog:" + data.keySet());
                        loginApp(data.get("screen_name").toString(), data.get("openid").toString(), "");
                    }
                }
            }
        }

        // Cancel and error here send no login request and leave typeFlag set.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

    };
    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

    };
}
