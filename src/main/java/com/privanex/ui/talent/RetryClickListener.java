/*
 * Retry handler that resends the ranking request with the fragment's current sort type and
 * unchanged pageNumber.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class RetryClickListener implements ChoiceCallback {
	
	final FansGroupRankFragment owner;
	
	RetryClickListener(FansGroupRankFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		owner.loadTalents(owner.sortType, false);
	}
}
