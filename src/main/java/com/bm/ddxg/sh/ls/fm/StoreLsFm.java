/*
 * Runs a retail store dashboard screen with a grid of eight management entries, a vertically
 * auto-paging announcement strip, a looping top advert and store summary figures fetched through
 * LSManager. initView binds the views, creates the adapters over the shared lists, starts the
 * announcement paging and then fires four loads: the grid, the announcements, the adverts and the
 * store summary. getStoreIndex decides what to prompt next: a profile dialog when profile fields
 * are blank, otherwise the location page when coordinates are blank. Profile data comes back as
 * handler message 1003 and coordinates come back through onActivityResult, and both reach the
 * server through updateStoreInfo. Avatar changes go through MainLsAc.instance, and setImage
 * uploads the paths collected in uploadListImg.
 */
package com.bm.ddxg.sh.ls.fm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseNoDataFragement;
import com.bm.common.IndexUILoopCg;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.TextPagerAdapters;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.adapter.CategoryLsAdapter;
import com.bm.ddxg.sh.ls.mine.ShopSettingLsAc;
import com.bm.ddxg.sh.ls.mine.WealthManagementLsAc;
import com.bm.ddxg.sh.ls.order.MyOrderLsAc;
import com.bm.ddxg.sh.ls.store.AnnouncementLsAc;
import com.bm.ddxg.sh.ls.store.BrandCategoryLsAc;
import com.bm.ddxg.sh.ls.store.ComplaintsLsAc;
import com.bm.ddxg.sh.ls.store.GoodsMamgerLsAc;
import com.bm.ddxg.sh.ls.store.LocationManagerLsAc;
import com.bm.ddxg.sh.ls.store.PlatformClassLsAc;
import com.bm.ddxg.sh.ls.store.SalesRecordLsAc;
import com.bm.ddxg.sh.ls.store.SalesStatisticsLsAc;
import com.bm.ddxg.sh.ls.store.WebVersionLsAc;
import com.bm.dialog.ThreeButtonDialog;
import com.bm.dialog.UtilDialogLs;
import com.bm.entity.AdvmentInfo;
import com.bm.entity.Article;
import com.bm.entity.Model;
import com.bm.entity.StoreLs;
import com.bm.util.ImageFileCache;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.http.result.CommonResult;
import com.lib.widget.CircleImageView;
import com.lib.widget.FuGridView;
import com.lib.widget.VerticalViewPagerAuto;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 零售-店铺
 */
@SuppressLint("NewApi")
public class StoreLsFm extends BaseNoDataFragement implements View.OnClickListener {

    /**
     * Set from getActivity() in onCreateView, so it is null until the view is first created; every
     * intent and request here uses it.
     */
    private Context context;

    private LinearLayout ll_money, ll_topadv;
    private TextView tv_name, tv_address;
    private TextView tv_kyye, tv_djje, tv_brsr, tv_bysr, tv_yxl;
    private TextView tv_add;
    private VerticalViewPagerAuto vp_adsver;
    private LinearLayout ll_look;
    private CircleImageView img_head;
    private ImageView img_store_bg;

    /**
     * Drawable ids paired with str by index in getCategory, so both arrays need the same length
     * and order (eight each).
     */
    private int[] imgUrl = new int[]{R.drawable.ic_store_a,
            R.drawable.ic_store_b, R.drawable.ic_store_c,
            R.drawable.ic_store_d, R.drawable.ic_store_e,
            R.drawable.ic_store_f, R.drawable.ic_store_g, R.drawable.ic_store_h};

    private FuGridView fgv_category;
    /**
     * The order of these labels must match the positions in the grid click switch: position 0
     * opens goods management and position 7 opens the web version page.
     */
    public String[] str = {"商品管理", "订单管理", "店铺资料", "退款退货", "店铺公告", "投诉管理", "销售统计", "网页版"};
    public List<Model> list_category = new ArrayList<Model>();
    /**
     * Local file paths for the new store avatar; uploadPic sends every path, shows the first one
     * on success and clears the list on both success and error.
     */
    public List<String> uploadListImg = new ArrayList<String>();
    /**
     * Backs textAdapter directly, so getMsg refills this same list in place instead of replacing
     * it.
     */
    public List<Article> list_msg = new ArrayList<Article>();
    private CategoryLsAdapter categoryAdapter;
    private TextPagerAdapters textAdapter;

    /**
     * Coordinates reported by the server; they are only used in getStoreIndex to decide whether to
     * open the location page.
     */
    private String lng = "";
    private String lat = "";
    /**
     * Coordinates returned by the location page; every updateStoreInfo call sends them, and they
     * stay empty until onActivityResult sets them.
     */
    private String strLng = "";
    private String strLat = "";
    private String address = "";
    private ScrollView sv_view;
    /**
     * Advert picture URLs, rebuilt on each getAdvList response in server order.
     */
    private String[] imageurl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View messageLayout = inflater.inflate(R.layout.fm_ls_store, container,
                false);
        context = getActivity();
        initView(messageLayout);
        return messageLayout;
    }

    @Override
    public void onDestroyView() {
        // The announcement paging posted in onCreateView stops with the view; a new view posts it
        // again.
        handler.removeCallbacks(nextPageMsg);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so the dashboard always comes back scrolled to the top.
        sv_view.smoothScrollTo(0, 0);
    }

    private void initView(View v) {
        ll_topadv = (LinearLayout) v.findViewById(R.id.ll_topadv);
        ll_money = (LinearLayout) v.findViewById(R.id.ll_money);
        sv_view = (ScrollView) v.findViewById(R.id.sv_view);

        tv_add = (TextView) v.findViewById(R.id.tv_add);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_address = (TextView) v.findViewById(R.id.tv_address);
        tv_kyye = (TextView) v.findViewById(R.id.tv_kyye);
        tv_djje = (TextView) v.findViewById(R.id.tv_djje);
        tv_brsr = (TextView) v.findViewById(R.id.tv_brsr);
        tv_bysr = (TextView) v.findViewById(R.id.tv_bysr);
        tv_yxl = (TextView) v.findViewById(R.id.tv_yxl);
        vp_adsver = (VerticalViewPagerAuto) v.findViewById(R.id.vp_adsver);
        ll_look = (LinearLayout) v.findViewById(R.id.ll_look);
        img_head = (CircleImageView) v.findViewById(R.id.img_head);
        img_store_bg = (ImageView) v.findViewById(R.id.img_store_bg);


        fgv_category = (FuGridView) v.findViewById(R.id.fgv_category);
        ll_topadv = (LinearLayout) v.findViewById(R.id.ll_topadv);

        // The adapters wrap the shared lists before any data arrives; getCategory and getMsg fill
        // those lists later and notify the adapters.
        categoryAdapter = new CategoryLsAdapter(context, list_category);
        fgv_category.setAdapter(categoryAdapter);

        textAdapter = new TextPagerAdapters(context, list_msg);
        vp_adsver.setAdapter(textAdapter);
        // The first page turn comes 2 seconds after setup, and nextPageMsg then reschedules itself
        // every 4 seconds.
        handler.postDelayed(nextPageMsg, 2000);

        textAdapter.setOnItemClickListener(new TextPagerAdapters.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, AnnouncementLsAc.class);
                // Tapping any announcement opens the list with type "1", while the grid entry at
                // position 4 opens it with an empty type.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        fgv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions follow the order of str; a position with no case, such as one beyond
                // 7, does nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(context, GoodsMamgerLsAc.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(context, MyOrderLsAc.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, ShopSettingLsAc.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(context, SalesRecordLsAc.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(context, AnnouncementLsAc.class);
                        intent4.putExtra("type", "");
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(context, ComplaintsLsAc.class);
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent(context, SalesStatisticsLsAc.class);
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7 = new Intent(context, WebVersionLsAc.class);
                        startActivity(intent7);
                        break;
                }
            }
        });
        ll_money.setOnClickListener(this);
        ll_look.setOnClickListener(this);
        img_head.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_address.setOnClickListener(this);

        // Both choices set Util.flag to 1 before handing control to the main activity's camera or
        // gallery routine; autoHide is called on the builder after both buttons are set up.
        buttonDialog = new ThreeButtonDialog(context)
                .setFirstButtonText("拍照").setBtn1Listener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Util.flag = 1;
                        MainLsAc.instance.takep();
                    }
                }).setThecondButtonText("从手机相册选择").setBtn2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.flag = 1;
                        MainLsAc.instance.pickp();
                    }
                }).autoHide();

        // getCategory fills the grid synchronously, while the next three calls are asynchronous
        // requests whose callbacks update the views later.
        getCategory();
        getMsg();//获取信息
        getAdvList();
        getStoreIndex();
    }

    /**
     * 获取顶部广告
     */
    public void getAdvList() {
        HashMap<String, String> map = new HashMap<String, String>();
        LSManager.getInstance().getAdvList(context, map, new ServiceCallback<CommonListResult<AdvmentInfo>>() {
            @Override
            public void error(String text) {

            }

            @Override
            public void done(int tag, CommonListResult<AdvmentInfo> data) {
                // A null list leaves the current adverts in place; a non-null list rebuilds
                // imageurl at its size and replaces the views in ll_topadv.
                if (null != data.data) {
                    imageurl = new String[data.data.size()];
                    for (int i = 0; i < data.data.size(); i++) {
                        imageurl[i] = data.data.get(i).advPic;
                    }

                    ll_topadv.removeAllViews();
                    // The handler reads the loop index from arg1 but takes no action on it.
                    new IndexUILoopCg(230, 700, imageurl, context, ll_topadv, new Handler() {
                        // 用于接收处理执行的结果,也就是轮循图片的索引
                        @Override
                        public void handleMessage(Message msg) {
                            int msgArg = msg.arg1;
                            super.handleMessage(msg);
                        }
                    });


                }
            }

        });
    }

    public void getStoreIndex() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The summary is looked up by the logged-in member's id; the progress dialog shows until
        // either callback hides it.
        map.put("memberId", App.getInstance().getCurrentUser().memberId);
        MainLsAc.instance.showProgressDialog();
        LSManager.getInstance().getStoreIndex(context, map, new ServiceCallback<CommonResult<StoreLs>>() {
            @Override
            public void error(String text) {
                MainLsAc.instance.hideProgressDialog();
                MainLsAc.instance.dialogToast(text);
            }

            @Override
            public void done(int tag, CommonResult<StoreLs> data) {
                MainLsAc.instance.hideProgressDialog();
                // The summary fields below are read straight from data.data and lkStore.
                ImageLoader.getInstance().displayImage(data.data.lkStore.storeLogo, img_head, App.getInstance().getstoreOptions());
                tv_name.setText(data.data.lkStore.storeName);
                if (!TextUtils.isEmpty(data.data.lkStore.storeAddress)) {
                    // Long addresses are cut to 15 characters plus "...", so a 20-character
                    // address is shown as 18 characters; an empty address leaves the label
                    // unchanged.
                    if (data.data.lkStore.storeAddress.length() > 15) {
                        tv_address.setText(data.data.lkStore.storeAddress.substring(0, 15) + "...");

                    } else {
                        tv_address.setText(data.data.lkStore.storeAddress);

                    }
                }
                // Both balances are parsed with Float.valueOf and formatted with the "0.00"
                // pattern, so they must arrive as numeric strings; the income and count fields are
                // shown as sent.
                tv_kyye.setText(Util.toNumber("0.00", Float.valueOf(data.data.availablePredeposit)));
                tv_djje.setText(Util.toNumber("0.00", Float.valueOf(data.data.freezePredeposit)));
                tv_brsr.setText(data.data.everyDayIncome);
                tv_bysr.setText(data.data.everyMonthIncome);
                tv_yxl.setText(data.data.everyMonthTradeCount);
                lng = data.data.lkStore.lng;
                lat = data.data.lkStore.lat;
                // A blank value in any of these five profile fields shows the profile dialog,
                // which gets this handler. The location check below runs only when all five are
                // filled, so the two prompts never appear on the same load.
                if (TextUtils.isEmpty(data.data.lkStore.startingPrice) ||
                        TextUtils.isEmpty(data.data.lkStore.freightDiscount) ||
                        TextUtils.isEmpty(data.data.lkStore.memberTruename) ||
                        TextUtils.isEmpty(data.data.lkStore.storeTel) ||
                        TextUtils.isEmpty(data.data.lkStore.storeWorkingtime)) {
                    UtilDialogLs.dialogPerInfo(context, handler, data.data.lkStore);
                } else {
                    // The location page opens only when both coordinates are empty; a store with
                    // just one of them set is not prompted.
                    if (TextUtils.isEmpty(lng) && TextUtils.isEmpty(lat)) {
                        Intent intent = new Intent(context, LocationManagerLsAc.class);
                        intent.putExtra("pageType", "StoreLsFm");
                        // onActivityResult checks the result code and not the request code, so the
                        // location page must finish with result code 10001 for the coordinates to
                        // be saved.
                        startActivityForResult(intent, 10001);
                    }
                }

            }
        });
    }

    /**
     * 获取分类
     */
    public void getCategory() {
        // Each call appends one Model per label, so calling it again adds another eight entries to
        // the grid.
        for (int i = 0; i < str.length; i++) {
            Model info = new Model();
            info.name = str[i];
            info.imgUrl = imgUrl[i];
            list_category.add(info);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * 获取消息列表
     */
    public void getMsg() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
        // Asks for the first page of ten articles of type "1" for the current store.
        map.put("pageSize", "10");
        map.put("pageIndex", "1");
        map.put("type", "1");
        LSManager.getInstance().getArticleList(context, map,
                new ServiceCallback<CommonListResult<Article>>() {
                    @Override
                    public void error(String text) {

                    }

                    @Override
                    public void done(int tag, CommonListResult<Article> data) {
                        // The list is cleared before the null check. An empty result gets the
                        // "暂无公告" placeholder so the pager still has one page to show.
                        list_msg.clear();
                        if (null != data.data) {
                            if (data.data.size() > 0) {
                                list_msg.addAll(data.data);
                            } else {
                                Article info = new Article();
                                info.articleTitle = "暂无公告";
                                list_msg.add(info);
                            }
                            textAdapter.notifyDataSetChanged();

                        }
                    }

                });
    }

    /**
     * 修改商家资料
     * startingPrice 起送价
     * freightDiscount 免邮价
     * memberTruename 店长姓名
     * storeTel 商家电话
     * storeWorkingtime 营业时间
     * storeId 商家Id
     * lng 经度
     * lat 纬度
     */
    public void updateStoreInfo(String startingPrice, String freightDiscount, String memberTruename, String storeTel, String storeWorkingtime) {
        // The coordinates sent are strLng and strLat from the last location result, or empty
        // strings if none has arrived yet. Both callbacks ignore the outcome, so the screen is not
        // refreshed after an update.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("startingPrice", startingPrice);
        map.put("freightDiscount", freightDiscount);
        map.put("memberTruename", memberTruename);
        map.put("storeTel", storeTel);
        map.put("storeWorkingtime", storeWorkingtime);
        map.put("lng", strLng);
        map.put("lat", strLat);
        map.put("startingPrice", startingPrice);
        map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
        LSManager.getInstance().updateStoreInfo(context, map, new ServiceCallback<BaseResult>() {
            @Override
            public void error(String text) {

            }

            @Override
            public void done(int tag, BaseResult data) {
            }
        });

    }

    /**
     * 公告自动翻页
     */
    private Runnable nextPageMsg = new Runnable() {
        @Override
        public void run() {
            // Pages move back and forth between the ends. With 3 pages starting at 0, forward
            // steps ask for 1, 2 and then 3; reaching 3 (the count) sets isNext, so later steps
            // subtract until position 0 clears it again.
            int curpos = vp_adsver.getCurrentItem();
            if (!isNext) {
                curpos = curpos + 1;
            } else {
                curpos = curpos - 1;
            }
            // With no adapter the runnable does not reschedule itself, which ends the paging loop.
            if (vp_adsver.getAdapter() != null) {
                if (curpos == vp_adsver.getAdapter().getCount()) {
                    isNext = true;
                } else if (curpos == 0) {
                    isNext = false;
                }
                vp_adsver.setCurrentItem(curpos, true);
                handler.postDelayed(nextPageMsg, 4000);
            }

        }
    };

    /**
     * false means the announcement pager is stepping forward and true means it is stepping back;
     * only nextPageMsg changes it.
     */
    private boolean isNext = false;
    private ThreeButtonDialog buttonDialog;
    /**
     * Receives results from the UtilDialogLs dialogs. Messages 1001 and 1002 open the brand and
     * platform category pages, 1003 carries the profile Model entered, and any other code is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    Intent intent = new Intent(context, BrandCategoryLsAc.class);
                    startActivity(intent);
                    break;
                case 1002:
                    Intent intent1 = new Intent(context, PlatformClassLsAc.class);
                    startActivity(intent1);
                    break;
                case 1003:
                    // The Model fields map in order onto startingPrice, freightDiscount,
                    // memberTruename, storeTel and storeWorkingtime; a null Model sends nothing.
                    Model info = (Model) msg.obj;
                    if (null != info) {
                        updateStoreInfo(info.sendPrice, info.freightPrice, info.contact, info.phone, info.workTime);
                    }
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a location result the coordinates are stored first because updateStoreInfo reads
        // them. The five profile fields are then sent as empty strings.
        if (resultCode == 10001) {
            strLng = data.getStringExtra("lng");
            strLat = data.getStringExtra("lat");
            updateStoreInfo("", "", "", "", "");
        }
    }


    @Override
    public void onClick(View v) {
        // Only these four ids are handled; any other click, such as on tv_address, falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_add:
                UtilDialogLs.dialogCommodity(context, handler);
                break;
            case R.id.img_head:
                buttonDialog.show();
                break;
            case R.id.ll_look:
                Intent intent1 = new Intent(context, MerchantsDetailCgAc.class);
                // The store detail page receives the current user's store id, so it shows this
                // store as others see it.
                intent1.putExtra("storeId", App.getInstance().getCurrentUser().store.storeId);
                startActivity(intent1);
                break;
            case R.id.ll_money:
                Intent intent = new Intent(context, WealthManagementLsAc.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 上传店铺头像
     */
    public void uploadPic() {

        // Every collected path becomes a File in the same order, so the first file is the one
        // later shown in the header.
        List<File> files = new ArrayList<File>();
        for (int i = 0; i < uploadListImg.size(); i++) {
            files.add(new File(uploadListImg.get(i)));
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("store_id", App.getInstance().getCurrentUser().store.storeId);
        // The request includes the old logo's image name taken from the current logo URL by
        // ImageFileCache, or an empty string when the store has no logo.
        if (!TextUtils.isEmpty(App.getInstance().getCurrentUser().store.storeLogo)) {
            String url = ImageFileCache.getUrlImageName(App.getInstance().getCurrentUser().store.storeLogo);
            map.put("store_old_logo", url);
        } else {
            map.put("store_old_logo", "");
        }
        MainLsAc.instance.showProgressDialog();
        LSManager.getInstance().uploadHeaderImage(context, map, files, new ServiceCallback<BaseResult>() {
            @Override
            public void error(String text) {
                MainLsAc.instance.hideProgressDialog();
                MainLsAc.instance.dialogToast(text);
                uploadListImg.clear();
            }

            @Override
            public void done(int tag, BaseResult data) {
                MainLsAc.instance.hideProgressDialog();
                ImageLoader.getInstance().displayImage("file://" + uploadListImg.get(0), img_head, App.getInstance().getListViewDisplayImageOptions());
                uploadListImg.clear();
                MainLsAc.instance.getUserInfo();
            }
        });

    }

    /**
     * Only starts uploadPic, so callers must fill uploadListImg first; the success callback reads
     * the first path.
     */
    public void setImage() {
        uploadPic();
    }


}
