/*
 * Opens the investment agreement page whenever the agreement name is clicked, whatever position is
 * passed.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

/**
 * Class description： 点击协议名称
 */
class AgreementClickListener implements ChoiceCallback {

	final CoupleEbaoPurchaseActivity activity;

	AgreementClickListener(CoupleEbaoPurchaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击回调
	 */
	@Override
	public void onClick(int position) {
		// The title is empty, and %1$s in the page address is filled with the current user's ID as
		// customerNo.
		AppUtils.goToProfitInstructionActivity(activity.mContext, "",
				String.format("http://service.example:60060/html/app/investment-agreement.html?customerNo=%1$s",
						activity.mApplication.getUserInfo().getUserID()));
	}

}
