/*
 * Hands the result string from the password step unchanged to the confirmation activity's
 * submitPurchase, which then sees whatever the caller supplied, empty or not.
 */
package com.privanex.ui.combination;

import com.privanex.common.callback.StringCallback;

/**
 * 提交购买请求交易密码赋值回调接口实现类
 */
class ConfirmOperateCallback implements StringCallback {
	
	final CoupleEbaoOperateConfirmActivity activity; // 互惠宝购买确认信息页面上下文

	ConfirmOperateCallback(CoupleEbaoOperateConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		
        activity.submitPurchase(result);
		
	}

}
