/*
 * Shows a paged grid of goods for a category and lets the user filter, sort and add items to the
 * cart. getLeft fills two linked category lists: picking a top-level entry fills the right list,
 * and picking a right entry sets gcId and gcFlag and then reloads. Tabs tv_b, tv_c and tv_d set
 * the isClick, isSalenum and isPrice sort params. Each reloading pick or tab resets pager, clears
 * list and calls getData, which sends these params with the cached location and page index and
 * appends the rows it gets back. Grid buttons call onSeckillClick, which adds single-spec goods
 * directly through addCart; for multi-spec goods, handler checks a CartObj choice and then calls
 * addCart.
 */
package com.bm.ddxg.sh.cg.merchant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.app.BDLocationHelper;
import com.bm.base.BaseActivity;
import com.bm.common.BottomtCarPriceCg;
import com.bm.common.CommodityCommSpecCg;
import com.bm.common.DialogSpecCg;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.FilterAdapter;
import com.bm.ddxg.sh.cg.adapter.FilterRightAdapter;
import com.bm.ddxg.sh.cg.adapter.GoodListAdapter;
import com.bm.entity.CartObj;
import com.bm.entity.Commodity;
import com.bm.entity.CommoditySpec;
import com.bm.entity.Goods;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.BadgeView;
import com.lib.widget.DropDownLinearLayout;
import com.lib.widget.refush.GridViewRefreshViewPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the four tabs, the cart icon and the overlay, and as the
 * adapter's seckill callback for the per-item cart button.
 */
public class GoodsListCgAc extends BaseActivity implements View.OnClickListener, GoodListAdapter.OnSeckillClick {

    View view;

    DialogSpecCg dialogSpec;

    CommodityCommSpecCg spec;

    private float totalPrice;

    private GridViewRefreshViewPD refresh_view;

    GridView fgv_food;

    GoodListAdapter adapter;

    /**
     * Backing list shared with adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Commodity> list = new ArrayList<Commodity>();

    private List<CommoditySpec> list_gg = new ArrayList<CommoditySpec>();

    private FilterAdapter leftAdapter;

    private FilterRightAdapter rightAdapter;

    private LinearLayout ll_close;

    private ListView lv_left;

    private ListView lv_right;

    public ImageView img_top;

    private DropDownLinearLayout ll_select_sort;

    private TextView tv_a, tv_b, tv_c, tv_d;

    private String goodsName, goodsId, goodsStorePrice, goodsNum, specId, goodsSpecInfo, storeId,
            specOpen;

    /**
     * flag holds the price sort direction for tv_d (true after a tap that sent ascending); imgFlag
     * holds whether tv_a has the category dropdown and overlay open.
     */
    private boolean flag = false, imgFlag = false;

    /**
     * Top-level categories, with a placeholder "全部分类" entry that getLeft puts at index 0;
     * listRight holds the subList of the selected top-level entry.
     */
    List<Goods> listLeft = new ArrayList<Goods>();

    List<Goods> listRight = new ArrayList<Goods>();

    private View v_1, v_2, v_3, v_4;

    private Context context;

    /**
     * Created in onSeckillClick for multi-spec goods and dismissed in addCart after a successful
     * add when specOpen is "1".
     */
    private Dialog dialog = null;

    /**
     * Page size 9 matches the pageSize param that getData sends.
     */
    public Pager pager = new Pager(9);

    /**
     * Query state read by getData. An empty gcId or gcFlag leaves that param out of the request,
     * and isClick "1" makes the click-sort tab the default. oneGcId keeps the top-level category
     * so the right list's "全部分类" row can return to it. onCreate replaces gcId and oneGcId with the
     * intent extra.
     */
    private String gcId = "", gcFlag = "0", isSalenum = "", isClick = "1", isPrice = "", oneGcId = "";

    private ImageView img_price;

    private String title, type;

    private TextView tv_jiage, tv_qsprice;

    private LinearLayout ll_msg, ll_not_msg;

    public ImageView iv_shop_cart;

    FrameLayout fl_zz;

    public BadgeView buyNumView;

    /**
     * Set to the running activity in onCreate so other code can reach it statically.
     */
    public static GoodsListCgAc intance;

    private ImageView buyImg;

    private String memberId = "";

    /**
     * Index into listLeft of the preselected category; index 0 is the placeholder, so an intent
     * value of 0 preselects it and leaves the right list empty.
     */
    private int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_goods);

        context = this;
        intance = this;
        title = getIntent().getStringExtra("title");
        pos = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        // Both start from the same intent category; gcId later narrows to a subcategory while
        // oneGcId stays on the parent.
        gcId = getIntent().getStringExtra("gcId");
        oneGcId = getIntent().getStringExtra("gcId");
        setTitleName(title);
        initView();
    }

    public void initView() {

        ll_not_msg = findLinearLayoutById(R.id.ll_not_msg);
        ll_msg = findLinearLayoutById(R.id.ll_msg);
        img_price = findImageViewById(R.id.img_price);
        tv_jiage = findTextViewById(R.id.tv_jiage);
        tv_qsprice = findTextViewById(R.id.tv_qsprice);
        v_1 = findViewById(R.id.v_1);
        v_2 = findViewById(R.id.v_2);
        v_3 = findViewById(R.id.v_3);
        v_4 = findViewById(R.id.v_4);
        tv_a = (TextView) findViewById(R.id.tv_a);
        tv_b = (TextView) findViewById(R.id.tv_b);
        tv_c = (TextView) findViewById(R.id.tv_c);
        tv_d = (TextView) findViewById(R.id.tv_d);
        tv_a.setText(title);
        fl_zz = (FrameLayout) findViewById(R.id.fl_zz);
        // Hidden until tv_a opens the category dropdown; tapping it closes the dropdown again.
        fl_zz.setVisibility(View.GONE);
        fl_zz.setOnClickListener(this);

        fgv_food = (GridView) findViewById(R.id.fgv_food);

        adapter = new GoodListAdapter(context, list, type, "");

        fgv_food.setAdapter(adapter);

        adapter.setOnSeckillClick(this);

        ll_close = findLinearLayoutById(R.id.ll_close);

        lv_left = (ListView) findViewById(R.id.lv_left);

        lv_right = (ListView) findViewById(R.id.lv_right);

        ll_select_sort = (DropDownLinearLayout) findLinearLayoutById(R.id.ll_select_sort);
        leftAdapter = new FilterAdapter(context, listLeft, "GoodsListCgAc");
        rightAdapter = new FilterRightAdapter(context, listRight, "GoodsListCgAc");

        // Marks pos as selected before getLeft has loaded anything; the mark shows once data
        // arrives and the adapter is notified.
        leftAdapter.setSelectItem(pos);

        lv_left.setAdapter(leftAdapter);
        lv_right.setAdapter(rightAdapter);

        img_top = findImageViewById(R.id.img_top);

        iv_shop_cart = findImageViewById(R.id.iv_shop_cart);

        // Badge attached to the cart icon; it is handed to BottomtCarPriceCg and Util.setAnim.
        buyNumView = new BadgeView(context, iv_shop_cart);

        buyNumView.setTextColor(Color.WHITE);
        buyNumView.setGravity(Gravity.CENTER);
        buyNumView.setBackgroundResource(R.drawable.num);
        buyNumView.setTextSize(12);

        refresh_view = (GridViewRefreshViewPD) findViewById(R.id.refresh_views);
        refresh_view.openPullUp();
        refresh_view.openPullDown();
        refresh_view.setListViewScrollListener(fgv_food);
        // Pull-down restarts from the first page with an empty list. Pull-up asks for the next
        // page, and getData answers with a toast instead once pager reports the last page.
        refresh_view.addOnSnapListener(new GridViewRefreshViewPD.OnSnapListener() {

            @Override
            public void onSnapToTop(int distance) {
                pager.setFirstPage();
                list.clear();
                getData();
            }

            @Override
            public void onSnapToBottom(int distance) {
                getData();
            }
        });
        // The first load uses the intent's gcId with gcFlag "0" and click sort.
        getData();
        tv_a.setOnClickListener(this);
        tv_b.setOnClickListener(this);
        tv_c.setOnClickListener(this);
        tv_d.setOnClickListener(this);
        iv_shop_cart.setOnClickListener(this);
        ll_close.setOnClickListener(this);

        fgv_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (ll_select_sort.isOppend()) {
                    closeSortLayoutMenu();
                }
                fl_zz.setVisibility(View.GONE);
                Intent intent = new Intent(context, CommodityDetailCgAc.class);

                // position indexes list directly, and list is the same list the adapter shows.
                intent.putExtra("goodsId", list.get(position).goodsId);
                intent.putExtra("storeId", list.get(position).storeId);
                intent.putExtra("type", "NoShop");

                context.startActivity(intent);
            }
        });

        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                setTitleName(listLeft.get(position).gcName);
                tv_a.setText(listLeft.get(position).gcName);

                listRight.clear();
                // The placeholder has no gcId, so it clears both category params and reloads every
                // category. Other entries only set the parent category and show its subcategories,
                // and nothing reloads until a right-list row is picked.
                if (listLeft.get(position).gcName.equals("全部分类")) {
                    fl_zz.setVisibility(View.GONE);
                    if (ll_select_sort.isOppend()) {
                        closeSortLayoutMenu();
                    }
                    gcId = "";

                    gcFlag = "";
                    pager.setFirstPage();
                    list.clear();
                    getData();

                } else {
                    gcFlag = "0";

                    gcId = listLeft.get(position).gcId;

                    oneGcId = listLeft.get(position).gcId;
                    listRight.addAll(listLeft.get(position).subList);

                    rightAdapter.notifyDataSetChanged();

                }
                leftAdapter.setSelectItem(position);
                leftAdapter.notifyDataSetChanged();
            }
        });

        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                fl_zz.setVisibility(View.GONE);
                if (ll_select_sort.isOppend()) {
                    closeSortLayoutMenu();
                }
                // A "全部分类" row inside a sublist means the whole parent, so gcId goes back to
                // oneGcId with gcFlag "0"; any other row filters by that subcategory with gcFlag
                // "1".
                if (listRight.get(position).gcName.equals("全部分类")) {

                    gcId = oneGcId;
                    gcFlag = "0";

                } else {
                    gcId = listRight.get(position).gcId;
                    gcFlag = "1";

                }

                pager.setFirstPage();
                list.clear();
                getData();

            }
        });

        // Categories load after the first goods request has been sent; the two requests are
        // independent.
        getLeft();
        tv_qsprice.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built again on each resume with the badge and both price views; no reference to it is
        // kept.
        new BottomtCarPriceCg(context, buyNumView, tv_jiage, tv_qsprice, "");
    }

    public void getLeft() {
        HashMap<String, String> map = new HashMap<String, String>();

        CGManager.getInstance().getTypeList(context, map, new ServiceCallback<CommonListResult<Goods>>() {

            @Override
            public void error(String error) {
                dialogToast(error);
            }

            @Override
            public void done(int what, CommonListResult<Goods> data) {

                listLeft.clear();
                listRight.clear();

                // When the service returns no categories, both lists stay cleared and neither
                // adapter is notified.
                if (data.data != null && data.data.size() > 0) {
                    Goods info = new Goods();

                    // Placeholder with only gcName set; the click handlers recognise it by
                    // comparing gcName.
                    info.gcName = "全部分类";
                    listLeft.add(info);
                    listLeft.addAll(data.data);
                    leftAdapter.notifyDataSetChanged();

                    // pos counts the placeholder, so pos 2 shows the subcategories of the second
                    // server category. The placeholder at pos 0 has no subList, which is why it is
                    // skipped.
                    if (pos != 0)
                        listRight.addAll(listLeft.get(pos).subList);

                    rightAdapter.notifyDataSetChanged();

                }

            }
        });
    }

    public void getData() {

        // Once pager reports the last page, no request is sent and only a toast is shown.
        if (pager.isLastPage()) {
            App.toast("没有更多了!");

        } else {
            String longitude = "", latitude = "";
            // Uses only the cached location; if there is none, both coordinates are sent as empty
            // strings.
            BDLocationHelper.LocationInfo locationInfo = new BDLocationHelper().getCacheLocation();

            if (locationInfo != null) {
                longitude = String.valueOf(locationInfo.lng);
                latitude = String.valueOf(locationInfo.lat);
            }
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("longitude", longitude);
            map.put("latitude", latitude);

            // The "全部分类" top-level pick empties both gcFlag and gcId, so neither is sent and the
            // query covers all categories.
            if (!gcFlag.equals(""))
                map.put("gcFlag", gcFlag);

            if (!gcId.equals(""))
                map.put("gcId", gcId);
            map.put("isSaleNum", isSalenum);
            map.put("isClick", isClick);
            map.put("isPrice", isPrice);
            map.put("pageSize", "9");
            // pager supplies the page number; done below records the loaded page back into pager.
            map.put("pageIndex", pager.nextPageToStr());
            map.put("memberId", App.getInstance().getCurrentUser().memberId);
            showProgressDialog();
            CGManager.getInstance().getGoodsList(context, map, new ServiceCallback<CommonListResult<Commodity>>() {

                @Override
                public void error(String error) {
                    hideProgressDialog();
                    dialogToast(error);
                    // A tab, filter or pull-down may have emptied list before this request.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void done(int what, CommonListResult<Commodity> data) {

                    hideProgressDialog();

                    if (data.data != null) {

                        // A response for the first page replaces the list, so rows left over from
                        // an earlier load are not shown twice.
                        if (pager.nextPage() == 1) {
                            list.clear();
                        }
                        // Records the page just loaded and its row count in pager.
                        pager.setCurrentPage(pager.nextPage(), data.data.size());
                        if (data.data.size() > 0) {
                            list.addAll(data.data);

                        }
                        // With no rows at all, the grid is hidden and noDataView fills ll_not_msg
                        // with the empty-state view, given handler.
                        if (list.size() == 0) {
                            fgv_food.setVisibility(View.GONE);
                            ll_not_msg.setVisibility(View.VISIBLE);
                            noDataView(context, R.drawable.ic_not_goods, "暂无商品信息", "去逛逛", handler, "1", ll_not_msg, 1);
                        } else {
                            fgv_food.setVisibility(View.VISIBLE);
                            ll_not_msg.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        }


    }

    // 关闭下拉菜单
    private void closeSortLayoutMenu() {
        ll_select_sort.postSlideUp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the cart only when toLogin passes; an empty parmStoreId is passed to the cart
            // screen.
            case R.id.iv_shop_cart:
                if (toLogin()) {
                    Intent intent = new Intent(context, ShoppingCgAc.class);
                    intent.putExtra("parmStoreId", "");
                    startActivity(intent);
                }

                break;

            case R.id.tv_a:

                // tv_a only toggles the category dropdown and overlay. It clears all three sort
                // params without reloading, so the next reload from a category pick is sent with
                // no sort set.
                isSalenum = "";
                isClick = "";
                isPrice = "";
                img_price.setImageResource(R.drawable.graydownward);
                flag = false;
                if (imgFlag) {
                    fl_zz.setVisibility(View.GONE);
                    img_top.setImageResource(R.drawable.graydownward);
                    imgFlag = false;
                } else {
                    fl_zz.setVisibility(View.VISIBLE);
                    img_top.setImageResource(R.drawable.redupward);
                    imgFlag = true;
                }

                v_1.setVisibility(View.VISIBLE);
                v_2.setVisibility(View.GONE);
                v_3.setVisibility(View.GONE);
                v_4.setVisibility(View.GONE);

                tv_a.setTextColor(getResources().getColor(R.color.color_red));
                tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
                tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
                tv_d.setTextColor(getResources().getColor(R.color.txthit_color));
                ll_select_sort.toggle();

                break;

            case R.id.tv_b:

                // Sort by clicks: this tab sets isClick, which is also its value when the screen
                // opens.
                isSalenum = "";
                isClick = "1";
                isPrice = "";

                fl_zz.setVisibility(View.GONE);
                img_top.setImageResource(R.drawable.graydownward);
                imgFlag = false;
                img_price.setImageResource(R.drawable.graydownward);
                flag = false;

                if (ll_select_sort.isOppend()) {
                    closeSortLayoutMenu();
                }
                v_1.setVisibility(View.GONE);
                v_2.setVisibility(View.VISIBLE);
                v_3.setVisibility(View.GONE);
                v_4.setVisibility(View.GONE);
                tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
                tv_b.setTextColor(getResources().getColor(R.color.color_red));
                tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
                tv_d.setTextColor(getResources().getColor(R.color.txthit_color));

                pager.setFirstPage();
                list.clear();
                getData();
                break;

            case R.id.tv_c:

                // Sort by sales: isSalenum "1", with the other two sort params cleared.
                isSalenum = "1";
                isClick = "";
                isPrice = "";

                fl_zz.setVisibility(View.GONE);
                img_top.setImageResource(R.drawable.graydownward);
                imgFlag = false;
                img_price.setImageResource(R.drawable.graydownward);
                flag = false;

                if (ll_select_sort.isOppend()) {
                    closeSortLayoutMenu();
                }
                v_1.setVisibility(View.GONE);
                v_2.setVisibility(View.GONE);
                v_3.setVisibility(View.VISIBLE);
                v_4.setVisibility(View.GONE);
                tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
                tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
                tv_c.setTextColor(getResources().getColor(R.color.color_red));
                tv_d.setTextColor(getResources().getColor(R.color.txthit_color));

                pager.setFirstPage();
                list.clear();
                getData();
                break;

            case R.id.tv_d:

                // isPrice is not cleared here because the branch below always sets it.
                isSalenum = "";
                isClick = "";

                fl_zz.setVisibility(View.GONE);
                img_top.setImageResource(R.drawable.graydownward);
                imgFlag = false;
                if (ll_select_sort.isOppend()) {
                    closeSortLayoutMenu();
                }
                v_1.setVisibility(View.GONE);
                v_2.setVisibility(View.GONE);
                v_3.setVisibility(View.GONE);
                v_4.setVisibility(View.VISIBLE);
                tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
                tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
                tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
                tv_d.setTextColor(getResources().getColor(R.color.color_red));
                // Repeated taps alternate the direction: the first sends isPrice "1" with the up
                // icon, the next "0" with the down icon. Other tabs reset flag, so coming back to
                // price always starts at "1".
                if (flag) {
                    isPrice = "0";
                    img_price.setImageResource(R.drawable.graydownward);
                    flag = false;
                } else {
                    isPrice = "1";
                    img_price.setImageResource(R.drawable.redupward);
                    flag = true;
                }

                pager.setFirstPage();
                list.clear();
                getData();
                break;

            // With no break here, a tap on the overlay continues into the ll_close case, which
            // repeats the same hide and close.
            case R.id.fl_zz:
                fl_zz.setVisibility(View.GONE);
                if (ll_select_sort.isOppend()) {
                    closeSortLayoutMenu();
                }
            case R.id.ll_close:
                fl_zz.setVisibility(View.GONE);
                if (ll_select_sort.isOppend()) {
                    closeSortLayoutMenu();
                }
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches that no child view consumed close the dropdown before default handling.
        if (ll_select_sort.isOppend()) {
            closeSortLayoutMenu();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Posts one cart line for the signed-in member. It is called directly for single-spec goods
     * and from handler after a spec choice; v is the view the add-to-cart animation starts from.
     */
    public void addCart(final View v, String storeId, String goodsId, String goodsName, String specId, String goodsStorePrice,
                        String goodsNum, String goodsSpecInfo, final String specOpen) {
        if (toLogin()) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("memberId", App.getInstance().getCurrentUser().memberId);
            map.put("storeId", storeId);
            map.put("goodsId", goodsId);
            map.put("goodsName", goodsName);

            map.put("specId", specId);
            // 0: 不是多规格商品 1:是多规格商品
            if (!"0".equals(specOpen))
                map.put("goodsSpecInfo", goodsSpecInfo);
            map.put("goodsStorePrice", goodsStorePrice);
            map.put("goodsNum", goodsNum);

            // Errors are only shown as a toast; the animation and the dialog dismissal happen only
            // on success.
            CGManager.getInstance().addCart(context, map, new ServiceCallback<BaseResult>() {

                @Override
                public void error(String error) {
                    dialogToast(error);
                }

                @Override
                public void done(int what, BaseResult data) {
                    // On success a red dot starts at v's window position and is passed to
                    // Util.setAnim with the cart icon, the badge and both price views.
                    int[] start_location = new int[2];
                    v.getLocationInWindow(start_location);
                    buyImg = new ImageView(context);
                    buyImg.setImageResource(R.drawable.dot_red_shi);
                    Util.setAnim(buyImg, start_location, GoodsListCgAc.this, iv_shop_cart, buyNumView, tv_jiage,
                            tv_qsprice, "");

                    // 关闭dialog

                    if (specOpen.equals("1"))
                        dialog.dismiss();

                }
            });
        }

    }

    /**
     * Passes a price on to the spec dialog.
     */
    public void setPrices(String price) {
        dialogSpec.setPrice(price);
    }

    // 单规格商品直接加入购物车，多规格商品创建规格对话框
    @Override
    public void onSeckillClick(int position, final View v) {

        // Goods fields are copied into activity fields so handler can use them when the spec
        // choice arrives later.
        storeId = list.get(position).storeId;
        goodsId = list.get(position).goodsId;
        goodsName = list.get(position).goodsName;
        specOpen = list.get(position).specOpen;
        specId = list.get(position).specId;

        String goodsStorePrice;
        // An empty price is sent as "0.00".
        if (TextUtils.isEmpty(list.get(position).price)) {
            goodsStorePrice = "0.00";
        } else {
            goodsStorePrice = list.get(position).price;
        }
        // specOpen "0" marks a single-spec item: one unit goes straight to the cart with empty
        // spec text.
        if (list.get(position).specOpen.equals("0")) {
            // 加入到购物车
            addCart(v, storeId, goodsId, goodsName, specId, goodsStorePrice, "1", "", specOpen);
        } else {
            // For multi-spec goods only the dialog and the anchor view are kept; addCart dismisses
            // this dialog after handler's add succeeds.
            dialog = new Dialog(this, R.style.MyDialog);
            view = v;
        }

    }

    /**
     * Handles message 1000 carrying a CartObj spec choice: it checks the choice, builds the spec
     * text and adds the chosen spec to the cart.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    CartObj cartObj = (CartObj) msg.obj;
                    // A count above 1 means two spec dimensions, and both must be chosen;
                    // otherwise only the first is required. A missing value shows a prompt naming
                    // that dimension and nothing is added.
                    if (cartObj.count > 1) {
                        if (TextUtils.isEmpty(cartObj.ggValue_a)) {
                            dialogToast("请选择" + cartObj.ggOne);
                            return;
                        }
                        if (TextUtils.isEmpty(cartObj.ggValue_b)) {
                            dialogToast("请选择" + cartObj.ggTwo);
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(cartObj.ggValue_a)) {
                            dialogToast("请选择" + cartObj.ggOne);
                            return;
                        }
                    }

                    // Builds the spec text as name:value pairs, each ending in ";". For example
                    // ggOne Color, ggValue_a Red, ggTwo Size and ggValue_b L give
                    // "Color:Red;Size:L;". If ggOne is empty, the second pair is appended to
                    // whatever the field already holds.
                    if (!TextUtils.isEmpty(cartObj.ggOne)) {
                        goodsSpecInfo = cartObj.ggOne + ":" + cartObj.ggValue_a + ";";
                    }
                    if (!TextUtils.isEmpty(cartObj.ggTwo)) {
                        goodsSpecInfo = goodsSpecInfo + cartObj.ggTwo + ":" + cartObj.ggValue_b + ";";
                    }

                    // Strips the currency sign, so "￥12.50" becomes "12.50".
                    String price = cartObj.price.replace("￥", "");

                    String number = cartObj.number;

                    // Sends the spec id from the choice rather than the item's default specId, and
                    // uses the saved view as the animation start.
                    addCart(view, storeId, goodsId, goodsName, cartObj.specId, price,
                            number, goodsSpecInfo, specOpen);

                    break;
                default:
                    break;
            }
        }
    };

}
