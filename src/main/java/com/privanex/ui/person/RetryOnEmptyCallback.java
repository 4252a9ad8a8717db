/*
 * Retry action for the coupon list's empty-data state: it ignores the chosen position and sends
 * the same coupon request again.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class RetryOnEmptyCallback implements ChoiceCallback {
    final CouponsApplyFragment fragment;

    RetryOnEmptyCallback(final CouponsApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        fragment.requestCoupons();
    }
}
