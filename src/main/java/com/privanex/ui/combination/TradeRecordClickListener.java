/*
 * Callback handed to getUserInfo by CombinationProfitFragment's trade record buttons. When the
 * account check with code 1 passes it starts TradeRecordActivity; otherwise nothing opens.
 */
package com.privanex.ui.combination;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

/**
 * @description  交易记录点击回调
 */
class TradeRecordClickListener implements ChoiceCallback {

    final CombinationProfitFragment outer;

    TradeRecordClickListener(CombinationProfitFragment _outer){
        outer = _outer;
    }

    @Override
    public void onClick(int requestCode) {
        boolean isOpened = AppUtils.checkOpenAccountState(outer.activity, outer.application, 1);
        if (isOpened) {
            Intent intent = new Intent(outer.activity, TradeRecordActivity.class);
            outer.startActivity(intent);
        }
    }
}
