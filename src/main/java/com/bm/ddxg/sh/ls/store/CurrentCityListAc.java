/*
 * Lists up to ten nearby points of interest around the device's current position. init starts a
 * location client that reports every 500 ms and creates a POI search with this activity as its
 * result listener. Each location fix that reaches MyLocationListenner launches a nearby search,
 * and onGetPoiResult rebuilds listAddr, which SearchAddressAdapter also holds, then refreshes the
 * list. The progress dialog shown in onCreate is hidden by the first search callback, and
 * onDestroy stops the client before destroying the search.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.SearchAddressAdapter;
import com.bm.entity.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前定位地址列表
 */
public class CurrentCityListAc extends BaseActivity implements View.OnClickListener, OnGetPoiSearchResultListener {

    private List<PoiInfo> listAddr = new ArrayList<PoiInfo>();
    private ListView lv_view;
    private SearchAddressAdapter adapter;

    private Context mContext;

    LocationClient mLocClient;
    private PoiSearch mPoiSearch = null;//附近地址
    private List<Model> listNew=new ArrayList<Model>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_current_citylist);

        mContext = this;
        setTitleName("当前定位地址列表");

        // Shown before init starts locating, so it stays up until a search result or detail
        // callback hides it.
        showProgressDialog();
        init();
    }

    @Override
    protected void onDestroy() {
        // mLocClient and mPoiSearch are created in init from onCreate, so they are non-null here.
        mLocClient.stop();
        mPoiSearch.destroy();
        super.onDestroy();
    }

    public void init() {
        //定位
        mLocClient = new LocationClient(this);
        // 设置定位监听
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 设置打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 500 ms span gives repeated fixes; each fix starts a new search, and each result
        // rebuilds the list.
        option.setScanSpan(500);// 500毫秒进行一次定位
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
        // 开始
        mLocClient.start();

        // 定位附近地址
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        // Routes both the nearby-search and detail callbacks to this activity's overrides.
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        lv_view = (ListView) findViewById(R.id.lv_view);
        adapter = new SearchAddressAdapter(mContext, listAddr);
        lv_view.setAdapter(adapter);
        // Item clicks are handled by an empty method, so tapping a row has no effect.
        lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 接受定位信息
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are skipped, so no search starts and the dialog stays up until a later
            // fix succeeds.
            if (location != null) {
                // Asks for 10 results within 1000 m of the fix, sorted from nearest to farthest.
                mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("房子")
                                                                   .pageCapacity(10)
                                                                   .sortType(PoiSortType.distance_from_near_to_far)
                                                                   .radius(1000)
                                                                   .location(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Detail results only produce a toast on error; on success they just hide the dialog.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            dialogToast("抱歉，未找到结果");
        }
        hideProgressDialog();
    }

    //查询附近结果
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null or not-found result keeps the previous list and only hides the dialog and shows a
        // toast.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            hideProgressDialog();
            dialogToast("抱歉，未找到结果");
            return;
        }
        // Any other error code skips the rebuild, but the dialog is still hidden at the end.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            listAddr.clear();
            // listNew gets one coordinate entry per POI, at the same index as its row in listAddr.
            listNew.clear();
            for (int i = 0; i < result.getAllPoi().size(); i++) {
                Model m=new Model();
                m.lng=result.getAllPoi().get(i).location.longitude;
                m.lat=result.getAllPoi().get(i).location.latitude;
                listNew.add(m);

                // Each row is a fresh PoiInfo that carries only the name and address, not the
                // whole search result.
                PoiInfo pi = new PoiInfo();
                pi.name = result.getAllPoi().get(i).name;
                pi.address = result.getAllPoi().get(i).address;
                listAddr.add(pi);
            }
            adapter.notifyDataSetChanged();
        }
        hideProgressDialog();
    }

}
