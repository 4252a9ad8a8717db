/*
 * Load-failure callback for TradeRecordActivity: any click, whatever its requestCode, calls
 * loadRecords(false, 1).
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;

/**
 * @description  交易记录加载失败回调
 */
class TradeRecordLoadListener implements ChoiceCallback {

    final TradeRecordActivity outer;

    TradeRecordLoadListener(TradeRecordActivity _outer){
        outer = _outer;
    }

    @Override
    public void onClick(int requestCode) {
        outer.loadRecords(false, 1);
    }
}
