/*
 * Handles a row tap in a popup list: it may mark the row selected in the adapter, then reports the
 * position to a non-null callback, and only then closes the popup.
 */
package com.privanex.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.privanex.adapter.PopupListAdapter;

class ListSelectItemListener implements AdapterView.OnItemClickListener {
    /**
     * Acts only as a flag: -1 disables selection marking and any other value enables it; for
     * example, with 2, tapping row 4 marks row 4 and reports 4.
     */
    private final int position;
    private final PopupListAdapter adapter;
    private final ChoiceCallback callback;
    private final PopupWindow popupWindow;

    ListSelectItemListener(int position, PopupListAdapter adapter, ChoiceCallback callback, PopupWindow popupWindow) {
        this.position = position;
        this.adapter = adapter;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int newpPosition,
                            long id) {
        // check if the selection position is specified in the creation time or not
        if (position != -1) {
            adapter.setSelectedPosition(newpPosition);
            adapter.notifyDataSetChanged();
        }

        callback.onClick(newpPosition);

        // close the pop up window
        popupWindow.dismiss();
    }
}
