package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class NewFriendClickListener implements ChoiceCallback {
    final NewTouFriendActivity owner;

    NewFriendClickListener(NewTouFriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        // Any choice re-requests members at the current pageIndex.
        owner.requestMembers();
    }
}
