/*
 * Makes the back key step back through the WebView's history on the activity detail screen instead
 * of leaving it.
 */
package com.privanex.ui.person;

import android.view.KeyEvent;
import android.view.View;

class ActivityDetailKeyListener implements View.OnKeyListener {
    final ActivityDetailActivity activity;

    ActivityDetailKeyListener(ActivityDetailActivity activityDetailActivity) {
        this.activity = activityDetailActivity;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only a key-down with history is consumed; returning false in every other case leaves
            // the back key to the normal handling, which closes the screen.
            if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
                activity.webView.goBack();// 返回前一个页面
                return true;
            }
        }
        return false;
    }
}
