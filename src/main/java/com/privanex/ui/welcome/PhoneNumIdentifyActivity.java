/*
 * Second registration step: it reads the phone number from the "phoneNum" extra, requests an SMS
 * code at once and starts a 120-second countdown that keeps the resend button disabled. The
 * countdownCallback drives the button label and re-enables the button when the countdown ends. The
 * entered code is posted through PackageManager with the path Settings.mVerificationCode.
 * onResponse handles only that path. On a success code it stores the phone number in preferences
 * and opens SetNicknameActivity. Otherwise it shows the server's error message.
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.enums.RegisterUserType;
import com.privanex.entity.ResponseBody;
import com.privanex.ui.BaseActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

/**
 * 验证手机验证码
 */
public class PhoneNumIdentifyActivity extends BaseActivity {
	@ViewInject(R.id.phone_identify_message_prompt_tv)
	private TextView promptText;
	@ViewInject(R.id.phone_num_phone_edt)
	private TextView codeEdit;
	/** 获取验证码 */
	@ViewInject(R.id.phone_identify_gain_btn)
	Button gainCodeButton;
	
	private String phoneNum;
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleMiddleText.setText(getString(R.string.phone_num_indentify));
		titleRightView.setVisibility(View.INVISIBLE);
		// phoneNum is null if the starting intent carried no "phoneNum" extra, and that value
		// would then be used in the prompt, in the SMS request and in the submission.
		phoneNum = getIntent().getStringExtra("phoneNum");
		// The prompt format receives the phone number and the star symbol as its two arguments.
		promptText.setText(String.format(getString(R.string.phone_message_indentify_prompt), phoneNum, getString(R.string.symbol_star)));
		
		// The button is disabled before the countdown starts, and only countdownCallback.finish
		// enables it again.
		gainCodeButton.setEnabled(false);
		StringUtils.exeCountdown(countdownCallback, 120);//开始倒计时，通过回调更新按钮
		
		//发送短信验证
		HttpUtils.requestSmsCode(context, phoneNum, RegisterUserType.registerUser.getValue(), null);
	}
	
	/**
	 * 检查短信验证码
	 */
	private boolean checkCode(String phoneNum) {
		// The argument is the entered code text, not a phone number, and only its emptiness is
		// checked.
		boolean result = true;
		if(TextUtils.isEmpty(phoneNum)) {
			showMessage(getResources().getString(R.string.IdentifyEmpty));
			result = false;
		} 
		return result;
	}
	
	/**
	 * 提交验证
	 */
	private void submitVerification(String verificationCode) {
		/** 提交校验参数 */
		HashMap<String, Object> params = new HashMap<>();
		// The request carries three fields: the institution id, the phone number from the intent,
		// and the trimmed code.
		params.put("instId", Settings.InstId);
		params.put("mobile", phoneNum);
		params.put("vcode", codeEdit.getText().toString().trim());
		
		/** 发送请求 */
		PackageManager.getInstance().SendPackage(this, true, this, verificationCode, params);
	}
	
	@Override
	@OnClick({R.id.title_left_ibtn, 
			R.id.phone_num_identify_confirm_btn,
			R.id.phone_identify_gain_btn
			})
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
			case R.id.title_left_ibtn:
				finish();
				break;
			case R.id.phone_identify_gain_btn:
				// A resend repeats the same steps as initViews: disable the button, restart the
				// 120-second countdown and request a new SMS code.
				gainCodeButton.setEnabled(false);
				StringUtils.exeCountdown(countdownCallback, 120);
				//发送短信验证
				HttpUtils.requestSmsCode(context, phoneNum, RegisterUserType.registerUser.getValue(), null);
				break;
			case R.id.phone_num_identify_confirm_btn:
				if(checkCode(codeEdit.getText().toString())) {
					//进行手机验证码校验
					submitVerification(Settings.mVerificationCode);
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_identify_activity);
		initViews();
	}
	
	/**
	 * prepare sets the initial label, countdown shows the remaining seconds through a format
	 * string, and finish re-enables the button with the regain label.
	 */
	StringUtils.CountdownCallBack countdownCallback = new StringUtils.CountdownCallBack() {
		
		@Override
		public void prepare() {
			gainCodeButton.setText(getString(R.string.register_gain_identify));
		}
		@Override
		public void countdown(long second) {
			gainCodeButton.setText(String.format(getString(R.string.register_identify_count_down), second));
		}
		
		@Override
		public void finish() {
			gainCodeButton.setEnabled(true);
			gainCodeButton.setText(getString(R.string.register_regain_identify));
		}
	};
	
	@Override
	public void onResponse(String path, String content, String response) {
		// Responses for any other path are ignored here.
		if(Settings.mVerificationCode.equals(path)) {
			// The body is parsed only when JacksonUtils.judgeErrorToObj accepts the content and
			// response.
			if(JacksonUtils.judgeErrorToObj(context, content, response, true)) {
				ResponseBody result = JSON.parseObject(response, ResponseBody.class);
				if(result.getErrorCode().equals(Settings.onResponseSuccess)) {
					//手机验证码通过
					preferences.insertString("userPhoneNum", phoneNum);
					
					Intent intent = new Intent(context, SetNicknameActivity.class);
					// The needOpenAccount flag from the incoming intent is forwarded, defaulting
					// to false when it is absent.
					intent.putExtra("needOpenAccount", getIntent().getBooleanExtra("needOpenAccount", false));
					startActivity(intent);
				} else {
					//验证码校验失败
					showMessage(result.getErrorMessage());
				}
			}
		}
	}
}
