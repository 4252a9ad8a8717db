/*
 * Caps the recharge amount field at the activity's amount limit. After each edit, a larger number
 * shows a toast, and the text is reset to the limit with the cursor moved to the end.
 */
package com.privanex.ui.combination;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.privanex.R;
import com.privanex.util.UUString;

/**
 * 页面金额输入框状态变化监听器类
 */
class RechargeAmountWatcher implements TextWatcher {
	
	final CombinationRechargeActivity activity; // 充值界面上下文

	RechargeAmountWatcher(CombinationRechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
		// Null, empty text and a lone dot are skipped before Double.valueOf. With a limit of 5000,
		// typing 6000 resets the text to 5000.0, since String.valueOf formats the double that way.
		if (!UUString.isNull(s) && !TextUtils.isEmpty(s) && !".".equals(s.toString()) && Double.valueOf(s.toString())>activity.amount) {
			activity.showToast(activity.getString(R.string.toast_recharge_beyond_max_amount));
			activity.amountEdt.setText(String.valueOf(activity.amount));
			activity.amountEdt.setSelection(activity.amountEdt.getText().toString().length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
