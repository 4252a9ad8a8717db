/*
 * Choice callback that TopicReviewListAdapter attaches to reply rows. Whatever choice arrives, it
 * opens the person page of the review's target customer, tagged with the person-page section.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.CommunitySection;
import com.privanex.entity.ReviewInfo;
import com.privanex.util.AppUtils;

class TopicReviewClickListener implements ChoiceCallback {
	private final ReviewInfo info;
	final TopicReviewListAdapter owner;

	TopicReviewClickListener(TopicReviewListAdapter owner, ReviewInfo info) {
		this.owner = owner;
		this.info = info;
	}

	public void onClick(int choice) {
		AppUtils.startActivityToPersonPage(owner.context,this.info.getTargetCustNo(), CommunitySection.PERSON_PAGE.getValue());
	}
}
