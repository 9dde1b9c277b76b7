/*
 * Fragment base class that combines the empty-state panel builder with a login guard. The panel is
 * inflated from the ac_cg_not_msg layout. The guard starts the login screen when App has no
 * current user.
 */
package com.bm.base;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.app.App;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.mine.LoginLsAc;

/**
 * 基类
 *
 */
public class BaseNoDataFragement extends Fragment {

	public void noDataView(Context context, int image, String msg, String btnContent, final Handler handler, String status, LinearLayout ll_not_msg ,final int what) {
		View view = LayoutInflater.from(context).inflate(R.layout.ac_cg_not_msg, null);
		ImageView img_msg = (ImageView) view.findViewById(R.id.img_msg);
		TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
		TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		img_msg.setImageResource(image);
		tv_msg.setText(msg);
		tv_look.setText(btnContent);
		// Removing the old children first means each call leaves exactly one panel in ll_not_msg.
		ll_not_msg.removeAllViews();
		// The button is shown only for status "0"; any other value hides it, but its click
		// listener is still attached.
		if (status.equals("0")) {
			tv_look.setVisibility(View.VISIBLE);
		} else {
			tv_look.setVisibility(View.GONE);
		}
		ll_not_msg.addView(view);
		tv_look.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message msg = new Message();
				msg.what = what; 
				handler.sendMessage(msg);
			}
		});
	}
	/**
	 * Returns true when a current user exists; otherwise it starts the login activity and returns
	 * false.
	 */
	public boolean toLogin(){
		if (App.getInstance().getCurrentUser() == null){
			Intent intent = new Intent(getActivity(), LoginLsAc.class);
			startActivity(intent);
			return false;
		}else{
			return true;
		}
	}
}
