package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class MyTouFriendAddClickListener implements ChoiceCallback {
    final MyTouFriendActivity owner;

    MyTouFriendAddClickListener(MyTouFriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        // Refreshes the friend list whatever choice was made.
        owner.requestFriendList();
    }
}
