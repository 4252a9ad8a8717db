/*
 * Switches the recharge screen's coin option on a check change: ticking swaps the check box label
 * to its with-symbol string and shows the coin input field, and unticking restores the plain
 * label.
 */
package com.privanex.ui.combination;

import android.view.View;
import android.widget.CompoundButton;

import com.privanex.R;

/**
 * 充值使用金币选项改变事件监听器类
 */
class CoinCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final CombinationRechargeActivity activity; // 充值界面上下文

	CoinCheckChangeListener(CombinationRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.toutouCheckBox.setText(activity.getString(R.string.toutou_coin_with_symbol));
			activity.toutouEdt.setVisibility(View.VISIBLE);
		} else {
			activity.toutouCheckBox.setText(activity.getString(R.string.toutou_coin));
			// INVISIBLE, unlike GONE, keeps the field's layout space, so neighbouring views stay
			// put while the option toggles.
			activity.toutouEdt.setVisibility(View.INVISIBLE);
		}
	}

}
