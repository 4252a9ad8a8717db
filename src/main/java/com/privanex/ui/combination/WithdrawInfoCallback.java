/*
 * Casts the info to CombInfoEntity and stores it on the activity, then calls showPacketInfo and
 * requestRechargePrompt in that order, with the new value already in place.
 */
package com.privanex.ui.combination;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.CombInfoEntity;

/**
 * 页面详细信息查询回调接口实现类
 */
class WithdrawInfoCallback implements InfoCallback {

	final CombinationWithdrawActivity activity; // 提现界面上下文
	
	WithdrawInfoCallback(CombinationWithdrawActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleInfo(Object info) {
		
		activity.combInfo = (CombInfoEntity) info;
        activity.showPacketInfo();
        activity.requestRechargePrompt();
	}

}
