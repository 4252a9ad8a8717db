/*
 * Keeps the operate screen in step with the amount field. After each edit it refreshes the fee
 * display from the product detail and the new text, then enables confirm only while amountEdt
 * holds text; the other two callbacks do nothing.
 */
package com.privanex.ui.product;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ProductOperateInputWatcher implements TextWatcher {
    final ProductOperateActivity activity;

    ProductOperateInputWatcher(ProductOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.showFeeInfo(activity.productDetailInfo, s.toString());
        if (TextUtils.isEmpty(activity.amountEdt.getText())) {
            activity.setConfirmEnabled(false);
        } else {
            activity.setConfirmEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
