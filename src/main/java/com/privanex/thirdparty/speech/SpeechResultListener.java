/*
 * Bridges the recognizer dialog to the caller's SpeechResultCallback, held by
 * SpeechRecognitionHelper and set by its startListening.
 */
package com.privanex.thirdparty.speech;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.privanex.thirdparty.speech.util.SpeechResultParser;

class SpeechResultListener implements RecognizerDialogListener {
    final SpeechRecognitionHelper helper;

    SpeechResultListener(SpeechRecognitionHelper speechRecognitionHelper) {
        helper = speechRecognitionHelper;
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // isLast is not consulted, so each result chunk is parsed and delivered on its own and the
        // caller may receive several onResult calls per utterance.
        String text = SpeechResultParser.parseResult(results.getResultString());
        helper.resultCallback.onResult(text);
    }

    /**
     * 识别回调错误.
     */
    @Override
    public void onError(SpeechError error) {
        helper.resultCallback.onError(error);
    }

}
