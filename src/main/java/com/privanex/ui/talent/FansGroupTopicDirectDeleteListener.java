/*
 * Menu choice handler for FansGroupTopicActivity: index 0 calls reportTopic, and every other index
 * does nothing.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

/**
 * 未登录时：0 举报（reportTopic 先走登录检查）。
 */
class FansGroupTopicDirectDeleteListener implements ChoiceCallback {

	final FansGroupTopicActivity owner;

	FansGroupTopicDirectDeleteListener(FansGroupTopicActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int which) {
		if (which == 0) {
			owner.reportTopic();
		}
	}

}
