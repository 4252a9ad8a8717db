/*
 * Lets the back key close a showing popup and consumes that event; any other key, or back while
 * the popup is hidden, returns false so normal handling continues.
 */
package com.privanex.common;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupBackKeyListener implements View.OnKeyListener {
    private final PopupWindow popupWindow;

    PopupBackKeyListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
            popupWindow.dismiss();
            //点击回退键
            return true;
        }

        return false;
    }
}
