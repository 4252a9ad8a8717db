package com.privanex.ui.person;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.MyTouFriend;

class FriendUnionUpdateHandler implements InfoCallback {
    final MyTouFriendActivity owner;

    FriendUnionUpdateHandler(MyTouFriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleInfo(Object info) {
        if (owner.friendList == null
                || owner.friendList.getListFriendRel().size() <= 0) {
            return;
        }

        MyTouFriend myTouFriend = (MyTouFriend) info;
        int index = 0;
        for (MyTouFriend friend : owner.friendList.getListFriendRel()) {
            // The received friend's customer number is the receiver of equals, so it must not be
            // null; list entries with a null number simply never match.
            if (!myTouFriend.getCustomerNo().equals(friend.getCustomerNo())) {
                index++;
                continue;
            }

            owner.friendList.getListFriendRel().get(index).setUnionsID(myTouFriend.getUnionsID());
            owner.friendList.getListFriendRel().get(index).setUnionsName(myTouFriend.getUnionsName());
            index++;
        }
    }

}
