/*
 * Caches the five views of one trade record row so a recycled row can be rebound without
 * findViewById.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 交易记录页面数据容器
 */
class TradeRecordHolder {
	ImageView iconView;

	TextView  nameView;

	TextView  amountView;
	
	TextView  dateView;
	
	TextView  stateView;

	final TradeRecordAdapter owner;

	TradeRecordHolder(TradeRecordAdapter owner) {
		this.owner = owner;
	}
}
