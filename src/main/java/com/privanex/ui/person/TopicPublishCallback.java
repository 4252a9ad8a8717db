/*
 * Publish success callback: shows the published toast, hands the new TopicInfo back to the caller
 * under the topic extra with RESULT_OK, then closes the screen.
 */
package com.privanex.ui.person;

import android.app.Activity;
import android.content.Intent;

import com.privanex.R;
import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.TopicInfo;

class TopicPublishCallback implements InfoCallback {
	final PublishTopicActivity activity;

	TopicPublishCallback(PublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleInfo(Object result) {
		activity.showToast(activity
				.getString(R.string.toast_prompt_topic_publish_success));
		Intent intent = new Intent();
		// The cast requires result to be a TopicInfo, and setResult must come before finish for
		// the caller to receive it.
		intent.putExtra("topic", (TopicInfo) result);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
