/*
 * Fragment base class with one helper that replaces a container's contents with an empty-state
 * panel and forwards the panel button's clicks to a caller's Handler as a message carrying the
 * caller's what code.
 */
package com.bm.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.ddxg.sh.R;

/**
 * 基类
 *
 */
public class BaseFragement extends Fragment {

	public void noDataView(Context context, int image, String msg, String btnContent, final Handler handler, String status, LinearLayout ll_not_msg ,final int what) {
		View view = LayoutInflater.from(context).inflate(R.layout.ac_not_msg, null);
		ImageView img_msg = (ImageView) view.findViewById(R.id.img_msg);
		TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
		TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		img_msg.setImageResource(image);
		tv_msg.setText(msg);
		tv_look.setText(btnContent);
		// Clearing first makes repeated calls swap the panel instead of stacking copies.
		ll_not_msg.removeAllViews();
		// Only status "0" shows the button; a null status throws here.
		if (status.equals("0")) {
			tv_look.setVisibility(View.VISIBLE);
		} else {
			tv_look.setVisibility(View.GONE);
		}
		ll_not_msg.addView(view);
		tv_look.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A fresh Message is built per click, so every click reaches the handler with the
				// same what value.
				Message msg = new Message();
				msg.what = what; 
				handler.sendMessage(msg);
			}
		});
	}
	
}
