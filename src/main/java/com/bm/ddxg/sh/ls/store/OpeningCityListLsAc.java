/*
 * Shows the cities returned by the open-area request in a grid and returns the one the user taps.
 * A tap saves that city's areaName under the "address" preference, puts it in the "address" extra
 * with result code 1200, and closes the screen. LocationManagerLsAc reads that code to update its
 * city label.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bm.api.LSManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.OpeningAddressLsAdapter;
import com.bm.entity.Province;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;
import com.lib.tool.SharedPreferencesHelper;
import com.lib.widget.FuGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *城市选择
 */
public class OpeningCityListLsAc extends BaseActivity {

    private Context mContext;
    private FuGridView gv_cityView;// 市级地址
    private OpeningAddressLsAdapter adapter;
    /**
     * Backs the grid adapter. It is cleared and refilled in place, so the adapter keeps seeing the
     * same list object.
     */
    private List<Province> listAddr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_citylist_opening);
        mContext = this;
        setTitleName("已开通城市列表");
        init();
    }

    public void init() {
        gv_cityView = (FuGridView) findViewById(R.id.gv_cityView);

        adapter = new OpeningAddressLsAdapter(mContext, listAddr);
        gv_cityView.setAdapter(adapter);
        gv_cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving the name as well as returning it means LocationManagerLsAc also shows
                // this city on its next launch.
                SharedPreferencesHelper.saveString("address", listAddr.get(position).areaName);
                Intent intent = new Intent(mContext, LocationManagerLsAc.class);
                intent.putExtra("address", listAddr.get(position).areaName);
                intent.putExtra("pageType", "OpenningCityList");
                setResult(1200, intent);//区域选择
                finish();
            }
        });
        getData();
    }


    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map. On an error the message is shown in a dialog toast. On
        // success, null data leaves the grid unchanged, and any other data replaces the list
        // completely.
        LSManager.getInstance().getOpenAreaList(mContext, params, new ServiceCallback<CommonListResult<Province>>() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, CommonListResult<Province> obj) {
                hideProgressDialog();
                if (obj.data != null) {
                    listAddr.clear();
                    listAddr.addAll(obj.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
