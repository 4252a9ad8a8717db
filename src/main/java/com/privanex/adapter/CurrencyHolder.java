/*
 * Caches the icon and four text views of one coin transaction row, stored as the row's tag for
 * reuse.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 投投币明细数据容器
 */
class CurrencyHolder {
	
	ImageView iconView;
	TextView typeView;
	TextView numView;
	TextView dateView;
	TextView statusView;
	

	final TouTouCurrencyAdapter owner;

	CurrencyHolder(TouTouCurrencyAdapter owner) {
		this.owner = owner;
	}
	
}
