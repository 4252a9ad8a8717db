/*
 * Shows the SMS verification step of opening an account and submits the code the user types.
 * initView reads the account details and the deposit branch from the intent, shows the
 * masked-number prompt and starts a 60 countdown with the get-code button disabled. The get-code
 * button resends under Settings.mOpenAccount, and confirm submits under Settings.mOpenAccIden.
 * onResponse tells the two replies apart by that key. A successful submit marks the user as having
 * an account and refreshes user info, and a successful resend restarts the countdown. accountInfo
 * must be set by initView before either request, because both request builders call its getters.
 */
package com.privanex.ui.combination;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.OpenAccountInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

/**短信通道开户验证码界面**/
public class OpenAccIdentifyActivity extends BaseActivity {

	/**Fields ID**/
	@ViewInject(R.id.phone_num_phone_edt) private EditText		phoneEdit;
	@ViewInject(R.id.phone_identify_message_prompt_tv) private TextView	promptMessageTv;
	@ViewInject(R.id.phone_identify_gain_btn) Button			gainButton;
		
	/**
	 * The same callback instance is passed to every countdown, both the one started on entry and
	 * the one started after each successful resend.
	 */
	StringUtils.CountdownCallBack countdownCallback = new CountdownListener(this);
	
	/**Local Params**/
	private OpenAccountInfo		accountInfo;
	/**
	 * Read from the "province", "branchBank" and "city" extras; only submitOpenAccount sends them,
	 * as depositprov, bankname and depositcity.
	 */
	private String				province, branchBank, depositCity;

	/**Local Method**/
	/**initView**/
	private void initView(){
		 mTitleMiddleTv.setText(getString(R.string.phone_num_indentify));		 
		 mTitleRightIbtn.setVisibility(View.INVISIBLE);	
		 
		 // The "accInfo" parcelable must be present: the prompt on the line below and both request
		 // builders call its getters, so a missing extra throws NullPointerException here in
		 // initView.
		 accountInfo = getIntent().getParcelableExtra("accInfo");
		 province = getIntent().getStringExtra("province");
		 depositCity = getIntent().getStringExtra("city");
		 branchBank = getIntent().getStringExtra("branchBank");
		 // The format string receives two arguments, the mobile number and the star symbol string.
		 promptMessageTv.setText(String.format(getString(R.string.phone_message_indentify_prompt), accountInfo.getMobile(), getString(R.string.symbol_star)));
		 	 
		 // Entering the screen puts the button in the same state that a successful resend produces
		 // in onResponse: disabled, with a 60 countdown running.
		 gainButton.setEnabled(false);
		 StringUtils.exeCountdown(countdownCallback, 60);
	}

	/**sendMessage**/
	private void sendIdentifyCode(){
		// The resend payload carries the holder's identity (cert type and number, real name),
		// channel, card, mobile and user id, with no verification code.
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("instId", Settings.InstId);
		data.put("certType", accountInfo.getCertType());
		data.put("certNo", accountInfo.getCertNo());
		data.put("realName", accountInfo.getRealName());
		data.put("channelId", accountInfo.getChannelId());
		data.put("cardCode", accountInfo.getCardCode());
		data.put("mobile", accountInfo.getMobile());
		data.put("userId", accountInfo.getUserId());
		
		// The reply arrives in onResponse with which equal to Settings.mOpenAccount.
		PackageManager.getInstance().SendPackage(mContext, true, OpenAccIdentifyActivity.this, Settings.mOpenAccount, data);
	}

	/**Submit**/
	private void submitOpenAccount(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("instId", Settings.InstId);
		data.put("certType", accountInfo.getCertType());
		data.put("certNo", accountInfo.getCertNo());
		data.put("realName", accountInfo.getRealName());
		data.put("channelId", accountInfo.getChannelId());
		// Spaces are removed from the card number before sending, so "6222 0000 1111" is sent as
		// "622200001111".
		data.put("cardCode", accountInfo.getCardCode().replace(" ", ""));
		data.put("depositprov", province);
		data.put("depositcity", depositCity);  
		data.put("bankname", branchBank);
		data.put("mobile", accountInfo.getMobile());
		data.put("userId", accountInfo.getUserId());
		// serialNo comes from the account info passed in; vcode is the text exactly as typed, and
		// onClick has only checked that it is not empty.
		data.put("serialNo", accountInfo.getSerialNo());
		data.put("vcode", phoneEdit.getText().toString());
		
		PackageManager.getInstance().SendPackage(mContext, true, OpenAccIdentifyActivity.this, Settings.mOpenAccIden, data);
	}
	
	
	/**Override Method**/
	@OnClick({R.id.title_left_ibtn, R.id.phone_identify_gain_btn, R.id.phone_num_identify_confirm_btn})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.title_left_ibtn:
				finish();
				break;
			case R.id.phone_identify_gain_btn:
				sendIdentifyCode();
				break;
			case R.id.phone_num_identify_confirm_btn:
				// TextUtils.isEmpty rejects only null or zero-length text, so a code made only of
				// spaces still reaches submitOpenAccount.
				if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
					showToast(getString(R.string.please_input_indentify_code));
					break;
				}
				submitOpenAccount();
				break;

			default:
				break;
		}
	}

	/* (non-Javadoc)
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_identify_activity);
		// Records operation track item "A0007" before the views are set up.
		DataBaseUtils.saveOperateTrackItem(OpenAccIdentifyActivity.this, "A0007");
		initView();
	}

	@Override
	public void onResponse(String which, String errorCode, String response) {
		super.onResponse(which, errorCode, response);
		// Compared as which.equals(...), so which must not be null; replies under any other key
		// are ignored here.
		if(which.equals(Settings.mOpenAccIden)){
			if(JacksonUtils.judgeErrorToObj(mContext, errorCode, response, true)){
				//成功
				mApplication.getUserInfo().setOpenAccount("true"); // 标识已开户
				HttpUtils.getUserInfo(OpenAccIdentifyActivity.this, mApplication, true, UserStateField.getAllProperty.getValue(), new IdentifyClickListener(this));
			}
		}else if(which.equals(Settings.mOpenAccount)){
			if(JacksonUtils.judgeErrorToObj(mContext, errorCode, response, true)){
				//成功
				gainButton.setEnabled(false);
				StringUtils.exeCountdown(countdownCallback, 60);
				showToast(getString(R.string.identify_code_has_sended));
			}
		}
	}
}
