/*
 * Keeps the registration confirm button usable only while the agreement box is checked, and
 * switches its background between the yellow selector and the gray drawable to match.
 */
package com.privanex.ui.welcome;

import android.widget.CompoundButton;

import com.privanex.R;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegistMobileActivity activity;

    AgreementCheckListener(RegistMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.confirmBtn.setEnabled(isChecked);
        this.activity.confirmBtn.setBackgroundResource(isChecked?R.drawable.button_border_round_corner_yellow_seletor:R.drawable.button_border_round_corner_gray_bg);
    }
}
