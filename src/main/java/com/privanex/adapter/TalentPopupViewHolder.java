/*
 * Caches the single text view of a popup row for TalentPopupAdapter.
 */
package com.privanex.adapter;

import android.widget.TextView;

class TalentPopupViewHolder {
	TextView textView;
	final TalentPopupAdapter owner;

	TalentPopupViewHolder(TalentPopupAdapter owner) {
		this.owner = owner;
	}
}
