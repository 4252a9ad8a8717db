/*
 * Drives the comment bar of UserReviewActivity. Mode 100 means the input view is collapsed and the
 * review button is shown. onRangeSelected switches between the two states. onTextLoaded posts the
 * comment when the send label is tapped, then resets the bar.
 */
package com.privanex.ui.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privanex.common.constant.DynamicType;
import com.privanex.util.HttpUtils;
import com.privanex.widget.TextImageCallback;

class CommentInputListener implements TextImageCallback {
	final UserReviewActivity activity;

	CommentInputListener(final UserReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRangeSelected(int index, int length) {
		// While the keyboard is hidden, only the mode is forced to 100 and no views change.
		if (this.activity.keyboardHidden) {
			this.activity.keyBoardMode = 100;
		}

		else {
			this.activity.keyBoardMode = index;
			if (index == 100) {
				this.activity.reviewButton.setVisibility(View.VISIBLE);
				this.activity.keyBoardBar.getInputView().setVisibility(View.GONE);
				this.activity.inputEditText.setText("");
			} else {
				this.activity.reviewButton.setVisibility(View.GONE);
				this.activity.keyBoardBar.getInputView().setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onTextLoaded(String showMessage, TextView tview) {
		// Only a tap on a view whose text is 发送 is handled.
		if ("发送".equals(tview.getText().toString())){
			// Empty input skips the request, but the bar below still collapses and clears.
			if(!TextUtils.isEmpty(this.activity.inputEditText.getText().toString())){
				HttpUtils.sendCommentInfo(
						this.activity.mContext,
						this.activity.fundCode,
						String.valueOf(DynamicType.product_commment.getValue()),
						showMessage, this.activity.applicationNo,
						new ReviewRefreshHandler(
								this));
				// Clearing the application number after a post means the next comment does not
				// reuse it.
				this.activity.applicationNo="";
				this.activity.keyBoardMode = 100;
			}
			this.activity.reviewButton.setVisibility(View.VISIBLE);
			this.activity.keyBoardBar.getInputView().setVisibility(View.GONE);
			this.activity.inputEditText.setText("");
		}
	}
}
