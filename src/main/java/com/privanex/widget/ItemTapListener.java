/*
 * Callback for a tap on an item of an AdapterView, either by position alone or with a child id and
 * item id.
 */
package com.privanex.widget;

import android.widget.AdapterView;

public interface ItemTapListener {
    public void onItemTap(AdapterView<?> parent, int position);
    public void onItemTapWithId(AdapterView<?> parent, int position, int childId,int itemId);
}
