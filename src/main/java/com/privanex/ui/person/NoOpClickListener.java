/*
 * Choice callback that ignores the index and does nothing; it fills a callback slot where a choice
 * needs no follow-up.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class NoOpClickListener implements ChoiceCallback {
	final PersonPageActivity activity;

	NoOpClickListener(PersonPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int i) {
		return;
	}
}
