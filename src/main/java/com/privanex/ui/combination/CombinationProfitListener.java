/*
 * Callback that opens CombProfitActivity from CombinationActivity once the account check with code
 * 3 passes. It reuses the Intent given at construction, setting its target and a profitType of 0.
 */
package com.privanex.ui.combination;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

/**
 * @description  组合收益图点击回调
 */
class CombinationProfitListener implements ChoiceCallback {

    final CombinationActivity outer;
    private final Intent intent;

    CombinationProfitListener(CombinationActivity _outer, Intent _intent){
        outer = _outer;
        intent = _intent;
    }

    @Override
    public void onClick(int id) {
        boolean isPassed = AppUtils.checkOpenAccountState(outer, outer.mApplication, 3);
        if (isPassed) {
            // setClass only replaces the target component, so extras the caller put on the shared
            // Intent are kept.
            intent.setClass(outer.mContext, CombProfitActivity.class);
            intent.putExtra("profitType", 0);
            outer.startActivity(intent);
        }
    }
}
