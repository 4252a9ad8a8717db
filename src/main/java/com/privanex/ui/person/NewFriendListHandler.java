package com.privanex.ui.person;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.SubscribeMembersInfo;

class NewFriendListHandler implements InfoCallback {
    final NewTouFriendActivity owner;

    NewFriendListHandler(NewTouFriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleInfo(Object info) {
        // info must be a SubscribeMembersInfo. It is handed to owner.removeMember.
        SubscribeMembersInfo member = (SubscribeMembersInfo) info;
        owner.removeMember(member);
    }
}
