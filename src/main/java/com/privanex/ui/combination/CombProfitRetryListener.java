/*
 * Retry callback for CombProfitActivity: any click, whatever its requestCode, makes the activity
 * request its profit data again.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;

/**
 * @description  组合收益重试回调
 */
class CombProfitRetryListener implements ChoiceCallback {

    final CombProfitActivity outer;

    CombProfitRetryListener(CombProfitActivity _outer){
        outer = _outer;
    }

    @Override
    public void onClick(int requestCode) {
        outer.requestProfit();
    }
}
