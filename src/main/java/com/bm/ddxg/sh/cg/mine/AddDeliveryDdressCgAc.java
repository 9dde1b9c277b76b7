/*
 * Adds a new delivery address or edits an existing one for the current member, depending on the
 * "pageType" extra: "EditDeliveryDressAc" edits the DeliveryAddress passed as "delivery", and any
 * other value adds. On start it pre-fills the form from that address, then loads the area list and
 * builds a picker dialog whose choice fills the area text and the province, city and district ids.
 * Saving checks the fields in a fixed order and sends one request. It then asks MainLsAc.instance
 * to reload user info and closes, and an add opened from order confirmation also returns the new
 * address as a result.
 */
package com.bm.ddxg.sh.cg.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.order.OrderConfirmCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.dialog.AddSelectDialog;
import com.bm.entity.DeliveryAddress;
import com.bm.entity.Province;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;

import java.util.HashMap;

/**
 * 新增、编辑收货地址
 */
public class AddDeliveryDdressCgAc extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageView img_checkbox;
    private EditText et_name;
    private EditText et_phone;
    private TextView tv_area;
    private EditText et_address;
    private TextView tv_save;
    /**
     * isChecked matches the checkbox image, and isDefault holds the same state as 1 or 0 for the
     * request; every place that changes one also changes the other.
     */
    private boolean isChecked = false;

    // 判断编辑还是新增
    private String pageType;
    AddSelectDialog diaAddr;
    /**
     * Area ids start empty. An add needs all three from the picker, while an edit needs only city
     * and district and can fall back to the stored address.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * Set only in edit mode; editAddress reads its addressId and area ids.
     */
    DeliveryAddress delivery;
    private int isDefault = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_add_dress);
        context = this;
        pageType = getIntent().getStringExtra("pageType");
        // The extra is required, because it is compared directly without a null check.
        if (pageType.equals("EditDeliveryDressAc")) {
            setTitleName("编辑收货地址");
            delivery = (DeliveryAddress) getIntent()
                    .getSerializableExtra("delivery");

        } else if (pageType.equals("AddDeliveryDdressCgAc")) {
            setTitleName("新增收货地址");
        } else if (pageType.equals("orderConfirmAc")) {
            setTitleName("新增收货地址");
        }
        initView();
    }

    public void initView() {
        img_checkbox = findImageViewById(R.id.img_checkbox);
        et_name = findEditTextById(R.id.et_name);
        et_phone = findEditTextById(R.id.et_phone);
        tv_area = findTextViewById(R.id.tv_area);
        et_address = findEditTextById(R.id.et_address);
        tv_save = findTextViewById(R.id.tv_save);
        img_checkbox.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_area.setOnClickListener(this);

        // 进来默认为选中
        img_checkbox.setImageResource(R.drawable.login_selected);
        isChecked = true;

        // Runs after the default checkbox state is set, so an edited address can override it with
        // its own isDefault.
        setData();
        getProvince();
    }

    public void setData() {
        if (delivery != null) {
            et_name.setText(delivery.trueName);
            et_phone.setText(delivery.mobPhone);
            tv_area.setText(delivery.areaInfo);
            et_address.setText(delivery.address);

            // Only the city and district ids come from the stored address; provinceId stays empty,
            // and editAddress does not check it.
            cityId = delivery.cityId;
            districtId = delivery.areaId;

            if ("1".equals(delivery.isDefault)) {
                // 选中
                isDefault = 1;
                img_checkbox.setImageResource(R.drawable.login_selected);
                isChecked = true;
            } else {
                // 未选中
                isDefault = 0;
                img_checkbox.setImageResource(R.drawable.login_no_selected);
                isChecked = false;
            }
        }
        // Puts the cursor at the end of each pre-filled field by setting a zero-length selection
        // at its length.
        CharSequence text1 = et_name.getText();
        CharSequence text2 = et_phone.getText();
        CharSequence text3 = et_address.getText();
        if (text1 instanceof Spannable) {
            Spannable spanText = (Spannable) text1;
            Selection.setSelection(spanText, text1.length());
        }
        if (text2 instanceof Spannable) {
            Spannable spanText = (Spannable) text2;
            Selection.setSelection(spanText, text2.length());
        }
        if (text3 instanceof Spannable) {
            Spannable spanText = (Spannable) text3;
            Selection.setSelection(spanText, text3.length());
        }
    }

    public void getProvince() {
        showProgressDialog();

        CGManager.getInstance().getAreaList(context,
                new HashMap<String, String>(),
                new ServiceCallback<CommonListResult<Province>>() {
                    @Override
                    public void error(String msg) {
                        hideProgressDialog();
                        dialogToast(msg);
                    }

                    @Override
                    public void done(int what,
                                     CommonListResult<Province> obj) {
                        hideProgressDialog();
                        if (obj.data != null) {
                            // The dialog is built only after a successful load that has data;
                            // until then, tapping the area field does nothing.
                            diaAddr = new AddSelectDialog(context, new AddSelectDialog.CancleClick() {

                                @Override
                                public void clickConform(String tv) {
                                    // The picker's string is split at "/": the part before it is
                                    // shown, and the part after it is split on spaces into the
                                    // three ids. For example, "A B/11 22 33" shows "A B" and gives
                                    // the ids 11, 22 and 33. An empty string keeps the current
                                    // choice and just closes the dialog.
                                    if (tv.length() > 0) {
                                        tv_area.setText(tv.split("/")[0]);
                                        provinceId = tv.split("/")[1].split(" ")[0];
                                        cityId = tv.split("/")[1].split(" ")[1];
                                        districtId = tv.split("/")[1].split(" ")[2];
                                    }
                                    diaAddr.dismiss();
                                }

                                @Override
                                public void click(View v) {

                                    diaAddr.dismiss();
                                }
                            }, obj.data);
                        }
                    }
                });
    }

    public void editAddress() {
        // Checks stop at the first failure, in this order: name, phone present, phone valid as a
        // mobile or landline number per Util, area, then detail address.
        if (et_name.getText().length() == 0) {
            dialogToast("请输入收货人姓名");
        } else if (et_phone.getText().length() == 0) {
            dialogToast("请输入联系电话");
        } else if (!(Util.isMobileNO(et_phone.getText().toString()) || Util.isPhoneNo(et_phone.getText().toString()))) {
            dialogToast("您输入的手机或固话号码有误，请重新输入");
        } else {
            // Empty ids fall back to the stored address, so delivery must be set here; this path
            // serves edit mode only.
            if (districtId.length() == 0) {
                districtId = delivery.areaId;
            }
            if (cityId.length() == 0) {
                cityId = delivery.cityId;
            }
            if (cityId.length() == 0 || districtId.length() == 0) {
                dialogToast("请选择区域");
            } else if (et_address.getText().length() == 0) {
                dialogToast("请输入详细地址");
            } else {

                HashMap<String, String> map = new HashMap<String, String>();
                // Sends the same fields as addAddress plus the addressId of the address being
                // edited; zip_code is a fixed value, not user input.
                map.put("addressId", delivery.addressId);
                map.put("memberId", App.getInstance().getCurrentUser().memberId);
                map.put("trueName", et_name.getText().toString());
                map.put("areaId", districtId);
                map.put("cityId", cityId);
                map.put("areaInfo", tv_area.getText().toString());
                map.put("address", et_address.getText().toString());
                map.put("zip_code", "200200");
                map.put("mobPhone", et_phone.getText().toString());
                map.put("isDefault", isDefault + "");

                showProgressDialog();
                CGManager.getInstance().editAddress(context, map,
                        new ServiceCallback<BaseResult>() {
                            @Override
                            public void error(String msg) {
                                hideProgressDialog();
                                dialogToast(msg);
                            }

                            @Override
                            public void done(int what, BaseResult obj) {
                                hideProgressDialog();
                                toast("编辑成功");
                                // Asks the main screen to reload user info after the change;
                                // MainLsAc.instance must exist at this point.
                                MainLsAc.instance.getUserInfo();
                                finish();
                            }
                        });
            }
        }

    }

    public void addAddress() {
        // 校验
        if (et_name.getText().length() == 0) {
            dialogToast("请输入收货人姓名");
        } else if (et_phone.getText().length() == 0) {
            dialogToast("请输入联系电话");
        } else if (!(Util.isMobileNO(et_phone.getText().toString()) || Util.isPhoneNo(et_phone.getText().toString()))) {
            dialogToast("您输入的手机或固话号码有误，请重新输入");
        } else if (provinceId.length() == 0 || cityId.length() == 0 || districtId.length() == 0) {
            dialogToast("请选择区域");
        } else if (et_address.getText().length() == 0) {
            dialogToast("请输入详细地址");
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("memberId", App.getInstance().getCurrentUser().memberId);
            map.put("trueName", et_name.getText().toString());
            map.put("areaId", districtId);
            map.put("cityId", cityId);
            map.put("areaInfo", tv_area.getText().toString());
            map.put("address", et_address.getText().toString());
            map.put("zip_code", "200200");
            map.put("mobPhone", et_phone.getText().toString());
            // isDefault goes out as "1" or "0", taken from the checkbox state.
            map.put("isDefault", isDefault + "");

            showProgressDialog();
            CGManager.getInstance().addAddress(context, map,
                    new ServiceCallback<BaseResult>() {
                        @Override
                        public void error(String msg) {
                            hideProgressDialog();
                            dialogToast(msg);
                        }

                        @Override
                        public void done(int what, BaseResult obj) {
                            hideProgressDialog();
                            toast("新增收货地址成功");
                            MainLsAc.instance.getUserInfo();
                            // When opened from order confirm, name, phone and area plus detail
                            // address go back with result code 10002, and the new address itself
                            // as "delivery" for the order.
                            if (pageType.equals("orderConfirmAc")) {
                                Intent intent = new Intent(context,
                                        OrderConfirmCgAc.class);
                                DeliveryAddress added = new DeliveryAddress();
                                added.trueName = et_name.getText().toString();
                                added.mobPhone = et_phone.getText().toString();
                                added.areaId = districtId;
                                added.cityId = cityId;
                                added.areaInfo = tv_area.getText().toString();
                                added.address = et_address.getText().toString();
                                intent.putExtra("delivery", added);
                                intent.putExtra("trueName", et_name.getText().toString());
                                intent.putExtra("mobPhone", et_phone.getText().toString());
                                // Area text and detail address are joined with no separator, e.g.
                                // "A B" and "Road 5" give "A BRoad 5".
                                intent.putExtra("addressInfo", tv_area.getText()
                                        .toString()
                                        + et_address.getText().toString());
                                setResult(10002, intent);
                            }
                            // Runs for every page type; only "orderConfirmAc" sets a result before
                            // it.
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tap flips the image, isChecked and isDefault together.
            case R.id.img_checkbox:
                // 选中与取消选中
                if (isChecked) {
                    // 由选中改为未选中
                    img_checkbox.setImageResource(R.drawable.login_no_selected);
                    isChecked = false;
                    isDefault = 0;
                } else {
                    // 由未选中改为选中
                    isDefault = 1;
                    img_checkbox.setImageResource(R.drawable.login_selected);
                    isChecked = true;
                }
                break;
            case R.id.tv_area:
                // 选择区域 (the dialog exists once the area list has come)
                if (diaAddr != null) {
                    diaAddr.show();
                }
                break;
            case R.id.tv_save:
                // 完成
                if (pageType.equals("EditDeliveryDressAc")) {
                    editAddress();
                } else {
                    addAddress();
                }
                break;
            default:
                break;
        }
    }
}
