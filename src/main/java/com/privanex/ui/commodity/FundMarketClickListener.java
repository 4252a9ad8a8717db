/*
 * A callback that ignores the clicked position and asks its FundMarketActivity to request the code
 * group for the getFundType API method, passing null as the first argument.
 */
package com.privanex.ui.commodity;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.ApiMethod;

class FundMarketClickListener implements ChoiceCallback {
    final FundMarketActivity activity;

    FundMarketClickListener(FundMarketActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(int position) {
        activity.requestCodeGroup(null, ApiMethod.getFundType.getValue());
    }
}
