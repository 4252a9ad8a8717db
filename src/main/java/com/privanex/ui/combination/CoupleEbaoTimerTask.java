/*
 * Each run only posts empty message 0 to the activity's handler, so the countdown logic runs in
 * that handler rather than on the Timer's thread.
 */
package com.privanex.ui.combination;

import java.util.TimerTask;

/**
 * 倒计时定时任务，每次执行向处理器发送一条消息
 */
class CoupleEbaoTimerTask extends TimerTask {

	final CoupleEbaoActivity activity; // 互惠宝详情界面上下文
	
	CoupleEbaoTimerTask(CoupleEbaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(0);
	}
}
