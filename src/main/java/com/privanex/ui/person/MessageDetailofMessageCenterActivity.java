/*
 * Fetches one message by the messageId intent extra and fills the title, time and content views
 * from the reply. onCreate sends the request at once, and onResponse handles only
 * mMessageDetailCode. It parses the body into MessageDetailInfoEntity and reads its
 * messageDetails. When that is null, the three views keep their layout text.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.entity.MessageDetailInfoEntity;
import com.privanex.entity.MessageInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

/**
 * 消息详情：由消息中心或推送（jumpType 04）打开，入参 messageId
 */
public class MessageDetailofMessageCenterActivity extends BaseActivity {

	@ViewInject(R.id.message_detail_title_tv)
	private TextView titleText;

	@ViewInject(R.id.message_detail_time_tv)
	private TextView timeText;

	@ViewInject(R.id.message_detail_content_tv)
	private TextView contentText;

	/** 请求消息详情，服务器同时把这条消息记为已读 */
	private void requestMessageDetail(String messageId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// 从推送打开时可能未登录，此时不带用户编号
		params.put("userID", AppUtils.checkLoginState(mApplication) ? mApplication.getUserInfo().getUserID() : "");
		// Sent as received; getStringExtra gives null when the extra is absent.
		params.put("messageId", messageId);
		params.put("cacheLevel", "2");
		// true is passed in the isShowDialog slot, and the reply returns through onResponse.
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mMessageDetailCode, params);
	}

	@Override
	@OnClick({ R.id.title_left_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail_activity);
		mTitleMiddleTv.setText(getString(R.string.message_detail));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		requestMessageDetail(getIntent().getStringExtra("messageId"));
	}

	@Override
	public void onResponse(String requestCode, String errorCode, String json) {
		super.onResponse(requestCode, errorCode, json);
		if (requestCode.equals(Settings.mMessageDetailCode)) {
			// Only a reply that passes judgeErrorToObj updates the screen; on failure the views
			// keep their layout text.
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, json, true)) {
				MessageInfo info = JSON.parseObject(json, MessageDetailInfoEntity.class).getMessageDetails();
				if (info != null) {
					titleText.setText(info.getTitle());
					// updateTime is shown exactly as the server sends it, with no formatting.
					timeText.setText(info.getUpdateTime());
					contentText.setText(info.getContent());
				}
			}
		}
	}
}
