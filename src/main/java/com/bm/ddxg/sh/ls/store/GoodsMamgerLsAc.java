/*
 * Shows one store's goods as a paged list with swipe-to-delete, filter tabs and a keyword search,
 * plus links to edit, share, add and categorize goods. Every tab click, search and pull-down
 * refresh runs the same reset: the pager goes back to its first page, the list is cleared, the
 * adapter is notified, and then getData runs. getData posts the store id, the three filter flags,
 * the keyword and the page index, then merges the reply into the list. Pull-up calls only getData,
 * so rows build up page by page. The list, adapter and pager are shared by all these paths and by
 * deleteGoods, which removes a row once the server confirms the delete.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.GoodsManmgerAdapter;
import com.bm.dialog.UtilDialogLs;
import com.bm.entity.GoodsLs;
import com.bm.share.ShareUtil;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.swipemenulistview.SwipeMenu;
import com.lib.swipemenulistview.SwipeMenuCreator;
import com.lib.swipemenulistview.SwipeMenuItem;
import com.lib.swipemenulistview.SwipeMenuListView;
import com.lib.tool.Pager;
import com.lib.widget.ClearEditText;
import com.lib.widget.refush.RefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述: 商品管理
 */
public class GoodsMamgerLsAc extends BaseActivity implements GoodsManmgerAdapter.OnSeckillClick, View.OnClickListener {
    private ImageButton ib_back;//返回按钮
    private ClearEditText et_key;//搜索
    private TextView tv_search;//搜索按钮
    private SwipeMenuListView lv_good;//列表
    private RefreshViewPD refresh_view;//下拉刷新
    private Context context;//上下文
    /**
     * The adapter was built on this same list, so any change to it must be followed by
     * notifyDataSetChanged for the rows on screen to match.
     */
    private List<GoodsLs> list = new ArrayList<GoodsLs>();
    private GoodsManmgerAdapter adapter;//适配器
    /**
     * The pager uses 10 rows per page, the same pageSize that getData sends. Each reload path
     * calls setFirstPage before getData.
     */
    public Pager pager = new Pager(10);
    /**
     * These three flags are sent to the server as they are. onClick sets at most one of them and
     * clears the others, so filters never combine: the 全部 tab leaves all three empty.
     */
    private String isSalenum = "";//销量排序 isSalenum=1
    private String isAddTime = "";//发布时间 isAddTime=1
    private String isShow = "";//是否上架 isShow=0（下架）
    /**
     * A new ShareUtil replaces this one on every share click.
     */
    public ShareUtil shares;
    private LinearLayout ll_not_msg;//无信息
    private TextView tv_a;//全部
    private TextView tv_b;//下架
    private TextView tv_c;//售量排序
    private TextView tv_d;//时间序列
    private TextView tv_add;//添加商品
    private TextView tv_category;//商品分类管理
    private TextView tv_management;//批量管理
    private LinearLayout ll_foot;//底部布局
    /**
     * Set in onCreate and cleared in onDestroy, so it points to the most recently created instance
     * only while that instance is alive.
     */
    public static GoodsMamgerLsAc intance;
    /**
     * v_1 to v_4 are indicator views in the header, one per tab. onClick makes only the selected
     * tab's indicator visible.
     */
    private View v_1;
    private View v_2;
    private View v_3;
    private View v_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ls_goodsmamger);
        // context must be set before initView, because the adapter, the swipe menu and the dialogs
        // all use it.
        context = this;
        intance = this;
        initView();
    }

    public void initView() {
        ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        et_key = (ClearEditText) findViewById(R.id.et_key);
        tv_search = findTextViewById(R.id.tv_search);
        lv_good = (SwipeMenuListView) findViewById(R.id.lv_good);
        // The tabs and action buttons live in this header. Once added as a list header, it takes
        // list position 0, which is why onItemClick subtracts one.
        View header = View.inflate(this, R.layout.ac_ls_head_goodsmanmger, null);
        // ll_foot comes from this footer layout. getData shows it only when the list ends up
        // empty.
        View food = View.inflate(this, R.layout.ac_food_goods,null);
        ll_foot = (LinearLayout) food.findViewById(R.id.ll_foot);
        v_1= header.findViewById(R.id.v_1);
        v_2= header.findViewById(R.id.v_2);
        v_3= header.findViewById(R.id.v_3);
        v_4= header.findViewById(R.id.v_4);
        tv_a = (TextView) header.findViewById(R.id.tv_a);
        tv_b = (TextView) header.findViewById(R.id.tv_b);
        tv_c = (TextView) header.findViewById(R.id.tv_c);
        tv_d = (TextView) header.findViewById(R.id.tv_d);
        tv_add = (TextView) header.findViewById(R.id.tv_add);
        tv_category = (TextView) header.findViewById(R.id.tv_category);
        tv_management = (TextView) header.findViewById(R.id.tv_management);
        lv_good.addHeaderView(header);
        lv_good.addFooterView(food);
        adapter = new GoodsManmgerAdapter(context, list);
        adapter.setOnSeckillClick(this);
        lv_good.setAdapter(adapter);
        // Every row gets the same single menu item: a red delete button.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(
                        0xF6, 0x27, 0x37)));

                // The fixed 65dp width is converted to pixels for the device's screen density.
                deleteItem.setWidth(Util.dp2px(65, context));

                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);

                deleteItem.setTitleColor(context.getResources().getColor(R.color.white));

                menu.addMenuItem(deleteItem);
            }
        };
        lv_good.setMenuCreator(creator);
        // The menu has only one item, so index is not checked and any menu tap starts a delete for
        // that row.
        lv_good.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                deleteGoods(list.get(position).goodsId, position);//删除商品
            }
        });

        // set SwipeListener
        lv_good.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            // The row's menu opens as soon as a swipe starts; onSwipeEnd does nothing.
            @Override
            public void onSwipeStart(int position) {
                lv_good.smoothOpenMenu(position);
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        lv_good.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Clicks are ignored while the list is empty. Position 0 is the header, so
                // position 3 opens the goods at list index 2. The editor receives empty gcId and
                // brandId in edit mode.
                if (list.size() > 0) {
                    if (position != 0) {
                        Intent intent = new Intent(context, EditGoodsLsAc.class);
                        intent.putExtra("pageType", "edit");//编辑
                        intent.putExtra("goodsId", list.get(position - 1).goodsId);
                        intent.putExtra("gcId", "");
                        intent.putExtra("brandId", "");
                        startActivity(intent);
                    }
                }
            }
        });

        // Pulling down restarts from page one; pulling up loads the next page.
        refresh_view = (RefreshViewPD) findViewById(R.id.refresh_views);// 下拉刷新
        refresh_view.openPullUp();
        refresh_view.openPullDown();
        refresh_view.setListViewScrollListener(lv_good);
        refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {
            @Override
            public void onSnapToTop(int distance) {
                // This is the same reset sequence as getRefulse and the tab clicks.
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onSnapToBottom(int distance) {
                // No reset happens here, so the next page is appended below the current rows.
                getData();
            }
        });

        tv_a.setOnClickListener(this);
        tv_b.setOnClickListener(this);
        tv_c.setOnClickListener(this);
        tv_d.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_category.setOnClickListener(this);
        tv_management.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        // This first load fetches page one with no filter and an empty keyword.
        getData();
    }

    /**
     * 功能描述: 删除商品
     */
    public void deleteGoods(String goodsId, final int pos) {
        // The row itself is kept, since the list may be reloaded before the reply arrives.
        final GoodsLs goods = list.get(pos);
        // Only goodsId is sent to the server. pos is used only to capture the row before the
        // request starts.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("goodsId", goodsId);//商品ID
        // Both callbacks hide this progress dialog.
        showProgressDialog();
        LSManager.getInstance().deleteGoods(context, data, new ServiceCallback<BaseResult>() {
            @Override
            public void done(int what, BaseResult obj) {
                hideProgressDialog();
                dialogToast("删除商品成功");
                // Removes the row the delete started from; a list reloaded in the meantime no
                // longer holds it.
                list.remove(goods);
                adapter.notifyDataSetChanged();
            }

            // On failure the list is left unchanged and the server's message is shown.
            @Override
            public void error(String error_msg) {
                hideProgressDialog();
                dialogToast(error_msg);
            }
        });
    }

    /**
     * 功能描述: 刷新
     */
    public void getRefulse(){
        // It is public, so any code holding intance can force a reload from page one.
        pager.setFirstPage();
        list.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * 功能描述: 获取数据
     */

    public void getData() {
        // Once the pager reports its last page, further calls only show a toast. The reset paths
        // call setFirstPage before getData so that loading can start again.
        if (pager.isLastPage()) {
            App.toast("没有更多了!");
        } else {
            HashMap<String, String> data = new HashMap<String, String>();
            // Assumes a logged-in user with a store; getCurrentUser().store must be non-null here.
            data.put("storeId", App.getInstance().getCurrentUser().store.storeId);//店铺ID
            data.put("isSalenum", isSalenum);//销量排序 销量排序 isSalenum=1
            data.put("isAddTime", isAddTime);//发布时间 isAddTime=1
            data.put("isShow", isShow);//是否上架 isShow=0（下架）
            // The keyword is read when each request is built, so it also applies to paging and tab
            // switches until the text is changed.
            data.put("goodsName", et_key.getText().toString());//标题(选填)
            data.put("pageSize", "10");//每页个数（选填）
            // The page index is the pager's next page as a string; done compares this same
            // nextPage value with 1.
            data.put("pageIndex", pager.nextPageToStr());
            showProgressDialog();
            LSManager.getInstance().getStoreGoods(context, data, new ServiceCallback<CommonListResult<GoodsLs>>() {
                @Override
                public void done(int what, CommonListResult<GoodsLs> obj) {
                    hideProgressDialog();
                    // A reply with null data changes nothing apart from hiding the progress
                    // dialog.
                    if (obj.data != null) {
                        // A first-page reply replaces whatever the list holds instead of being
                        // appended to it.
                        if (pager.nextPage() == 1) {
                            list.clear();
                        }
                        // Records the page just fetched together with how many rows came back.
                        pager.setCurrentPage(pager.nextPage(), obj.data.size());
                        if (obj.data.size() > 0) {
                            list.addAll(obj.data);
                        }
                        // The footer is shown only when the merged list is empty. For example, a
                        // first page with 0 rows shows it, while any rows hide it.
                        if(list.size()==0){
                            ll_foot.setVisibility(View.VISIBLE);
                        }else{
                            ll_foot.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void error(String error_msg) {
                    hideProgressDialog();
                    dialogToast(error_msg);
                }
            });
        }
    }

    /**
     * 功能描述: 列表点击事件
     *
     * @param position 索引
     * @param type     （1编辑2分享）
     */
    @Override
    public void onSeckillClick(int position, int type) {
        // Here position indexes the list directly, with no header offset. Types other than 1 and 2
        // do nothing.
        if (type == 1) {
            Intent intent = new Intent(context, EditGoodsLsAc.class);
            intent.putExtra("pageType", "edit");//编辑
            intent.putExtra("goodsId", list.get(position).goodsId);
            intent.putExtra("gcId", "");
            intent.putExtra("brandId", "");
            startActivity(intent);

        } else if (type == 2) {//分享
            // Each share builds a new ShareUtil for the tapped goods and calls shareInfo with 0.
            shares = new ShareUtil(this, list.get(position));
            shares.shareInfo(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab case sets its flags, shows its own indicator, colors itself red and the other
        // tabs default, then reloads from page one.
        switch (v.getId()) {
            case R.id.tv_a://全部
                isShow = "";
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
                break;
            case R.id.tv_b://下架
                isShow = "0";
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
                break;
            case R.id.tv_c://售量排序

                isShow = "";
                isAddTime = "";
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
                break;
            case R.id.tv_d://时间排序
                isShow = "";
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
                break;
            case R.id.ib_back://返回按钮
                finish();
                break;
            // Search keeps the current tab's flags; only the keyword that getData reads changes.
            case R.id.tv_search://搜索
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.tv_add://添加商品
                // The dialog reports the chosen action back through handler as a message code.
                UtilDialogLs.dialogCommodity(context, handler);
                break;
            case R.id.tv_category://商品分类管理
                Intent intent = new Intent(context, GoodsCategoryLsAc.class);
                startActivity(intent);
                break;
            case R.id.tv_management://批量管理
                Intent intent1 = new Intent(context, BatchManagementLsAc.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述: 申请品牌
     */
    private Handler handler = new Handler() {
        // The Handler is created when the activity's fields are initialized, so it runs on that
        // thread's looper. Codes other than 1001 and 1002 are ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001://商品品牌
                    Intent intent = new Intent(context, BrandCategoryLsAc.class);
                    startActivity(intent);
                    break;
                case 1002://分类
                    Intent intent2 = new Intent(context, PlatformClassLsAc.class);
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops it from holding on to a destroyed activity.
        intance=null;
    }
}
