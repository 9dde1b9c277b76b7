/*
 * Shows a two-pane browser in which the left list holds top-level categories or brand groups and
 * the right list holds the children of the highlighted left row. Tapping a right row opens
 * GoodsListLsAc filtered by that row. flag records the mode, 1 for categories and 2 for brands;
 * onClick sets it along with the tab look and calls getData with the same value, which picks the
 * request and sets each adapter's type. Every reply replaces both lists and fills the right one
 * from the first left row, and a tap on a left row refills the right list from that row.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * 
 * 品牌分类
 *   
 */
public class BrandCategoryLsAc extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageButton ib_back;
    private ImageView img_search;
    private View v_1, v_2;
    private TextView tv_a, tv_b;
    private ListView lv_left, lv_right;
    private BrandLeftLsAdapter leftAdapter;
    private BrandRightLsAdapter rightAdapter;
    /**
     * Both lists are cleared and filled in place and shown through the two adapters.
     */
    List<Goods> listLeft = new ArrayList<Goods>();
    List<Goods> listRight = new ArrayList<Goods>();
    private int flag = 1;// 1分类   2品牌
    private DropDownLinearLayout ll_select_sort;
    /**
     * Static handle to the live activity, set in onCreate and set back to null in onDestroy.
     */
    public static BrandCategoryLsAc intance = null;
    /**
     * gcId of the highlighted left row, kept so that a right row named 全部分类 can open goods for the
     * whole parent category.
     */
    private String bigGcId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ls_brandcategory);
        context = this;
        intance = this;
        initView();
    }

    public void initView() {

        img_search = findImageViewById(R.id.img_search);
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        v_1 = findViewById(R.id.v_1);
        v_2 = findViewById(R.id.v_2);
        tv_a = findTextViewById(R.id.tv_a);
        tv_b = findTextViewById(R.id.tv_b);
        lv_left = (ListView) findViewById(R.id.lv_left);
        lv_right = (ListView) findViewById(R.id.lv_right);
        // Both adapters start with flag's first value of 1; later mode switches reach them through
        // the type field that getData sets.
        leftAdapter = new BrandLeftLsAdapter(context, listLeft, flag);
        rightAdapter = new BrandRightLsAdapter(context, listRight, flag);
        lv_left.setAdapter(leftAdapter);
        lv_right.setAdapter(rightAdapter);
        ll_select_sort = (DropDownLinearLayout) findLinearLayoutById(R.id.ll_select_sort);

        // The first left row is highlighted up front, and again on every load, since every load
        // fills the right list from listLeft.get(0).
        leftAdapter.setSelectItem(0);
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // In category mode the right list takes the tapped row's subList minus any entry
                // named 全部分类; in brand mode it takes the whole brandList.
                leftAdapter.setSelectItem(position);
                leftAdapter.notifyDataSetChanged();
                bigGcId = listLeft.get(position).gcId;
                listRight.clear();
                if (flag == 1) {
                    for (int i = 0; i < listLeft.get(position).subList.size(); i++) {
                        if (!listLeft.get(position).subList.get(i).gcName.equals("全部分类")) {
                            listRight.add(listLeft.get(position).subList.get(i));
                        }
                    }
                } else {
                    listRight.addAll(listLeft.get(position).brandList);
                }
                rightAdapter.notifyDataSetChanged();
            }
        });

        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                Intent intent = new Intent(context, GoodsListLsAc.class);
                // Category mode sends gcId with gcFlag "0" for a 全部分类 row (using the parent's
                // bigGcId) or gcFlag "1" for a subcategory. Brand mode sends brandId instead. Both
                // modes also pass flag as a string and search "NoSearch".
                if (flag == 1) {
                    if (listRight.get(position).gcName.equals("全部分类")) {
                        intent.putExtra("gcId", bigGcId);
                        intent.putExtra("gcFlag", "0");
                    } else {
                        intent.putExtra("gcId", listRight.get(position).gcId);
                        intent.putExtra("gcFlag", "1");
                    }
                } else {
                    intent.putExtra("brandId", listRight.get(position).brandId);
                }
                intent.putExtra("flag", flag + "");
                intent.putExtra("search", "NoSearch");
                startActivity(intent);
            }
        });

        tv_a.setOnClickListener(this);
        tv_b.setOnClickListener(this);
        img_search.setOnClickListener(this);
        ib_back.setOnClickListener(this);

        // The drop-down layout is toggled once, before categories are first loaded.
        ll_select_sort.toggle();
        getData(1);

    }

    public void getData(int type) {
        showProgressDialog();
        // type 1 requests categories; any other value requests brands. Both requests send an empty
        // parameter map.
        if (type == 1) {
            LSManager.getInstance().getTypeList(context, new HashMap<String, String>(),
                    new ServiceCallback<CommonListResult<Goods>>() {

                        @Override
                        public void error(String msg) {
                            hideProgressDialog();
                            dialogToast(msg);
                        }

                        @Override
                        public void done(int what, CommonListResult<Goods> obj) {
                            hideProgressDialog();
                            // Both lists are cleared before filling, so a null or empty reply
                            // leaves both sides empty; the adapters are told either way.
                            listLeft.clear();
                            listRight.clear();
                            // The right list is filled from the first left row, so that row is
                            // the one highlighted.
                            leftAdapter.setSelectItem(0);
                            if (obj.data != null && obj.data.size() > 0) {
                                listLeft.addAll(obj.data);
                                // bigGcId follows the first left row, which is the one
                                // highlighted.
                                bigGcId = listLeft.get(0).gcId;
                                for (int i = 0; i < listLeft.get(0).subList.size(); i++) {
                                    if (!listLeft.get(0).subList.get(i).gcName.equals("全部分类")) {
                                        listRight.add(listLeft.get(0).subList.get(i));
                                    }
                                }
                            }
                            leftAdapter.notifyDataSetChanged();
                            rightAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            LSManager.getInstance().getBrandList(context, new HashMap<String, String>(),
                    new ServiceCallback<CommonListResult<Goods>>() {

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
                            leftAdapter.setSelectItem(0);
                            if (obj.data != null && obj.data.size() > 0) {
                                listLeft.addAll(obj.data);
                                // Brand mode copies the first group's brandList without filtering
                                // it.
                                listRight.addAll(listLeft.get(0).brandList);
                            }
                            leftAdapter.notifyDataSetChanged();
                            rightAdapter.notifyDataSetChanged();
                        }
                    });
        }
        // The adapter types are set as soon as the request starts, before its reply arrives.
        leftAdapter.type = type;
        rightAdapter.type = type;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_a:// 商品分类
                flag = 1;
                v_1.setVisibility(View.VISIBLE);
                v_2.setVisibility(View.GONE);
                tv_a.setTextColor(getResources().getColor(R.color.color_red));
                tv_b.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                getData(1);
                break;
            case R.id.tv_b:// 品牌分类
                flag = 2;
                v_1.setVisibility(View.GONE);
                v_2.setVisibility(View.VISIBLE);
                tv_a.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_b.setTextColor(getResources().getColor(R.color.color_red));
                getData(2);
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_search:
                // Search opens the goods list with an empty id for the current mode, an empty flag
                // and search "Search".
                Intent intent = new Intent(context, GoodsListLsAc.class);
                if (flag == 1) {
                    intent.putExtra("gcId", "");
                } else {
                    intent.putExtra("brandId", "");
                }
                intent.putExtra("flag", "");
                intent.putExtra("search", "Search");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        intance = null;
    }
}
