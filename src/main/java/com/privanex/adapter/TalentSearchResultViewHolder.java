/*
 * Caches the avatar, name, fan-club and yield views of one search-result row for
 * TalentSearchResultAdapter.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TalentSearchResultViewHolder {
	ImageView photoView;
	TextView nameText;
	TextView unionText;
	TextView yieldText;
	final TalentSearchResultAdapter owner;

	TalentSearchResultViewHolder(TalentSearchResultAdapter owner) {
		this.owner = owner;
	}
}
