/*
 * Fills a Dialog supplied by the caller with a bottom sheet for choosing a quantity, plus a spec
 * section for goods whose specOpen is "1". It then posts a CartObj to the caller's Handler with
 * what 1000. When specs are enabled, the constructor first requests the goods' spec data and
 * builds the view only once the reply arrives; otherwise it builds at once. CommodityCommSpecCg
 * draws the spec section into ll_spec. setNumber and setPrice keep the total text equal to
 * quantity times unit price.
 */
package com.bm.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.bm.entity.CartObj;
import com.bm.entity.Commodity;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;

import java.util.HashMap;

public class DialogSpecCg
{
    /**
     * specOpen must be non-null. The value "1" turns on the spec path at every check, and any
     * other value uses the fixed specId.
     */
    String goodId, specOpen, specId;

    Handler handler;

    Dialog dialog;

    CommodityCommSpecCg spec;

    LinearLayout ll_spec;

    TextView tv_totalprice, tv_price, tv_number, tv_name;

    /**
     * Holds the unit price, despite its name: setNumber and setPrice multiply it by the quantity
     * to get the displayed total.
     */
    private float totalPrice;

    private String goodsPrice;

    /**
     * Number of spec groups returned by getGdate; it stays 0 when specs are off.
     */
    private int count = 0;

    /**
     * Names of the first and second spec groups; ggTwo stays null when there are fewer than two
     * groups.
     */
    private String ggOne, ggTwo;

    private Context context;

    private String goodsName;

    private String pageType;
    public DialogSpecCg(Context context, Handler handler, String goodsPrice, String goodId, Dialog dialog, String pageType, String goodsName, String specOpen,
            String specId)
    {
        this.context = context;
        this.handler = handler;
        this.goodId = goodId;
        this.dialog = dialog;
        this.pageType = pageType;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.specOpen = specOpen;
        this.specId = specId;
        if (specOpen.equals("1")) {
            getGdate(goodId);
        } else {
            showMyDialog();
        }
    }

    @SuppressLint("NewApi")
    public void showMyDialog()
    {
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;

        View view = View.inflate(context, R.layout.dialog_good, null);
        ll_spec = (LinearLayout) view.findViewById(R.id.ll_spec);
        View view_one = view.findViewById(R.id.view_one);
        if (specOpen.equals("1")) {
            ll_spec.setVisibility(View.VISIBLE);
            view_one.setVisibility(View.VISIBLE);
        } else {
            ll_spec.setVisibility(View.GONE);
            view_one.setVisibility(View.GONE);
        }
        tv_totalprice = (TextView) view.findViewById(R.id.tv_totalprice);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_price.setText("￥" + goodsPrice);
        tv_totalprice.setText("￥" + goodsPrice);
        tv_name.setText(goodsName);
        // goodsPrice must parse as a float. For example, "12.50" shows ￥12.50 and sets totalPrice
        // to 12.5.
        totalPrice = Float.parseFloat(tv_price.getText().toString().replace("￥", ""));
        TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
        TextView tv_jia = (TextView) view.findViewById(R.id.tv_jia);
        TextView tv_jian = (TextView) view.findViewById(R.id.tv_jian);
        TextView tv_add_number = (TextView) view.findViewById(R.id.tv_add_number);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        // Minus passes type 1, while plus and the add-number button pass types 2 and 3, which
        // setNumber treats the same way.
        tv_jian.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                setNumber(1, tv_number, tv_price);
            }
        });
        tv_jia.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                setNumber(2, tv_number, tv_price);

            }
        });
        tv_add_number.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                setNumber(3, tv_number, tv_price);

            }
        });
        tv_add.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The price is sent with its ￥ prefix, and the quantity as shown text. In the spec
                // path, spec is already set, because getGdate creates it right after showMyDialog
                // returns in the same callback. Only the first entries of indexValue_a and
                // indexValue_b are used.
                CartObj cart = new CartObj();
                cart.price = tv_price.getText().toString();
                cart.number = tv_number.getText().toString();
                cart.count = count;
                cart.specOpen = specOpen;
                if (specOpen.equals("1")) {
                    cart.specId = spec.specId;
                    cart.ggOne = ggOne;
                    cart.ggTwo = ggTwo;
                    cart.ggValue_a = spec.indexValue_a[0];
                    cart.ggValue_b = spec.indexValue_b[0];
                } else {
                    cart.specId = specId;
                }
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = cart;
                handler.sendMessage(msg);

            }
        });
        dialog.setContentView(view);
        dialog.setTitle(null);
        dialog.show();
    }

    public void getGdate(String goodsId)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // Needs a logged-in user from getCurrentUser(); a null result throws before any request is
        // made.
        map.put("memberId", App.getInstance().getCurrentUser()
                .memberId);
        CGManager.getInstance().getSingleGoodsSpec(context, map, new ServiceCallback<CommonResult<Commodity>>()
        {

            @Override
            public void done(int what, CommonResult<Commodity> obj)
            {
                // With null data nothing is shown, and error shows nothing either, so in the spec
                // path the dialog appears only after a reply that carries data.
                if (obj.data != null)
                {
                    // For example, two spec groups named A and B give count 2, ggOne A and ggTwo
                    // B.
                    count = obj.data.specInfoList.size();
                    if (obj.data.specInfoList.size() > 0)
                    {
                        if (obj.data.specInfoList.size() > 1)
                        {
                            ggOne = obj.data.specInfoList.get(0).specName;
                            ggTwo = obj.data.specInfoList.get(1).specName;
                        }
                        else
                        {
                            ggOne = obj.data.specInfoList.get(0).specName;
                        }
                    }
                    // showMyDialog must come first, because it assigns ll_spec, which
                    // CommodityCommSpecCg receives as the container it draws into.
                    showMyDialog();
                    spec = new CommodityCommSpecCg(context, ll_spec, obj.data.specInfoList, obj.data.listGoodsSpec, pageType);

                }
            }

            @Override
            public void error(String msg)
            {

            }
        });

    }

    /**
     * Reads the quantity from tv_number, which must hold an integer. Type 1 steps down by 1 but
     * never below 1, and at 1 the total is left unchanged; any other type adds 10. The total is
     * quantity times totalPrice, formatted with pattern "0.00", so 1 plus 10 at 12.5 gives 11 and
     * ￥137.50.
     */
    public void setNumber(int type, TextView tv_number, TextView tv_price)
    {
        int number = Integer.parseInt(tv_number.getText().toString());
        Float.parseFloat(tv_price.getText().toString().replace("￥", ""));
        if (type == 1)
        {

            if (number == 1)
            {
                tv_number.setText("1");
            }
            else
            {
                tv_number.setText((number - 1) + "");
                tv_totalprice.setText("￥"
                        + Util.toNumber("0.00", Float.parseFloat(tv_number.getText().toString()) * this.totalPrice));
            }
        }
        else
        {
            tv_number.setText((number + 10) + "");
            tv_totalprice.setText("￥" + Util.toNumber("0.00", Float.parseFloat(tv_number.getText().toString()) * this.totalPrice));

        }
    }

    /**
     * Takes the new unit price as text. For example, "8" with a quantity of 11 shows ￥8 and
     * ￥88.00. showMyDialog must have run first so the TextViews exist.
     */
    public void setPrice(String price)
    {
        tv_price.setText("￥" + price);
        this.totalPrice = Float.parseFloat(price);
        tv_totalprice.setText("￥" + Util.toNumber("0.00", Float.parseFloat(tv_number.getText().toString()) * Float.parseFloat(price)));
    }

}
