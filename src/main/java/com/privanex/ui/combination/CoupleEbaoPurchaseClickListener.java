/*
 * On a choice click, opens the purchase screen only when AppUtils.checkOpenAccountState returns
 * true for this activity, its application and the argument 1. The which index is ignored.
 */
package com.privanex.ui.combination;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

/**
 * 互惠宝购买按钮点击事件监听器类
 */
class CoupleEbaoPurchaseClickListener implements ChoiceCallback {
	
	final CoupleEbaoActivity activity; // 互惠宝详情界面上下文

	CoupleEbaoPurchaseClickListener(CoupleEbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {

		if (AppUtils.checkOpenAccountState(activity, activity.mApplication, 1)) {
		    Intent intent = new Intent(activity.mContext, CoupleEbaoPurchaseActivity.class);
		    activity.startActivity(intent);
		}
	}

}
