/*
 * Mirrors the input box focus into the owner's editable state: gaining focus sets it to true, and
 * losing focus sets it to false.
 */
package com.privanex.widget;

import android.view.View;

/**
 * 文本框焦点发生改变时，设置输入状态
 */
class EditFocusListener implements View.OnFocusChangeListener {
    final EmoticonsKeyBoardBar owner;

    EditFocusListener(EmoticonsKeyBoardBar owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.setEditableState(true);
        } else {
            owner.setEditableState(false);
        }
    }
}
