/*
 * Shows the current member's cart as store groups, each with goods, a running totalPrice and a
 * startingPrice. onResume reloads the groups from the server into the list that
 * ShoppingCardAdapter renders. The adapter calls back into the public price, button and delete
 * methods and posts handler messages, and both sides then redraw through notifyDataSetChanged.
 * Totals are kept locally by adding and subtracting rounded line amounts, while deletions reload
 * the whole cart. Progress dialogs and toasts go through MainCgAc.instance, so that activity must
 * exist while this one runs.
 */
package com.bm.ddxg.sh.cg.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.adapter.ShoppingCardAdapter;
import com.bm.ddxg.sh.cg.order.OrderConfirmCgAc;
import com.bm.dialog.UtilDialog;
import com.bm.entity.Commodity;
import com.bm.entity.Model;
import com.bm.entity.ShopingCard;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCgAc extends BaseActivity implements View.OnClickListener, ShoppingCardAdapter.OnSeckillClick {

    private Context context;
    private LinearLayout ll_not_msg;
    private ListView lv_shopping;
    private TextView tv_js;
    private ShoppingCardAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; it is cleared and refilled in place, so
     * the adapter sees new contents without being rebuilt.
     */
    private List<ShopingCard> list = new ArrayList<>();
    Intent intent = null;
    public List<Model> listAdd = new ArrayList<>();
    private String parmStoreId = "";
    /**
     * Cart id of the line waiting for a single-item delete; getTotalPrice sets it before the
     * confirmation dialog, and handler messages 500 and 1002 read it.
     */
    String delCartId = "";
    /**
     * Selected goods of the group last sent to checkout; each onSeckillClick clears and refills it
     * and passes it to the order screen as "listNew".
     */
    public List<Commodity> listNew = new ArrayList<>();
    public static ShoppingCgAc intance;
    /**
     * Messages come from the adapter, the empty-cart view and the confirmation dialog: 1001 closes
     * the screen, 500 and 1002 delete the line held in delCartId, and 1003 deletes the selected
     * goods in the list carried as msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    finish();
                    break;
                case 1002:
                    // When toLogin() returns false the delete is skipped.
                    if (!toLogin()) {
                        return;
                    }
                    // 已登录时同样删除当前商品
                    deleteGoods(null, 0, delCartId);
                    break;
                case 500:
                    deleteGoods(null, 0, delCartId);
                    break;
                case 1003:
                    List<Commodity> childList = (List<Commodity>) msg.obj;
                    deleteGoods(childList, 1, "");
                    break;
            }
        }
    };


    private int index = -1;//控制全部按钮的显示与关闭

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.fm_msg);
        context = this;
        parmStoreId = getIntent().getStringExtra("parmStoreId");
        // Static reference to the shown instance, set on each create and resume.
        intance = this;
        setTitleName("购物车");
        initView();
    }

    private void initView() {

        ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
        lv_shopping = (ListView) findViewById(R.id.lv_shopping);

        // The adapter gets the handler so its rows can post the delete and close messages handled
        // above.
        adapter = new ShoppingCardAdapter(context, list, 2, handler);

        lv_shopping.setAdapter(adapter);
        adapter.setOnSeckillClick(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        intance = this;
        // Reloading here rather than in onCreate refreshes the cart each time the screen comes
        // back to the front.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (intance == this) {
            intance = null;
        }
    }

    public void getData() {

        HashMap<String, String> map = new HashMap<String, String>();
        // Requires a current user, since memberId is read from it without a check.
        map.put("memberId", App.getInstance().getCurrentUser().memberId);
        map.put("parmStoreId", parmStoreId);

        MainCgAc.instance.showProgressDialog();
        CGManager.getInstance().getCarList(context, map, new ServiceCallback<CommonListResult<ShopingCard>>() {
            @Override
            public void error(String msg) {
                MainCgAc.instance.hideProgressDialog();
                MainCgAc.instance.dialogToast(msg);

            }

            @Override
            public void done(int what, CommonListResult<ShopingCard> obj) {
                MainCgAc.instance.hideProgressDialog();
                // A null data leaves the old list and views untouched; an empty list shows the
                // empty view, whose button posts 1001 to close the screen.
                if (obj.data != null) {
                    list.clear();
                    if (obj.data.size() > 0) {
                        list.addAll(obj.data);
                    }

                    // Set true after a fresh load, whereas every local price update below sets it
                    // false; the adapter reads this flag.
                    adapter.flagStatus = true;
                    if (list.size() == 0) {
                        lv_shopping.setVisibility(View.GONE);
                        ll_not_msg.setVisibility(View.VISIBLE);
                        noDataView(context, R.drawable.cart_empty, "购物车还空着去选几件中意的商品吧",
                                "去逛逛", handler, "0", ll_not_msg, 1001);
                    } else {
                        lv_shopping.setVisibility(View.VISIBLE);
                        ll_not_msg.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * 默认价格计算
     *
     * @param position
     */
    public void getDefaultPrice(int position) {

        // Rebuilds the group total from scratch. Each line amount goodsNum × goodsStorePrice goes
        // through Util.toNumber with the "0.00" pattern and is parsed back to float before it is
        // added, e.g. 2 × 3.5 plus 1 × 4.25 gives 7.0 + 4.25 = 11.25. Every good is summed,
        // selected or not.
        list.get(position).totalPrice = 0;
        for (int j = 0; j < list.get(position).listGoods.size(); j++) {
            list.get(position).totalPrice += Float.parseFloat(Util.toNumber("0.00", (list.get(position).listGoods.get(j).goodsNum * list.get(position).listGoods.get(j).goodsStorePrice)));
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 显示全部按钮
     *
     * @param list
     * @param pos
     */
    public void showAllBtn(List<ShopingCard> list, int pos) {
        // Only clears the group's flag; showAllBtns is the path here that sets it back to true.
        list.get(pos).flag = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * 关闭全部按钮
     *
     * @param list
     * @param pos
     * @param listChild
     */
    public void showAllBtns(List<ShopingCard> list, int pos, List<Commodity> listChild) {

        // index starts at -1 and gains one for each unselected child, so it stays -1 only when
        // every child is selected or the list is empty. For example, three goods with one
        // unselected leave it at 0 and the flag is not set. It is reset to -1 on both branches, so
        // the next call starts clean.
        for (int i = 0; i < listChild.size(); i++) {
            if (!listChild.get(i).isSelected) {
                index++;
            }
        }
        if (-1 == index) {
            list.get(pos).flag = true;
            adapter.notifyDataSetChanged();
            index = -1;
        } else {
            index = -1;
        }
    }

    /**
     * 加减按钮
     *
     * @param types   1为增加数量 其他为减少数量
     * @param pos     一级布局中的位置
     * @param goodsId 商品id
     * @param specId
     * @param cartId
     * @param number  数量
     */
    public void getTotalPrice(final String types, final float price, final List<ShopingCard> parentList, final int pos, final String goodsId,
                              final String specId, String cartId, final int number, final Commodity entity) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cartId", cartId);
        map.put("flag", types + "");
        map.put("goodsId", goodsId);
        map.put("specId", specId);
        map.put("number", number + "");
        // Stored before the branch so that the dialog's message 500 deletes this cart line.
        delCartId = cartId;
        // Lowering a quantity of 1 would leave none, so no plusAndMinus call is made; the user
        // confirms instead, and handler message 500 deletes the whole line.
        if (types.equals("0") && number == 1) {
            UtilDialog.dialogTwoBtnContentTtile(context, "确认要删除该商品吗?", "取消", "确认", "提示", handler, 500);
        } else {
            CGManager.getInstance().plusAndMinus(context, map, new ServiceCallback<BaseResult>() {
                @Override
                public void error(String msg) {
                    MainCgAc.instance.dialogToast(msg);
                }

                @Override
                public void done(int what, BaseResult obj) {
                    // Local state changes only after the server accepts. An increase adds one unit
                    // and adds price to the group total. A decrease applies only while goodsNum is
                    // above 1, so a line never goes below 1 here; e.g. goodsNum 3 at price 2.5
                    // with total 10.0 becomes 2 and 7.5.
                    adapter.flagStatus = false;
                    if (types.equals("1")) {
                        entity.goodsNum += 1;
                        parentList.get(pos).totalPrice += Float.parseFloat(Util.toNumber("0.00", price));
                        adapter.notifyDataSetChanged();
                    } else {// 减少数量
                        if (entity.goodsNum > 1) {
                            entity.goodsNum -= 1;
                            parentList.get(pos).totalPrice -= Float.parseFloat(Util.toNumber("0.00", price));
                            adapter.notifyDataSetChanged();
                        }

                    }

                }
            });
        }


    }

    /**
     * 加减按钮
     *
     * @param types 1为增加 其他为减少
     * @param pos   一级布局中的位置
     */
    public void getTotalPrice(int types, int number, float price, List<ShopingCard> parentList, int pos) {
        // Purely local, with no server call: the group total moves by number × price, e.g. number
        // 2 at price 1.5 adds or removes 3.0. A subtraction is skipped when the total is exactly
        // 0.
        adapter.flagStatus = false;
        if (types == 1) {

            parentList.get(pos).totalPrice += Float.parseFloat(Util.toNumber("0.00", (number * price)));
            adapter.notifyDataSetChanged();
        } else {// 减少数量

            if (parentList.get(pos).totalPrice != 0) {

                parentList.get(pos).totalPrice -= Float.parseFloat(Util.toNumber("0.00", (number * price)));
                adapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * 点击按钮计算总价 1为选中 0为取消
     *
     * @param types 0为取消 1为点击选中
     * @param pos   一级布局中的位置
     */
    public void getAllFxTotalPrice(int types, int pos, List<Commodity> childList) {
        // types 1 resets the group total to the rounded sum of every child in childList. Any other
        // value subtracts each child's rounded amount in turn, skipping each subtraction while the
        // total equals exactly 0.
        adapter.flagStatus = false;
        if (types == 1) {
            list.get(pos).totalPrice = 0;
            for (int i = 0; i < childList.size(); i++) {
                list.get(pos).totalPrice += Float.parseFloat(Util.toNumber("0.00", (childList.get(i).goodsNum * childList.get(i).goodsStorePrice)));
            }

            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < childList.size(); i++) {
                if (list.get(pos).totalPrice != 0) {
                    list.get(pos).totalPrice -= Float.parseFloat(Util.toNumber("0.00", (childList.get(i).goodsNum * childList.get(i).goodsStorePrice)));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除商品
     *
     * @param listChild
     * @param flag      0为一个删除
     */
    public void deleteGoods(List<Commodity> listChild, int flag, String cartsId) {

        String cartId = "";
        // A non-zero flag joins the selected goods' cart ids with commas and cuts the trailing
        // comma, e.g. ids 12 and 15 give "12,15". With none selected, a toast asks for a selection
        // and no request is sent. For flag 0 the given cartsId is sent as is.
        if (flag != 0) {
            for (int i = 0; i < listChild.size(); i++) {
                if (listChild.get(i).isSelected) {
                    cartId += listChild.get(i).cartId + ",";
                }
            }
            if (cartId.length() > 0) {
                cartId = cartId.substring(0, cartId.length() - 1);
            }
            if (cartId.length() == 0) {
                MainCgAc.instance.dialogToast("请选择要删除的商品");
                return;
            }
        } else {
            cartId = cartsId;
        }


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cartId", cartId);
        MainCgAc.instance.showProgressDialog();
        CGManager.getInstance().deleteGoods(context, map, new ServiceCallback<BaseResult>() {
            @Override
            public void error(String msg) {
                MainCgAc.instance.hideProgressDialog();
                MainCgAc.instance.dialogToast(msg);
            }

            @Override
            public void done(int what, BaseResult obj) {
                MainCgAc.instance.hideProgressDialog();
                // The cart is reloaded from the server rather than edited locally, so group totals
                // are rebuilt from the new data.
                getData();
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onSeckillClick(int position) {
        // Collects the group's selected goods into listNew and joins their cart ids with commas,
        // the same way deleteGoods does.
        listNew.clear();
        String cartId = "";
        List<Commodity> childList = (ArrayList<Commodity>) list.get(position).listGoods;
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).isSelected) {
                listNew.add(childList.get(i));
                cartId += childList.get(i).cartId + ",";
            }
        }
        if (cartId.length() > 0) {
            cartId = cartId.substring(0, cartId.length() - 1);
        }
        // Below the group's startingPrice, the store's detail page opens instead of checkout, e.g.
        // a total of 30 against 50. At or above it, checkout also needs a login, and the order
        // screen gets the cart ids, "ShoppingCgAc" as typeFlag, the selected goods and the whole
        // group.
        if (list.get(position).totalPrice >= list.get(position).startingPrice) {
            // 登陆判断
            if (toLogin()) {
                intent = new Intent(context, OrderConfirmCgAc.class);
                intent.putExtra("cartId", cartId);
                intent.putExtra("typeFlag", "ShoppingCgAc");
                Bundle bundle = new Bundle();
                bundle.putSerializable("listNew", (Serializable) listNew);
                bundle.putSerializable("shopCart", list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            intent = new Intent(context, MerchantsDetailCgAc.class);
            intent.putExtra("storeId", list.get(position).storeId);
            startActivity(intent);
            return;
        }
    }

}
