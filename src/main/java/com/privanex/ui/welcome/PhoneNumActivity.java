/*
 * Collects a phone number for registration, checks locally that it is non-empty and well formed,
 * and only then asks the server to verify it through HttpUtils.requestVerification with a
 * PhoneVerificationCallback bound to this activity. onCreate sets the layout before initViews,
 * which uses the injected views and attaches an AgreeCheckListener to the agreement checkbox. The
 * service-terms link opens ActivityDetailActivity with a page address and title.
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.enums.ExistPhoneType;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.ActivityDetailActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.StringUtils;

/**
 * 手机号码输入框类
 */
public class PhoneNumActivity extends BaseActivity {
	@ViewInject(R.id.phone_num_phone_edt)
	TextView phoneEdit;
	@ViewInject(R.id.agree_prompt_cb)
	private CheckBox agreeCheckBox;
	@ViewInject(R.id.phone_num_confirm_btn)
	Button confirmButton;
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleMiddleText.setText(getString(R.string.register));
		titleRightView.setVisibility(View.INVISIBLE);
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
	}
	
	/**
	 * 检查手机号码
	 */
	private boolean checkPhone(String phoneNum) {
		// Shows at most one message: an empty number shows phoneEmpty and stops, and a non-empty
		// number that fails StringUtils.isPhoneNumRightForm shows phoneVerify.
		boolean result = true;
		if(TextUtils.isEmpty(phoneNum)) {
			showMessage(getResources().getString(R.string.phoneEmpty));
			result = false;
		} else {
			result = StringUtils.isPhoneNumRightForm(phoneNum);
			if(!result) {
				showMessage(getResources().getString(R.string.phoneVerify));
			}
		}
		return result;
	}
	
	/**
	 * 发送手机验证请求
	 */
	private void sendVerification() {
		// The number is sent trimmed, together with the value of ExistPhoneType.existPhone.
		HttpUtils.requestVerification(context, true, ExistPhoneType.existPhone.getValue(), phoneEdit.getText().toString().trim(), new PhoneVerificationCallback(this));
	}
	
	@Override
	@OnClick({R.id.title_left_ibtn,
			R.id.phone_num_confirm_btn,
			R.id.user_serice_tv
			})
	public void onClick(View v) {
		// The base handler runs first for every click, before this screen's own cases.
		super.onClick(v);
		Intent intent;
		switch(v.getId()) {
			case R.id.title_left_ibtn:
				finish();
				break;
			case R.id.phone_num_confirm_btn:
				// No request is sent unless checkPhone passes.
				if(checkPhone(phoneEdit.getText().toString())) {
					//进行手机号码的有效性验证
					sendVerification();
				}
				break;
			case R.id.user_serice_tv:
				intent = new Intent(context, ActivityDetailActivity.class);
				// The address and the title are passed as the extras "link" and "mTitleMiddle".
				intent.putExtra("link",  "http://service.example:60060/rules/service.html");
				intent.putExtra("mTitleMiddle", getString(R.string.User_Service));
				startActivity(intent);
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_num_activity);
		initViews();
	}
}
