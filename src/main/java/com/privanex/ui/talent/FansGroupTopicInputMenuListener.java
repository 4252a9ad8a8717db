/*
 * Index 0 clears isReplying and resets the hint, so the next send becomes a plain comment, then
 * opens the soft keyboard on chatEditText. Index 1 calls praiseTopic. Other indices do nothing.
 */
package com.privanex.ui.talent;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

/**
 * 帖子操作弹窗：0 评论（弹出输入框），1 赞/取消赞。
 */
class FansGroupTopicInputMenuListener implements ChoiceCallback {

	final FansGroupTopicActivity owner;

	FansGroupTopicInputMenuListener(FansGroupTopicActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int which) {
		switch (which) {
		case 0:
			owner.isReplying = false;
			owner.chatEditText.setHint(R.string.please_input_review_info);
			AppUtils.showSoftKeyboard(owner.mContext, owner.chatEditText);
			break;
		case 1:
			owner.praiseTopic();
			break;
		}
	}

}
