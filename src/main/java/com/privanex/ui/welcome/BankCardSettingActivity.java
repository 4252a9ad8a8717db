/*
 * Lets the user choose the province, city and bank branch for the money account already on file,
 * then sends them to the server. On start it shows the bank logo and name from the stored user.
 * Tapping the province label opens ProvincesListActivity, and its result fills depositProv,
 * depositCity and bankName and replaces the label text. The confirm button refuses while the label
 * still shows the placeholder; otherwise submitBankInfo posts the fields. On a successful reply,
 * onResponse writes a "province-city" string into both user copies and closes the screen.
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.entity.BankInfo;
import com.privanex.entity.UserInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;

import java.util.HashMap;

/**
 * 开户银行类别设置 
 */
public  class BankCardSettingActivity extends BaseActivity{
	
	@ViewInject(R.id.bankcard_setting_provinces_name_tv) private TextView provincesNameTv;
	@ViewInject(R.id.bank_card_setting_bank_logo_iv) private ImageView bankLogoIv;
	@ViewInject(R.id.bank_card_setting_bank_name_tv) private TextView bankNameTv;
	
	/**
	 * These three stay null until a RESULT_OK with extras arrives in onActivityResult;
	 * submitBankInfo and onResponse both read them.
	 */
	private String depositProv;
	
	private String depositCity;
	
	private String bankName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_card_setting_activity);
		
		initBankView();
	}
	
	private void initBankView() {
		mTitleMiddleTv.setText(getString(R.string.bank_card_setting));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		ViewUtils.setBankViewValue(mContext, mApplication.getUserInfo().getMoneyAccountName(),
				bankLogoIv, bankNameTv, mApplication.getUserInfo().getMoneyAccountBankID());
	}
	
	private void submitBankInfo() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userid", mApplication.getUserInfo().getUserID());
		// The bank ID field holds JSON, which is parsed into BankInfo only to take its code as the
		// channel id.
		params.put("channelid", JSON.parseObject(mApplication.getUserInfo().getMoneyAccountBankID(), BankInfo.class).getCode());
		params.put("depositprov", depositProv);
		params.put("depositcity", depositCity);
		params.put("bankname", bankName);
		params.put("moneyaccount", mApplication.getUserInfo().getMoneyAccount());
		
		// The reply comes back through onResponse with this same URL constant as its url.
		PackageManager.getInstance().SendPackage(mContext,true,this,Settings.mPerfectBankInfo,params);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, because ProvincesListActivity is the only screen this
		// activity starts for a result.
		switch(resultCode){
			case RESULT_OK:
				if(data != null && data.getExtras() != null){
					Bundle bankInfoBundle = data.getExtras();
					depositProv = bankInfoBundle.getString("province");
					depositCity = bankInfoBundle.getString("city");
					bankName = bankInfoBundle.getString("bank");
					
					// The label now shows the bank name rather than the province, and that text
					// change is what lets the confirm button pass its placeholder check.
					provincesNameTv.setText(bankName);
				}
				break;
		}
	}
	
	@Override
	@OnClick({R.id.title_left_ibtn,R.id.bankcard_setting_provinces_name_tv, R.id.bankcard_setting_confirm_btn})
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.title_left_ibtn:
				finish();
				break;
				
			case R.id.bankcard_setting_provinces_name_tv:
				Intent intent = new Intent(mContext, ProvincesListActivity.class);
				startActivityForResult(intent, 0);
				break;
				
			case R.id.bankcard_setting_confirm_btn:
				// Unchanged placeholder text means no bank location has been chosen yet.
				if(provincesNameTv.getText().toString().equals(getString(R.string.open_account_city))){
					showToast(getString(R.string.please_select_open_account_city));
				}else{
					submitBankInfo();
				}
				break;
		}
	}
	
	@Override
	public void onResponse(String url, String code, String responseJson) {
		super.onResponse(url, code, responseJson);
		// Only a success verdict for this URL updates the user; for example, "Guangdong" and
		// "Shenzhen" are stored as "Guangdong-Shenzhen".
		if(url.equals(Settings.mPerfectBankInfo) && JacksonUtils.judgeErrorToObj(mContext, code, responseJson, true)){
			UserInfo userInfo = TTObject.getUserInfo();
			userInfo.setBankCityInfo(depositProv + "-" + depositCity);
			TTObject.setUserInfo(userInfo);
			
			// The application's in-memory user gets the same value as the TTObject copy, so both
			// agree after this screen closes.
			mApplication.getUserInfo().setBankCityInfo(depositProv + "-" + depositCity);
			finish();
		}
	}
}
