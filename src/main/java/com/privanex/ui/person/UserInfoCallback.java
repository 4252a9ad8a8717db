/*
 * Stores the loaded user info on the person page and refreshes its views.
 */
package com.privanex.ui.person;

import com.privanex.common.callback.UserBaseInfoCallback;
import com.privanex.entity.UserBaseInfo;

class UserInfoCallback implements UserBaseInfoCallback {
	final PersonPageActivity activity;

	UserInfoCallback(PersonPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserInfo(UserBaseInfo result) {
		activity.userInfo = result;
		activity.refreshUserInfoView();
		// Topics are requested only when none are loaded yet, so a repeat info load doesn't fetch
		// the list again.
		if (activity.topicList.size() == 0) {
			activity.requestTopicList();
		}
	}
}
