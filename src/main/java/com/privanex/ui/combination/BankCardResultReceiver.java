/*
 * Keeps the BankCardBindActivity it was built for and finishes that activity on every broadcast it
 * receives, whatever the intent contains.
 */
package com.privanex.ui.combination;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 绑定银行卡界面关闭广播接收者（广播动作为BankCardBindActivity的类名，验证完成后发出）
 */
class BankCardResultReceiver extends BroadcastReceiver {

	final BankCardBindActivity activity; // 绑定银行卡界面上下文

	BankCardResultReceiver(BankCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 收到广播即关闭绑定银行卡界面
		activity.finish();
	}
}
