/*
 * Drives a one-second countdown on the detail activity. Each message refreshes the display and
 * then takes 1000 ms off countdownMillis. Below one second it stops the countdown and calls
 * updatePurchaseState(true).
 */
package com.privanex.ui.combination;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时消息处理类
 */
class CoupleEbaoHandler extends Handler {
	
	final CoupleEbaoActivity activity; // 互惠宝详情界面上下文
	
	CoupleEbaoHandler(CoupleEbaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		// Display comes before subtraction. Starting at 2500 ms, the screen shows 2500, then 1500,
		// and at 500 the countdown ends.
		if (activity.countdownMillis >= 1000) {
			// 刷新倒计时显示并减去一秒
		    activity.updateCountdownDisplay();
            activity.countdownMillis -= 1000;
		} else {
			// 倒计时结束
			activity.stopCountdown();
		    activity.updatePurchaseState(true);
		}
	}

}
