/*
 * Caches a search-history row's key text and delete button for TalentSearchHistoryAdapter.
 */
package com.privanex.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class SearchHistoryViewHolder {
	TextView keyText;
	ImageButton deleteButton;
	final TalentSearchHistoryAdapter owner;

	SearchHistoryViewHolder(TalentSearchHistoryAdapter owner) {
		this.owner = owner;
	}
}
