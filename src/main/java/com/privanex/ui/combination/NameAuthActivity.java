/*
 * Collects the user's name and ID number for real-name authentication, then asks the server
 * whether the ID is already registered. setupView reads isShowCancel. When it is set, a cancel
 * button that returns RESULT_OK replaces the back arrow and the back key is ignored. The next
 * button checks for empty fields, the ID format and an age of at least 18, in that order. Only
 * then does it send the existCertNo request, and AccountInfoHandler receives the reply.
 */
package com.privanex.ui.combination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.constant.ApiMethod;
import com.privanex.entity.CheckViewBean;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.ActivityDetailActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.IDCardUtil;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 实名认证
 * 
 *
 */
public class NameAuthActivity extends BaseActivity  {
	@ViewInject(R.id.name_auth_name_edt)
	EditText nameEdt;
	@ViewInject(R.id.name_auth_id_num_edt)
	EditText idNumEdt;
	@ViewInject(R.id.name_auth_agree_protocal_cb)
	private CheckBox agreeProtocolCb;
	@ViewInject(R.id.name_auth_next_btn)
	Button nextBtn;
	/**
	 * Set from the isShowCancel extra; onBackPressed also reads it.
	 */
	private boolean showCancel = false;
	
	private void setupView() {
		showCancel = getIntent().getBooleanExtra("isShowCancel", false);
		if (showCancel) {
			mTitleRightbtn.setVisibility(View.VISIBLE);
			mTitleRightbtn.setText(R.string.cancel);
			mTitleLeftIbtn.setVisibility(View.INVISIBLE);
		} else {
			mTitleLeftIbtn.setVisibility(View.VISIBLE);
		}
		mTitleMiddleTv.setText(getString(R.string.real_name_authentication));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		agreeProtocolCb.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}
	
	/**
	 * The ID has already passed IDCardUtil.checkIDCard. Characters 6 to 9 are taken as the birth
	 * year, 10 to 11 as the month and 12 to 13 as the day, and the month is lowered by one because
	 * Calendar months start at 0.
	 */
	private boolean checkAgeAbove18() {
		boolean isAbove18 = true;
		String head = idNumEdt.getText().toString().substring(6, 10);
		String middle = idNumEdt.getText().toString().substring(10, 12);
		String tail = idNumEdt.getText().toString().substring(12, 14);
		Calendar birthTime = Calendar.getInstance();
		birthTime.set(Integer.valueOf(head), Integer.valueOf(middle) - 1, Integer
				.valueOf(tail));
		Calendar nowTime = Calendar.getInstance();
		Calendar before = Calendar.getInstance();
		long milliseconds = nowTime.getTimeInMillis()
				- birthTime.getTimeInMillis();
		// The elapsed milliseconds are read as a time after the epoch, so its year minus 1970
		// gives the whole years lived. Example: 17 years and some months elapsed lands in 1987,
		// 1987 - 1970 = 17, which is under 18, so the toast appears and false is returned.
		before.setTimeInMillis(milliseconds);
		int year = before.get(Calendar.YEAR);
		if (year - 1970 < 18) {
			showToast("未满18周岁的同学还不能买基金哦！");
			isAbove18 = false;
		}
		return isAbove18;
	}

	@Override
	public void onBackPressed() {
		if (!showCancel) {
			finish();
		}
	}
	
	@OnClick({R.id.title_left_ibtn, R.id.fund_service_agreement_tv, 
		R.id.investment_rights_interests_agreement_tv, R.id.name_auth_next_btn, R.id.title_right_btn })
	@Override
	public void onClick(android.view.View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.title_right_btn:
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case R.id.fund_service_agreement_tv:
			intent = new Intent(mContext, ActivityDetailActivity.class);
			String link = "http://app.example:60060/html/H5-In-App/rules/sale.html";
			intent.putExtra("link", link);
			intent.putExtra("mTitleMiddle", getString(R.string.FundServiceAgreement));
			startActivity(intent);
			break;
		case R.id.investment_rights_interests_agreement_tv:
			intent = new Intent(mContext, ActivityDetailActivity.class);
			String link1 = "http://trade.app.example:60060/rules/notes.html";
			intent.putExtra("link", link1);
			intent.putExtra("mTitleMiddle", getString(R.string.InvestmentRightsInterestsAgreement));
			startActivity(intent);
			break;
		case R.id.name_auth_next_btn:
			List<CheckViewBean> checkViews = new ArrayList<CheckViewBean>();
			checkViews.add(new CheckViewBean(nameEdt, getString(R.string.please_input_name)));
			checkViews.add(new CheckViewBean(idNumEdt, getString(R.string.please_input_Id_num)));
			if(ViewUtils.checkEmpty(mContext,checkViews)){
				// The input is upper-cased only for the format check, so a lower-case x check
				// character passes. The request below sends the text as typed.
				if (!IDCardUtil.checkIDCard(idNumEdt.getText().toString().toUpperCase())) {
					showToast(mContext.getString(R.string.please_input_right_format_Id_num));
					break;
				}
				if (checkAgeAbove18()) {
					HttpUtils.requestVerification(mContext, true, ApiMethod.existCertNo.getValue(), idNumEdt.getText().toString()	, new AccountInfoHandler(this));
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_auth_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0004");
		setupView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen. When AppUtils.checkOpenAccountState returns true,
		// the screen closes with RESULT_OK without further input.
		if (AppUtils.checkOpenAccountState(this,mApplication)) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
