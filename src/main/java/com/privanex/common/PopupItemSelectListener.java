/*
 * Reacts to a popup list tap by optionally recording the selected row in the adapter, reporting
 * that index to the callback, and closing the popup.
 */
package com.privanex.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.privanex.adapter.HomeTopPopupAdapter;

/**
 * Popup Item的Click
 */
class PopupItemSelectListener implements AdapterView.OnItemClickListener {
    private final int position;
    private final HomeTopPopupAdapter adapter;
    private final ChoiceCallback callback;
    private final PopupWindow popupWindow;


    PopupItemSelectListener(int position, HomeTopPopupAdapter adapter, ChoiceCallback callback, PopupWindow popupWindow) {
        this.position = position;
        this.adapter = adapter;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Passing -1 as position skips both the selection update and the redraw; any other value
        // enables them and records the tapped index i.
        if (this.position != -1) {
            this.adapter.setSelectedPosition(i);
            this.adapter.notifyDataSetChanged();
        }
        // The callback runs before dismiss and must not be null.
        callback.onClick(i);
        popupWindow.dismiss();
    }
}
