/*
 * Shows the current member's favourited goods and reloads them from the server each time the
 * screen is resumed. getData fills the shared list that the adapter reads, then shows either the
 * list or an empty-state panel that is tied to this screen's handler. Tapping an entry opens the
 * goods detail only when its goodsState is "0". Message 1001 sets MainCgAc.instance.index_a to 1
 * and closes this screen. When pageType is "MineStoreAc", it also closes the store screens.
 */
package com.bm.ddxg.sh.cg.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.adapter.MyCollectAdapter;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.MineStoreAc;
import com.bm.entity.Collection;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏
 *
 */
public class MyCollectCgAc extends BaseActivity {

    private Context context;
    MyCollectAdapter adapter;
    private List<Collection> list = new ArrayList<Collection>();
    private ListView lv_collect;
    private LinearLayout ll_not_msg;
    /**
     * Read from the "pageType" intent extra. It is null when the extra is absent, which the
     * handler's equals call tolerates because the literal is the receiver.
     */
    String pageType = "";//跳转页面标识

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_mycollect);
        context = this;
        setTitleName("我的收藏");

        pageType = getIntent().getStringExtra("pageType");
        initView();
    }

    public void initView() {
        ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
        adapter = new MyCollectAdapter(context, list);
        lv_collect = this.findListViewById(R.id.lv_collect);
        lv_collect.setAdapter(adapter);

        // position indexes the same list the adapter renders, so it matches the tapped row.
        // Entries with any goodsState other than "0" ignore the tap, and goodsState must be
        // non-null for the comparison.
        lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                if (list.get(position).goodsState.equals("0")) {
                    Intent intent = new Intent(context, CommodityDetailCgAc.class);
                    intent.putExtra("goodsId", list.get(position).goodsId);
                    intent.putExtra("storeId", list.get(position).storeId);
                    intent.putExtra("type", "NoShop");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume () {
        super.onResume();
        // The loading is done here, not in onCreate, so the first load also happens on the resume
        // that follows onCreate, and every later return reloads.
        getData();
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", App.getInstance().getCurrentUser().memberId);

        showProgressDialog();
        CGManager.getInstance().getFavoritesList(context, map, new ServiceCallback<CommonListResult<Collection>>() {
            @Override
            public void error (String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done (int what, CommonListResult<Collection> obj) {
                hideProgressDialog();
                if (obj.data != null) {
                    // The list is cleared only when data is non-null, so a response without data
                    // keeps the previous entries on screen.
                    list.clear();
                    if (obj.data.size() > 0) {
                        list.addAll(obj.data);
                    }
                    if (obj.data.size() == 0) {
                        lv_collect.setVisibility(View.GONE);
                        ll_not_msg.setVisibility(View.VISIBLE);
                        // The handler and code 1001 are passed along with the empty panel; 1001 is
                        // the case matched in handleMessage below.
                        noDataView(context, R.drawable.ic_not_collect, "您的收藏夹还空着您可以",
                                "去供应商列表", handler, "0", ll_not_msg, 1001);
                    } else {
                        lv_collect.setVisibility(View.VISIBLE);
                        ll_not_msg.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // This runs as soon as the request is issued, before either callback, so it redraws the
        // current contents rather than the new response.
        adapter.notifyDataSetChanged();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage (Message msg) {
            switch (msg.what) {
                case 1001:
                    MainCgAc.instance.index_a = 1;
                    // Only when the screen was opened with pageType "MineStoreAc" are
                    // MerchantsDetailCgAc and, if it is non-null, MineStoreAc finished along with
                    // this screen.
                    if ("MineStoreAc".equals(pageType)) {
                        MerchantsDetailCgAc.instance.finish();
                        if (MineStoreAc.instance != null) {
                            MineStoreAc.instance.finish();
                        }
                    }
                    finish();
                    break;
            }
        }
    };

}
