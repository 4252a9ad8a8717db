/*
 * On click, fills the recharge screen's bank view from the user's account name and bank ID. It
 * then sets the amount limit by parsing that bank ID value as JSON into BankInfo. Finally it
 * prefills the amount from a non-empty rechargeNum intent extra.
 */
package com.privanex.ui.combination;

import com.alibaba.fastjson.JSON;
import com.privanex.common.ChoiceCallback;
import com.privanex.entity.BankInfo;
import com.privanex.util.ViewUtils;

/**
 * 充值界面点击回调类，设置银行卡信息及限额
 */
class RechargeBankClickListener implements ChoiceCallback {

	final CombinationRechargeActivity activity; // 充值界面上下文

	RechargeBankClickListener(CombinationRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		try {
			// 设置显示的银行卡信息
			ViewUtils.setBankViewValue(activity.mContext, activity.mApplication.getUserInfo().getMoneyAccountName(), activity.bankLayout,
					activity.mApplication.getUserInfo().getMoneyAccountBankID());
			// 根据银行卡信息读取银行卡限额
			activity.amount = Double.valueOf(JSON.parseObject(activity.mApplication.getUserInfo().getMoneyAccountBankID(),
					BankInfo.class).getMaxAmount());
			if (activity.getIntent().getStringExtra("rechargeNum") != null
					&& !activity.getIntent().getStringExtra("rechargeNum").equals("")) {
				activity.amountEdt.setText(activity.getIntent().getStringExtra("rechargeNum"));
			}
		} catch (Exception e) {
			activity.showToast(e.getMessage());
		}
	}

}
