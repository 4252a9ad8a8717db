/*
 * Drives a speech recognition dialog from the iFlytek recognizer's callbacks. The start and end of
 * speech each show a toast. A result is forwarded to the dialog listener and swaps the listening
 * view for the result view. An error schedules two delayed tasks on the shared handler, while
 * volume and other events are ignored.
 */
package com.privanex.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class SpeechListener implements RecognizerListener {
    private final RecognizerDialogListener resultListener;
    private final View resultView;
    private final View listeningView;
    private final Dialog dialog;
    private final Handler handler;
    private final Toast toast;
    private final TextView statusText;
    private final TextView hintText;
    private final View errorView;

    SpeechListener(RecognizerDialogListener resultListener, View resultView, View listeningView, Dialog dialog, Handler handler, Toast toast, TextView statusText, TextView hintText,
            View errorView) {
        this.resultListener = resultListener;
        this.resultView = resultView;
        this.listeningView = listeningView;
        this.dialog = dialog;
        this.handler = handler;
        this.toast = toast;
        this.statusText = statusText;
        this.hintText = hintText;
        this.errorView = errorView;
    }

    @Override
    public void onBeginOfSpeech() {
        toast.setText("开始说话");
        toast.show();
    }

    @Override
    public void onEndOfSpeech() {
        toast.setText("结束说话");
        toast.show();
    }

    @Override
    public void onError(SpeechError error) {
        // The error view update is posted at 2000 ms and the error dispatch through the dialog at
        // 3000 ms, so on the same handler the view update runs first.
        handler.postDelayed(new ErrorViewUpdater(this, resultView, listeningView, statusText,error, hintText, errorView), 2000);
        handler.postDelayed(new DialogErrorDispatcher(this, dialog, resultListener,error), 3000);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        // Every result, partial or last, is forwarded before the views change, and the dialog
        // closes on the first result that arrives.
        resultListener.onResult(result, isLast);
        resultView.setVisibility(View.VISIBLE);
        listeningView.setVisibility(View.GONE);
        // The showing check keeps later results from dismissing a dialog that is already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] arg1) {
    }
}
