/*
 * Confirms removal of one subscription: choice 1 sends a subscribe operation for the item at
 * position in filteredList, and SubscribeRemoveCallback updates the lists when the request calls
 * back.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.HttpUtils;
import com.privanex.util.TTObject;

class SubscribeOperateClickListener implements ChoiceCallback {
    final SubscribeManageActivity activity;
    private final int position;

    SubscribeOperateClickListener(SubscribeManageActivity subscribeManageActivity, int position) {
        this.activity = subscribeManageActivity;
        this.position = position;
    }

    @Override
    public void onClick(int choice) {
        // The request is sent only when isListUseful accepts filteredList and position; the same
        // position is then read twice, for the customer number and the subscription id.
        if (1 == choice && TTObject.isListUseful(activity.filteredList, position)) {
            HttpUtils.requestSubscribeOperate(activity, false, activity.filteredList.get(position).getCustomerNo(),
                    activity.filteredList.get(position).getSubscribeId(), new SubscribeRemoveCallback(this, position));
        }
    }
}
