/*
 * Holds the child views of one friend-circle row, so FriendCircleAdapter can rebind a recycled row
 * without repeated lookups; the adapter fills every view field once.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DynamicHolder {
	ImageView photoView;
	TextView nameView;
	TextView reviewView;
	ImageView iconView;
	TextView topicView;
	ImageView praiseView;
	TextView dateView;
	TextView countView;
	LinearLayout reviewLayout;
	LinearLayout praiseLayout;
	ImageView arrowView;
	TextView labelView;
	final FriendCircleAdapter owner;

	DynamicHolder(FriendCircleAdapter owner) {
		this.owner = owner;
	}
}
