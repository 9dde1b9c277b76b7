/*
 * Collects a store application (store name, contact, address, mobile number and three photos) and
 * sends it with CGManager.enterStore. onCreate reads the "isThridLogin" preference before
 * initView, and that value decides whether the mobile row is shown and whether an SMS code must be
 * typed here or is taken from the intent. Each of the three photo dialogs starts a capture and
 * records a type, and the capture result arriving in onPhotoTaked uses that type to fill one path
 * field and one slot of uploadListImg. On success the screen finishes itself and the earlier
 * registration screen, reached through its static instance.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseCaptureActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.mine.ContentCgAc;
import com.bm.dialog.ThreeButtonDialog;
import com.bm.entity.User;
import com.bm.util.TimeCount;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;
import com.lib.tool.SharedPreferencesHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述: 注册后添加商店申请页面
 */
public class StoreApplicationLsAc extends BaseCaptureActivity implements
        View.OnClickListener {

    private EditText et_title, et_name, et_mobile, et_verifcode, et_address;
    private ImageView img_a, img_b, img_c;
    private TextView tv_submit, tv_xy, tv_verifcode;

    private Context context;
    private ThreeButtonDialog photoDialogA, photoDialogB, photoDialogC;
    /**
     * Set to "1", "2" or "3" by the dialog buttons and read in onPhotoTaked to pick the photo
     * slot; it stays empty until a button is pressed.
     */
    private String type = "";

    /** Sent with the application as licence, ID front, ID back; an empty slot is not sent. */
    public List<String> uploadListImg = new ArrayList<String>(Arrays.asList("", "", ""));
    /**
     * An empty string means no photo yet; enterStore rejects the application while any of the
     * three is still empty.
     */
    String licensePath = "", idFrontPath = "", idBackPath = "";

    /**
     * Started only after an SMS code request succeeds.
     */
    TimeCount count;
    /**
     * Read from preferences in onCreate before initView, because initView and enterStore both
     * branch on it; only the value 1 shows the mobile row and asks for a typed code.
     */
    int loginThrid;
    private LinearLayout ll_mobile;

    /**
     * 控件初始化
     */
    public void initView() {

        // 输入框
        et_title = this.findEditTextById(R.id.et_title);
        et_verifcode = this.findEditTextById(R.id.et_verifcode);
        et_mobile = this.findEditTextById(R.id.et_mobile);
        et_name = this.findEditTextById(R.id.et_name);
        et_address = this.findEditTextById(R.id.et_address);

        img_a = this.findImageViewById(R.id.img_a);
        img_b = this.findImageViewById(R.id.img_b);
        img_c = this.findImageViewById(R.id.img_c);

        tv_xy = this.findTextViewById(R.id.tv_xy);
        // 获取验证码
        tv_verifcode = this.findTextViewById(R.id.tv_verifcode);

        ll_mobile = (LinearLayout) this.findViewById(R.id.ll_mobile);

        // 提交
        tv_submit = this.findTextViewById(R.id.tv_submit);

        img_a.setOnClickListener(this);
        img_b.setOnClickListener(this);
        img_c.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_xy.setOnClickListener(this);
        tv_verifcode.setOnClickListener(this);

        if (loginThrid == 1) {
            ll_mobile.setVisibility(View.VISIBLE);
        } else {
            // With the row hidden, the number is copied from the current user's memberName and
            // locked, so the checks in enterStore run on that value.
            ll_mobile.setVisibility(View.GONE);
            if (App.getInstance().getCurrentUser() != null) {
                et_mobile.setText(App.getInstance().getCurrentUser().memberName);
                et_mobile.setEnabled(false);
            }
        }

        // 选择图片dialog
        photoDialogA = new ThreeButtonDialog(context).setFirstButtonText("拍照")
                .setBtn1Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        takePhoto();
                        type = "1";
                    }
                }).setThecondButtonText("从手机相册选择").setBtn2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pickPhoto();
                        type = "1";
                    }
                }).autoHide();

        photoDialogB = new ThreeButtonDialog(context).setFirstButtonText("拍照")
                .setBtn1Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        takePhoto();
                        type = "2";
                    }
                }).setThecondButtonText("从手机相册选择").setBtn2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pickPhoto();
                        type = "2";
                    }
                }).autoHide();

        photoDialogC = new ThreeButtonDialog(context).setFirstButtonText("拍照")
                .setBtn1Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        takePhoto();
                        type = "3";
                    }
                }).setThecondButtonText("从手机相册选择").setBtn2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pickPhoto();
                        type = "3";
                    }
                }).autoHide();

    }

    /**
     * 入驻申请
     */
    public void enterStore() {

        // The typed code is required only when the mobile row is shown; otherwise the code comes
        // from the intent's "authCode" extra.
        if (loginThrid == 1) {
            if (TextUtils.isEmpty(et_verifcode.getText().toString().trim())) {
                dialogToast("短信验证码为空");
                return;
            }
        }

        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            dialogToast("手机号码不为空");
            return;
        }

        // The checks stop at the first failure in a fixed order: code, mobile, store name,
        // contact, address, then the three photos.
        if (!Util.isMobileNO(et_mobile.getText().toString().trim())) {
            dialogToast("请输入正确的手机号码");
            return;
        }

        // Store name, contact and address are tested and sent without trimming, unlike the mobile
        // number.
        if (TextUtils.isEmpty(et_title.getText())) {
            dialogToast("超市名称不能为空");
            return;
        }

        if (TextUtils.isEmpty(et_name.getText())) {
            dialogToast("联系人不能为空");
            return;
        }

        if (TextUtils.isEmpty(et_address.getText())) {
            dialogToast("详细地址不能为空");
            return;
        }

        // The paths are checked rather than uploadListImg; onPhotoTaked sets both together, so
        // they stay in step.
        if ("".equals(licensePath)) {
            dialogToast("请上传营业执照");
            return;
        }

        if ("".equals(idFrontPath)) {
            dialogToast("请上传身份证正面");
            return;
        }

        if ("".equals(idBackPath)) {
            dialogToast("请上传身份证反面");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // memberId and memberName are intent extras set by StoreHouseFirstLsAc, either from the
        // register response or from the code request.
        map.put("memberId", this.getIntent().getStringExtra("memberId"));
        map.put("mobileNumber", et_mobile.getText().toString().trim());
        map.put("storeName", et_title.getText().toString());
        map.put("memberName", this.getIntent().getStringExtra("memberName"));
        map.put("storeAddress", et_address.getText().toString());
        map.put("memberTruename", et_name.getText().toString());

        // The same rule as the check above decides where smsCode comes from: the typed field or
        // the code passed on from the previous screen.
        if (loginThrid == 1) {
            map.put("smsCode", et_verifcode.getText().toString().trim());
        } else {
            map.put("smsCode", this.getIntent().getStringExtra("authCode"));
        }

        showProgressDialog();
        // The three photo paths travel in uploadListImg next to the text fields in map.
        CGManager.getInstance().enterStore(context, uploadListImg, map,
                new ServiceCallback<BaseResult>() {
                    @Override
                    public void error(String errorInfo) {
                        hideProgressDialog();
                        dialogToast(errorInfo);
                    }

                    @Override
                    public void done(int what, BaseResult objects) {
                        hideProgressDialog();
                        toast("店铺入驻申请成功");
                        // The static instance is set in StoreHouseFirstLsAc.onCreate; finishing it
                        // here leaves neither step of the application on the back stack.
                        StoreHouseFirstLsAc.intance.finish();
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView(R.layout.ac_ls_storeapplication);
        // context has to be set before initView, because the three dialogs are built with it.
        context = this;
        setTitleName("店铺入住申请");

        loginThrid = SharedPreferencesHelper.getInt("isThridLogin");

        initView();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_submit:// 提交申请
                enterStore();
                break;
            case R.id.tv_verifcode:// 获取验证码
                // The number is read from the field at click time, so a prefilled, locked number
                // is used as it stands.
                String mobile = et_mobile.getText().toString().trim();
                this.getAuthCode(mobile);
                break;
            case R.id.img_a:// 营业执照
                photoDialogA.show();
                break;
            case R.id.img_b:// 身份证正面
                photoDialogB.show();
                break;
            case R.id.img_c:// 身份证反面
                photoDialogC.show();
                break;
            case R.id.tv_xy:
                // The agreement screen is told which text to show through pageType "StoreAc".
                Intent intent = new Intent(context, ContentCgAc.class);
                intent.putExtra("pageType", "StoreAc");
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Validates the number, asks for a code of type "bind", and on success starts a 120 second
     * countdown bound to the code button and code field.
     */
    public void getAuthCode(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            dialogToast("手机号码不能为空");
            return;
        }
        if (!Util.isMobileNO(phone)) {
            dialogToast("请输入正确的手机号码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("memberMobile", phone);
        // 验证码类型 注册类型验证码为 register、绑定类型绑定验证码为：bind
        map.put("type", "bind");
        showProgressDialog();
        LSManager.getInstance().getAuthCode(context, map, new ServiceCallback<CommonResult<User>>() {
            @Override
            public void error(String errorInfo) {
                hideProgressDialog();
                dialogToast(errorInfo);
            }

            @Override
            public void done(int what, CommonResult<User> objects) {
                hideProgressDialog();
                // 120000 ms with 1000 ms steps gives 120 one-second ticks before the button can be
                // used again.
                count = new TimeCount(120000, 1000, tv_verifcode,
                        et_verifcode, context);//构造CountDownTimer对象
                count.start();//开始计时
            }
        });
    }

    @Override
    protected void onPhotoTaked(String photoPath) {
        // Each result fills one path and its slot of uploadListImg, the list sent with the
        // application, so a photo picked again replaces the earlier one. Any other type value
        // drops the photo.
        if (type.equals("1")) {
            this.licensePath = photoPath;
            ImageLoader.getInstance().displayImage("file://" + photoPath, img_a, App.getInstance().getListViewDisplayImageOptions());

            uploadListImg.set(0, photoPath);
        } else if (type.equals("2")) {
            this.idFrontPath = photoPath;
            ImageLoader.getInstance().displayImage("file://" + photoPath, img_b, App.getInstance().getListViewDisplayImageOptions());

            uploadListImg.set(1, photoPath);
        } else if (type.equals("3")) {
            this.idBackPath = photoPath;
            ImageLoader.getInstance().displayImage("file://" + photoPath, img_c, App.getInstance().getListViewDisplayImageOptions());

            uploadListImg.set(2, photoPath);
        }
    }

}
