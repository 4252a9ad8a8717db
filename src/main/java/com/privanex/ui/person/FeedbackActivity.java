/*
 * Collects user feedback and shows a service hotline. Tapping the hotline opens the dialer. The
 * confirm button rejects empty text and otherwise sends the feedback with the user's id and mobile
 * number when logged in. A successful reply shows a toast and closes the screen.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity 
{
	/** 服务热线号码 */
	@ViewInject(R.id.phoneNum_service_tv)
	private TextView servicePhoneView;
	
	/** 意见信息 */
	@ViewInject(R.id.feedbackInfo_et)
	private EditText feedbackEdit;
	
	private String servicePhone;
	
	private void initViews()
	{
		// The number is read once from resources and used both for the label and for the tel: URI.
		servicePhone=getResources().getString(R.string.service_phone);
		mTitleMiddleTv.setText(getString(R.string.opinion_feedback));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		servicePhoneView.setText(servicePhone);
	}
	
	/**
	 * 提交反馈意见
	 */
	private void submitFeedback()
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		// A user who is not logged in is sent empty strings for all three identity fields. The
		// nickname field carries the mobile number, the same value as mobileno.
		map.put("userid", AppUtils.checkLoginState(mApplication) ? mApplication.getUserInfo().getUserID():""); //用户代码
		map.put("nickname", AppUtils.checkLoginState(mApplication) ? mApplication.getUserInfo().getMobile():""); //昵称
		map.put("mobileno",AppUtils.checkLoginState(mApplication) ? mApplication.getUserInfo().getMobile():""); //手机号码
		map.put("feedback", feedbackEdit.getText().toString());									// 反馈
		map.put("type", "");					//意见类型
		PackageManager.getInstance().SendPackage(FeedbackActivity.this, true, this, Settings.mFeedbackCode, map);
	}
	
	 @Override
	@OnClick({R.id.title_left_ibtn,R.id.phoneNum_service_tv,R.id.phone_num_confirm_btn,R.id.feedbackInfo_et})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			this.finish();
			break;
		case R.id.phoneNum_service_tv:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			Intent phoneIntent =new Intent("android.intent.action.DIAL",Uri.parse("tel:"+servicePhone));
			startActivity(phoneIntent);
			break;
		case R.id.phone_num_confirm_btn:
			// isEmpty checks only for zero length, so text made only of spaces passes and is sent.
			if(TextUtils.isEmpty(feedbackEdit.getText().toString())){
				showToast(getResources().getString(R.string.Feedbac_Empty));
				break;
			}
			submitFeedback();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		DataBaseUtils.saveOperateTrackItem(FeedbackActivity.this, "A0076");
		initViews();
	}
	
	@Override
	public void onResponse(String requestCode, String responseCode,
			String responseBody) {
		// The reply is handled without looking at requestCode. On success the screen closes, and
		// on failure it stays open with the text kept.
		if (JacksonUtils.judgeErrorToObj(mContext, responseCode, responseBody, true)){
			showToast(getString(R.string.Feedbac_success));
			finish();
		}
	}

}
