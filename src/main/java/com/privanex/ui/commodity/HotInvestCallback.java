/*
 * Handler callback holding a HotInvestActivity; it returns false for every message, so the
 * Handler's own handleMessage still runs.
 */
package com.privanex.ui.commodity;

import android.os.Handler;
import android.os.Message;

class HotInvestCallback implements Handler.Callback {
    final HotInvestActivity activity;

    HotInvestCallback(HotInvestActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
