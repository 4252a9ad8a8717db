/*
 * Retry callback for MemberTradeDynamicActivity; it resets pageIndex before requestTopicList runs,
 * so the retried request reads page 1.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

/**
 * 加载失败后的重试：从第一页重新请求成员交易动态。
 */
class MemberTradeDynamicRetryListener implements ChoiceCallback {

	final MemberTradeDynamicActivity owner;

	MemberTradeDynamicRetryListener(MemberTradeDynamicActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int which) {
		owner.pageIndex = 1;
		owner.requestTopicList();
	}

}
