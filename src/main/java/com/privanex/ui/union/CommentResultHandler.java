/*
 * Handles the message sent back after a topic comment is posted. The message object must be a
 * ReviewInfo, which is added to the review list. The topic's reply count then rises by one and the
 * topic is flagged as replied before the activity redraws its counters.
 */
package com.privanex.ui.union;

import android.os.Handler;
import android.os.Message;

import com.privanex.entity.ReviewInfo;

class CommentResultHandler extends Handler {
	final TopicCommentSubmitListener submitListener;

	CommentResultHandler(TopicCommentSubmitListener topicCommentSubmitListener) {
		submitListener = topicCommentSubmitListener;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);

		submitListener.activity.reviewFragment
				.addReview((ReviewInfo) paramMessage.obj);

		submitListener.activity.topicInfo.setReplyCount(submitListener.activity.topicInfo
				.getReplyCount() + 1);
		
		submitListener.activity.topicInfo.setIsReply(1);

		submitListener.activity.refreshCounters();
		submitListener.activity.refreshCounters();
	}
}
