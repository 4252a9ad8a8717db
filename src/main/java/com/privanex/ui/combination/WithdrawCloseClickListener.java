/*
 * A choice callback that finishes the withdrawal activity on any click, whatever the which index.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;

/**
 * 组合提现界面点击后关闭界面的监听器类
 */
class WithdrawCloseClickListener implements ChoiceCallback {
	
	final CombinationWithdrawActivity activity; // 提现界面上下文

	WithdrawCloseClickListener(CombinationWithdrawActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(int which) {

	    activity.finish();
	}

}
