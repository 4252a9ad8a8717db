/*
 * Runs when the topic delete request reports success. It shows the topic-deleted toast and then
 * finishes the detail activity with a true result.
 */
package com.privanex.ui.union;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;

class TopicDeletedListener implements ChoiceCallback {
	final TopicDeleteConfirmListener confirm;

	TopicDeletedListener(TopicDeleteConfirmListener topicDeleteConfirmListener) {
		confirm = topicDeleteConfirmListener;
	}

	@Override
	public void onClick(int paramInt) {
		confirm.activity.showToast(confirm.activity.getString(R.string.toast_prompt_topic_deleted));
		confirm.activity.finishWithResult(true);
	}
}
