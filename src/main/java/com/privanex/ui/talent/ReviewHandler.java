/*
 * Handles a posted comment on the given looper. It clears the input box and restores its hint,
 * tags msg.obj, which must be a ReviewInfo, as a "Comment" and appends it, adds one to the topic's
 * reply count, marks the topic as replied, and redraws the list with the new count.
 */
package com.privanex.ui.talent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.privanex.R;
import com.privanex.entity.ReviewInfo;

class ReviewHandler extends Handler {
    final FansGroupTopicActivity activity;

    ReviewHandler(FansGroupTopicActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        activity.chatEditText.setText("");
        activity.chatEditText.setHint(R.string.please_input_review_info);
        ReviewInfo info = (ReviewInfo) msg.obj;

        info.setCommentType("Comment");
        activity.reviewEntity.getComment().add(info);
        activity.topicInfo.setReplyCount(activity.topicInfo.getReplyCount() + 1);
        activity.topicInfo.setIsReply(1);
        activity.reviewAdapter.setReviewCount(activity.topicInfo.getReplyCount());
        activity.reviewAdapter.notifyDataSetChanged();

        // At 15 or more held comments the load-more label shows; at 14 it is hidden.
        if (activity.reviewEntity.getComment().size() >= 15) {
            activity.loadMoreTv.setVisibility(View.VISIBLE);
        } else {
            activity.loadMoreTv.setVisibility(View.GONE);
        }
    }
}
