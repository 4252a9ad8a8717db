/*
 * Reports the tapped row's zero-based position to the callback, then dismisses the popup; the
 * callback runs while the popup is still showing and must be non-null.
 */
package com.privanex.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class PopupChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final ChoiceCallback callback;
    private final PopupWindow popupWindow;

    PopupChoiceItemClickListener(ChoiceCallback callback, PopupWindow popupWindow) {
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callback.onClick(position);
        popupWindow.dismiss();
    }
}
