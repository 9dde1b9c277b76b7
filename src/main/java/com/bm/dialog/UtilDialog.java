/*
 * Each public method builds a dialog from its own layout through create, fills in its texts and
 * hands a confirm action to buttons, which shows it. Results travel as Handler messages built by
 * send: the what code tells which dialog was confirmed, and obj carries any input. The phone
 * dialog instead dials directly through Util.telNumberCall.
 */
package com.bm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.bm.entity.post.Evaluete;
import com.bm.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 采购端的确认、输入对话框：点确定后向调用方的 handler 发消息，点取消只关闭
 */
public class UtilDialog {

	static Dialog create(Context context, int layout) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		// Full width and content height, so every one of these layouts spans the screen.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	/**
	 * 取消 / 确定两个按钮；确定时 onConfirm 先运行，然后关闭对话框
	 */
	static void buttons(final Dialog dialog, String cancel, String ok, final Runnable onConfirm) {
		TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
		TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
		tv_cancel.setText(cancel);
		tv_confirm.setText(ok);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs before dismiss, so input is read from the views while the dialog is still
				// showing.
				onConfirm.run();
				dialog.dismiss();
			}
		});
		// The dialog is shown here, so callers only build and fill it.
		dialog.show();
	}

	static void send(Handler handler, int what, int arg1, Object obj) {
		// obtainMessage takes a pooled Message with this handler as its target.
		Message msg = handler.obtainMessage(what, obj);
		// Every caller in this class passes 0, so receivers can ignore arg1.
		msg.arg1 = arg1;
		handler.sendMessage(msg);
	}

	/**
	 * 确认框：确定时发送 101
	 */
	public static void dialogBind(Context context, String msg, String cancel, String ok, final Handler handler) {
		Dialog dialog = create(context, R.layout.dialog_twobtn_content);
		((TextView) dialog.findViewById(R.id.tv_content)).setText(msg);
		buttons(dialog, cancel, ok, new Runnable() {
			@Override
			public void run() {
				// Uses the fixed code 101, unlike the other confirm dialogs, which let the caller
				// choose what.
				send(handler, 101, 0, null);
			}
		});
	}

	/**
	 * 带标题的确认框：确定时发送 what
	 */
	public static void dialogTwoBtnContentTtile(Context context, String content, String cancel, String ok,
			String title, final Handler handler, final int what) {
		Dialog dialog = create(context, R.layout.dialog_twobtncontent_title);
		((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
		((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
		buttons(dialog, cancel, ok, new Runnable() {
			@Override
			public void run() {
				send(handler, what, 0, null);
			}
		});
	}

	/**
	 * 显示电话号码，确定时拨打
	 */
	public static void dialogTwoBtnMessage(final Context context, final String phone, String cancel, String ok) {
		Dialog dialog = create(context, R.layout.dialog_twobtn_content);
		((TextView) dialog.findViewById(R.id.tv_content)).setText(phone);
		buttons(dialog, cancel, ok, new Runnable() {
			@Override
			public void run() {
				Util.telNumberCall(context, phone);
			}
		});
	}

	/**
	 * 输入原因：提交时发送 what，obj 为输入的文字
	 */
	public static void dialogTwoBtnRefused(Context context, String cancel, String submit, final Handler handler,
			final int what) {
		Dialog dialog = create(context, R.layout.dialog_refused_content);
		final EditText et_content = (EditText) dialog.findViewById(R.id.et_content);
		buttons(dialog, cancel, submit, new Runnable() {
			@Override
			public void run() {
				// The text is read at submit time; an empty field sends "".
				send(handler, what, 0, et_content.getText().toString());
			}
		});
	}

	/**
	 * 商品评价：星级 + 内容，提交时发送 2，obj 为 Evaluete
	 */
	public static void dialogTwoBtnComment(Context context, final Handler handler, String goodsImageUrl) {
		Dialog dialog = create(context, R.layout.dialog_comment);
		ImageLoader.getInstance().displayImage(goodsImageUrl, (ImageView) dialog.findViewById(R.id.img_pic),
				App.getInstance().getgoodsOptions());
		final RatingBar ratingbar_a = (RatingBar) dialog.findViewById(R.id.ratingbar_a);
		final EditText et_content = (EditText) dialog.findViewById(R.id.et_content);
		buttons(dialog, "取消", "提交", new Runnable() {
			@Override
			public void run() {
				Evaluete eval = new Evaluete();
				// The rating is cut to a whole number, e.g. 3.5 stars is sent as "3".
				eval.gevalScores = String.valueOf((int) ratingbar_a.getRating());
				eval.content = et_content.getText().toString();
				// Uses the fixed code 2, with the Evaluete as obj.
				send(handler, 2, 0, eval);
			}
		});
	}
}
