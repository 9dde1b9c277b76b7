package com.bm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.ShopSettingSpinnerLsAdapter;
import com.bm.entity.BankCard;
import com.bm.entity.Model;
import com.bm.entity.StoreLs;

import java.util.List;

/**
 * 店铺端的输入、选择、确认对话框：结果发到调用方的 handler
 */
public class UtilDialogLs {

	/**
	 * 单行输入（分类名、起送价、联系人……）：确定时发送 what，obj 为 Model{name 输入内容,
	 * dialog 本对话框, stcId 传入的 id}；对话框由 handler 在输入有效后关闭
	 */
	public static void dialogCategory(Context context, final Handler handler, String title, final int what,
			final String id, String currentText) {
		final Dialog dialog = UtilDialog.create(context, R.layout.dialog_ls_create);
		((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
		final EditText et_content = (EditText) dialog.findViewById(R.id.et_content);
		et_content.setText(currentText);
		dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Model model = new Model();
				model.name = et_content.getText().toString().trim();
				model.dialog = dialog;
				model.stcId = id;
				UtilDialog.send(handler, what, 0, model);
			}
		});
		dialog.show();
	}

	/**
	 * 标题 + 两行文字的确认框：确定时发送 what
	 */
	public static void dialogTwoBtnTwoMsg(Context context, String ok, String cancel, String msg1, String msg2,
			final Handler handler, final int what, String title) {
		Dialog dialog = UtilDialog.create(context, R.layout.dialog_ls_twobtn_twomsg);
		((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
		((TextView) dialog.findViewById(R.id.tv_msgOne)).setText(msg1);
		TextView tv_msgTwo = (TextView) dialog.findViewById(R.id.tv_msgTwo);
		tv_msgTwo.setText(msg2);
		tv_msgTwo.setVisibility(msg2.length() == 0 ? View.GONE : View.VISIBLE);
		UtilDialog.buttons(dialog, cancel, ok, new Runnable() {
			@Override
			public void run() {
				UtilDialog.send(handler, what, 0, null);
			}
		});
	}

	/**
	 * 单选列表：点一行选中，确定时发送 what，arg1 为选中的序号（默认第 0 项）
	 */
	public static void dialogTwoBtnRefused(Context context, String cancel, String ok, List<Model> items,
			final Handler handler, final int what) {
		Dialog dialog = UtilDialog.create(context, R.layout.dialog_ls_shopsetting);
		final ListView lv_list = (ListView) dialog.findViewById(R.id.lv_list);
		final int[] chosen = {0};
		lv_list.setAdapter(new ShopSettingSpinnerLsAdapter(context, items, 0));
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chosen[0] = position;
				for (int i = 0; i < parent.getChildCount(); i++) {
					parent.getChildAt(i).setBackgroundColor(parent.getChildAt(i) == view ? 0xFFE0E0E0 : 0);
				}
			}
		});
		UtilDialog.buttons(dialog, cancel, ok, new Runnable() {
			@Override
			public void run() {
				UtilDialog.send(handler, what, chosen[0], null);
			}
		});
	}

	/**
	 * 新增提现账户：支付宝（type 0）或银行卡（type 1）；确定时发送 what，arg1 为 type，obj 为 BankCard
	 */
	public static void dialogAddCard(Context context, String ok, String cancel, final Handler handler,
			final int what) {
		Dialog dialog = UtilDialog.create(context, R.layout.dialog_ls_addcaard);
		final ImageView img_alipay = (ImageView) dialog.findViewById(R.id.img_alipay);
		final ImageView img_wy = (ImageView) dialog.findViewById(R.id.img_wy);
		final EditText et_cardName = (EditText) dialog.findViewById(R.id.et_cardName);
		final EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
		final EditText et_code = (EditText) dialog.findViewById(R.id.et_code);
		final int[] type = {0};
		View.OnClickListener choose = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type[0] = v.getId() == R.id.ll_alipay ? 0 : 1;
				img_alipay.setImageResource(type[0] == 0 ? R.drawable.ic_check_on : R.drawable.ic_check_off);
				img_wy.setImageResource(type[0] == 1 ? R.drawable.ic_check_on : R.drawable.ic_check_off);
				// 支付宝不需要银行名称
				et_cardName.setVisibility(type[0] == 1 ? View.VISIBLE : View.GONE);
			}
		};
		dialog.findViewById(R.id.ll_alipay).setOnClickListener(choose);
		dialog.findViewById(R.id.ll_wy).setOnClickListener(choose);
		choose.onClick(dialog.findViewById(R.id.ll_alipay));
		UtilDialog.buttons(dialog, cancel, ok, new Runnable() {
			@Override
			public void run() {
				BankCard card = new BankCard();
				card.bankcardBankname = et_cardName.getText().toString().trim();
				card.bankcardUsername = et_name.getText().toString().trim();
				card.bankcardAccount = et_code.getText().toString().trim();
				UtilDialog.send(handler, what, type[0], card);
			}
		});
	}

	/**
	 * 添加商品的方式：从商品库选择发送 1001，新建商品发送 1002
	 */
	public static void dialogCommodity(Context context, final Handler handler) {
		final Dialog dialog = UtilDialog.create(context, R.layout.dialog_ls_add_commodity);
		choice(dialog, R.id.btn_1, handler, 1001);
		choice(dialog, R.id.btn_2, handler, 1002);
		choice(dialog, R.id.btn_Cancel, null, 0);
		dialog.show();
	}

	private static void choice(final Dialog dialog, int viewId, final Handler handler, final int what) {
		dialog.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (handler != null) {
					UtilDialog.send(handler, what, 0, null);
				}
			}
		});
	}

	/**
	 * 分享店铺：显示店铺编号，点“分享”发送 2
	 */
	public static void dialogShare(Context context, Handler handler, String storeCode) {
		Dialog dialog = UtilDialog.create(context, R.layout.dialog_share);
		((TextView) dialog.findViewById(R.id.tv_code)).setText(storeCode);
		choice(dialog, R.id.tv_pengyq, handler, 2);
		choice(dialog, R.id.tv_cancel, null, 0);
		dialog.show();
	}

	/**
	 * 完善店铺资料（起送价、免费配送、联系人、电话、营业时间），确定时发送 1003，obj 为 Model
	 */
	public static void dialogPerInfo(Context context, final Handler handler, StoreLs store) {
		Dialog dialog = UtilDialog.create(context, R.layout.dialog_ls_perinfo);
		final EditText et_qsj = (EditText) dialog.findViewById(R.id.et_qsj);
		final EditText et_yf = (EditText) dialog.findViewById(R.id.et_yf);
		final EditText et_lxr = (EditText) dialog.findViewById(R.id.et_lxr);
		final EditText et_phone = (EditText) dialog.findViewById(R.id.et_phone);
		final EditText et_work_time = (EditText) dialog.findViewById(R.id.et_work_time);
		et_qsj.setText(store.startingPrice);
		et_yf.setText(store.freightDiscount);
		et_lxr.setText(store.memberTruename);
		et_phone.setText(store.storeTel);
		et_work_time.setText(store.storeWorkingtime);
		UtilDialog.buttons(dialog, "取消", "确定", new Runnable() {
			@Override
			public void run() {
				Model info = new Model();
				info.sendPrice = et_qsj.getText().toString().trim();
				info.freightPrice = et_yf.getText().toString().trim();
				info.contact = et_lxr.getText().toString().trim();
				info.phone = et_phone.getText().toString().trim();
				info.workTime = et_work_time.getText().toString().trim();
				UtilDialog.send(handler, 1003, 0, info);
			}
		});
	}
}
