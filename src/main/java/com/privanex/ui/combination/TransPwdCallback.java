/*
 * Completes a recharge once the password arrives. It passes the recharge code, the user's money
 * account, the amount field's current text, a device UUID and the password to the activity's
 * sendRecharge.
 */
package com.privanex.ui.combination;

import com.privanex.common.MyApplication;
import com.privanex.common.callback.StringCallback;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

/**
 * 提交充值请求交易密码赋值回调接口实现类
 */
class TransPwdCallback implements StringCallback {
	
	final RechargeSubmitClickListener owner;

	TransPwdCallback(RechargeSubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		
		String udid = StringUtils.getUUID(owner.activity);
		owner.activity.sendRecharge(
				Settings.mRecharge,
				((MyApplication) owner.activity.getApplication()).getUserInfo().getMoneyAccount(),
				owner.activity.amountEdt.getText().toString(),
				udid,
				result
		);
		
	}

}
