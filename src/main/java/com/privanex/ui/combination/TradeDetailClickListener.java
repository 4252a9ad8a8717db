/*
 * Retry callback for TradeDetailActivity: any click, whatever its requestCode, requests the trade
 * detail again.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;

/**
 * @description  交易详情加载失败回调
 *
 */
class TradeDetailClickListener implements ChoiceCallback {

    final TradeDetailActivity outer;

    TradeDetailClickListener(TradeDetailActivity _outer){
        outer = _outer;
    }

    @Override
    public void onClick(int requestCode) {
        outer.requestTradeDetail();
    }
}
