/*
 * Forwards share outcomes to a Handler.Callback through UIHandler.sendMessage. Completion and
 * error both send what 0x50, with arg1 set to 1 for completion and 2 for error, while a cancel is
 * only logged and sends nothing.
 */
package com.privanex.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {
    private final Handler.Callback callback;

    ShareResultListener(Handler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.i("share", "onCancel");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.i("share", "onComplete");
        // The callback has to tell the outcomes apart by arg1, because what is the same for both.
        Message msg = new Message();
        msg.what = 0x50;
        msg.arg1 = 1;
        UIHandler.sendMessage(msg, callback);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.i("share", "onError");
        Message msg = new Message();
        msg.what = 0x50;
        msg.arg1 = 2;
        UIHandler.sendMessage(msg, callback);
    }
}
