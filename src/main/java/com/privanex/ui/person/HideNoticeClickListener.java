/*
 * Choice callback on the person page that, for any index, shows a short toast and then hides the
 * subscribe layout with GONE, so it no longer takes up space.
 */
package com.privanex.ui.person;

import android.view.View;
import android.widget.Toast;

import com.privanex.common.ChoiceCallback;

class HideNoticeClickListener implements ChoiceCallback {
	final PersonPageActivity activity;

	HideNoticeClickListener(PersonPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int i) {
		Toast.makeText(activity.mContext, "", Toast.LENGTH_SHORT)
				.show();
		activity.subscribeLayout.setVisibility(View.GONE);
	}
}
