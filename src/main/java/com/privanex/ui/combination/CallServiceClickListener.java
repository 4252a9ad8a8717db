/*
 * Ignores the request code and opens the dialer through IntentUtils with the service_phone string
 * resolved from the activity passed in.
 */
package com.privanex.ui.combination;

import android.app.Activity;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.util.IntentUtils;

/**
 * 成功界面“立即拨打”客服电话点击回调
 */
class CallServiceClickListener implements ChoiceCallback {

	final Activity activity; // 充值成功或提现成功界面

	CallServiceClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int requestCode) {
		// 打开拨号界面并填入客服电话
		IntentUtils.startActivityToDial(activity, activity.getString(R.string.service_phone));
	}
}
