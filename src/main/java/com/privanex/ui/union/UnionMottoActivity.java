/*
 * Final step of creating a union: the name and icon chosen earlier arrive as intent extras and are
 * sent with the entered motto in one create request. Skip sends the request with whatever the
 * field holds, while Next first requires at least two characters. When judgeErrorToObj accepts a
 * reply, onResponse records the user as leader of the new union. It then switches the home screen
 * to the union tab's list and opens FansGroupActivity for the new union id before finishing.
 */
package com.privanex.ui.union;

import android.content.Intent;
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
import com.privanex.common.MyApplication;
import com.privanex.common.constant.AccountType;
import com.privanex.entity.CreateUnion;
import com.privanex.entity.UserInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.talent.FansGroupActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

/**
 * 
 * 1.class description：公会宣言编辑
 * 
 */
public class UnionMottoActivity extends BaseActivity {
	@ViewInject(R.id.union_motto_motto_edt)
	private EditText mottoEdt;
	@ViewInject(R.id.title_right_btn)
	private Button titleRightBtn;

	/**
	 * Set from the "unionName" and "unionIcon" extras in initView and read only by submitUnion;
	 * unionIcon is a base name to which ".png" is appended.
	 */
	private String unionName;
	private String unionIcon;

	/**
	 * 
	 * 1.function description：初始化视图
	 *
	 */
	private void initView() {
		titleRightBtn.setText(getResources().getString(R.string.skip));
		titleRightBtn.setVisibility(View.VISIBLE);
		unionName = getIntent().getStringExtra("unionName");
		unionIcon = getIntent().getStringExtra("unionIcon");
		mTitleMiddleTv.setText(getString(R.string.union_motto_without_prompt));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
	}

	/**
	 * 
	 * 1.function description：提交创建公会
	 *
	 */
	private void submitUnion() {
		// The reply goes to onResponse, which acts on any reply that passes judgeErrorToObj
		// without checking the type code.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("unionName", unionName);
		params.put("unionIcon", unionIcon+".png");
		params.put("userID", ((MyApplication) getApplication()).getUserInfo()
				.getUserID());
		params.put("accountType", AccountType.AccountTypeCapitalAccount.getValue());
		params.put("unionAphorism", mottoEdt.getText().toString());
		params.put("cacheLevel", "");
		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mCreateUnionCode, params);

	}

	/**
	 * 
	 * 1.function description：判断公会宣言长度
	 *
	 */
	private boolean checkMotto() {
		boolean isSuccess = false;
		// For example, "" shows the empty-motto toast, "a" shows the under-two toast, and "ab"
		// passes.
		if (TextUtils.isEmpty(mottoEdt.getText())) {
			showToast(getResources().getString(R.string.Maxim_Empty));
		} else if (mottoEdt.getText().toString().length()<2) 
		{
			showToast(getResources().getString(R.string.Maxim_less_two));
		} else {
			isSuccess = true;
		}

		return isSuccess;
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.title_right_btn,
			R.id.union_motto_next_btn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 返回
		case R.id.title_left_ibtn:
			finish();
			break;
		// 跳过
		case R.id.title_right_btn:
			// Skip bypasses checkMotto, so an empty or one-character motto is sent as it is.
			submitUnion();
			break;
		// 下一步
		case R.id.union_motto_next_btn:
			if (checkMotto()) {
				submitUnion();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.union_motto_activity);
		initView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.privanex.ui.BaseActivity#onResponse(java.lang.String,java.lang.String, java.lang.String)
	 */
	@Override
	public void onResponse(String type, String statusCode, String responseContent) {
		super.onResponse(type, statusCode, responseContent);
		if (JacksonUtils.judgeErrorToObj(mContext, statusCode, responseContent,true)) {
			CreateUnion createUnion = JSON.parseObject(responseContent,CreateUnion.class);
			// The server message is shown before the local updates and navigation.
			showToast(createUnion.getErrorMessage());
			// User info is updated before navigating, so screens opened next see this user as
			// leader of the new union.
			// getUserInfo reads the stored copy on each call, so the changed copy is stored back.
			UserInfo user = mApplication.getUserInfo();
			user.setIsLeader("true");
			user.setUnionID(createUnion.getUnionId());
			mSpUtils.setObject("USER_INFO", user);
			
			// Looks up HomeActivity's index in the application's activity list; the casts below
			// use the entry at that index.
			int homePos = AppUtils.getActivityPosition(mApplication
					.getActivities(), HomeActivity.class.getName());
			// 页面跳转切换到公会
			((HomeActivity) mApplication.getActivities().get(homePos))
					.showFragment(2);
			// The tab's fragment is added by a pending transaction; it needs its view before switchTab.
			((HomeActivity) mApplication.getActivities().get(homePos)).getSupportFragmentManager().executePendingTransactions();
			// 切换到列表
			((HomeActivity) mApplication.getActivities().get(homePos))
					.getUnionFragment().switchTab(1);
			
			// The new union's id is passed as the "unionId" extra, and finish removes this screen
			// from the back stack.
			Intent i = new Intent(mContext,
					FansGroupActivity.class);
			i.putExtra("unionId", createUnion.getUnionId());
			startActivity(i);
			finish();
		}
	}
}
