/*
 * Shows one store's goods as a paged, pull-to-refresh list in which the user marks rows and then
 * deletes them or changes their on-shelf state in a single request. getData builds the query from
 * the current user's store id, three filter strings and the pager, and adds each reply page to
 * list, which the adapter displays. Row taps and the select-all toggle set isSelected on the
 * GoodsLs items in list. deleteGoods and updateGoodsShow read those flags to build a comma-joined
 * id string, and on success they reset the pager and reload from page one.
 */
package com.bm.ddxg.sh.ls.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.BatchManagementLsAdapter;
import com.bm.entity.GoodsLs;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 批量商品
 *
 **/
@SuppressLint({"InflateParams", "HandlerLeak"})
public class BatchManagementLsAc extends BaseActivity implements View.OnClickListener {

    private Context context;

    // Passed to the adapter when it is built and never reassigned afterwards. Every change is made
    // in place and followed by adapter.notifyDataSetChanged() so the ListView shows it.
    private List<GoodsLs> list = new ArrayList<GoodsLs>();

    // Select-all state, true after ll_all has marked every loaded row. It is set back to false,
    // with the icon reset to ic_check_off, whenever a tab is chosen or a delete or shelf change
    // succeeds.
    private boolean flag = false;
    private BatchManagementLsAdapter adapter;
    private ListView lv_good;
    private LinearLayout ll_not_msg;
    // The page size of 10 matches the literal pageSize "10" that getData sends with every request.
    public Pager pager = new Pager(10);
    private ImageView img_select;
    private View v_1, v_2, v_3, v_4;
    private TextView tv_del, tv_out, tv_shelves, tv_a, tv_b, tv_c, tv_d;
    private LinearLayout ll_all;
    // These filter values go out with every getData request and only the tab handlers in onClick
    // change them; tv_a clears all three.
    private String isSalenum = "";
    private String isAddTime = "";
    private String isShow = "";

    private RefreshViewPD refresh_view;
    // Passed to noDataView along with the empty-list view and the code 1001; its handleMessage
    // body is empty.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_batch_management);
        context = this;
        setTitleName("批量管理");
        initView();
    }


    public void initView() {

        ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
        img_select = findImageViewById(R.id.img_select);
        lv_good = (ListView) findViewById(R.id.lv_good);
        adapter = new BatchManagementLsAdapter(context, list);
        lv_good.setAdapter(adapter);
        refresh_view = (RefreshViewPD) findViewById(R.id.refresh_views);
        // Both directions are on: pulling down reloads from page one, and pulling up asks for the
        // next page.
        refresh_view.openPullUp();
        refresh_view.openPullDown();
        refresh_view.setListViewScrollListener(lv_good);
        refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {

            @Override
            public void onSnapToTop(int distance) {
                // The pager is reset before getData so the request asks for the first page again.
                // list is cleared first so old rows are not shown while the request runs.
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onSnapToBottom(int distance) {
                // Loads the next page; if the pager already reports the last page, getData only
                // shows a toast.
                getData();
            }
        });


        ll_all = findLinearLayoutById(R.id.ll_all);
        tv_del = findTextViewById(R.id.tv_del);
        tv_shelves = findTextViewById(R.id.tv_shelves);
        tv_out = findTextViewById(R.id.tv_out);
        v_1 = findViewById(R.id.v_1);
        v_2 = findViewById(R.id.v_2);
        v_3 = findViewById(R.id.v_3);
        v_4 = findViewById(R.id.v_4);
        tv_a = findTextViewById(R.id.tv_a);
        tv_b = findTextViewById(R.id.tv_b);
        tv_c = findTextViewById(R.id.tv_c);
        tv_d = findTextViewById(R.id.tv_d);

        ll_all.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        tv_shelves.setOnClickListener(this);
        tv_out.setOnClickListener(this);
        tv_a.setOnClickListener(this);
        tv_b.setOnClickListener(this);
        tv_c.setOnClickListener(this);
        tv_d.setOnClickListener(this);

        lv_good.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Toggles one row. For an already selected row the adapter's item is set to -1, so
                // setSelectItem finds -1 != pos and clears isSelected. For an unselected row, say
                // pos 3, the adapter's item becomes 3 and isSelected becomes true. Other rows keep
                // their flags, so several rows can be marked at once.
                if (list.get(pos).isSelected) {
                    adapter.setSelectItem(-1);
                    setSelectItem(pos, list);// 记录点击的状态
                } else {
                    adapter.setSelectItem(pos);
                    setSelectItem(pos, list);// 记录点击的状态
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The first load starts only after the refresh and click listeners are in place.
        getData();
    }

    public void getData() {
        // When the pager reports the last page, no request is made and only the toast is shown.
        if (pager.isLastPage()) {
            App.toast("没有更多了!");
        } else {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
            map.put("isSalenum", isSalenum);
            map.put("isAddTime", isAddTime);
            map.put("isShow", isShow);
            map.put("pageSize", "10");
            // The page index comes from the pager, so the same call serves both a fresh load and
            // "load more".
            map.put("pageIndex", pager.nextPageToStr());
            showProgressDialog();
            LSManager.getInstance().getStoreGoods(context, map, new ServiceCallback<CommonListResult<GoodsLs>>() {

                @Override
                public void error(String msg) {
                    hideProgressDialog();
                    dialogToast(msg);
                }

                @Override
                public void done(int what, CommonListResult<GoodsLs> obj) {
                    hideProgressDialog();
                    // A reply whose data is null changes nothing, not even the empty view.
                    if (obj.data != null) {
                        // nextPage() is read here before setCurrentPage is called; a value of 1
                        // clears the rows shown so far before the new ones are added.
                        if (pager.nextPage() == 1) {
                            list.clear();
                        }
                        // Records the page just loaded and the number of rows it returned in the
                        // pager.
                        pager.setCurrentPage(pager.nextPage(), obj.data.size());
                        if (obj.data.size() > 0) {
                            list.addAll(obj.data);
                        }
                        // The empty view depends on the whole list, not on this page, so an empty
                        // later page leaves the earlier rows visible.
                        if (list.size() == 0) {
                            lv_good.setVisibility(View.GONE);
                            ll_not_msg.setVisibility(View.VISIBLE);
                            // The empty view is drawn inside ll_not_msg, which was made visible
                            // just above.
                            noDataView(context, R.drawable.goods_empty, "您没有商品，快去添加吧", "", handler, "1", ll_not_msg, 1001);
                        } else {
                            lv_good.setVisibility(View.VISIBLE);
                            ll_not_msg.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // 标记
    private void setSelectItem(int pos, List<GoodsLs> list) {
        // Writes the adapter's chosen row back into the item, so isSelected is true only when pos
        // is the adapter's current item. It is called right after adapter.setSelectItem, so it
        // reads the value that was just set.
        if (adapter.getSelectItem() == pos) {
            list.get(pos).isSelected = true;
        } else {
            list.get(pos).isSelected = false;
        }
    }

    /**
     *        删除
     */
    public void deleteGoods() {

        // Joins the ids of all marked rows with commas. For marked ids 5 and 8 this gives "5,8,",
        // and the trailing comma is then cut to leave "5,8".
        String goodsId = "";
        for (int m = 0; m < list.size(); m++) {
            if (list.get(m).isSelected) {
                goodsId += list.get(m).goodsId + ",";
            }
        }
        if (goodsId.length() > 0) {
            goodsId = goodsId.substring(0, goodsId.length() - 1);
        }
        // With no marked row no request is sent; the user is asked to select goods instead.
        if (goodsId.length() == 0) {
            dialogToast("请选择要删除的商品");
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goodsId", goodsId);
        showProgressDialog();
        LSManager.getInstance().deleteGoods(context, map, new ServiceCallback<BaseResult>() {

            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, BaseResult obj) {
                hideProgressDialog();
                dialogToast("删除商品成功");
                // After success the list is reloaded from page one, which also drops the selection
                // flags of the old rows and clears select-all.
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                flag = false;
                img_select.setImageResource(R.drawable.ic_check_off);
            }
        });
    }

    // Action word chosen in updateGoodsShow and read again in its success callback to build the
    // result message.
    String str = "";

    /**
     * 
     * @param goodsShow
     * 			1 上架
     * 			0 下架
     */
    public void updateGoodsShow(String goodsShow) {

        // Builds the same comma-joined id string as deleteGoods.
        String goodsId = "";
        for (int m = 0; m < list.size(); m++) {
            if (list.get(m).isSelected) {
                goodsId += list.get(m).goodsId + ",";
            }
        }
        if (goodsId.length() > 0) {
            goodsId = goodsId.substring(0, goodsId.length() - 1);
        }
        // "0" takes the 下架 word; any other value, including "1", takes the 上架 word.
        if (goodsShow.equals("0")) {
            str = "下架";
        } else {
            str = "上架";
        }
        if (goodsId.length() == 0) {
            dialogToast("请选择要" + str + "的商品");
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goodsId", goodsId);
        map.put("goodsShow", goodsShow);
        showProgressDialog();
        LSManager.getInstance().updateGoodsShow(context, map, new ServiceCallback<BaseResult>() {

            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, BaseResult obj) {
                hideProgressDialog();
                dialogToast("商品" + str + "成功");
                // On success the list is reloaded from page one and select-all is cleared, the
                // same as after a delete.
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                flag = false;
                img_select.setImageResource(R.drawable.ic_check_off);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The four tabs share one pattern: set the three filters, move the underline (v_1 to v_4)
        // and the red text to the chosen tab, reload from page one, and clear select-all.
        switch (v.getId()) {
            case R.id.tv_a:
                isShow = "";// 0商品下架(默认)1商品上架
                isAddTime = "";
                isSalenum = "";
                v_1.setVisibility(View.VISIBLE);
                v_2.setVisibility(View.GONE);
                v_3.setVisibility(View.GONE);
                v_4.setVisibility(View.GONE);
                tv_a.setTextColor(getResources().getColor(R.color.color_red));
                tv_b.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_c.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_d.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                tv_shelves.setVisibility(View.GONE);
                tv_out.setVisibility(View.VISIBLE);
                flag = false;
                img_select.setImageResource(R.drawable.ic_check_off);
                break;
            case R.id.tv_b:
                // isShow "0" filters to goods that are off the shelf, so this tab shows the
                // put-on-shelf button tv_shelves and hides tv_out. The other three tabs do the
                // reverse.
                isShow = "0";// 0商品下架(默认)1商品上架
                isAddTime = "";
                isSalenum = "";
                v_1.setVisibility(View.GONE);
                v_2.setVisibility(View.VISIBLE);
                v_3.setVisibility(View.GONE);
                v_4.setVisibility(View.GONE);
                tv_a.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_b.setTextColor(getResources().getColor(R.color.color_red));
                tv_c.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_d.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                tv_shelves.setVisibility(View.VISIBLE);
                tv_out.setVisibility(View.GONE);
                flag = false;
                img_select.setImageResource(R.drawable.ic_check_off);
                break;
            case R.id.tv_c:
                isShow = "";// 0商品下架(默认)1商品上架
                isAddTime = "";
                // Sets only isSalenum to "1" and clears the other two filters.
                isSalenum = "1";
                v_1.setVisibility(View.GONE);
                v_2.setVisibility(View.GONE);
                v_3.setVisibility(View.VISIBLE);
                v_4.setVisibility(View.GONE);
                tv_a.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_b.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_c.setTextColor(getResources().getColor(R.color.color_red));
                tv_d.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                tv_shelves.setVisibility(View.GONE);
                tv_out.setVisibility(View.VISIBLE);
                flag = false;
                img_select.setImageResource(R.drawable.ic_check_off);
                break;
            case R.id.tv_d:
                isShow = "";// 0商品下架(默认)1商品上架
                // Sets only isAddTime to "1" and clears the other two filters.
                isAddTime = "1";
                isSalenum = "";
                v_1.setVisibility(View.GONE);
                v_2.setVisibility(View.GONE);
                v_3.setVisibility(View.GONE);
                v_4.setVisibility(View.VISIBLE);
                tv_a.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_b.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_c.setTextColor(getResources().getColor(R.color.fm_mine_nickname));
                tv_d.setTextColor(getResources().getColor(R.color.color_red));
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                tv_shelves.setVisibility(View.GONE);
                tv_out.setVisibility(View.VISIBLE);
                flag = false;
                img_select.setImageResource(R.drawable.ic_check_off);
                break;
            case R.id.tv_del:
                deleteGoods();
                break;
            case R.id.tv_shelves:
                updateGoodsShow("1");// 1 上架
                break;
            case R.id.ll_all:
                // flag decides the direction: every row currently held in list is marked or
                // unmarked, whether or not it is on screen.
                if (flag) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isSelected = false;
                    }
                    flag = false;
                    img_select.setImageResource(R.drawable.ic_check_off);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isSelected = true;
                    }
                    flag = true;
                    img_select.setImageResource(R.drawable.ic_check_on);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_out:
                updateGoodsShow("0");// 0 下架
                break;
            default:
                break;
        }
    }

}
