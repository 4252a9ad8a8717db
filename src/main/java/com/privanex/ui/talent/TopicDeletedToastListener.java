/*
 * On any dialog choice, shows a fixed deletion-success toast and then finishes the activity,
 * reporting the topic as deleted.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class TopicDeletedToastListener implements ChoiceCallback {
    final FansGroupTopicActivity activity;

    TopicDeletedToastListener(FansGroupTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.showToast("删除成功！");
        activity.finishWithResult(true);
    }
}
