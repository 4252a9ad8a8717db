/*
 * Callback that opens CombinationWithdrawActivity through the Intent supplied by
 * CombinationActivity, once the account check with code 1 passes. It adds the packet money and an
 * empty promptInfo before starting.
 */
package com.privanex.ui.combination;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

/**
 * @description  组合提现回调
 *
 */
class CombinationWithdrawListener implements ChoiceCallback {

    final CombinationActivity outer;
    private final Intent intent;

    CombinationWithdrawListener(CombinationActivity _outer, Intent _intent){
        outer = _outer;
        intent = _intent;
    }

    @Override
    public void onClick(int id) {
        boolean isPassed = AppUtils.checkOpenAccountState(outer, outer.mApplication, 1);
        if (isPassed) {
            intent.setClass(outer.mContext, CombinationWithdrawActivity.class);
            // With no activity data or no packet amount, the extra falls back to the string "0",
            // so the withdraw screen always receives a packetMoney value.
            if(outer.activityData != null && outer.activityData.getPacketMoney() != null){
                intent.putExtra("packetMoney", outer.activityData.getPacketMoney());
            }else{
                intent.putExtra("packetMoney", "0");
            }
            intent.putExtra("promptInfo","");
            outer.startActivity(intent);
        }
    }
}
