/*
 * Starts the base dialog with no areas and loads the area list from LSManager in onStart, so the
 * list is fetched again on each show. The caller's listener is wrapped so that it receives only
 * the part before "/".
 */
package com.bm.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bm.api.LSManager;
import com.bm.entity.Province;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺用的省市区选择：显示时自己取地区列表，确定时只交出 "省 市 区" 文字
 */
public class AddSelectDialogLs extends AddSelectDialog {

	public AddSelectDialogLs(Context context, final CancleClick click) {
		super(context, new AddSelectDialog.CancleClick() {
			@Override
			public void clickConform(String result) {
				// "A B C/1 2 3" becomes "A B C"; an incomplete pick, "", stays "".
				click.clickConform(result.split("/")[0]);
			}

			@Override
			public void click(View v) {
				click.click(v);
			}
		}, new ArrayList<Province>());
	}

	@Override
	protected void onStart() {
		super.onStart();
		LSManager.getInstance().getAreaList(getContext(), new HashMap<String, String>(),
				new ServiceCallback<CommonListResult<Province>>() {
					@Override
					public void error(String msg) {
						Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void done(int what, CommonListResult<Province> obj) {
						// setData also resets all three selections to the first entry.
						if (obj.data != null) {
							setData(obj.data);
						}
					}
				});
	}

	public interface CancleClick {
		void clickConform(String result);

		void click(View v);
	}
}
