/*
 * Callback handed to getUserInfo by the fund assets entry. When the account check with code 1
 * passes, it opens PropertyStructureActivity with the fund market value as "fundHoldings".
 */
package com.privanex.ui.combination;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.ui.person.PropertyStructureActivity;
import com.privanex.util.AppUtils;

/**
 * @description 基金资产回调
 */
class FundClickListener implements ChoiceCallback {

    final CombinationProfitFragment outer;

    FundClickListener(CombinationProfitFragment _outer){
        outer = _outer;
    }

    @Override
    public void onClick(int requestCode) {
        boolean isOpened = AppUtils.checkOpenAccountState(outer.activity, outer.application, 1);
        if (isOpened) {
            // Without loaded profit data nothing opens, because the value passed on comes from
            // profitData.
            if (outer.profitData != null) {
                Intent intent = new Intent();
                intent.setClass(outer.activity, PropertyStructureActivity.class);
                intent.putExtra("fundHoldings", outer.profitData.getFundMarketValue());
                outer.startActivity(intent);
            }
        }
    }
}
