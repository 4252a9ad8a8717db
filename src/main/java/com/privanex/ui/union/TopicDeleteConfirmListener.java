/*
 * Confirmation callback for deleting the shown topic. On confirmation it sends the delete request,
 * and its success callback ends the activity.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.HttpUtils;

class TopicDeleteConfirmListener implements ChoiceCallback {
	final TopicDetailActivity activity;

	TopicDeleteConfirmListener(TopicDetailActivity topicDetailActivity) {
		activity = topicDetailActivity;
	}

	@Override
	public void onClick(int paramInt) {
		// Only choice index 1 confirms; any other index sends nothing.
		if (paramInt == 1) {
			HttpUtils.sendTopicDelInfo(activity.mContext,
					activity.topicInfo.getTopicId(), new TopicDeletedListener(this));
		}
	}
}
