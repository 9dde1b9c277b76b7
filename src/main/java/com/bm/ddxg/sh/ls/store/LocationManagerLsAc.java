/*
 * Lets the user find an address by keyword inside a chosen city and hands the picked place's
 * coordinates and address back to the screen that opened it. Setup reads the stored city label,
 * starts a location client whose fixes trigger nearby POI searches, and attaches a text watcher so
 * each edit runs a keyword search in that city. Every POI result refills two parallel lists, one
 * holding coordinates and one holding name and address, whose positions match the rows of the
 * results list. Tapping a row sets result code 10001 for the two known page types, saves the
 * keyword to history and closes. The city label is updated when OpeningCityListLsAc answers with
 * result code 1200.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.SearchAddressAdapter;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.mine.ShopSettingLsAc;
import com.bm.entity.DeliveryAddress;
import com.bm.entity.Model;
import com.bm.historysearch.SaveSearchHistory;
import com.bm.historysearch.SearchAutoAdapter;
import com.lib.tool.SharedPreferencesHelper;
import com.lib.tool.UITools;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerLsAc extends BaseActivity implements View.OnClickListener, OnGetPoiSearchResultListener,
        OnGetSuggestionResultListener {
    /**
     * Read from the "pageType" extra. It is compared with "StoreLsFm" and "ShopSettingAc" to
     * decide whether the back button shows and which result intent a picked row builds.
     */
    private String pageType;
    String[] hisArrays;
    private Context context;
    private FuListView lv_history;
    private TextView tv_city;
    private LinearLayout ll_huo_addr;
    private LinearLayout ll_searchHistroy;
    private LinearLayout ll_city;
    private ImageView iv_backImage;
    private LinearLayout ll_search;
    private EditText et_search;

    private SearchAutoAdapter mSearchAutoAdapter;
    private FuListView lv_poi_addr;
    private FuListView lv_view;
    private SearchAddressAdapter searchAdapter;
    private List<DeliveryAddress> listDliver = new ArrayList<>();
    /**
     * Page number sent with every city search. Nothing here changes it, so each search asks for
     * page 0.
     */
    private int load_Index = 0;

    /**
     * Static reference to the current instance, set in onCreate.
     */
    public static LocationManagerLsAc intance;
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * searchListAddr and searchListNew are filled together in onGetPoiResult, so index i in one
     * describes the same place as index i in the other. Row clicks read coordinates from
     * searchListNew and the address from searchListAddr at the same position.
     */
    private List<PoiInfo> searchListAddr = new ArrayList<PoiInfo>();
    private List<Model> searchListNew = new ArrayList<Model>();

    LocationClient mLocClient;
    /**
     * Registered on the location client in initView; every fix it receives starts a nearby search.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_ls_local_manager);
        pageType = getIntent().getStringExtra("pageType");
        context = this;
        intance = this;

        init();
    }

    public void init() {

        tv_city = findTextViewById(R.id.tv_city);
        // OpeningCityListLsAc writes the "address" preference when a city is picked, so the last
        // chosen city is shown again when this screen next opens.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getString("address"))) {
            tv_city.setText(SharedPreferencesHelper.getString("address"));
        }

        lv_poi_addr = (FuListView) findViewById(R.id.lv_poi_addr);
        lv_history = (FuListView) findViewById(R.id.lv_history);


        iv_backImage = (ImageView) findViewById(R.id.iv_backImage);
        iv_backImage.setOnClickListener(LocationManagerLsAc.this);

        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        et_search = (EditText) findViewById(R.id.et_search);

        // Results from both clients come back through this activity's listener methods,
        // onGetPoiResult and onGetSuggestionResult.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        // History is kept as one comma-separated string under the key "search_history_addr" and
        // split into hisArrays.
        SharedPreferences sp_search_history_building = context.getSharedPreferences("search_history_addr", Context.MODE_PRIVATE);
        String longhistory = sp_search_history_building.getString("search_history_addr",
                "");
        System.out.println("longhistory:" + longhistory);
        hisArrays = longhistory.split(",");
        mSearchAutoAdapter = new SearchAutoAdapter(this, -1, LocationManagerLsAc.this,
                2);
        lv_history.setAdapter(mSearchAutoAdapter);

        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

            }
        });
        lv_poi_addr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("ccccccc11:");
            }
        });

        // Each text change sends a suggestion request and then calls searchBtnFun, so typing
        // starts a city search on every edit.
        et_search.addTextChangedListener(watcher);

        // Returning false lets the EditText still handle the touch, so it keeps getting focus and
        // a cursor. ll_huo_addr and ll_searchHistroy are assigned further down in init, and the
        // listener reads them only on a later touch.
        et_search.setOnTouchListener(new View.OnTouchListener() { // 输入状态变成列表状态
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lv_poi_addr.setVisibility(View.GONE);
                ll_huo_addr.setVisibility(View.GONE);
                ll_searchHistroy.setVisibility(View.VISIBLE);
                return false;
            }
        });

        ll_city = (LinearLayout) findViewById(R.id.ll_city);
        ll_city.setOnClickListener(LocationManagerLsAc.this);

        ll_searchHistroy = (LinearLayout) findViewById(R.id.ll_searchHistroy);
        ll_huo_addr = (LinearLayout) findViewById(R.id.ll_huo_addr);

        // Starting state: the results list and the nearby-address section are shown and the
        // history section is hidden.
        lv_poi_addr.setVisibility(View.VISIBLE);
        ll_huo_addr.setVisibility(View.VISIBLE);
        ll_searchHistroy.setVisibility(View.GONE);

        // Both known page types hide the back button. Any other value leaves it as the layout
        // defines it.
        if (pageType.equals("StoreLsFm")) {// 首页店铺进入
            iv_backImage.setVisibility(View.INVISIBLE);
        } else if (pageType.equals("ShopSettingAc")) {//商店设置界面
            iv_backImage.setVisibility(View.INVISIBLE);
        }

        initView();
    }

    public void initView() {
        // GPS is on, coordinates are bd09ll, the scan span is 500 and addresses are requested.
        // Each fix goes to myListener. The client keeps running until onDestroy stops it.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(500);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        searchAdapter = new SearchAddressAdapter(context, searchListAddr);
        lv_poi_addr.setAdapter(searchAdapter);

        // A list keeps only one item listener, so this one replaces the listener set in init.
        lv_poi_addr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both parallel lists. For example, tapping row 2 sends
                // searchListNew.get(2).lng and .lat as strings, plus
                // searchListAddr.get(2).address.
                if (pageType.equals("StoreLsFm")) {// 首页区域进入
                    Intent intent = new Intent(context, MainLsAc.class);
                    intent.putExtra("lng", searchListNew.get(position).lng + "");
                    intent.putExtra("lat", searchListNew.get(position).lat + "");
                    intent.putExtra("address", searchListAddr.get(position).address);
                    setResult(10001, intent);
                } else if (pageType.equals("ShopSettingAc")) {//商店设置界面
                    Intent intent = new Intent(context, ShopSettingLsAc.class);
                    intent.putExtra("lng", searchListNew.get(position).lng + "");
                    intent.putExtra("lat", searchListNew.get(position).lat + "");
                    intent.putExtra("address", searchListAddr.get(position).address);
                    setResult(10001, intent);
                }
                // The keyword that led to the picked place goes to history (an empty one is not
                // saved). For any other pageType no result is set, and the screen just closes.
                SaveSearchHistory.saveSearchHistory(et_search, context, 2);
                finish();
            }
        });

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // A toast appears only on an error. The progress dialog is hidden in every case.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            dialogToast("抱歉，未找到结果");
        }

        hideProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1200 is the code OpeningCityListLsAc sets together with the chosen city name. The
        // request code is not checked, and any other result code leaves the label unchanged.
        if (resultCode == 1200) {
            tv_city.setText(data.getStringExtra("address"));
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_backImage:
                finish();
                break;
            // The search bar and the city row both open the city list with request code 1003. Its
            // answer is handled in onActivityResult.
            case R.id.ll_search:
            case R.id.ll_city:
                intent = new Intent(context, OpeningCityListLsAc.class);
                startActivityForResult(intent, 1003);
                break;
        }
    }

    /**
     * Does nothing when the field is empty. With no city on the label, no search is sent, but the
     * list still switches. The keyword is saved to history only when a place is picked.
     */
    private void searchBtnFun() {

        // The keyword is read fresh from the field on every call rather than from the watcher's
        // argument.
        String keyWords = et_search.getText().toString();
        if (keyWords.length() != 0) {

            // The city comes from the trimmed label. An empty label skips the request, but the
            // list switch below still happens.
            String areanInfo = tv_city.getText().toString().trim();
            if (!TextUtils.isEmpty(areanInfo)) {
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(areanInfo).keyword(et_search.getText().toString())
                        .pageNum(load_Index));
            }
            // The results list is shown and the nearby and history sections are hidden, whether or
            // not a search was sent.
            lv_poi_addr.setVisibility(View.VISIBLE);
            ll_huo_addr.setVisibility(View.GONE);
            ll_searchHistroy.setVisibility(View.GONE);
            mSearchAutoAdapter.notifyDataSetChanged();
        }
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Suggestions are requested only for non-empty text. The city passed may be empty if
            // no city has been chosen.
            if (arg0.length() > 0) {
                String areanInfo = tv_city.getText().toString().trim();
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(arg0.toString()).city(areanInfo));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Runs after every edit, deletions included. When the field is empty, searchBtnFun
            // returns without doing anything.
            searchBtnFun();
        }
    };

    @Override
    public void finish() {
        // Every way out passes through here, both the row pick and the back button, so the
        // keyboard is hidden before the screen closes.
        UITools.closeKeybord(et_search, context);
        super.finish();
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }

        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            String key = info.key;
        }
    }


    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND shows a toast and keeps the previous rows.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // On success both lists are cleared and then rebuilt pair by pair. Coordinates go into a
        // new Model, and name and address go into a new PoiInfo. For example, 3 POIs give both
        // lists a size of 3.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            searchListAddr.clear();
            searchListNew.clear();
            System.out.println("length:" + result.getAllPoi().size());
            for (int i = 0; i < result.getAllPoi().size(); i++) {
                Model model = new Model();
                model.lng = result.getAllPoi().get(i).location.longitude;
                model.lat = result.getAllPoi().get(i).location.latitude;
                searchListNew.add(model);

                PoiInfo info = new PoiInfo();
                info.name = result.getAllPoi().get(i).name;
                info.address = result.getAllPoi().get(i).address;
                searchListAddr.add(info);
            }
            searchAdapter.notifyDataSetChanged();
            return;
        }
        // AMBIGUOUS_KEYWORD and other error codes leave both lists as they were.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases both search clients before the base class finishes
        // teardown.
        mLocClient.stop();
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        super.onDestroy();
    }


    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Each fix starts a nearby search for the fixed keyword, within radius 1000 of the
                // fix, 10 results per page, nearest first. Its results arrive through
                // onGetPoiResult and refill the same lists that keyword searches use.
                mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("房子").pageCapacity(10).sortType(PoiSortType.distance_from_near_to_far).radius(1000).location(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        }

        public void onReceivePoi(BDLocation arg0) {
        }
    }
}
