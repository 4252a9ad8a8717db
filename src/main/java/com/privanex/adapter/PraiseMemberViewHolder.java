/*
 * Holds the photo, name and union-name views of one praise row so recycled rows reuse them without
 * lookups.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PraiseMemberViewHolder {
	ImageView photoView;
	TextView nameView;
	TextView unionNameView;
	final PraiseMemberAdapter adapter;

	PraiseMemberViewHolder(PraiseMemberAdapter adapter) {
		this.adapter = adapter;
	}
}
