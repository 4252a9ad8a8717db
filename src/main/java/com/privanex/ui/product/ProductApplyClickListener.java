/*
 * On a choice, requires a non-empty money account, then asks the activity to check the transaction
 * password and submit. It sends the buy or sell request code according to applyType, along with
 * the fund code and the entered amount normalized by DecimalConvertTwoNo.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.MyApplication;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

class ProductApplyClickListener implements ChoiceCallback {
/**
 * 0 selects buy and 1 selects sell; any other value makes onClick do nothing.
 */
private final int applyType;

	final ProductOperateActivity activity;

	ProductApplyClickListener(final ProductOperateActivity activity,
			final int applyType) {
		this.activity = activity;
		this.applyType = applyType;
	}

	@Override
	public void onClick(int selectPay) {

		// A null or empty money account returns silently, and no request is started.
		if (((MyApplication) this.activity.getApplication()).getUserInfo()
				.getMoneyAccount() == null
				|| ((MyApplication) this.activity.getApplication())
						.getUserInfo().getMoneyAccount().length() <= 0) {
			return;
		}
		if(applyType==0){
			activity.checkTransPwdThenSubmit(Settings.mProductApplyToBuy,true,this.activity.productDetailInfo.getFundCode(),StringUtils.DecimalConvertTwoNo(activity.amountEdt.getText().toString()));
		}else if(applyType==1){
			activity.checkTransPwdThenSubmit(Settings.mProductApplyToSell,true,this.activity.productDetailInfo.getFundCode(),StringUtils.DecimalConvertTwoNo(activity.amountEdt.getText().toString()));
		}
	}
}
