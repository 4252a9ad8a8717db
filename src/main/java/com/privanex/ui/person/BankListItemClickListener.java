/*
 * Marks the tapped row as the bank adapter's selected index, then calls notifyDataSetChanged so
 * every visible row is redrawn against the new selection.
 */
package com.privanex.ui.person;

import android.view.View;
import android.widget.AdapterView;

class BankListItemClickListener implements AdapterView.OnItemClickListener {
    final BankListActivity activity;

    BankListItemClickListener(final BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long l) {
        activity.adapter.setSelectedIndex(position);
        activity.adapter.notifyDataSetChanged();
    }
}
