/*
 * Caps the withdrawal amount field at the activity's withdrawCap. Empty or unparsable text is
 * ignored. A larger value shows a toast and replaces the text with the cap, with the cursor moved
 * to the end.
 */
package com.privanex.ui.combination;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.privanex.R;

/**
 * 页面金额输入框状态变化监听器类
 */
class WithdrawAmountWatcher implements TextWatcher {
	
	final CombinationWithdrawActivity activity; // 提现界面上下文

	WithdrawAmountWatcher(CombinationWithdrawActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {

		if (TextUtils.isEmpty(s.toString())) {
			return;
		}
		double amount;
		try {
			amount = Double.valueOf(s.toString());
		} catch (NumberFormatException e) {
			// Partial input such as a lone dot fails to parse and is left as typed.
			return;
		}
		// withdrawCap is parsed with Double.valueOf on each check. With a cap of 800, typing 900
		// replaces the text with String.valueOf of the cap.
		if (amount > Double.valueOf(activity.withdrawCap)) {
			activity.showToast(activity.getString(R.string.toast_withdraw_beyond_max_amount));
			// 删除文本变化监听器防止出现递归调用的情况
			activity.amountEdt.removeTextChangedListener(this);
			activity.amountEdt.setText(String.valueOf(activity.withdrawCap));
			activity.amountEdt.setSelection(activity.amountEdt.getText().toString().length());
			// 恢复文本变化监听器
			activity.amountEdt.addTextChangedListener(this);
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
