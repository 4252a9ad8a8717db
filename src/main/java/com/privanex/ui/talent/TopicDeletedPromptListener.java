/*
 * For any dialog choice, toasts the topic-deleted prompt string and closes the activity with a
 * result that marks the topic deleted.
 */
package com.privanex.ui.talent;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;

class TopicDeletedPromptListener implements ChoiceCallback {
    final FansGroupTopicActivity activity;

    TopicDeletedPromptListener(FansGroupTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.showToast(activity.getString(R.string.toast_prompt_topic_deleted));
        activity.finishWithResult(true);
    }
}
