/*
 * Caches the logo area, count, avatar, name, date, content and union badge views of one review row
 * for TopicReviewListAdapter.
 */
package com.privanex.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class TopicReviewViewHolder {
	ViewGroup logoLayout;
	TextView countText;
	ImageView photoView;
	TextView nameText;
	TextView dateText;
	TextView contentText;
	ImageView unionIconView;
	final TopicReviewListAdapter owner;

	TopicReviewViewHolder(TopicReviewListAdapter owner) {
		this.owner = owner;
	}
}
