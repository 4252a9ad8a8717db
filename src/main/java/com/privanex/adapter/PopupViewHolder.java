/*
 * Holds the single label view of a popup row for reuse.
 */
package com.privanex.adapter;

import android.widget.TextView;

class PopupViewHolder {
	final PopupListAdapter adapter;

	PopupViewHolder(PopupListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView labelTv;
}
