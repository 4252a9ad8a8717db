/*
 * Network response listener for PersonFragment that acts only on replies carrying the
 * create-union-power request code. It lets JacksonUtils.judgeErrorToObj judge the status and JSON
 * body against the fragment's activity, and on success opens UnionNameActivity.
 */
package com.privanex.ui.person;

import android.content.Intent;

import com.privanex.access.IMessageNotifyee;
import com.privanex.ui.union.UnionNameActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

class CreateUnionResponseListener implements IMessageNotifyee {
	final PersonFragment owner;

	CreateUnionResponseListener(PersonFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String requestCode, String statusCode, String json) {
		// Replies for any other request code fall through untouched.
		if (requestCode.equals(Settings.mCreateUnionPowerCode)) {
			Boolean isReqSuccess = JacksonUtils.judgeErrorToObj(owner.activity,
					statusCode, json, true);
			if (isReqSuccess) {
				// 跳转到创建联盟的填表界面
				Intent intent = new Intent(owner.activity,
						UnionNameActivity.class);
				owner.startActivity(intent);
			}
		}
	}
}
