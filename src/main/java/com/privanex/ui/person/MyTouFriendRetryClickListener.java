package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class MyTouFriendRetryClickListener implements ChoiceCallback {
    final MyTouFriendActivity owner;

    MyTouFriendRetryClickListener(MyTouFriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        // Retries the friend list request. The choice is ignored.
        owner.requestFriendList();
    }
}
