/*
 * Lists the current member's return and rights-protection records, loaded once when the screen is
 * created. getData replaces the shared list that the adapter reads. It then switches between the
 * list and an empty-state panel, depending on whether any records came back. The static intance
 * field holds the most recently created instance.
 */
package com.bm.ddxg.sh.cg.mine;

import android.content.Context;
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
import com.bm.ddxg.sh.cg.adapter.SalesRecordAdapter;
import com.bm.entity.ReturnGoods;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退货/维权记录
 *
 */
public class SalesRecordCgAc extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate to the most recently created screen. Nothing in this class ever clears
     * it.
     */
    public static SalesRecordCgAc intance;
    private Context context;
    private List<ReturnGoods>list = new ArrayList<ReturnGoods>();
    private ListView lv_list;
    private SalesRecordAdapter adapter;
    private LinearLayout ll_not_msg;
    private TextView tv_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_salesrecord);
        context = this;
        setTitleName("退货/维权");
        intance = this;
        initView();
    }

    public void initView() {
        ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
        lv_list = findListViewById(R.id.lv_list);
        tv_msg = findTextViewById(R.id.tv_msg);
        adapter = new SalesRecordAdapter(context,list);
        lv_list.setAdapter(adapter);

        // Called only from initView, so returning to the screen does not reload; new records
        // appear only in a newly created instance.
        getData();
    }

    public void getData(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", App.getInstance().getCurrentUser().memberId);

        showProgressDialog();
        CGManager.getInstance().getReturnGoodsList(context, map, new ServiceCallback<CommonListResult<ReturnGoods>>() {
            @Override
            public void error(String msg) {
                dialogToast(msg);
                hideProgressDialog();
            }

            @Override
            public void done(int what, CommonListResult<ReturnGoods>  obj) {
                hideProgressDialog();
                // A response with null data keeps the list and its visibility as they were.
                if (obj.data != null) {
                    // The list is cleared first, so a reload replaces the entries rather than
                    // appending to them.
                    list.clear();
                    if (obj.data.size() > 0) {
                        list.addAll(obj.data);
                    }
                    if (obj.data.size() == 0) {
                        lv_list.setVisibility(View.GONE);
                        ll_not_msg.setVisibility(View.VISIBLE);
                        noDataView(context,R.drawable.ic_returngoods,"您近期暂无退货/维权记录","",
                                handler,"1",ll_not_msg,1001);
                    } else {
                        lv_list.setVisibility(View.VISIBLE);
                        ll_not_msg.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }


    };
    @Override
    public void onClick (View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
