/*
 * Builds and sends a buy (subscription) request once a string result arrives through onResult. The
 * fund code, amount and loading flag are fixed at construction. The user's money account and ID
 * are read from MyApplication at call time. The request goes to Settings.mProductApplyToBuy
 * through PackageManager, with the activity's reference passed along with it.
 */
package com.privanex.ui.product;

import com.privanex.access.PackageManager;
import com.privanex.access.security.MD5Util;
import com.privanex.common.MyApplication;
import com.privanex.common.callback.StringCallback;
import com.privanex.common.constant.AccountType;
import com.privanex.common.constant.PayWay;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

class BuyApplyCallback implements StringCallback {
	final ProductOperateActivity activity;
	private final String fundCode;
	private final String applyMoney;
	private final boolean showLoading;

	BuyApplyCallback(final ProductOperateActivity activity,
			final String fundCode, final String applyMoney, final boolean showLoading) {
		this.activity = activity;
		this.fundCode = fundCode;
		this.applyMoney = applyMoney;
		this.showLoading = showLoading;
	}

	@Override
	public void onResult(String result) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("fundCode", fundCode);
		params.put("applyMoney", applyMoney);
		params.put("moneyAccount",
				((MyApplication) this.activity.getApplication())
						.getUserInfo().getMoneyAccount());
		params.put("payWay", PayWay.PayWayTransfer.getValue());
		params.put("userID", ((MyApplication) this.activity.getApplication())
				.getUserInfo().getUserID());
		params.put("accountType",
				AccountType.AccountTypeCapitalAccount.getValue());
		// A new UUID is generated on every call, so each submission carries its own application
		// number.
		params.put("applicationNo",
				StringUtils.getUUID(this.activity.mContext));
		// With no coupon selected the key is still sent, as an empty string.
		params.put("couponsId", activity.couponsInfo == null ? "" : activity.couponsInfo.getId());
		// The result's bytes use the platform default charset and pass through both MD5Util steps
		// before being sent as transPwd.
		params.put("transPwd",
				MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(result.getBytes())));
		PackageManager.getInstance().SendPackage(this.activity.mContext,
				showLoading, this.activity.activityRef,
				Settings.mProductApplyToBuy, params);

	}
}
