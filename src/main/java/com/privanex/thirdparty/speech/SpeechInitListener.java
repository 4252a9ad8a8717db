/*
 * Receives the recognizer's initialization result for SpeechRecognitionHelper: every code is
 * logged, and any code other than ErrorCode.SUCCESS is shown to the user through the helper's
 * shared toast.
 */
package com.privanex.thirdparty.speech;

import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
    final SpeechRecognitionHelper helper;

    SpeechInitListener(SpeechRecognitionHelper speechRecognitionHelper) {
        helper = speechRecognitionHelper;
    }

    @Override
    public void onInit(int code) {
        Log.d(SpeechRecognitionHelper.TAG, "SpeechRecognizer init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            helper.showToast("初始化失败,错误码：" + code);
        }
    }
}
