/*
 * Wraps a bottom-aligned, full-width Dialog with two configurable buttons and a cancel button. The
 * setters return this, so text, listeners and autoHide can be chained before show. The first two
 * buttons go through click, which applies autoHide and then calls the optional listener.
 */
package com.bm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bm.ddxg.sh.R;

/**
 * 底部三个按钮的对话框（如“拍照 / 从手机相册选择 / 取消”），设置方法可以连写
 */
public class ThreeButtonDialog {

	private Dialog dialog;
	private TextView btn_1, btn_2;
	private View.OnClickListener listener1, listener2;
	private boolean autoHide;

	public ThreeButtonDialog(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_three_button);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		btn_1 = (TextView) dialog.findViewById(R.id.btn_1);
		btn_2 = (TextView) dialog.findViewById(R.id.btn_2);
		btn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listener1 is read at click time, so a listener set after the dialog is built
				// still takes effect.
				click(listener1, v);
			}
		});
		btn_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click(listener2, v);
			}
		});
		dialog.findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel always closes the dialog, whether or not autoHide was set.
				dialog.dismiss();
			}
		});
	}

	private void click(View.OnClickListener listener, View v) {
		if (autoHide) {
			// Closes before the listener runs, so anything the listener opens appears after this
			// dialog is gone.
			dialog.dismiss();
		}
		// A button without a listener closes the dialog only if autoHide is on; otherwise the tap
		// does nothing.
		if (listener != null) {
			listener.onClick(v);
		}
	}

	public ThreeButtonDialog setFirstButtonText(String text) {
		btn_1.setText(text);
		return this;
	}

	public ThreeButtonDialog setBtn1Listener(View.OnClickListener listener) {
		listener1 = listener;
		return this;
	}

	public ThreeButtonDialog setThecondButtonText(String text) {
		btn_2.setText(text);
		return this;
	}

	public ThreeButtonDialog setBtn2Listener(View.OnClickListener listener) {
		listener2 = listener;
		return this;
	}

	/**
	 * 点了前两个按钮之一后自动关闭
	 */
	public ThreeButtonDialog autoHide() {
		autoHide = true;
		return this;
	}

	public void show() {
		dialog.show();
	}
}
