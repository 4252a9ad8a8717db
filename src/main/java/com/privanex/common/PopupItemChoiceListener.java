/*
 * Handles a tap on a popup list row: it may mark the row as selected in the adapter, then reports
 * the row index to the callback and closes the popup.
 */
package com.privanex.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.privanex.adapter.HomeTopPopupAdapter;

/**
 * Popup Item的Click
 */
class PopupItemChoiceListener implements AdapterView.OnItemClickListener {
    private final int position;
    private final HomeTopPopupAdapter adapter;
    private final ChoiceCallback callback;
    private final PopupWindow popupWindow;


    PopupItemChoiceListener(int position, HomeTopPopupAdapter adapter, ChoiceCallback callback, PopupWindow popupWindow) {
        this.position = position;
        this.adapter = adapter;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A position of -1 turns off selection marking; any other value only acts as this flag,
        // and the tapped index i is what gets stored.
        if (this.position != -1) {
            this.adapter.setSelectedPosition(i);
            this.adapter.notifyDataSetChanged();
        }
        // The callback is called without a null check, so it must be non-null.
        callback.onClick(i);
        popupWindow.dismiss();
    }
}
