package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class MyTouFriendBackClickListener implements ChoiceCallback {
    final MyTouFriendActivity owner;

    MyTouFriendBackClickListener(MyTouFriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        // Any choice triggers a fresh friend list request.
        owner.requestFriendList();
    }
}
