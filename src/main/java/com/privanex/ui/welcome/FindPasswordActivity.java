/*
 * Runs a three-step password flow, with each step shown as its own layout: verify an SMS code,
 * optionally confirm name and ID number, then enter the new password twice. The
 * "passwordOperaType" intent extra sets passwordOpType to find-login, find-trade or create-trade
 * mode. That mode decides the phone source, SMS scene, request URLs and password rules at every
 * step. The single next button calls the submit method for the current step, and onResponse moves
 * forward with showStep according to which URL answered. The step and useSmsReset fields record
 * the path taken so that the back button can retrace it.
 */
package com.privanex.ui.welcome;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.access.security.MD5Util;
import com.privanex.common.constant.VerificationScene;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.UserInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.widget.textview.ClearEditText;

import java.util.HashMap;

/*
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

	@ViewInject(R.id.phone_num_phone) private TextView phoneTv;
	@ViewInject(R.id.phone_num_phone_edt) private ClearEditText phoneEdt;
	@ViewInject(R.id.phone_num_confirm_btn) private Button nextBtn;
	@ViewInject(R.id.name_edt) private ClearEditText nameEdt;
	@ViewInject(R.id.id_num_edt) private ClearEditText idNumEdt;
	@ViewInject(R.id.phone_identify_gain_btn) Button identifyGainBtn;
	@ViewInject(R.id.identify_phone_num_phone_edt) private EditText identifyPhoneEdt;
	@ViewInject(R.id.password_edt) private ClearEditText passwordEdt;
	@ViewInject(R.id.re_password_edt) private ClearEditText rePasswordEdt;
	@ViewInject(R.id.password_des_tv) private TextView passwordDesTv;
	@ViewInject(R.id.find_pwd_step_one) private LinearLayout stepOneLayout;
	@ViewInject(R.id.find_pwd_step_two) private LinearLayout stepTwoLayout;
	@ViewInject(R.id.find_pwd_step_three) private LinearLayout stepThreeLayout;

	/**
	 * The visible step, 1 to 3; showStep keeps it in sync, and both click branches dispatch on it.
	 */
	private int step = 1;
	/**
	 * Set true when step one's reply carried error code "0001" and sent the user through the
	 * identity step; back from step 3 then returns to step 2 instead of step 1.
	 */
	private boolean useSmsReset = false;
	/**
	 * Defaults to find-login mode when the intent carries no extra.
	 */
	private int passwordOpType = PasswordType.find_login_password.getValue();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password_activity);
		
		DataBaseUtils.saveOperateTrackItem(this, "A0009");
		initPasswordFlow();
	}
	
	private void initPasswordFlow() {
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		if(getIntent() != null){
			passwordOpType = getIntent().getIntExtra("passwordOperaType", PasswordType.find_login_password.getValue());
		}
		
		step = 1;
		showStep(step);
		
		// In the two trade modes the phone number is the signed-in user's, so an SMS code is
		// requested at once; login mode waits for a typed number and a tap on the get-code button.
		if(passwordOpType == PasswordType.create_trade_password.getValue()){
			HttpUtils.requestSmsCode(mContext, mApplication.getUserInfo().getMobile(),
					VerificationScene.createTradePassword.getValue(), new FindPasswordResendListenerB(FindPasswordActivity.this));
		}else if(passwordOpType == PasswordType.find_trade_password.getValue()){
			HttpUtils.requestSmsCode(mContext, mApplication.getUserInfo().getMobile(),
					VerificationScene.findTradePassword.getValue(), new FindPasswordResendListenerC(FindPasswordActivity.this));
		}
	}

	/**
	 * step is assigned before the switch, so the default branch, reached for any value outside 1
	 * to 3, has to reset it to 1 itself.
	 */
	private void showStep(int stepNumer) {
		step = stepNumer;
		switch (stepNumer) {
		case 2:
			DataBaseUtils.saveOperateTrackItem(this, "A0010");
			mTitleMiddleTv.setText("设置密码");
			nextBtn.setText(R.string.next_step);
			stepOneLayout.setVisibility(View.GONE);
			stepTwoLayout.setVisibility(View.VISIBLE);
			stepThreeLayout.setVisibility(View.GONE);
			break;
		case 3:
			DataBaseUtils.saveOperateTrackItem(this, "A0011");
			mTitleMiddleTv.setText("设置密码");
			nextBtn.setText(R.string.confirm);
			stepOneLayout.setVisibility(View.GONE);
			stepTwoLayout.setVisibility(View.GONE);
			stepThreeLayout.setVisibility(View.VISIBLE);
			// These filters only cap input length (12 free-text characters for login, 6 digits for
			// trade); submitNewPassword still checks lengths against integer resources.
			if(passwordOpType == PasswordType.find_login_password.getValue()) {
				passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT);
				passwordEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
				passwordEdt.setHint(R.string.passwordLong);
				
				rePasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT);
				rePasswordEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
				rePasswordEdt.setHint(R.string.please_input_password_again);
				
				passwordDesTv.setText(getResources().getString(R.string.login_password_with_blank));
			} else {
				passwordEdt.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD|InputType.TYPE_CLASS_NUMBER);
				passwordEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
				passwordEdt.setHint(R.string.trade_password_input_hint);
				
				rePasswordEdt.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD|InputType.TYPE_CLASS_NUMBER);
				rePasswordEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
				rePasswordEdt.setHint(R.string.trade_password_input_comfim_hint);

				passwordDesTv.setText(getResources().getString(R.string.trade_password_with_blank));
			}
			break;
		case 1:
			// Trade modes show the stored mobile number masked by StringUtils and hide the
			// editable field; login mode lets the user type a number.
			if(passwordOpType == PasswordType.find_trade_password.getValue()){
				mTitleMiddleTv.setText(R.string.forget_tradepassword);
				phoneTv.setText(StringUtils.formatMobileStringByStarSymbol(mApplication.getUserInfo().getMobile()));
				phoneEdt.setVisibility(View.GONE);
				phoneTv.setVisibility(View.VISIBLE);
			}else if(passwordOpType == PasswordType.create_trade_password.getValue()){
				mTitleMiddleTv.setText(R.string.create_tradepassword);
				phoneTv.setText(StringUtils.formatMobileStringByStarSymbol(mApplication.getUserInfo().getMobile()));
				phoneEdt.setVisibility(View.GONE);
				phoneTv.setVisibility(View.VISIBLE);
			}else{
				mTitleMiddleTv.setText(R.string.forget_loginpassword);
				phoneEdt.setVisibility(View.VISIBLE);
				phoneTv.setVisibility(View.GONE);
			}
			nextBtn.setText(R.string.next_step);
			stepOneLayout.setVisibility(View.VISIBLE);
			stepTwoLayout.setVisibility(View.GONE);
			stepThreeLayout.setVisibility(View.GONE);
			break;
		default:
			mTitleMiddleTv.setText("忘记密码");
			nextBtn.setText(R.string.next_step);
			stepOneLayout.setVisibility(View.VISIBLE);
			stepTwoLayout.setVisibility(View.GONE);
			stepThreeLayout.setVisibility(View.GONE);
			this.step = 1;
			break;
		}
	}

	/**
	 * Sends the SMS code with a per-mode smsType: 5 for find-trade mode, 4 for create-trade mode
	 * (sent to mVerificationCode instead), and 0 for find-login mode, where the typed phone is
	 * first checked for form.
	 */
	private void submitPhone() {
		String vCode = identifyPhoneEdt.getText().toString();
		if(TextUtils.isEmpty(vCode)){
			showToast(getString(R.string.please_input_indentify_code));
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("vcode", vCode);
		if (passwordOpType == PasswordType.find_trade_password.getValue()){
			params.put("mobile", mApplication.getUserInfo().getMobile());
			params.put("smsType", 5);
			PackageManager.getInstance().SendPackage(this, true, this,
					Settings.mFindPasswordOneStepCode, params);
		}else if(passwordOpType == PasswordType.create_trade_password.getValue()){
			params.put("mobile", mApplication.getUserInfo().getMobile());
			params.put("smsType", 4);
			PackageManager.getInstance().SendPackage(this, true, this,
					Settings.mVerificationCode, params);
		}else{
			final String phoneNum = phoneEdt.getText().toString();
			if(TextUtils.isEmpty(phoneNum) || !StringUtils.isPhoneNumRightForm(phoneNum)){
				showToast(getString(R.string.please_input_right_form_phone_num));
				return;
			}
			params.put("mobile", phoneNum);
			params.put("smsType", 0);
			PackageManager.getInstance().SendPackage(this, true, this,
					Settings.mFindPasswordOneStepCode, params);
		}
	}

	/**
	 * Reached only at step 2; the name and ID number must be non-empty before the request is sent.
	 */
	private void submitIdentity() {
		final String name = nameEdt.getText().toString();
		if(TextUtils.isEmpty(name)){
			showToast(getString(R.string.please_input_name));
			return;
		}
		final String idNum = idNumEdt.getText().toString();
		if(TextUtils.isEmpty(idNum)){
			showToast(getString(R.string.please_input_id_num));
			return;
		}
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// Find-trade mode uses the stored mobile; every other mode reads the phone field.
		if (passwordOpType == PasswordType.find_trade_password.getValue()){
			params.put("mobile", mApplication.getUserInfo().getMobile());
		}else{
			params.put("mobile", phoneEdt.getText().toString());
		}
		params.put("reallyName", name);
		params.put("certNo", idNum);
		PackageManager.getInstance().SendPackage(this, true, this,
				Settings.mFindPasswordTwoStepCode, params);
	}

	private void submitNewPassword() {
		String newPsw = passwordEdt.getText().toString();
		if(TextUtils.isEmpty(newPsw)){
			showToast(getString(R.string.please_input_password_login));
			return;
		}
		
		String rePsw = rePasswordEdt.getText().toString();
		if(TextUtils.isEmpty(rePsw)){
			showToast(getString(R.string.please_input_re_password));
			return;
		}
		
		// Login passwords are checked on trimmed text between password_min_length and
		// password_max_length; trade passwords must be exactly trade_password_length long, since
		// both bounds read the same resource.
		if(passwordOpType == PasswordType.find_login_password.getValue()) {
			if(!StringUtils.isLimitLength(newPsw.trim(), getResources().getInteger(R.integer.password_min_length), 
					getResources().getInteger(R.integer.password_max_length))){
				showToast(getString(R.string.passwordLong));
				return;
			}
		} else {
			if(!StringUtils.isLimitLength(newPsw.trim(), getResources().getInteger(R.integer.trade_password_length), 
					getResources().getInteger(R.integer.trade_password_length))){
				showToast(getString(R.string.tradePasswordLong));
				return;
			}
		}
		
		// The texts are compared untrimmed, so trailing spaces count here even though the length
		// check above ignored them.
		if(!newPsw.equals(rePsw)){
			showToast(getString(R.string.please_input_re_password_erro));
			return;
		}
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// Create mode sends a single MD5Util-processed value built from the confirmation text,
		// which equals newPsw once the check above passes, to its own URL.
		if(passwordOpType == PasswordType.create_trade_password.getValue()){
			params.put("customerNo", mApplication.getUserInfo().getUserID());
			params.put("transPwd", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(rePsw.getBytes())));
			PackageManager.getInstance().SendPackage(this, true, this,
					Settings.mCreateTradePasswordCode, params);
		}else{
			// Find-trade mode passes both fields through MD5Util; find-login mode puts the field
			// text in unchanged.
			if (passwordOpType == PasswordType.find_trade_password.getValue()){
				params.put("mobile", mApplication.getUserInfo().getMobile());
				params.put("smsType", 5);
				params.put("newLoginPassword", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(newPsw.getBytes()))); //密码加密
				params.put("confirmLoginPassword", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(rePsw.getBytes())));
			}else{
				params.put("mobile", phoneEdt.getText().toString());
				params.put("smsType", 0);
				params.put("newLoginPassword", newPsw);
				params.put("confirmLoginPassword", rePsw);
			}
			
			PackageManager.getInstance().SendPackage(this, true, this,
					Settings.mFindPasswordThreeStepCode, params);
		}
	}

	StringUtils.CountdownCallBack countdownCallback = new FindPasswordCountdownCallback(this);

	@OnClick({R.id.title_left_ibtn,R.id.phone_num_confirm_btn, R.id.phone_identify_gain_btn})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.title_left_ibtn:
				// Back retraces the path: from step 3 it returns to step 2 only when the identity
				// step was used, and to step 1 in create mode or when the SMS code alone was
				// accepted.
				if (1 == step) {
					finish();
				} else if(2 == step){
					showStep(1);
				} else if(3 == step) {
					if(passwordOpType == PasswordType.create_trade_password.getValue()){
						showStep(1);
					} else if (useSmsReset) {
						showStep(2);
					} else {
						showStep(1);
					}
				} else {
					finish();
				}
				break;

			case R.id.phone_num_confirm_btn:
				// One button serves all three steps; its label is switched by showStep between
				// "next" and "confirm".
				if (1 == step) {
					submitPhone();
				} else if(2 == step){
					submitIdentity();
				} else if(3 == step){
					submitNewPassword();
				}
				
				break;

			case R.id.phone_identify_gain_btn:
				// Only login mode validates the number and disables the button before requesting;
				// the trade modes send straight to the stored mobile.
				if(passwordOpType == PasswordType.create_trade_password.getValue()){
					HttpUtils.requestSmsCode(mContext, mApplication.getUserInfo().getMobile(),
							VerificationScene.createTradePassword.getValue(), new FindPasswordResendListenerD(FindPasswordActivity.this));
				}else if(passwordOpType == PasswordType.find_trade_password.getValue()){
					HttpUtils.requestSmsCode(mContext, mApplication.getUserInfo().getMobile(),
							VerificationScene.findTradePassword.getValue(), new FindPasswordResendListenerE(FindPasswordActivity.this));
				}else{
					//发送验证码至手机
					String inputPhone = phoneEdt.getText().toString();
					if (!TextUtils.isEmpty(inputPhone) && StringUtils.isPhoneNumRightForm(inputPhone)) {
						identifyGainBtn.setEnabled(false);
						HttpUtils.requestSmsCode(mContext, inputPhone, VerificationScene.findPassword.getValue(), new FindPasswordResendListenerF(FindPasswordActivity.this));
					} else {
						showToast(getString(R.string.please_input_right_form_phone_num));
					}
				}
				
				break;
		}
	}
	
	@Override
	public void onResponse(String url, String code, String responseJson) {
		if (Settings.mVerificationCode.equals(url)) {
			// mVerificationCode answers only create mode's step one, so success goes straight to
			// step 3 with no identity check.
			if (JacksonUtils.judgeErrorToObj(mContext, code, responseJson, true)) {
				ResponseBody body = JSON.parseObject(responseJson, ResponseBody.class);
				if (body.getErrorCode().equals(Settings.onResponseSuccess)) {
					showStep(3);
				} else {
					showToast(body.getErrorMessage());
				}
			}
		} else if (Settings.mFindPasswordOneStepCode.equals(url)) {

			// This branch alone passes false and reads a failed verdict itself: error code "0001"
			// opens the identity step with useSmsReset set, and any other code shows the server
			// message.
			if (JacksonUtils.judgeErrorToObj(mContext, code, responseJson, false)) {
				ResponseBody body = JSON.parseObject(responseJson, ResponseBody.class);
				if (body.getErrorCode().equals(Settings.onResponseSuccess)) {
					// The code alone was enough, so the identity step is skipped and back from
					// step 3 will return to step 1.
					useSmsReset = false;
					showStep(3);
				}
			} else {
				ResponseBody body = JSON.parseObject(responseJson, ResponseBody.class);
				if (body.getErrorCode().equals("0001")){
					useSmsReset = true;
					showStep(2);
				} else {
					showToast(body.getErrorMessage());
				}
			}
		} else if (Settings.mFindPasswordTwoStepCode.equals(url)) {
			// Identity confirmed; the password step follows whichever way step two was reached.
			if (JacksonUtils.judgeErrorToObj(mContext, code, responseJson, true)) {
				ResponseBody body = JSON.parseObject(responseJson, ResponseBody.class);
				if(body.getErrorCode().equals(Settings.onResponseSuccess)){
					showStep(3);
				}
			}
		} else if (Settings.mFindPasswordThreeStepCode.equals(url)) {
			// Final step for both find modes; RESULT_OK lets the caller know the password was
			// reset.
			if (JacksonUtils.judgeErrorToObj(mContext, code, responseJson, true)) {
				ResponseBody body = JSON.parseObject(responseJson, ResponseBody.class);
				if (body.getErrorCode().equals(Settings.onResponseSuccess)) {
					showToast(body.getErrorMessage());
					setResult(RESULT_OK);
					finish();
				}
			}
		} else if (Settings.mCreateTradePasswordCode.equals(url)){
			if (JacksonUtils.judgeErrorToObj(mContext, code, responseJson, true)) {
				ResponseBody body = JSON.parseObject(responseJson, ResponseBody.class);
				if (body.getErrorCode().equals(Settings.onResponseSuccess)) {
					showToast(body.getErrorMessage());
					// Updates the stored user (getUserInfo rereads it) so later screens see a
					// trade password exists.
					UserInfo userInfo = mApplication.getUserInfo();
					// The updated user is saved under "USER_INFO" as well as changed in memory.
					userInfo.setIsTransPwd(true);
					mSpUtils.setObject("USER_INFO", userInfo);
					setResult(RESULT_OK);
					finish();
				}
			}
		}
	}
	
}
