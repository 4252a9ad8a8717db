/*
 * Holds the child views of one hot-topic row, so HotTopicAdapter looks them up once per inflated
 * row. The holder is stored as the row's tag, and PraiseDoneListener also uses it to update the
 * praise count and icon.
 */
package com.privanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HotTopicViewHolder {
	final HotTopicAdapter adapter;

	HotTopicViewHolder(HotTopicAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameTv;
	TextView groupNameTv;
	TextView dateTv;
	TextView reviewCountTv;
	TextView praiseCountTv;
	TextView replyTv;
	LinearLayout praiseLayout;
	LinearLayout reviewLayout;
	View productView;
	ImageView avatar;
	ImageView masterIcon;
	ImageView praiseIcon;
	ImageView reviewIcon;
	LinearLayout scanLayout;
	TextView scanCountTv;
}
