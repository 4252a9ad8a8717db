/*
 * Collects a phone number, checks it and starts a code countdown; a confirm click then broadcasts
 * to the bank card binding screen and moves on to the recharge methods screen. onCreate must run
 * initData before any click, because the code button posts to the handler created there. A valid
 * number swaps the input for a prompt and locks the code button before the countdown message is
 * sent.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;
import com.privanex.util.StringUtils;

/**
 * 手机验证界面
 */
public class PhoneIdentifyActivity extends BaseActivity {
	@ViewInject(R.id.phone_num_identify_phone_edt)
	private EditText phoneEdt;
	
	@ViewInject(R.id.phone_num_identify_code_gain_btn)
	Button codeGainBtn;
	
	@ViewInject(R.id.phone_num_identify_prompt_tv)
	private TextView promptTv;
	
	/**
	 * Created in initData and given this activity; it drives the countdown once message 0 arrives.
	 */
	Handler handler;
	
	private String phone = null;

	private void initData() {
		mTitleMiddleTv.setText(getString(R.string.phone_num_indentify));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		handler = new CountdownHandler(this);
	}
	
	/**
	 * Package-private with a starting value of 60, so code outside this class in the package can
	 * read or change it.
	 */
	int countdown = 60;

	/*******************************************************************
	 * 
	 * 点击事件
	 */
	@OnClick({R.id.title_left_ibtn,R.id.phone_num_identify_code_gain_btn,R.id.phone_num_identify_code_confirm_btn})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.phone_num_identify_code_gain_btn:
			phone = phoneEdt.getText().toString();
			// An empty field stops here with a toast, before the format check runs.
			if(TextUtils.isEmpty(phone)){
				showToast(getString(R.string.phone_num_cannot_be_null));
				return;
			}
			if(!StringUtils.isPhoneNumRightForm(phone)){
				showToast(getString(R.string.please_input_right_form_phone_num));
				return;
			}
			// The button is disabled and grayed before the first countdown message, so a second
			// tap can't start another countdown.
			codeGainBtn.setEnabled(false);
			phoneEdt.setVisibility(View.GONE);
			promptTv.setVisibility(View.VISIBLE);
			codeGainBtn.setBackgroundResource(R.drawable.button_border_round_corner_gray_bg);
			handler.sendEmptyMessage(0);
			break;
		case R.id.phone_num_identify_code_confirm_btn://验证码确定
			// The broadcast goes out before the next screen starts and this one finishes, so a
			// receiver for that action hears of the confirmation first.
			sendBroadcast(new Intent("com.privanex.ui.combination.BankCardBindActivity"));
			//充值方式
			startActivity(new Intent(mContext, RechargeWaysActivity.class));
			finish();
			break;
		}
	}

	/**
	 * Activity启动回调
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_num_identify_activity);
		initData();
	}
}
