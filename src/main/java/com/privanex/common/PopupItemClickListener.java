/*
 * Handles a tap on a popup list row by optionally highlighting it in the adapter, passing the
 * tapped index to the callback, and then dismissing the popup.
 */
package com.privanex.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.privanex.adapter.HomeTopPopupAdapter;

/**
 * Popup列表Item的Click
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
    private final int position;
    private final HomeTopPopupAdapter adapter;
    private final ChoiceCallback callback;
    private final PopupWindow popupWindow;


    PopupItemClickListener(int position, HomeTopPopupAdapter adapter, ChoiceCallback callback, PopupWindow popupWindow) {
        this.position = position;
        this.adapter = adapter;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the -1 check uses the stored position; the tapped index i, not position, becomes
        // the selection, for example tapping row 2 selects 2.
        if (this.position != -1) {
            this.adapter.setSelectedPosition(i);
            this.adapter.notifyDataSetChanged();
        }
        // The callback must be non-null, since it is called unchecked before the dismiss.
        callback.onClick(i);
        popupWindow.dismiss();
    }
}
