/*
 * Index 0 toggles the pin: isPulltop 1 sends 0, and any other value sends 1. Index 1 calls
 * deleteTopic, and other indices are ignored.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

/**
 * 会长看他人的帖子：0 置顶/取消置顶，1 删除。
 */
class FansGroupTopicPinAndDeleteListener implements ChoiceCallback {

	final FansGroupTopicActivity owner;

	FansGroupTopicPinAndDeleteListener(FansGroupTopicActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int which) {
		switch (which) {
		case 0:
			owner.sendPulltop(owner.topicInfo.getIsPulltop() == 1 ? 0 : 1);
			break;
		case 1:
			owner.deleteTopic();
			break;
		}
	}

}
