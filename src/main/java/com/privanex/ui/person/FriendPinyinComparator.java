package com.privanex.ui.person;

import android.text.TextUtils;

import com.privanex.entity.MyTouFriend;
import com.privanex.util.PinyinUtils;

import java.util.Comparator;

class FriendPinyinComparator implements Comparator {
    final MyTouFriendActivity owner;

    FriendPinyinComparator(MyTouFriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object first, Object next) {
        return compareFriends((MyTouFriend) first, (MyTouFriend) next);
    }

    public int compareFriends(MyTouFriend first, MyTouFriend next) {
        String firstName = PinyinUtils.getFirstSpell(first.getNickname());
        String nextName = PinyinUtils.getFirstSpell(next.getNickname());
        // An empty spelling becomes char 0. Only this one character is compared, after the owner's
        // toUpperCase, so two nicknames whose spellings both start with A return 0 whatever
        // follows.
        char char1 = TextUtils.isEmpty(firstName) ? 0 : firstName
                .toCharArray()[0];
        char char2 = TextUtils.isEmpty(nextName) ? 0 : nextName
                .toCharArray()[0];
        if (owner.toUpperCase(char1) < owner.toUpperCase(char2))
            return -1;
        else if (owner.toUpperCase(char1) == owner.toUpperCase(char2))
            return 0;
        else
            return 1;
    }
}
