package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.TradeFilter;

/**
 * @description 交易记录选择回调
 */
class TradeRecordFilterListener implements ChoiceCallback {

    final TradeRecordActivity outer;

    TradeRecordFilterListener(TradeRecordActivity _outer){
        outer = _outer;
    }

    @Override
    public void onClick(int index) {
        // index is the chosen filter, 0 to 3, and any other index keeps the current
        // transType. In every case the list restarts at page 1.
        switch (index) {
            case 0:
                outer.transType = TradeFilter.combRecharge.getValue();
                break;
            case 1:
                outer.transType = TradeFilter.combWithdraw.getValue();
                break;
            case 2:
                outer.transType = TradeFilter.prodApply.getValue();
                break;
            case 3:
                outer.transType = TradeFilter.prodRedemption.getValue();
            default:
                break;
        }
        outer.currentPage = 1;
        outer.loadRecords(true, 1);
    }
}
