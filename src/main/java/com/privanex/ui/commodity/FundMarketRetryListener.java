/*
 * A retry callback from the failed-load empty view. It ignores the position and fetches the
 * fragment's current page again without a loading dialog.
 */
package com.privanex.ui.commodity;

import com.privanex.common.ChoiceCallback;

class FundMarketRetryListener implements ChoiceCallback {
    final FundMarketFragment       fragment;


    FundMarketRetryListener(FundMarketFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void onClick(int position) {
        fragment.requestData(false);
    }

}
