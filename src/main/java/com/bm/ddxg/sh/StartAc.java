/*
 * Splash screen that waits two seconds, then routes by a flag in this activity's private
 * preferences. On the first launch it opens GuideAc; on later launches it opens MainLsAc when App
 * has a current user, or LoginLsAc otherwise. It then marks the app initialized and finishes
 * itself, and it reports resume and pause to JPush.
 */
package com.bm.ddxg.sh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.bm.app.App;
import com.bm.ddxg.sh.ls.MainLsAc;
import com.bm.ddxg.sh.ls.mine.LoginLsAc;

/**
 * 启动页面
 */
public class StartAc extends Activity {
	/**
	 * Delay in milliseconds before routing.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 2000;

	private Context context;
	final String INITIALIZED = "initialized";
	private String someString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_start);
		context = this;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 取得私有（private）sharedPreferences
				SharedPreferences myPrefs = getPreferences(MODE_PRIVATE);

				// 读出app是否之前运行的信息，没有的话返回false
				boolean hasPreferences = myPrefs
						.getBoolean(INITIALIZED, false);
				if (hasPreferences)
				{
					// A stored user skips the login screen.
					if(App.getInstance().getCurrentUser()!=null)
					{
						// 如果app不是第一次启动
						final Intent mainIntent = new Intent(context, MainLsAc.class);
						startActivity(mainIntent);
					}
					else
					{
						// 如果app不是第一次启动
						final Intent mainIntent = new Intent(StartAc.this, LoginLsAc.class);
						startActivity(mainIntent);
					}

				} else {
					// 程序第一次运行

					// 在文件Prefs中保存你的信息,使其他activity或service也能
					// 获取你保存的数据
					someString = "some default value";

					// 程序第一次运行，启动画面
					final Intent mainIntent = new Intent(StartAc.this, GuideAc.class);
					startActivity(mainIntent);
				}
				// 取得编辑器，使以上改变生效
				SharedPreferences.Editor edit = myPrefs.edit();
				// The flag is written after whichever screen was started, so every launch after
				// the first skips the guide.
				edit.putBoolean(INITIALIZED, true);
				// someString is set only on the first-run branch, so later launches store whatever
				// the field holds then, which is null for a fresh activity.
				edit.putString("someString", someString);
				edit.commit();
				// 结束。以后每次启动将略过此部分代码
				StartAc.this.finish();
			}

		}, SPLASH_DISPLAY_LENGHT);
	}
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(context);
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(context);
	}

}
