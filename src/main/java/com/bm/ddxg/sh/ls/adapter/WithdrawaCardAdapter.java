/*
 * Lists the user's bank cards as "bank name （last four digits）" rows with a radio button, for
 * picking a withdrawal card. The selection is a states map from row position (as a string) to a
 * checked flag. The first row bound after construction is pre-selected. Tapping a row or its radio
 * makes that row the only true entry and redraws.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.BankCard;

import java.util.HashMap;
import java.util.List;

public class WithdrawaCardAdapter extends BaseAd<BankCard> {
	private Context context;
	private boolean isfirst;

	public WithdrawaCardAdapter(Context context, List<BankCard> list) {
		setActivity(context, list);
		this.context = context;
		initData();
		isfirst = true;
	}

	/**
	 * Read by callers through getStatic to find the chosen card position, the key mapped to true.
	 */
	HashMap<String, Boolean> states = new HashMap<String, Boolean>();

	public HashMap<String, Boolean> getStatic() {
		return states;
	}

	/**
	 * Starts every index below getCount() as false; the default selection is set later, during the
	 * first bind.
	 */
	private void initData() {
		for (int i = 0; i < getCount(); i++) {
			states.put(i + "", false);
		}
	}

	@Override
	protected View setConvertView(View convertView, final int position) {

		ItemView itemView;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(
					R.layout.item_ls_list_withdrawa_card, null);

			itemView.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			itemView.img_select = (ImageView) convertView
					.findViewById(R.id.img_select);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		BankCard model = mList.get(position);
		// Shows only the last four characters, e.g. "6222021234567890" (length 16) ->
		// substring(12, 16) = "7890". An account of four or fewer characters is shown whole.
		String cardTail = model.bankcardAccount;
		if (model.bankcardAccount.length() > 4) {
			cardTail = model.bankcardAccount.substring(
					model.bankcardAccount.length() - 4,
					model.bankcardAccount.length());
		}
		itemView.tv_name
				.setText(getNullData(model.bankcardBankname) + " （" + cardTail
						+ "）");

		RadioButton radio = (RadioButton) convertView
				.findViewById(R.id.rb_light);

		itemView.rb_state = radio;
		// isfirst turns false after the first bind, so only the first position bound after
		// construction becomes the default choice.
		if (isfirst) {
			states.put(position + "", true);
			isfirst = false;
		}

		// Set again on each bind so the captured position matches the row this recycled view now
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (String key : states.keySet()) {
					states.put(key, false);
				}
				states.put(String.valueOf(position), true);
				notifyDataSetChanged();

			}
		});
		itemView.rb_state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (String key : states.keySet()) {
					states.put(key, false);
				}
				states.put(String.valueOf(position), true);
				notifyDataSetChanged();

			}
		});
		// Unknown positions are stored as false so the clear loop in the click handlers also
		// reaches them.
		boolean res = false;
		if (states.get(String.valueOf(position)) == null
				|| states.get(String.valueOf(position)) == false) {

			res = false;
			states.put(String.valueOf(position), false);
		} else
			res = true;

		itemView.rb_state.setChecked(res);
		return convertView;
	}

	private class ItemView {
		TextView tv_name;
		private RadioButton rb_state;
		ImageView img_select;
	}
}
