/*
 * Shows a store's orders as a paged list with pull-down refresh and pull-up loading, filtered by
 * an order state that the tabs choose, and acts on single rows. Resuming, pulling down and
 * switching tabs all reset the pager, empty the list and call getData, which appends the next page
 * from orderManageList; pulling up only asks for the next page. Row taps arrive through
 * onSeckillClick, which records orderId and pos and then deletes after confirmation, changes the
 * state, or opens a refund or return screen. The list is handed to the adapter, and each change to
 * it is followed by notifyDataSetChanged.
 */
package com.bm.ddxg.sh.ls.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.OrderLsAdapter;
import com.bm.dialog.UtilDialog;
import com.bm.entity.OrderLs;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class MyOrderLsAc extends BaseActivity implements View.OnClickListener,
        OrderLsAdapter.OnSeckillClick {

    private Context context;
    private RefreshViewPD refresh_view;
    private ListView lv_order;
    private LinearLayout ll_not_msg;
    private OrderLsAdapter adapter;
    /**
     * Static handle to the live screen, set in onCreate and reset to null in onDestroy, so it is
     * null while no instance exists.
     */
    public static MyOrderLsAc intance = null;

    private View v_1, v_2, v_3, v_4, v_m;
    private List<OrderLs> list = new ArrayList<>();
    private TextView tv_a, tv_b, tv_c, tv_d,tv_m;
    /**
     * Sent as the orderState request parameter; the default matches the tv_a tab, which initView
     * highlights at start.
     */
    private String orderState = "orderUnfinish";

    /**
     * Page size 10 agrees with the pageSize "10" that getData sends.
     */
    public Pager pager = new Pager(10);
    public int status = 0;
    /**
     * Index of the last tapped row. The requests take the order at this index when they are sent.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_myorder);
        context = this;
        intance = this;
        setTitleName("我的订单");
        initView();
    }

    /**
     * Reloads from page one every time the screen comes to the front, including right after
     * onCreate; this relies on initView having already created the adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pager.setFirstPage();
        list.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    private void initView() {
        ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
        lv_order = (ListView) findViewById(R.id.lv_order);
        refresh_view = (RefreshViewPD) findViewById(R.id.refresh_views);
        // Both pull directions are enabled: pulling down reloads from page one, and pulling up
        // loads the next page.
        refresh_view.openPullUp();
        refresh_view.openPullDown();
        refresh_view.setListViewScrollListener(lv_order);
        adapter = new OrderLsAdapter(context, list, lv_order);
        adapter.setOnSeckillClick(this);
        lv_order.setAdapter(adapter);
        refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {

            @Override
            public void onSnapToTop(int distance) {
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();

            }

            @Override
            public void onSnapToBottom(int distance) {
                // No clearing here, so the next page's rows are appended after the current ones.
                getData();
            }
        });

        v_m = findViewById(R.id.v_m);
        v_1 = findViewById(R.id.v_1);
        v_2 = findViewById(R.id.v_2);
        v_3 = findViewById(R.id.v_3);
        v_4 = findViewById(R.id.v_4);

        tv_m = (TextView) findViewById(R.id.tv_m);
        tv_a = (TextView) findViewById(R.id.tv_a);
        tv_b = (TextView) findViewById(R.id.tv_b);
        tv_c = (TextView) findViewById(R.id.tv_c);
        tv_d = (TextView) findViewById(R.id.tv_d);
        tv_a.setOnClickListener(this);
        tv_b.setOnClickListener(this);
        tv_m.setOnClickListener(this);
        tv_c.setOnClickListener(this);
        tv_d.setOnClickListener(this);
        // The starting underline and red label match the default orderState "orderUnfinish".
        v_1.setVisibility(View.VISIBLE);
        tv_a.setTextColor(getResources().getColor(R.color.color_red));
    }

    /**
     * Once the pager reports the last page, only a toast is shown and no request is sent.
     * Otherwise the request carries the current user's storeId, the selected orderState and the
     * next page index. The progress dialog opened here is closed in both callbacks.
     */
    public void getData() {
        if (pager.isLastPage()) {
            App.toast("没有更多了!");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
            map.put("orderState", orderState);
            map.put("pageSize", "10");
            map.put("pageIndex", pager.nextPageToStr());
            showProgressDialog();
            LSManager.getInstance().orderManageList(context, map,
                    new ServiceCallback<CommonListResult<OrderLs>>() {

                        @Override
                        public void error(String msg) {
                            hideProgressDialog();
                            dialogToast(msg);
                        }

                        @Override
                        public void done(int what, CommonListResult<OrderLs> obj) {
                            hideProgressDialog();
                            if (obj.data != null) {
                                // A reply for page one replaces the list instead of adding to it;
                                // for example, after setFirstPage the next page is 1, so the list
                                // is cleared and up to 10 rows are added.
                                if (pager.nextPage() == 1) {
                                    list.clear();
                                }
                                // Records the page just loaded together with its row count, which
                                // moves nextPage forward for the following pull-up.
                                pager.setCurrentPage(pager.nextPage(),
                                        obj.data.size());
                                if (obj.data.size() > 0) {
                                    list.addAll(obj.data);
                                }
                                // An empty result after page one hides the ListView and shows the
                                // empty-order view in ll_not_msg instead.
                                if (list.size() == 0) {
                                    lv_order.setVisibility(View.GONE);
                                    ll_not_msg.setVisibility(View.VISIBLE);
                                    noDataView(context, R.drawable.order_empty,
                                            "您还没有相关订单", "", handler, "1",
                                            ll_not_msg, 1001);
                                } else {
                                    lv_order.setVisibility(View.VISIBLE);
                                    ll_not_msg.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }


    /**
     * Each tab sets its orderState, shows only its own underline view, colours only its own label
     * red, and then reloads from page one so rows from the old filter are dropped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_a:
                orderState = "orderUnfinish";
                v_1.setVisibility(View.VISIBLE);
                v_2.setVisibility(View.GONE);
                v_3.setVisibility(View.GONE);
                v_4.setVisibility(View.GONE);
                v_m.setVisibility(View.GONE);
                tv_m.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_a.setTextColor(getResources().getColor(R.color.color_red));
                tv_b.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_c.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_d.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.tv_b:
                orderState = "orderFinish";
                v_1.setVisibility(View.GONE);
                v_2.setVisibility(View.VISIBLE);
                v_3.setVisibility(View.GONE);
                v_4.setVisibility(View.GONE);
                v_m.setVisibility(View.GONE);
                tv_m.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_a.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_b.setTextColor(getResources().getColor(R.color.color_red));
                tv_c.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_d.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.tv_m:
                orderState = "orderCancel";
                v_1.setVisibility(View.GONE);
                v_2.setVisibility(View.GONE);
                v_3.setVisibility(View.GONE);
                v_4.setVisibility(View.GONE);
                v_m.setVisibility(View.VISIBLE);
                tv_a.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_b.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_c.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_d.setTextColor(getResources()
                        .getColor(R.color.fm_mine_nickname));
                tv_m.setTextColor(getResources().getColor(R.color.color_red));
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;

        }

    }

    /**
     * Only message 101 is handled; it deletes the order recorded by onSeckillClick. Other codes,
     * such as the 1001 passed to noDataView, fall through and do nothing.
     */
    private Handler handler = new Handler() {
        String stcName = "";

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    orderManageDel();
                    break;
            }
        }
    };
    /**
     * Set by onSeckillClick and read when orderStateChange or orderManageDel builds its request;
     * it is empty until a row is tapped.
     */
    private String orderId = "";

    /**
     * stateCode is the new state sent to the server. statusCode is only passed to the adapter for
     * the tapped row after the reply. Both requests use orderId and the order at pos as captured
     * in onSeckillClick, so a later tap or reload does not change which row they update.
     */
    public void orderStateChange(String stateCode, final String statusCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("stateCode", stateCode);
        map.put("memberId", App.getInstance().getCurrentUser().memberId);
        final OrderLs order = list.get(pos);
        showProgressDialog();
        LSManager.getInstance().orderStateChange(context, map,
                new ServiceCallback<BaseResult>() {

                    @Override
                    public void error(String msg) {
                        hideProgressDialog();
                        dialogToast(msg);
                    }

                    @Override
                    public void done(int what, BaseResult obj) {
                        hideProgressDialog();
                        // The reply body is not read. statusCode is the row's state before the
                        // change; for example, a row at "50" sends "60" and passes "50" here.
                        adapter.updateItemData(order, statusCode);
                    }
                });
    }

    /**
     * Sends only orderId. It is reached from the handler after the delete dialog is confirmed, so
     * it uses the orderId and pos from the tap that opened the dialog.
     */
    public void orderManageDel() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        final OrderLs order = list.get(pos);
        showProgressDialog();
        LSManager.getInstance().orderManageDel(context, map,
                new ServiceCallback<BaseResult>() {

                    @Override
                    public void error(String msg) {
                        hideProgressDialog();
                        dialogToast(msg);
                    }

                    @Override
                    public void done(int what, BaseResult obj) {
                        hideProgressDialog();
                        // The result body is not inspected; any done() call removes the order that
                        // was tapped.
                        list.remove(order);
                        // The removal goes by the captured object and not by index, so it still
                        // aims at the tapped order if rows before it have moved.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * orderId and pos are stored first because both request methods read them. State "0" asks
     * before deleting, "50" is changed to "60", and "60" is changed to "30". Any other state opens
     * the refund screen when flag is 1 and the return-goods screen otherwise, passing the row's
     * orderId.
     */
    @Override
    public void onSeckillClick(int position, int flag) {
        orderId = list.get(position).orderId;
        pos = position;
        if (list.get(position).orderState.equals("0")) {
            UtilDialog.dialogBind(context, "确定要删除此订单吗？", "取消", "确认", handler);
        } else if (list.get(position).orderState.equals("50")) {
            orderStateChange("60", "50");
        } else if (list.get(position).orderState.equals("60")) {
            orderStateChange("30", "60");
        } else {
            if (flag == 1) {
                Intent intent = new Intent(context,
                        RefundApplicationLsAc.class);
                intent.putExtra("orderId", list.get(position).orderId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context,
                        ReturnGoodsApplicationLsAc.class);
                intent.putExtra("orderId", list.get(position).orderId);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so it does not keep a destroyed activity reachable.
        intance = null;
    }

}
