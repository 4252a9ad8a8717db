/*
 * Submits the friend search when Enter is released in the search field.
 */
package com.privanex.ui.person;

import android.view.KeyEvent;
import android.view.View;

// 定义了监听手机键盘输入的需要
class FriendSearchKeyListener implements View.OnKeyListener {
    final TouFriendSearchActivity activity;

    FriendSearchKeyListener(TouFriendSearchActivity touFriendSearchActivity) {
        this.activity = touFriendSearchActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting on ACTION_UP alone fires once per press, since a press delivers both DOWN and UP;
        // returning false leaves the key to the view's own handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // 处理事件
            activity.onSearchSubmit();
        }
        return false;
    }
}
