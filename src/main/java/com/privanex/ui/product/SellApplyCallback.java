/*
 * Builds and sends a redemption (sell) request once a string result arrives. It mirrors the buy
 * callback but sends a share volume instead of an amount, a customer-number userType instead of
 * accountType, and no payWay or coupon. It targets Settings.mProductApplyToSell.
 */
package com.privanex.ui.product;

import com.privanex.access.PackageManager;
import com.privanex.access.security.MD5Util;
import com.privanex.common.MyApplication;
import com.privanex.common.callback.StringCallback;
import com.privanex.common.constant.AccountType;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

class SellApplyCallback implements StringCallback {
	final ProductOperateActivity activity;
	private final String fundCode;
	private final String volume;
	private final boolean showLoading;

	SellApplyCallback(final ProductOperateActivity activity,
			final String fundCode, final String volume, final boolean showLoading) {
		this.activity = activity;
		this.fundCode = fundCode;
		this.volume = volume;
		this.showLoading = showLoading;
	}

	@Override
	public void onResult(String result) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);// 机构代码
		params.put("userID",
				((MyApplication) this.activity.getApplication()).getUserInfo()
						.getUserID());// 用户id
		params.put("userType", AccountType.AccountTypeCustomerNo.getValue());// 用户类型
		params.put("fundCode", fundCode);// 基金代码
		params.put("volume", volume);// 赎回份额
		params.put("moneyAccount",
				((MyApplication) this.activity.getApplication()).getUserInfo()
						.getMoneyAccount());// 资金账号
		// Each call gets a fresh UUID, so a retry is sent as a new application.
		params.put("applicationNo",
				StringUtils.getUUID(this.activity.mContext));
		// The result is hashed exactly as in the buy flow, using the default-charset bytes and
		// both MD5Util steps.
		params.put("transPwd",
				MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(result.getBytes())));
		PackageManager.getInstance().SendPackage(this.activity.mContext,
				showLoading, this.activity.activityRef,
				Settings.mProductApplyToSell, params);
	}
}
