/*
 * Handles share-result messages for the activity detail page, either by calling a JavaScript
 * callback in its web view or by showing a toast.
 */
package com.privanex.ui.person;

import android.os.Handler;
import android.os.Message;

import com.privanex.ui.BaseActivity;
import com.privanex.util.ViewUtils;

class ShareResultHandler implements Handler.Callback {
    final ActivityDetailWebViewClient page;

    ShareResultHandler(final ActivityDetailWebViewClient page) {
        this.page = page;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean isDo = false;

        // Only SHARE_ACTION_CALLBACK messages return true; others return false, so the Handler's
        // own handleMessage can process them.
        if (msg.what == ViewUtils.SHARE_ACTION_CALLBACK) {
            isDo = true;

            // An arg1 of 1 sends status "1" and 2 sends status "0", both with the user's mobile
            // number; 3 shows a toast; any other value does nothing but still counts as handled.
            switch (msg.arg1) {
                case 1:

                    page.activity.webView.loadUrl("javascript:lt_uusoft_ld_callback('share',{\"status\":\"1\",\"mobile\":\""
                            + page.activity.mApplication.getUserInfo().getMobile() + "\"})");
                    break;

                case 2:

                    page.activity.webView.loadUrl("javascript:lt_uusoft_ld_callback('share',{\"status\":\"0\",\"mobile\":\""
                            + page.activity.mApplication.getUserInfo().getMobile() + "\"})");
                    break;
                case 3:
                    ((BaseActivity) page.activity.mContext).showToast("分享取消");
                    break;

                default:
                    break;
            }
        }

        return isDo;
    }
}
