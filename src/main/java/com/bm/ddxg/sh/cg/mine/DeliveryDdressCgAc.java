/*
 * Lists the current member's delivery addresses across two swipe-menu lists: the first address the
 * server returns goes in lv_a and the rest go in lv_b. Each row swipes open three icon buttons: a
 * check or default icon, edit, and delete. Tapping a row opens the edit screen. When the screen
 * was started with pageType "orderConfirmAc", a tap instead returns the address to the caller with
 * result code 10001. getData runs from onResume and again after each delete or set-default call,
 * so both lists are rebuilt whenever the user comes back from the add or edit screen.
 */
package com.bm.ddxg.sh.cg.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.DeliveryAddressAdapter;
import com.bm.ddxg.sh.cg.order.OrderConfirmCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.entity.DeliveryAddress;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.swipemenulistview.SwipeMenu;
import com.lib.swipemenulistview.SwipeMenuCreator;
import com.lib.swipemenulistview.SwipeMenuItem;
import com.lib.swipemenulistview.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeliveryDdressCgAc extends BaseActivity implements View.OnClickListener {

    private Context context;
    /**
     * Caller-supplied mode. The value "orderConfirmAc" turns row taps into address selection
     * instead of editing.
     */
    private String pageType;
    private SwipeMenuListView lv_a;
    private SwipeMenuListView lv_b;
    /**
     * getData puts at most one address here: the first one the server returns.
     */
    private List<DeliveryAddress> list_a = new ArrayList<>();
    /**
     * Every address after the first. getData clears and refills it on each call.
     */
    private List<DeliveryAddress> list_b = new ArrayList<>();
    private DeliveryAddressAdapter adapter_a;
    private DeliveryAddressAdapter adapter_b;
    private LinearLayout ll_not_msg;
    private TextView tv_look;
    /**
     * Passed to noDataView in the empty state. Its handleMessage only reads msg.what and takes no
     * further action.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_deliverydddress);
        context = this;
        pageType = getIntent().getStringExtra("pageType");
        setTitleName("地址管理");
        setRightName("新增");
        initView();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // Add mode is flagged by pageType "AddDeliveryDdressCgAc". onClick sends the same extra
        // from the empty-state link.
        Intent intent = new Intent(context, AddDeliveryDdressCgAc.class);
        intent.putExtra("pageType", "AddDeliveryDdressCgAc");
        startActivity(intent);
    }

    public void initView() {
        ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
        lv_a = (SwipeMenuListView) findViewById(R.id.lv_a);
        lv_b = (SwipeMenuListView) findViewById(R.id.lv_b);
        tv_look = findTextViewById(R.id.tv_look);
        // The adapters are built over list_a and list_b. getData therefore refills those lists in
        // place and only calls notifyDataSetChanged.
        adapter_a = new DeliveryAddressAdapter(context, list_a);
        lv_a.setAdapter(adapter_a);
        tv_look.setOnClickListener(this);

        // Touching either list closes any open swipe menu in the other, so only one list shows an
        // open menu at a time. Returning false lets the list still handle the touch for scrolling
        // and swiping.
        lv_a.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lv_b.smoothCloseMenu();
                return false;
            }
        });
        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Menu indexes follow the order the items are added: 0 is this check icon, 1 is
                // edit and 2 is delete. The lv_a click listener handles only 1 and 2, so index 0
                // does nothing in this list.
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(255, 97,
                        109)));
                // set item width
                openItem.setWidth(Util.dp2px(65, context));
                // set item icon
                openItem.setIcon(R.drawable.ic_gou);
                // add to menu
                menu.addMenuItem(openItem);

                // create "edit" item
                SwipeMenuItem editItem = new SwipeMenuItem(
                        getApplicationContext());
                editItem.setBackground(new ColorDrawable(Color.rgb(255, 97,
                        109)));
                // set item width
                editItem.setWidth(Util.dp2px(65, context));
                // set item icon
                editItem.setIcon(R.drawable.ic_edit);
                // add to menu
                menu.addMenuItem(editItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(255, 97,
                        109)));
                // set item width
                deleteItem.setWidth(Util.dp2px(65, context));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lv_a.setMenuCreator(creator);
        // position indexes into list_a. Because that list holds at most one address, position is 0
        // whenever a row exists.
        lv_a.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 1:
                        Intent intent = new Intent(context, AddDeliveryDdressCgAc.class);
                        Bundle bundle = new Bundle();
                        // The address travels as a Serializable under "delivery". pageType
                        // "EditDeliveryDressAc" selects edit mode on the add screen.
                        bundle.putSerializable("delivery", list_a.get(position));
                        intent.putExtras(bundle);
                        intent.putExtra("pageType", "EditDeliveryDressAc");
                        startActivity(intent);
                        break;
                    case 2:
                        delAddress(list_a, position, adapter_a);
                        break;
                }
            }
        });
        lv_a.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                // Opens the row's menu as soon as a swipe starts, so nothing waits for onSwipeEnd,
                // which is left empty.
                lv_a.smoothOpenMenu(position);
            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        lv_a.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode, the tapped address is returned to the calling screen under
                // "delivery" with result code 10001, and this screen closes.
                if (pageType.equals("orderConfirmAc")) {
                    Intent intent = new Intent(context, OrderConfirmCgAc.class);
                    Bundle b = new Bundle();
                    b.putSerializable("delivery", list_a.get(position));
                    intent.putExtras(b);
                    setResult(10001, intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, AddDeliveryDdressCgAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("delivery", list_a.get(position));
                    intent.putExtras(bundle);
                    intent.putExtra("pageType", "EditDeliveryDressAc");
                    startActivity(intent);
                }
            }
        });
        adapter_b = new DeliveryAddressAdapter(context, list_b);
        lv_b.setAdapter(adapter_b);
        lv_b.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lv_a.smoothCloseMenu();
                return false;
            }
        });
        // create a MenuCreator
        SwipeMenuCreator creators = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(255, 97,
                        109)));
                // set item width
                openItem.setWidth(Util.dp2px(65, context));
                // set item icon
                openItem.setIcon(R.drawable.swmr);
                // add to menu
                menu.addMenuItem(openItem);
                // create "edit" item
                SwipeMenuItem editItem = new SwipeMenuItem(
                        getApplicationContext());
                editItem.setBackground(new ColorDrawable(Color.rgb(255, 97,
                        109)));
                // set item width
                editItem.setWidth(Util.dp2px(65, context));
                // set item icon
                editItem.setIcon(R.drawable.ic_edit);
                // add to menu
                menu.addMenuItem(editItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(255, 97,
                        109)));
                // set item width
                deleteItem.setWidth(Util.dp2px(65, context));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lv_b.setMenuCreator(creators);
        lv_b.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Only rows in lv_b can be made default from the menu. lv_a's first button
                        // is not handled.
                        setDefaultAddress(list_b, position);
                        break;
                    case 1:
                        Intent intent = new Intent(context, AddDeliveryDdressCgAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("delivery", list_b.get(position));
                        intent.putExtras(bundle);
                        intent.putExtra("pageType", "EditDeliveryDressAc");
                        startActivity(intent);
                        break;
                    case 2:
                        // The adapter is passed along, but after a successful delete both lists
                        // are rebuilt through getData.
                        delAddress(list_b, position, adapter_b);
                        break;
                }
            }
        });
        lv_b.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                lv_b.smoothOpenMenu(position);
            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });

        // Mirrors lv_a's row tap, reading from list_b at the tapped position.
        lv_b.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pageType.equals("orderConfirmAc")) {
                    Intent intent = new Intent(context, OrderConfirmCgAc.class);
                    Bundle b = new Bundle();
                    b.putSerializable("delivery", list_b.get(position));
                    intent.putExtras(b);
                    setResult(10001, intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, AddDeliveryDdressCgAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("delivery", list_b.get(position));
                    intent.putExtras(bundle);
                    intent.putExtra("pageType", "EditDeliveryDressAc");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers both the first display and every return from the add or edit
        // screen.
        getData();
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // memberId is read from App's current user at call time, so a logged-in user must be
        // present.
        map.put("memberId", App.getInstance().getCurrentUser().memberId);
        showProgressDialog();
        CGManager.getInstance().getAddressList(context, map, new ServiceCallback<CommonListResult<DeliveryAddress>>() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, CommonListResult<DeliveryAddress> obj) {
                hideProgressDialog();
                if (obj.data != null) {

                    // Both lists are cleared before refilling, so each response replaces the
                    // previous contents entirely. When data is null, nothing is cleared and the
                    // old rows stay.
                    list_a.clear();
                    list_b.clear();
                    // Example: a reply of [A, B, C] gives list_a [A] and list_b [B, C]. A reply of
                    // [A] gives list_a [A] and leaves list_b empty.
                    if (obj.data.size() == 1) {
                        list_a.addAll(obj.data);
                    } else if (obj.data.size() > 1) {
                        list_a.add(obj.data.get(0));
                        // remove(0) mutates obj.data, so the size check below sees one fewer item.
                        // That check still reaches zero only when the server sent no addresses,
                        // because the single-item branch removes nothing.
                        obj.data.remove(0);
                        list_b.addAll(obj.data);
                    }
                    if (obj.data.size() == 0) {
                        lv_a.setVisibility(View.GONE);
                        lv_b.setVisibility(View.GONE);
                        ll_not_msg.setVisibility(View.VISIBLE);
                        tv_look.setVisibility(View.VISIBLE);
                        // Both lists are hidden and the empty view is shown with an add prompt.
                        // tv_look opens the add screen through onClick.
                        noDataView(context, R.drawable.order_empty, "您还没有收货地址！", "新增收货地址", handler, "1", ll_not_msg, 1001);
                    } else {
                        lv_a.setVisibility(View.VISIBLE);
                        lv_b.setVisibility(View.VISIBLE);
                        ll_not_msg.setVisibility(View.GONE);
                        tv_look.setVisibility(View.GONE);
                    }
                    // Both adapters are notified in every non-null case, including the empty one,
                    // so neither list keeps stale rows.
                    adapter_a.notifyDataSetChanged();
                    adapter_b.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 删除地址
     *
     * @param position
     */
    public void delAddress(List<DeliveryAddress> list, int position, final DeliveryAddressAdapter adapter) {
        HashMap<String, String> map = new HashMap<String, String>();
        // position must be valid for the given list. That address's id is the only parameter sent.
        map.put("addressId", list.get(position).addressId);
        showProgressDialog();
        CGManager.getInstance().deleteAddress(context, map, new ServiceCallback<BaseResult>() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, BaseResult obj) {
                hideProgressDialog();
                // Reaches the other screen through its static instance to refresh the user profile
                // after the address set changes. getData then rebuilds both lists.
                MainLsAc.instance.getUserInfo();
                getData();
            }
        });
    }

    /**
     * 设置默认地址
     *
     * @param position
     */
    public void setDefaultAddress(List<DeliveryAddress> list, int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", App.getInstance().getCurrentUser().memberId);
        // Sends both the member id and the id of the address at position in the given list.
        map.put("addressId", list.get(position).addressId);
        showProgressDialog();
        CGManager.getInstance().setDefaultAddress(context, map, new ServiceCallback<BaseResult>() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, BaseResult obj) {
                hideProgressDialog();
                toast("操作成功");
                MainLsAc.instance.getUserInfo();
                // After the reload, whichever address the server now returns first is placed in
                // lv_a.
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_look is visible only in the empty state set by getData.
            case R.id.tv_look:
                Intent intent = new Intent(context, AddDeliveryDdressCgAc.class);
                intent.putExtra("pageType", "AddDeliveryDdressCgAc");
                startActivity(intent);
                break;
        }
    }
}
