/*
 * Lists the complaints against the current user's store. initView gives the adapter the shared
 * list field and calls getData, which requests the list by store id. On success the callback
 * replaces the list's contents in place, switches between the ListView and the empty-state layout,
 * and then notifies the adapter. Because the adapter holds this same list instance, the list is
 * only ever refilled, never reassigned.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.ComplaintsLsAdapter;
import com.bm.entity.ComplainLs;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投诉列表
 */
public class ComplaintsLsAc extends BaseActivity {

    private Context context;

    /**
     * The adapter keeps this reference, so replacing the object would leave the adapter showing
     * stale data.
     */
    private List<ComplainLs> list = new ArrayList<ComplainLs>();
    private ListView lv_list;
    private ComplaintsLsAdapter adapter;
    private LinearLayout ll_not_msg;

    public String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_complaints);

        context = this;
        setTitleName("投诉管理");

        initView();
    }

    public void initView() {
        ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
        lv_list = findListViewById(R.id.lv_list);

        // The list is visible at first, so the empty-state layout appears only after a response
        // with zero items.
        lv_list.setVisibility(View.VISIBLE);
        ll_not_msg.setVisibility(View.GONE);
        adapter = new ComplaintsLsAdapter(this, list);
        lv_list.setAdapter(adapter);

        getData();
    }

    /**
     * Passed to noDataView; its handleMessage ignores every message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    public void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Needs a logged-in user whose store is set, since storeId is read through both.
        map.put("storeId", App.getInstance().getCurrentUser().store.storeId);

        showProgressDialog();
        LSManager.getInstance().getComplainList(context, map, new ServiceCallback<CommonListResult<ComplainLs>>() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, CommonListResult<ComplainLs> obj) {
                hideProgressDialog();

                // With null data the previous list and visibility stay as they were; the error
                // path only shows a toast.
                if (obj.data != null) {
                    // Clearing before addAll makes a reload replace the rows instead of appending
                    // duplicates.
                    list.clear();
                    if (obj.data.size() > 0) {
                        list.addAll(obj.data);
                    }

                    if (list.size() == 0) {
                        lv_list.setVisibility(View.GONE);
                        ll_not_msg.setVisibility(View.VISIBLE);
                        noDataView(context, R.drawable.order_empty, "您还没有被投诉，继续保持哦", "", handler, "1", ll_not_msg, 1001);
                    } else {
                        lv_list.setVisibility(View.VISIBLE);
                        ll_not_msg.setVisibility(View.GONE);
                    }
                    // Runs in both branches so that an emptied list is also reflected by the
                    // adapter.
                    adapter.notifyDataSetChanged();

                }

            }
        });

    }

}
