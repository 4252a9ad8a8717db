/*
 * Removes one search-history entry by position when its delete button is tapped, by casting the
 * adapter's context to TalentSearchActivity; the adapter must therefore be created with that
 * activity.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.ui.talent.TalentSearchActivity;

class SearchHistoryDeleteListener implements View.OnClickListener {
	private final int position;
	final TalentSearchHistoryAdapter owner;

	SearchHistoryDeleteListener(TalentSearchHistoryAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View v) {
		((TalentSearchActivity)this.owner.context).removeHistory(this.position);
	}
}
