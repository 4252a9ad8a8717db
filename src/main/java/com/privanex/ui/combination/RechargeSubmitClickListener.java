/*
 * Guards the recharge submit. Without a money account it shows a toast and stops. Otherwise it
 * opens the trade password dialog, whose TransPwdCallback sends the recharge.
 */
package com.privanex.ui.combination;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.common.MyApplication;

/**
 * 充值页面确认充值按钮点击事件监听器类
 */
class RechargeSubmitClickListener implements ChoiceCallback {

	final CombinationRechargeActivity activity; // 充值界面上下文

	RechargeSubmitClickListener(CombinationRechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(int which) {

		// 资金账户为空时给出提示
		if (((MyApplication) activity.getApplication()).getUserInfo().getMoneyAccount() == null
				|| ((MyApplication) activity.getApplication()).getUserInfo().getMoneyAccount().length()==0) {
			activity.showToast(activity.getResources().getString(R.string.MoneyAccountEmpty));
			return;
		}
		
		// 调用交易密码对话框进行后续处理
		DialogHelper.showTradePasswordDialog(
				activity.mContext,
				activity.mApplication.getUserInfo().getIsTransPwd(),
				new TransPwdCallback(this)
		);
	}

}
