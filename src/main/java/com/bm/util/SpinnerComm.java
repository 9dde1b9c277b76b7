package com.bm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.ShopSettingSpinnerLsAdapter;
import com.bm.entity.Model;

import java.util.List;

/**
 * 下拉选择：放进 anchor，列出 items 的 name；选中另一项时向 handler 发送 what=1000、arg1=序号。
 * type 是行布局（ShopSettingSpinnerLsAdapter：0 店铺设置，1 账单）
 */
public class SpinnerComm {

	private int selected = 0;

	public SpinnerComm(Context context, LinearLayout anchor, final Handler handler, List<Model> items, int type) {
		View view = LayoutInflater.from(context).inflate(R.layout.ac_ls_spinner_comm, anchor, false);
		Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
		spinner.setAdapter(new ShopSettingSpinnerLsAdapter(context, items, type));
		// Spinner 一出现就报告第 0 项；只有换了选项才通知
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				if (position != selected) {
					selected = position;
					Message msg = handler.obtainMessage(1000);
					msg.arg1 = position;
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		anchor.addView(view);
	}
}
