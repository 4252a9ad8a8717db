/*
 * Click listener that forwards any tap to the publish screen's keyboard bar as if its face button
 * had been pressed, so both paths share the same handling.
 */
package com.privanex.ui.person;

import android.view.View;
import android.view.View.OnClickListener;

class FaceButtonClickListener implements OnClickListener {
	final PublishTopicActivity activity;

	FaceButtonClickListener(PublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.keyBoardBar.onClick(activity.keyBoardBar.getBtn_face());
	}
}
