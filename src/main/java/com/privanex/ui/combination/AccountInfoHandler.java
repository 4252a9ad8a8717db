/*
 * Builds the account-opening details from NameAuthActivity's name and ID fields and opens
 * BankCardBindActivity with them as the "accInfo" extra; the object passed to handleInfo is
 * ignored.
 */
package com.privanex.ui.combination;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.OpenAccountInfo;

/**
 * Class description： 跳转绑定银行卡
 */
class AccountInfoHandler implements InfoCallback {

	final NameAuthActivity activity;

	AccountInfoHandler(NameAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleInfo(Object object) {

		// 开户信息
		OpenAccountInfo info = new OpenAccountInfo();
		// Spaces are removed from the real name, and the ID number is upper-cased, so an entry
		// ending in x is sent as X.
		info.setRealName(activity.nameEdt.getText().toString().replace(" ", ""));
		info.setCertNo(activity.idNumEdt.getText().toString().toUpperCase());
		info.setCertType("0");
		info.setUserId(activity.mApplication.getUserInfo().getUserID()); // 客户id

		Intent intent = new Intent(activity.mContext, BankCardBindActivity.class);
		intent.putExtra("accInfo", info);
		activity.startActivity(intent);

	}

}
