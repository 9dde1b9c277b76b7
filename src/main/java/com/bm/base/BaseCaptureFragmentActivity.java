package com.bm.base;

/**
 * 带 Fragment 的主页面用的拍照 / 选图基类（Fragment 用 android.app 的 getFragmentManager）
 */
public class BaseCaptureFragmentActivity extends BaseCaptureActivity {
}
