package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 动态页面数据容器
 */
class DynamicHolder {
	
	/**
	 * Views of one dynamic row, looked up once and reused when the row view is recycled.
	 */
	ImageView photoView;
	ImageView iconView;
	TextView labelView;
	TextView nameView;
	TextView dateView;
	TextView reviewView;
	TextView contentView;
	LinearLayout reviewLayout;
	TextView countView;
	LinearLayout praiseLayout;
	ImageView praiseView;
	ImageView arrowView;

	final FriendCircleAdapter owner;

	DynamicHolder(FriendCircleAdapter owner) {
		this.owner = owner; 
	}
	
}
