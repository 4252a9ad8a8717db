/*
 * Closes OpenAccIdentifyActivity when the change-number link is clicked, returning the
 * phone_identify_activity layout ID as the result code; the position is ignored.
 */
package com.privanex.ui.combination;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;

/**
 * Class description： 点击更换号码
 */
class IdentifyClickListener implements ChoiceCallback {

	final OpenAccIdentifyActivity activity;

	IdentifyClickListener(OpenAccIdentifyActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击回调
	 */
	@Override
	public void onClick(int position) {
		activity.setResult(R.layout.phone_identify_activity);
		activity.finish();
	}

}
