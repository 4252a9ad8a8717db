/*
 * Acts only on message 1: it advances the banner, then calls startAutoScroll to schedule the next
 * turn.
 */
package com.privanex.ui.commodity;

import android.os.Handler;
import android.os.Message;

/**
 * 产品首页Banner自动轮播: 消息1翻到下一页, 再排下一次轮播
 */
class ScrollHandler extends Handler {

	final CommodityFragment owner;

	ScrollHandler(CommodityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			owner.scrollToNextBanner();
			owner.startAutoScroll();
		}
	}
}
