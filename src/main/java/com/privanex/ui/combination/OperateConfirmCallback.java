/*
 * Starts a redemption once the password box reports completion, handing the entered string
 * unchanged to CoupleEbaoOperateConfirmActivity.submitRedemption.
 */
package com.privanex.ui.combination;

import com.privanex.common.callback.StringCallback;

/**
 * Class description： 密码输入框状态
 */
class OperateConfirmCallback implements StringCallback {

	final CoupleEbaoOperateConfirmActivity activity;

	OperateConfirmCallback(CoupleEbaoOperateConfirmActivity activity) {
		this.activity = activity;
	}

	/**
	 * 密码输入完毕
	 */
	@Override
	public void onResult(String result) {

		// 发起赎回
		activity.submitRedemption(result);
	}

}
