/*
 * Retry callback for TradeRecordActivity: any click calls loadRecords(false, 1), the same call the
 * load-failure callback makes.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;

/**
 * @description  交易记录重试回调
 *
 */
class TradeRecordRetryListener implements ChoiceCallback {

    final TradeRecordActivity outer;

    TradeRecordRetryListener(TradeRecordActivity _outer){
        outer = _outer;
    }

    @Override
    public void onClick(int requestCode) {
        outer.loadRecords(false, 1);
    }
}
