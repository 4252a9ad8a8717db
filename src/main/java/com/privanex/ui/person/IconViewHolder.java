/*
 * Holds the icon view found once for each inflated row, stored as that row's tag by
 * ClassicalPersonIconAdapter.
 */
package com.privanex.ui.person;

import android.widget.ImageView;

class IconViewHolder {
    final ClassicalPersonIconAdapter adapter;

    ImageView icon;

    IconViewHolder(final ClassicalPersonIconAdapter adapter) {
        this.adapter = adapter;
    }
}
