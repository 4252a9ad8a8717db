/*
 * Holds a logo, photo, name and group view for one SubscribeMembersAdapter row, together with a
 * reference to that adapter.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HeaderViewHolder {
	ImageView logoView;
	ImageView photoView;
	TextView nameText;
	TextView unionText;
	final SubscribeMembersAdapter owner;

	HeaderViewHolder(SubscribeMembersAdapter owner) {
		this.owner = owner;
	}
}
