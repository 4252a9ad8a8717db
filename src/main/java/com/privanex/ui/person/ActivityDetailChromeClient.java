/*
 * Copies the web page's title into the activity's middle title TextView whenever the WebView
 * reports one; ActivityDetailWebViewClient sets the same view again when a page finishes.
 */
package com.privanex.ui.person;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ActivityDetailChromeClient extends WebChromeClient {
    final ActivityDetailActivity activity;

    ActivityDetailChromeClient(ActivityDetailActivity activityDetailActivity) {
        this.activity = activityDetailActivity;
    }
    
    @Override
    public void onReceivedTitle(WebView view, String title) {// 接收网页标题
        super.onReceivedTitle(view, title);
        activity.mTitleMiddleTv.setText(title);
    }
}
