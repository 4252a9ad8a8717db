/*
 * Retry callback for SelectBankActivity: any click, whatever its requestCode, requests the bank
 * list again through the getBankList API method.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.ApiMethod;

/**
 * @description 银行记录加载失败回调
 */
class BankListClickListener implements ChoiceCallback {

	final SelectBankActivity outer;

	BankListClickListener(SelectBankActivity _outer){
		outer = _outer;
	}

	@Override
	public void onClick(int requestCode) {
		outer.requestBankList(outer.mContext, null, ApiMethod.getBankList.getValue());
	}
}
