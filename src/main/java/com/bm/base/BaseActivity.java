/*
 * Base for pages that want the shared title bar. contentView inflates ac_base, finds the bar's
 * views and inflates the page layout into ff_content. The bar methods use those fields, so they
 * assume contentView ran first; setTitleName and isHaveData check for null instead. The progress
 * dialog is built once and reused, and toLogin reads the user held by App and opens LoginLsAc when
 * none is set.
 */
package com.bm.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.mine.LoginLsAc;

/**
 * Activity 基类：contentView 把页面放在 ac_base 的标题栏下面（左返回、中标题、右文字），
 * 另有加载框、提示、无数据视图等公共方法
 */
public class BaseActivity extends Activity {

	protected RelativeLayout rl_top;
	protected ImageButton ib_left;
	protected TextView tv_center;
	protected TextView tv_right;
	private FrameLayout ff_content;
	private Dialog progressDialog;

	/**
	 * 代替 setContentView：标题栏 + 给定的页面布局
	 */
	public void contentView(int layoutResId) {
		// Calls super directly so the base layout, not the page layout, becomes the content view.
		super.setContentView(R.layout.ac_base);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		ib_left = (ImageButton) findViewById(R.id.ib_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_right = (TextView) findViewById(R.id.tv_right);
		ff_content = (FrameLayout) findViewById(R.id.ff_content);
		// attachToRoot is true, so the page's views become children of ff_content instead of being
		// returned for adding.
		LayoutInflater.from(this).inflate(layoutResId, ff_content, true);
		ib_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the overridable method, so a subclass that changes clickLeft
				// changes the back button too.
				clickLeft();
			}
		});
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickRight();
			}
		});
	}

	/**
	 * 标题栏返回
	 */
	public void clickLeft() {
		finish();
	}

	/**
	 * 标题栏右侧文字的点击，子类覆盖
	 */
	public void clickRight() {
	}

	/**
	 * 用 setContentView 的页面也可以调用：标题取自页面自己的 tv_center，没有就不设
	 */
	public void setTitleName(String name) {
		if (tv_center == null) {
			// For pages that used setContentView, tv_center is still null here, so the id is
			// looked up in the page's own layout.
			tv_center = (TextView) findViewById(R.id.tv_center);
		}
		if (tv_center != null) {
			tv_center.setText(name);
		}
	}

	public void setRightName(String name) {
		// tv_right is only found in contentView; setting a name also makes the right text visible.
		tv_right.setText(name);
		tv_right.setVisibility(View.VISIBLE);
	}

	public void hideLeft() {
		ib_left.setVisibility(View.GONE);
	}

	public TextView findTextViewById(int id) {
		return (TextView) findViewById(id);
	}

	public EditText findEditTextById(int id) {
		return (EditText) findViewById(id);
	}

	public ImageView findImageViewById(int id) {
		return (ImageView) findViewById(id);
	}

	public LinearLayout findLinearLayoutById(int id) {
		return (LinearLayout) findViewById(id);
	}

	public ListView findListViewById(int id) {
		return (ListView) findViewById(id);
	}

	public void showProgressDialog() {
		// Created lazily and kept, so repeated calls reuse one dialog instead of stacking new
		// ones.
		if (progressDialog == null) {
			progressDialog = new Dialog(this);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.pro_dialog);
		}
		// Skips show when the dialog is already visible, so calling this twice still shows one
		// dialog.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void hideProgressDialog() {
		// Hiding does nothing when the dialog was never created or is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 错误与校验提示
	 */
	public void dialogToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * false 时隐藏标题栏下的页面内容（无数据状态），true 时显示；setContentView 的页面不受影响
	 */
	public void isHaveData(boolean haveData) {
		if (ff_content != null) {
			ff_content.setVisibility(haveData ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 与 BaseFragement.noDataView 相同：在 ll_not_msg 里放一个空状态视图，status 为 "0" 时
	 * 显示按钮，点击按钮向 handler 发送 what
	 */
	public void noDataView(Context context, int image, String msg, String btnContent, final Handler handler, String status, LinearLayout ll_not_msg, final int what) {
		View view = LayoutInflater.from(context).inflate(R.layout.ac_not_msg, null);
		ImageView img_msg = (ImageView) view.findViewById(R.id.img_msg);
		TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
		TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		img_msg.setImageResource(image);
		tv_msg.setText(msg);
		tv_look.setText(btnContent);
		// Clears any earlier empty-state view, so calling this again replaces it instead of
		// stacking views.
		ll_not_msg.removeAllViews();
		// Any status other than "0" hides the button; status must not be null, since equals is
		// called on it.
		tv_look.setVisibility(status.equals("0") ? View.VISIBLE : View.GONE);
		ll_not_msg.addView(view);
		tv_look.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click sends a new message that carries only what, leaving the action to the
				// handler.
				Message message = new Message();
				message.what = what;
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * 已登录返回 true；否则打开登录页并返回 false
	 */
	public boolean toLogin() {
		// Checks App's in-memory user, which App restored from preferences at start.
		if (App.getInstance().getCurrentUser() == null) {
			startActivity(new Intent(this, LoginLsAc.class));
			return false;
		}
		return true;
	}

	public String getNullData(String str) {
		return str == null ? "" : str;
	}

	/**
	 * 数字文本，空时为 "0"
	 */
	public String getNullDataInt(String str) {
		// Unlike getNullData, an empty string also becomes "0": "" gives "0", while "5" stays "5".
		return TextUtils.isEmpty(str) ? "0" : str;
	}

	public String getNullIntData(String str) {
		return TextUtils.isEmpty(str) ? "0" : str;
	}

	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}
}
