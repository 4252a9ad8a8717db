/*
 * Routes the emoticon bar's callbacks to the owning FansGroupTopicActivity and shares its
 * isReplying flag and chatEditText: a send uses the flag to pick a reply or a comment, and a
 * closed, empty keyboard clears it.
 */
package com.privanex.ui.talent;

import android.text.TextUtils;
import android.widget.TextView;

import com.dorvevan.emotion.keyboard.view.AutoHeightLayout;
import com.privanex.R;
import com.privanex.widget.TextImageCallback;

/**
 * 表情键盘栏的回调：发送键提交评论（或回复选中的评论）；键盘收起且输入为空时回到评论状态。
 */
class FansGroupReviewInputListener implements TextImageCallback {

	final FansGroupTopicActivity owner;

	FansGroupReviewInputListener(FansGroupTopicActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onTextLoaded(String text, TextView sendView) {
		if (TextUtils.isEmpty(text)) {
			owner.showToast(owner.getString(R.string.please_input_review_info));
			return;
		}
		if (owner.isReplying) {// 回复
			owner.sendReview(text);
		} else {
			owner.sendComment(text);
		}
	}

	@Override
	public void onRangeSelected(int keyboardState, int height) {
		// If a draft is left in the box when the keyboard closes, reply mode stays on, so the
		// draft still goes out as a reply.
		if (keyboardState == AutoHeightLayout.KEYBOARD_STATE_NONE
				&& TextUtils.isEmpty(owner.chatEditText.getText().toString())) {
			owner.isReplying = false;
			owner.chatEditText.setHint(R.string.please_input_review_info);
		}
	}

}
