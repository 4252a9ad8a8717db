package com.privanex.ui.person;

import android.widget.PopupWindow;

import com.privanex.util.ViewUtils;

class PopupAlphaResetListener implements PopupWindow.OnDismissListener {
    final MessageCenterActivity owner;

    PopupAlphaResetListener(MessageCenterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Restores full background opacity when the popup is dismissed.
        ViewUtils.backgroundAlpha(owner.mContext, 1f);
    }
}
