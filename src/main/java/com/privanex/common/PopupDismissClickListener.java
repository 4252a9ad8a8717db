/*
 * Click handler whose only action is dismissing the stored popup window; it carries no callback
 * and reports nothing.
 */
package com.privanex.common;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;

    PopupDismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
