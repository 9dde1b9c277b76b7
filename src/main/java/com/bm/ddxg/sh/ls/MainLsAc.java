/*
 * Hosts the retail side's tabbed home screen. Four fragments (new orders, store, messages,
 * settings) are added into R.id.content the first time their tab is chosen, and after that they
 * are only hidden and shown. A fifth tab opens the purchasing screen and finishes this one. Every
 * tab change goes through setTabSelection, which resets the tab bar, hides each created fragment
 * and then adds or shows the chosen one in one transaction. onResume reloads the member profile
 * and, while the position field is 0, refreshes the order fragment; photo results go to the store
 * or settings fragment according to Util.flag.
 */
package com.bm.ddxg.sh.ls;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.app.BDLocationHelper;
import com.bm.base.BaseCaptureFragmentActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.ls.fm.MessageLsFm;
import com.bm.ddxg.sh.ls.fm.NewOrderLsFm;
import com.bm.ddxg.sh.ls.fm.SettingLsFm;
import com.bm.ddxg.sh.ls.fm.StoreLsFm;
import com.bm.entity.User;
import com.bm.share.ShareUtil;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;
import com.lib.tool.SharedPreferencesHelper;

import java.util.HashMap;

@SuppressLint("NewApi")
public class MainLsAc extends BaseCaptureFragmentActivity implements
        View.OnClickListener {

    /**
     * Five tab containers bound in initView; storeLayout is bound to the messageLayout id and
     * msgLayout to the findLayout id, and onClick matches on those ids.
     */
    private FrameLayout indexLayout, storeLayout, msgLayout,
            meLayout, caiGouLayout;
    private TextView tv_a, tv_b, tv_c, tv_d;
    private ImageView iv_a, iv_b, iv_c, iv_d;
    private FragmentManager fragmentManager;
    private NewOrderLsFm indexFm;
    private StoreLsFm storeFm;
    private MessageLsFm messageFm;
    private SettingLsFm setingFm;
    BDLocationHelper bDLocationHelper;
    private Context context;
    /**
     * Static reference to the activity, assigned in onCreate; it is public, so other classes can
     * reach the running screen through it.
     */
    public static MainLsAc instance = null;
    /**
     * Not the tab index: onClick stores 0 for new orders, 1 for store, 2 for purchasing, 3 for
     * messages and 4 for settings; only getUserInfo reads it, comparing it with 0.
     */
    private int position = 0;// 板块tag

    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Custom push messages must be broadcast with this action to reach MessageReceiver;
     * KEY_MESSAGE and KEY_EXTRAS name the extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public ShareUtil share;
    static final String TAG = MainLsAc.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_ls_mian);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerMessageReceiver();
        rl_top.setVisibility(View.GONE);
        context = this;
        share = new ShareUtil(this, null);
        instance = this;
        initView();
        // setTabSelection begins a transaction on fragmentManager, so this assignment must come
        // before the first setTabSelection call.
        fragmentManager = getFragmentManager();

        // Opens on the new-orders tab, which creates indexFm before onResume can call
        // indexFm.getRefualData through getUserInfo.
        setTabSelection(0);
        // 定位
        bDLocationHelper = new BDLocationHelper();
        // Location is started, but success ignores the result. stopLocation is called on the
        // double-back exit path and in onDestroy.
        bDLocationHelper
                .locate(context, new BDLocationHelper.MyLocationListener() {

                    @Override
                    public void success(BDLocation bdlocation) {

                    }

                });
        init();
    }

    /**
     * 初始化、启动推送服务
     */
    private void init() {
        // Uses the application context rather than the activity, so the push service is not tied
        // to this screen's lifetime.
        JPushInterface.init(getApplicationContext());
    }

    private void initView() {
        indexLayout = (FrameLayout) findViewById(R.id.indexLayout);
        storeLayout = (FrameLayout) findViewById(R.id.messageLayout);
        msgLayout = (FrameLayout) findViewById(R.id.findLayout);
        meLayout = (FrameLayout) findViewById(R.id.meLayout);
        caiGouLayout = (FrameLayout) findViewById(R.id.caiGouLayout);

        iv_a = (ImageView) findViewById(R.id.iv_a);
        iv_b = (ImageView) findViewById(R.id.iv_b);
        iv_c = (ImageView) findViewById(R.id.iv_c);
        iv_d = (ImageView) findViewById(R.id.iv_d);
        tv_a = (TextView) findViewById(R.id.tv_a);
        tv_b = (TextView) findViewById(R.id.tv_b);
        tv_c = (TextView) findViewById(R.id.tv_c);
        tv_d = (TextView) findViewById(R.id.tv_d);

        indexLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        meLayout.setOnClickListener(this);
        caiGouLayout.setOnClickListener(this);
    }

    /**
     * Puts all four tab icons into their _h drawables and all four labels into the hint color, so
     * setTabSelection can highlight exactly one; the purchasing tab has no icon or label here.
     */
    @SuppressLint("ResourceAsColor")
    private void clearSelection() {
        iv_a.setImageResource(R.drawable.index_ls_a_h);
        iv_b.setImageResource(R.drawable.index_ls_b_h);
        iv_c.setImageResource(R.drawable.index_ls_m_h);
        iv_d.setImageResource(R.drawable.index_ls_n_h);

        tv_a.setTextColor(getResources().getColor(R.color.txthit_color));
        tv_b.setTextColor(getResources().getColor(R.color.txthit_color));
        tv_c.setTextColor(getResources().getColor(R.color.txthit_color));
        tv_d.setTextColor(getResources().getColor(R.color.txthit_color));
    }

    /**
     * Only fragments already created have been added to the manager, so null ones are skipped;
     * fragments that are hidden stay alive and keep their state.
     */
    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction transaction) {
        if (indexFm != null) {
            transaction.hide(indexFm);
        }
        if (storeFm != null) {
            transaction.hide(storeFm);
        }
        if (messageFm != null) {
            transaction.hide(messageFm);
        }
        if (setingFm != null) {
            transaction.hide(setingFm);
        }
    }

    /**
     * The four fragment tabs set the title and top bar after setTabSelection; the purchasing tab
     * starts MainCgAc and finishes this activity, so Back from there does not return here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indexLayout:// 首页
                setTabSelection(0);
                rl_top.setVisibility(View.GONE);
                setTitleName("新订单");
                hideLeft();
                position = 0;
                break;
            case R.id.messageLayout:// 门店
                setTabSelection(1);
                rl_top.setVisibility(View.GONE);
                setTitleName("店铺");
                hideLeft();
                position = 1;
                break;
            case R.id.findLayout:
                // Messages stores position 3 while its tab index is 2.
                position = 3;
                // 消息
                setTabSelection(2);
                rl_top.setVisibility(View.GONE);
                setTitleName("消息");
                hideLeft();
                break;
            case R.id.meLayout:
                position = 4;
                setTabSelection(3);
                rl_top.setVisibility(View.GONE);
                setTitleName("设置");
                hideLeft();
                break;
            case R.id.caiGouLayout:
                // This value is set just before the activity finishes.
                position = 2;
                openActivity(MainCgAc.class);
                finish();
                break;
            default:
                break;
        }
    }

    // 用戶信息
    public void getUserInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        User user = App.getInstance().getCurrentUser();
        if (user != null) {
            if (user.memberId != null) {
                map.put("memberId", user.memberId);
            } else {
                map.put("memberId", SharedPreferencesHelper.getString("memberId"));
            }

            LSManager.getInstance().getMemberInfo(context, map,
                    new ServiceCallback<CommonResult<User>>() {

                        @Override
                        public void error(String msg) {

                        }

                        @Override
                        public void done(int what, CommonResult<User> obj) {
                            if (obj != null && obj.data != null) {
                                App.getInstance().setUser(obj.data);
                                // indexFm is already non-null here because onCreate selects tab 0
                                // before any onResume.
                                if (position == 0) {
                                    indexFm.getRefualData();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The first time a tab is chosen its fragment is added and loads its own data. Later choices
     * show the existing fragment and call its reload methods directly. For example, choosing the
     * store tab twice adds StoreLsFm the first time and calls getStoreIndex and getMsg the second.
     * An index outside 0 to 3 leaves every fragment hidden and no tab highlighted.
     */
    @SuppressLint("ResourceAsColor")
    private void setTabSelection(int index) {
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 新订单
                rl_top.setVisibility(View.GONE);
                setTitleName("新订单");
                hideLeft();
                tv_a.setTextColor(getResources().getColor(
                        R.color.main_tabbar_red));
                iv_a.setImageResource(R.drawable.index_ls_a);

                if (indexFm == null) {
                    indexFm = new NewOrderLsFm();
                    transaction.add(R.id.content, indexFm);
                } else {
                    transaction.show(indexFm);
                    indexFm.getRefualData();
                }
                break;

            case 1:
                tv_b.setTextColor(getResources().getColor(
                        R.color.main_tabbar_red));
                iv_b.setImageResource(R.drawable.index_ls_b);

                if (storeFm == null) {
                    storeFm = new StoreLsFm();
                    transaction.add(R.id.content, storeFm);
                } else {
                    transaction.show(storeFm);
                    storeFm.getStoreIndex();
                    storeFm.getMsg();
                }
                break;
            case 2:
                // 消息
                tv_c.setTextColor(getResources()
                        .getColor(R.color.main_tabbar_red));
                iv_c.setImageResource(R.drawable.index_ls_m);

                if (messageFm == null) {
                    messageFm = new MessageLsFm();
                    transaction.add(R.id.content, messageFm);
                } else {
                    transaction.show(messageFm);
                    messageFm.getLastMessage();
                }
                break;

            case 3:
                tv_d.setTextColor(getResources()
                        .getColor(R.color.main_tabbar_red));
                iv_d.setImageResource(R.drawable.index_ls_n);

                if (setingFm == null) {
                    setingFm = new SettingLsFm();
                    transaction.add(R.id.content, setingFm);
                } else {
                    transaction.show(setingFm);
                    setingFm.setData();
                }
                break;
            default:
                break;
        }
        // A single commit applies all the hide and show/add steps together.
        transaction.commit();
    }

    /**
     * Public wrappers around the base class's photo capture and gallery pick; the chosen path
     * arrives later in onPhotoTaked.
     */
    public void takep() {
        takePhoto();
    }

    public void pickp() {
        pickPhoto();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 获取用戶信息
        getUserInfo();

        System.out.println("position:" + position);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mMessageReceiver);
        bDLocationHelper.stopLocation();
        super.onDestroy();
    }

    @Override
    protected void onPhotoTaked(String photoPath) {
        // Util.flag selects the receiver: 1 means the store fragment and 2 means settings. The
        // path is appended to that fragment's uploadListImg and then setImage is called. For any
        // other flag, or when the fragment does not exist yet, the path is dropped.
        if (Util.flag == 1) {
            if (storeFm != null) {
                storeFm.uploadListImg.add(photoPath);
                storeFm.setImage();
            }
        } else if (Util.flag == 2) {
            if (setingFm != null) {
                setingFm.uploadListImg.add(photoPath);
                setingFm.setImage();
            }
        }
    }

    /**
     * Time of the last Back press that showed the exit hint; starting at 0 means the first press
     * is always more than 2000 ms later and only shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
            // gives 1500, which is not over 2000, so the activity finishes. Returning true keeps
            // the default Back handling from also finishing.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.index_double_back_exit), Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                bDLocationHelper.stopLocation();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter matches only MESSAGE_RECEIVED_ACTION, at high priority.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Shows the toast only when the extras string is non-null; the text is "message : " followed
     * by the message, and a missing message extra appears as "null".
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (extras != null) {
                    App.toastLong(showMsg.toString());
                }
            }
        }
    }
}
