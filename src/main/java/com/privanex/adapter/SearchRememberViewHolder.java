/*
 * Keeps the name view and delete layout of one history row so recycled rows reuse them.
 */
package com.privanex.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SearchRememberViewHolder {
	TextView nameView;
	LinearLayout deleteLayout;
	final SearchRememberAdapter adapter;

	SearchRememberViewHolder(SearchRememberAdapter adapter) {
		this.adapter = adapter;
	}
}
