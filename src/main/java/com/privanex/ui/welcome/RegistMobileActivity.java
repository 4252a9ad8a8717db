/*
 * Collects a mobile number to start registration. The confirm button checks the number locally and
 * then asks the server, through the existPhone API method, about that number, with
 * PhoneCheckHandler handling the reply. A text link opens the service terms in
 * ActivityDetailActivity, and opening the screen records operation code "A0012".
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.constant.ApiMethod;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.ActivityDetailActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.StringUtils;
import com.privanex.widget.textview.ClearEditText;

/**
 * 手机号码 输入及验证界面<br>
 * 1.数据库接入 统计 功能<br>
 * <i>RegistMobileActivity</i>
 */
public class RegistMobileActivity extends BaseActivity {

	@ViewInject(R.id.phone_num_phone_edt)
	ClearEditText phoneEdit;

	@ViewInject(R.id.agree_prompt_cb)
	private CheckBox agreeCheckBox;
	@ViewInject(R.id.phone_num_confirm_btn)
	Button confirmBtn;

	private void initView() {
		mTitleMiddleTv.setText(getString(R.string.register));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// Changes to the agreement checkbox go to AgreementCheckListener, which is given this
		// activity.
		agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(
				this));
	}


	/**
	 * 检查输入手机号的格式
	 * 
	 * @param phoneNum 手机号
	 */
	private boolean checkPhoneNum(String phoneNum) {
		// Empty input shows the phoneEmpty toast and returns false; otherwise the format check
		// decides and shows phoneVerify on failure, so true means non-empty and well formed.
		boolean isEmpty = TextUtils.isEmpty(phoneNum);
		if(isEmpty){
			showToast(getResources().getString(R.string.phoneEmpty));
			return !isEmpty;
		}else{
			boolean check = StringUtils.isPhoneNumRightForm(phoneNum);
			if(!check){
				showToast(getResources().getString(R.string.phoneVerify));
			}
			return check;
		}
	}
    
	/**
	 * 手机验证根据用户输入的手机号 查询手机验证码的信息
	 * 
	 */
	private void requestPhoneVerification() {
		// The format check ran on the untrimmed text, but the trimmed number is what gets sent.
		HttpUtils.requestVerificationWithErrorCallBack(mContext, true, ApiMethod.existPhone.getValue(),
						phoneEdit.getText().toString().trim(),new PhoneCheckHandler(this));
	}

	@Override
	@OnClick({ R.id.phone_num_confirm_btn, R.id.user_serice_tv, R.id.title_left_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.phone_num_confirm_btn:
			// 验证手机号
			if (checkPhoneNum(phoneEdit.getText().toString()))
				requestPhoneVerification();
			break;
		// 用户服务条款
		case R.id.user_serice_tv:
		{
			Intent mIntent = new Intent(mContext, ActivityDetailActivity.class);
			// The terms page opens with its address in "link" and its title in "mTitleMiddle".
			mIntent.putExtra("link", "http://trade.example:60060/rules/service.html");
			mIntent.putExtra("mTitleMiddle",
					getString(R.string.User_Service));
			startActivity(mIntent);
			break;
		}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_num_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0012");// 添加statisticsCode code
		initView();
	}

}
