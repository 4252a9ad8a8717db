/*
 * Choice callback that, for any index, shows the topic-published toast and closes the publish
 * screen; unlike TopicPublishCallback it sets no result first.
 */
package com.privanex.ui.person;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;

class PublishSuccessClickListener implements ChoiceCallback {
	final PublishTopicActivity activity;

	PublishSuccessClickListener(PublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		activity.showToast(activity
				.getString(R.string.toast_prompt_topic_publish_success));
		activity.finish();
	}
}
