/*
 * Starts a search when Enter is released in the search field, so each key press searches once. It
 * returns false, so the view still handles the key as usual.
 */
package com.privanex.ui.talent;

import android.view.KeyEvent;
import android.view.View;

class TalentSearchKeyListener implements View.OnKeyListener {
    final TalentSearchActivity activity;

    TalentSearchKeyListener(TalentSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.search();
        }
        return false;
    }
}
