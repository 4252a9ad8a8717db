/*
 * Choice callback that, for any index, retries loading the person page's topic list with the
 * current page index unchanged.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class RetryClickListener implements ChoiceCallback {
	final PersonPageActivity activity;

	RetryClickListener(PersonPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int i) {
		activity.requestTopicList();
	}
}
