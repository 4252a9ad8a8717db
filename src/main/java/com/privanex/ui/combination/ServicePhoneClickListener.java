/*
 * Opens the dialer with the number fixed at construction and ignores the request code, unlike
 * CallServiceClickListener, which reads a string resource.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.IntentUtils;

/**
 * 双e保操作结果界面-失败提示中客服电话点击回调
 */
class ServicePhoneClickListener implements ChoiceCallback {

	final CoupleEbaoOperateConfirmActivity activity; // 操作结果界面上下文
	final String servicePhone; // 客服电话

	ServicePhoneClickListener(CoupleEbaoOperateConfirmActivity activity, String servicePhone) {
		this.activity = activity;
		this.servicePhone = servicePhone;
	}

	@Override
	public void onClick(int requestCode) {
		// 打开拨号界面并填入客服电话
		IntentUtils.startActivityToDial(activity, servicePhone);
	}
}
