/*
 * Drives the find-password code button from the countdown. Each tick shows the remaining seconds,
 * and the button stays disabled until the countdown reports that it has finished.
 */
package com.privanex.ui.welcome;

import com.privanex.R;
import com.privanex.util.StringUtils.CountdownCallBack;

class FindPasswordCountdownCallback implements CountdownCallBack {
    final FindPasswordActivity activity;

    FindPasswordCountdownCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int second, boolean finished) {
        this.activity.identifyGainBtn.setText(String.format(this.activity.getString(R.string.gain_indentify_code_with_countdown), new Object[]{Integer.valueOf(second)}));
        this.activity.identifyGainBtn.setEnabled(finished);
        // When finished, the countdown text set just above is replaced by the plain label, which
        // leaves an enabled button ready for another request.
        if (finished) {
            this.activity.identifyGainBtn.setText(this.activity.getString(R.string.gain_indentify_code));
        }

    }
}
