/*
 * Relays adapter changes to a HorizontalListView. A change marks its data as changed, an
 * invalidation resets it, and both then redraw and re-lay out the list.
 */
package com.privanex.widget;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
    final HorizontalListView list;

    HorizontalDataObserver(HorizontalListView list) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        // The flag is set while holding the list's own monitor, so code that locks on the list
        // sees the update.
        synchronized (list) {
            list.dataChanged = true;
        }
        list.invalidate();
        list.requestLayout();
    }

    @Override
    public void onInvalidated() {
        list.reset();
        list.invalidate();
        list.requestLayout();
    }
}
