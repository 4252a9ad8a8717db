/*
 * Sends the user from CoupleEbaoPurchaseActivity to CombinationRechargeActivity when option 1 is
 * chosen, passing the amount still needed; other positions do nothing.
 */
package com.privanex.ui.combination;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.entity.CoupleEbaoPayWay;
import com.privanex.util.StringUtils;

/**
 * Class description： 跳转充值
 */
class RechargeClickListener implements ChoiceCallback {

	final CoupleEbaoPurchaseActivity activity;

	RechargeClickListener(CoupleEbaoPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int position) {

		if (position == 1) {
			// 充值
			Intent intent = new Intent();
			intent.setClass(activity.mContext, CombinationRechargeActivity.class);

			// 跳转充值页面并携带数据
			double moneyNeed = Double.valueOf(StringUtils.DecimalConvertTwoNo(activity.purchaseAmountEt.getText()
					.toString()));
			double payModesMaxAmount = Double.valueOf(((CoupleEbaoPayWay) activity.personInfo.getPayModes().get(
					activity.selectedPayIndex)).getMaxAmount());
			// The amount still needed is the entered amount minus the selected pay mode's maximum:
			// 5000 minus 3000 gives 2000.0, which is sent as the string "2000.0".
			double walletNeed = moneyNeed - payModesMaxAmount;
			intent.putExtra("rechargeNum", String.valueOf(walletNeed)); // 充值账户所需金额
			intent.putExtra("fromEbaoNeed", true);
			activity.startActivity(intent);

			// 常规刷新
			activity.purchaseAmountEt.setText("");
			// The amount field is cleared after the launch, so no stale amount is left on the
			// purchase page.
			return;
		}

	}
}
