package com.bm.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.ddxg.sh.R;

/**
 * 短信验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复“获取验证码”
 */
public class TimeCount extends CountDownTimer {

	private TextView sendBtn;
	private EditText codeInput;

	public TimeCount(long millisInFuture, long countDownInterval, TextView sendBtn, EditText codeInput, Context context) {
		super(millisInFuture, countDownInterval);
		this.sendBtn = sendBtn;
		this.codeInput = codeInput;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		sendBtn.setText(millisUntilFinished / 1000 + "秒重新发送");
		sendBtn.setBackgroundResource(R.drawable.btn_gray_code);
		sendBtn.setClickable(false);
	}

	@Override
	public void onFinish() {
		sendBtn.setText("获取验证码");
		sendBtn.setClickable(true);
		sendBtn.setBackgroundResource(R.drawable.btn_code);
		codeInput.requestFocus();
	}
}
