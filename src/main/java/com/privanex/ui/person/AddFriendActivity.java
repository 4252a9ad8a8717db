/*
 * Sends a friend request to the user whose id arrives in the launching intent, together with an
 * optional remark typed by the user. onCreate sets the layout, then initData reads the target id,
 * so the confirm button can only send after startup. The confirm click builds the request map and
 * sends it through PackageManager, with this activity as the callback. onResponse then checks the
 * reply for the add-friend action and, on success, shows a toast and closes the screen.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

/**
 * 添加好友
 */
public class AddFriendActivity extends BaseActivity {

	@ViewInject(R.id.add_friend_remark_edt) private EditText remarkEdt;
	/**
	 * Stays null if the intent has no "userID" extra; it is still put into the request as the
	 * receiving side.
	 */
	public String friendNo;

	/**********************************************************************
	 * 
	 * sendAddFriendRequest:请求添加好友.
	 * 
	 * @param showDialog
	 *            指示进度条显示标识
	 */
	private void sendAddFriendRequest(boolean showDialog) {
		// The map keys are the request fields; the remark is sent as typed, even when empty.
		HashMap<String, Object> entityMap = new HashMap<String, Object>();
		entityMap.put("instId", Settings.InstId);
		entityMap.put("customerNo", mApplication.getUserInfo().getUserID());// 发起方
		entityMap.put("customerNoF", friendNo);// 接收方
		entityMap.put("remark", remarkEdt.getText().toString());// 备注
		entityMap.put("cacheLevel", "2");
		// This activity is passed both as the context and as the callback, so the reply comes back
		// to onResponse below.
		PackageManager.getInstance().SendPackage(AddFriendActivity.this,
				showDialog, AddFriendActivity.this, Settings.mAddNewTouFriend,
				entityMap);
	}

	/******************************************************************
	 * 
	 * initData:初始化数据.
	 */
	private void initData() {
		mTitleMiddleTv.setText(getString(R.string.add_tou_friend));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// 初始化对方信息
		friendNo = getIntent().getStringExtra("userID");
	}

	/*******************************************************************
	 * 
	 * onClick:点击事件.
	 */
	@OnClick({ R.id.title_left_ibtn, R.id.add_friend_confirm_btn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:// 标题栏返回按钮
			finish();
			break;
		case R.id.add_friend_confirm_btn:// 确定按钮
			sendAddFriendRequest(true);
			break;
		}
	}

	/**
	 * Activity启动回调
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_friend_activity);
		initData();
	}

	/**********************************************************************
	 * 
	 * onResponse:请求返回.
	 * 
	 * @see com.privanex.ui.BaseActivity#onResponse(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public void onResponse(String action, String errorCode, String result) {
		// Replies for other actions are ignored; the base class onResponse is not called here.
		if (action.equals(Settings.mAddNewTouFriend)) {
			// Only a reply that this check accepts leads to the toast and finish; any other result
			// leaves the screen open.
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, result, true)) {
				showToast(getString(R.string.add_friend_request_success));
				finish();
			}
		}
	}
}
