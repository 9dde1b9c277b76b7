/*
 * Two-pane category picker. The left list shows the top-level categories from the type-list
 * request and the right list shows the chosen category's subcategories. Tapping a subcategory
 * opens AddGoodsLsAc to create a new goods item in that category. bigGcId and bigGcName track the
 * selected top category and are shared by the load callback, the left-click handler and the
 * right-click handler. After loading, the first top category is selected and its subcategories are
 * shown.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bm.api.LSManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.BrandLeftLsAdapter;
import com.bm.ddxg.sh.ls.adapter.BrandRightLsAdapter;
import com.bm.entity.Goods;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;
import com.lib.widget.DropDownLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品平台分类
 */

public class PlatformClassLsAc extends BaseActivity implements View.OnClickListener {
    /**
     * Static reference set in onCreate and cleared to null in onDestroy.
     */
    public static PlatformClassLsAc intance;
    private Context context;

    private ListView lv_left, lv_right;
    private BrandLeftLsAdapter leftAdapter;
    private BrandRightLsAdapter rightAdapter;
    private DropDownLinearLayout ll_select_sort;

    List<Goods> listLeft = new ArrayList<Goods>();
    List<Goods> listRight = new ArrayList<Goods>();

    /**
     * Both start empty. They take the first top category after loading and then each top category
     * the user taps. The right-click handler reads them for the gcId fallback and for the
     * platformName label.
     */
    private String bigGcId = "";

    private String bigGcName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_platform_class);
        context=this;
        intance = this;
        setTitleName("商品平台分类");

        initView();
    }

    public void initView() {
        lv_left = (ListView) findViewById(R.id.lv_left);
        lv_right = (ListView) findViewById(R.id.lv_right);

        leftAdapter = new BrandLeftLsAdapter(context, listLeft, 1);
        rightAdapter = new BrandRightLsAdapter(context, listRight, 1);

        lv_left.setAdapter(leftAdapter);
        lv_right.setAdapter(rightAdapter);

        ll_select_sort = (DropDownLinearLayout) findLinearLayoutById(R.id.ll_select_sort);

        // Row 0 is marked selected before any data arrives, which matches the load callback
        // filling the right list from index 0.
        leftAdapter.setSelectItem(0);
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                leftAdapter.setSelectItem(position);
                leftAdapter.notifyDataSetChanged();
                bigGcId=listLeft.get(position).gcId;

                bigGcName=listLeft.get(position).gcName;
                // The right list is rebuilt from the tapped category's subList, skipping entries
                // whose gcName is the fixed all-categories label. For example, a subList of 4 with
                // one such entry gives 3 rows.
                listRight.clear();
                for (int i = 0; i < listLeft.get(position).subList.size(); i++) {
                    if(!listLeft.get(position).subList.get(i).gcName.equals("全部分类")){
                        listRight.add(listLeft.get(position).subList.get(i));
                    }
                }
                rightAdapter.notifyDataSetChanged();
            }
        });

        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent=new Intent(context,AddGoodsLsAc.class);
                intent.putExtra("pageType","new");
                intent.putExtra("goodsId","");
                // An entry carrying the all-categories label sends the selected top category's id.
                // Any other entry sends its own gcId.
                if(listRight.get(position).gcName.equals("全部分类")){
                    intent.putExtra("gcId",bigGcId);
                }else{
                    intent.putExtra("gcId",listRight.get(position).gcId);
                }
                intent.putExtra("brandId","");
                // Builds a path label such as "<top name> > <sub name>" from the selected top
                // category and the tapped row.
                intent.putExtra("platformName",bigGcName+ " > " + listRight.get(position).gcName);
                startActivity(intent);
            }
        });
        getData();
    }

    public void getData() {
        // Both lists are cleared when the response arrives. A null or empty data list leaves them
        // cleared.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        LSManager.getInstance().getTypeList(context, params, new ServiceCallback<CommonListResult<Goods>>() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, CommonListResult<Goods> obj) {
                hideProgressDialog();
                listLeft.clear();
                listRight.clear();
                if (obj.data != null && obj.data.size() > 0) {
                    listLeft.addAll(obj.data);

                    // The first top category becomes the current selection. This matches row 0
                    // being highlighted in initView.
                    bigGcId=listLeft.get(0).gcId;

                    bigGcName=listLeft.get(0).gcName;
                    leftAdapter.notifyDataSetChanged();
                    for (int i = 0; i < listLeft.get(0).subList.size(); i++) {
                        if(!listLeft.get(0).subList.get(i).gcName.equals("全部分类")){
                            listRight.add(listLeft.get(0).subList.get(i));
                        }
                    }
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        intance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
