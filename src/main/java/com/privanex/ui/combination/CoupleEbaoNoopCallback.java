/*
 * A Handler.Callback that returns false for every message, so a Handler using it still passes each
 * message on to its own handleMessage.
 */
package com.privanex.ui.combination;

import android.os.Handler;
import android.os.Message;

/**
 * 不处理任何消息的处理器回调类
 */
class CoupleEbaoNoopCallback implements Handler.Callback {
	
	final CoupleEbaoActivity activity; // 互惠宝详情界面上下文
	
	CoupleEbaoNoopCallback(CoupleEbaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

}
