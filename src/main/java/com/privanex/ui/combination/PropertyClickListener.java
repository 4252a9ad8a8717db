/*
 * Callback handed to getUserInfo by the total asset button. When the account check with code 40
 * passes it opens PersonPropertyActivity; otherwise nothing opens.
 */
package com.privanex.ui.combination;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.ui.person.PersonPropertyActivity;
import com.privanex.util.AppUtils;

/**
 * @description 总资产按钮点击回调
 */
class PropertyClickListener implements ChoiceCallback {

    final CombinationProfitFragment outer;

    PropertyClickListener(CombinationProfitFragment _outer){
        outer = _outer;
    }

    /**
     * requestCode is not used.
     */
    @Override
    public void onClick(int requestCode) {
        boolean isOpened = AppUtils.checkOpenAccountState(outer.activity, outer.application, 40);
        if (isOpened) {
            Intent intent = new Intent();
            intent.setClass(outer.activity, PersonPropertyActivity.class);
            outer.startActivity(intent);
        }
    }
}
