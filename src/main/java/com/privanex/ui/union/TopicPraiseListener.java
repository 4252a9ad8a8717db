/*
 * Toggles the praise state of the shown topic locally, redraws the counters and reloads the praise
 * list from its first page.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

class TopicPraiseListener implements ChoiceCallback {
	final TopicDetailActivity activity;

	TopicPraiseListener(TopicDetailActivity topicDetailActivity) {
		activity = topicDetailActivity;
	}

	@Override
	public void onClick(int paramId) {

		// The count is adjusted from the old flag before the flag flips: praised with 5 becomes 4
		// and unpraised, unpraised with 5 becomes 6 and praised.
		activity.topicInfo
				.setPraiseCount(activity.topicInfo.getIsPraise() == 1 ? activity.topicInfo
						.getPraiseCount() - 1
						: activity.topicInfo.getPraiseCount() + 1);

		activity.topicInfo.setIsPraise(activity.topicInfo.getIsPraise() == 1 ? 0
				: 1);

		activity.refreshCounters();

		activity.praiseFragment.refresh();
	}
}
