/*
 * Dismiss handler for EditInfoActivity's photo menu popup: it resets the background alpha to 1,
 * using the owner's mContext.
 */
package com.privanex.ui.person;

import android.widget.PopupWindow;

import com.privanex.util.ViewUtils;

class PhotoMenuDismissListener implements PopupWindow.OnDismissListener {
    final EditInfoActivity owner;

    PhotoMenuDismissListener(EditInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Restores full background opacity when the photo menu is dismissed.
        ViewUtils.backgroundAlpha(owner.mContext, 1f);
    }
}
