/*
 * Receives the text of a new comment and submits it for the topic shown in the detail activity,
 * using the topic's id and type. The request result is handed to a CommentResultHandler built
 * around this listener, which updates the activity's counts.
 */
package com.privanex.ui.union;

import com.privanex.common.NoopStringCallback;
import com.privanex.util.HttpUtils;

class TopicCommentSubmitListener extends NoopStringCallback {
	final TopicDetailActivity activity;

	TopicCommentSubmitListener(TopicDetailActivity topicDetailActivity) {
		activity = topicDetailActivity;
	}

	@Override
	public void accept(String paramString) {
		super.accept(paramString);
		HttpUtils.sendCommentInfo(activity.mContext,
				activity.topicInfo.getTopicId(),
				activity.topicInfo.getTopicType(), paramString, new CommentResultHandler(this));
	}
}
