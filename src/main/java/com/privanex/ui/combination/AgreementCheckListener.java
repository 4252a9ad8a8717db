/*
 * Keeps NameAuthActivity's next button in step with the agreement checkbox: unchecked greys the
 * button out and disables it, and checked gives it the yellow selector background and enables it.
 */
package com.privanex.ui.combination;

import android.widget.CompoundButton;

import com.privanex.R;

/**
 * Class description： 同意协议
 */
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

	final NameAuthActivity activity;

	AgreementCheckListener(NameAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (!isChecked) {
			activity.nextBtn.setBackgroundResource(R.drawable.button_border_round_corner_gray_bg);
			activity.nextBtn.setEnabled(false);
		} else {
			activity.nextBtn.setBackgroundResource(R.drawable.button_border_round_corner_yellow_seletor);
			activity.nextBtn.setEnabled(true);
		}

	}
}
