/*
 * Callback that runs the account check with code 2. When it passes, it points the Intent supplied
 * by CombinationActivity at CombinationRechargeActivity and starts it, so any extras already on
 * that Intent are carried along.
 */
package com.privanex.ui.combination;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

/**
 * @description  组合充值回调
 */
class CombinationRechargeListener implements ChoiceCallback{

    final CombinationActivity outer;
    private final Intent intent;

    CombinationRechargeListener(CombinationActivity _outer, Intent _intent){
        outer = _outer;
        intent = _intent;
    }

    @Override
    public void onClick(int id) {
        boolean isPassed = AppUtils.checkOpenAccountState(outer, outer.mApplication, 2);
        if (isPassed) {
            intent.setClass(outer.mContext, CombinationRechargeActivity.class);
            outer.startActivity(intent);
        }
    }
}
