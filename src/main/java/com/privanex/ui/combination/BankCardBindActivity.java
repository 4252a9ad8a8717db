/*
 * Collects the bank-card details needed to open an account. Picking a bank (request 1) leads
 * straight to the province and branch picker (request 2). The user then types a card number and a
 * phone number. The next button checks these in a fixed order and sends an open-account package,
 * built from the intent's OpenAccountInfo plus the entered values. On success the identify screen
 * opens (request 3). Its OK result, or user info already marked as opened when this screen
 * resumes, finishes this screen with RESULT_OK.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.entity.BankInfo;
import com.privanex.entity.OpenAccountInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.welcome.ProvincesListActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

public class BankCardBindActivity extends BaseActivity {
	@ViewInject(R.id.bank_card_bind_bank_name_btn)
	private Button bankNameBtn;
	@ViewInject(R.id.bank_card_bind_bank_card_edt)
	EditText bankCardEdt;
	@ViewInject(R.id.bank_card_bind_branch_bank_btn)
	private Button branchBankBtn;
	@ViewInject(R.id.bank_card_bind_phone_num_edt)
	private EditText phoneNumEdt;
	private OpenAccountInfo accountInfo;
	private BankCardResultReceiver resultReceiver;
	private final int maxCount = 4;
	private BankInfo bankInfo;
	private String province, city, branchBank;
	/**
	 * A branch belongs to a bank, so choosing a bank resets branchSelected and a branch from the
	 * previous bank cannot be submitted.
	 */
	private boolean bankSelected = false, branchSelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_card_bind_activity);
		DataBaseUtils.saveOperateTrackItem(BankCardBindActivity.this, "A0005");
		initView();
	}

	private void initView() {
		// accountInfo comes from the launching intent under "accInfo"; submitAccount and
		// onResponse both dereference it without a null check.
		accountInfo = (OpenAccountInfo) getIntent().getParcelableExtra(
				"accInfo");
		resultReceiver = new BankCardResultReceiver(this);
		// The receiver listens for broadcasts whose action is this class's name; onDestroy
		// unregisters it, so the register and unregister calls must stay paired.
		registerReceiver(resultReceiver, new IntentFilter(
				BankCardBindActivity.class.getName()));
		mTitleMiddleTv.setText(getString(R.string.bank_card_number_identify));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		bankCardEdt.addTextChangedListener(new CardNumberWatcher(this));
	}

	private void submitAccount() {
		HashMap<String, Object> packageMap = new HashMap<String, Object>();
		packageMap.put("instId", Settings.InstId);
		packageMap.put("certType", accountInfo.getCertType());
		packageMap.put("certNo", accountInfo.getCertNo());
		packageMap.put("realName", accountInfo.getRealName());
		packageMap.put("channelId", bankInfo.getCode());
		// All spaces are removed before sending: for example, "6222 0200 1234" is sent as
		// "622202001234".
		packageMap.put("cardCode", bankCardEdt.getText().toString().trim()
				.replace(" ", ""));
		packageMap.put("depositprov", province);
		packageMap.put("depositcity", city);
		packageMap.put("bankname", branchBank);
		packageMap.put("mobile", phoneNumEdt.getText().toString());
		packageMap.put("userId", accountInfo.getUserId());
		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mOpenAccount, packageMap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request codes: 1 = bank picker, 2 = province and branch picker, 3 = identify screen.
			if (requestCode == 1) {
				bankInfo = (BankInfo) data.getSerializableExtra("bank");
				bankNameBtn.setText(getString(R.string.bank_name)
						+ bankInfo.getBankName());
				branchBankBtn.setText(R.string.select_branch_bank);
				bankSelected = true;
				branchSelected = false;
				// Choosing a bank opens the branch picker at once, keyed by the new bank's code,
				// because any earlier branch no longer applies.
				Intent intent = new Intent(mContext,
						ProvincesListActivity.class);
				intent.putExtra("bankCode", bankInfo.getCode());
				startActivityForResult(intent, 2);
			} else if (requestCode == 2) {
				branchSelected = true;
				Bundle bundle = data.getExtras();
				province = bundle.getString("province");
				city = bundle.getString("city");
				branchBank = bundle.getString("bank");
				// The button shows "bankShow", while the value kept for submission is "bank".
				branchBankBtn.setText(String.format(
						getString(R.string.select_branch_bank_xliff),
						bundle.getString("bankShow")));
			} else if (requestCode == 3) {
				// The identify step finished, so this screen reports OK to its own caller and
				// closes.
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.bank_card_bind_bank_name_btn,
			R.id.bank_card_bind_branch_bank_btn, R.id.bank_card_bind_next_btn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.bank_card_bind_bank_name_btn:
			Intent intent = new Intent(mContext, SelectBankActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.bank_card_bind_branch_bank_btn:
			if (!bankSelected) {
				showToast(getString(R.string.toast_please_select_open_account_bank));
				return;
			}
			Intent branchBankIntent = new Intent(mContext,
					ProvincesListActivity.class);
			branchBankIntent.putExtra("bankCode", bankInfo.getCode());
			startActivityForResult(branchBankIntent, 2);
			break;
		case R.id.bank_card_bind_next_btn:
			// Checks run in on-screen order: bank, card number, branch, then phone (first empty,
			// then format). Only the first failure is shown as a toast.
			if (!bankSelected) {
				showToast(getString(R.string.toast_please_select_open_account_bank));
				return;
			}
			if (TextUtils.isEmpty(bankCardEdt.getText().toString())) {
				showToast(getString(R.string.please_input_bank_card_num));
				return;
			}
			if (!branchSelected) {
				showToast(getString(R.string.toast_please_select_open_account_branch_bank));
				return;
			}
			if (TextUtils.isEmpty(phoneNumEdt.getText().toString())) {
				showToast(getString(R.string.please_input_phone_num));
				return;
			}
			if (!StringUtils.isPhoneNumRightForm(phoneNumEdt.getText()
					.toString())) {
				showToast(getString(R.string.please_input_right_form_phone_num));
				return;
			}
			submitAccount();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the account was already opened while this screen was in the background, it returns OK
		// straight away, without needing a new result.
		if ("true".equals(mApplication.getUserInfo().getOpenAccount())) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(resultReceiver);
	}

	@Override
	public void onResponse(String mApi, String code, String data) {
		super.onResponse(mApi, code, data);
		if (mApi.equals(Settings.mOpenAccount)) {
			// The screen moves on only when judgeErrorToObj returns true for this response.
			if (JacksonUtils.judgeErrorToObj(mContext, getResources()
					.getString(R.string.authority_failed), code, data, true)) {
				OpenAccountInfo openAccountInfo = JSON.parseObject(data,
						OpenAccountInfo.class);
				// Card and mobile are read again from the fields, so the identify screen gets
				// whatever the fields hold when the response arrives.
				accountInfo.setChannelId(bankInfo.getCode());
				accountInfo.setCardCode(bankCardEdt.getText().toString().trim()
						.replace(" ", ""));
				accountInfo.setMobile(phoneNumEdt.getText().toString());
				accountInfo.setSerialNo(openAccountInfo.getSerialNo());
				Intent intent = new Intent(mContext,
						OpenAccIdentifyActivity.class);
				intent.putExtra("accInfo", accountInfo);
				intent.putExtra("province", province);
				intent.putExtra("city", city);
				intent.putExtra("branchBank", branchBank);
				startActivityForResult(intent, 3);
			}
		}
	}
}
