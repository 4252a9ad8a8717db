/*
 * Reacts when a report-type box changes. It records the new state in the adapter's flags and
 * treats the last item as exclusive of the others. The edit field is visible only while that last
 * item is checked.
 */
package com.privanex.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class ReportTypeCheckListener implements OnCheckedChangeListener {

    private final ReportTypeAdapter adapter;
    private final int position;

    ReportTypeCheckListener(ReportTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes straight into the adapter's array, so getCheckedFlags sees the change.
        adapter.checkedFlags[position] = isChecked ? 1 : 0;
        // the last item excludes all others
        if (position == adapter.items.length - 1) {
            adapter.editText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Runs whether the last item was checked or unchecked. Example: with four items it
            // clears indices 0 to 2.
            for (int i = 0; i < adapter.items.length - 1; i++) {
                adapter.checkedFlags[i] = 0;
                adapter.uncheckItem(i);
            }
        } else {
            // Checking any other item clears the last one.
            if (isChecked && 1 == adapter.checkedFlags[adapter.items.length - 1]) {
                // Unchecking the box through uncheckItem also fires that box's own listener for
                // the last position.
                adapter.checkedFlags[adapter.items.length - 1] = 0;
                adapter.uncheckItem(adapter.items.length - 1);
            }
        }
    }
}
