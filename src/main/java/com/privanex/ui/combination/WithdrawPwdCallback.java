/*
 * Passes the password string from the trade password dialog unchanged to the withdrawal activity's
 * submitWithdraw, with no checks of its own.
 */
package com.privanex.ui.combination;

import com.privanex.common.callback.StringCallback;

/**
 * 提现请求交易密码操作回调类
 */
class WithdrawPwdCallback implements StringCallback {
	
	final CombinationWithdrawActivity activity; // 提现界面上下文
	
	WithdrawPwdCallback(CombinationWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {

		activity.submitWithdraw(result);
	}

}
