/*
 * Caches one search row's views, stored as the row's tag so recycled rows reuse them, plus a
 * reference to the owning adapter.
 */
package com.privanex.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 好友搜索页面数据容器
 */
class FriendSearchHolder {
	ImageView photoView;

	TextView nameView;

	TextView unionView;
	
	Button addButton;
	
	ImageView leaderIcon;

	final FriendSearchAdapter owner;

	FriendSearchHolder(FriendSearchAdapter owner) {
		this.owner = owner;
	}
	
}
