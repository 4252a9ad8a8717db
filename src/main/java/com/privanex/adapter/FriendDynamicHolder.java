/*
 * Caches the six views of one friend activity row so a recycled row skips findViewById; it is
 * stored as the row view's tag.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 动态页面数据容器
 */
class FriendDynamicHolder {
	
	ImageView photoView;
	TextView nameView;
	TextView dateView;
	TextView reviewView;
	TextView topicView;
	ImageView praiseView;
	

	final FriendDynamicAdapter owner;

	FriendDynamicHolder(FriendDynamicAdapter owner) {
		this.owner = owner; 
	}
	
}
