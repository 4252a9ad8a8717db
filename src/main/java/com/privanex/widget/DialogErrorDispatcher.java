package com.privanex.widget;

import android.app.Dialog;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

/**
 * The callback to be brought on the main UI thread whenever an error occurs to inform the
 * callback.
 */
class DialogErrorDispatcher implements Runnable {
    final SpeechListener owner;
    /**
     * The dialog to bring up the recognizer dialog.
     */
    private final Dialog dialog;

    /**
     * The callback to be brought up when an error occurs.
     */
    private final RecognizerDialogListener listener;

    /**
     * The object contains the error information to be reported.
     */
    private final SpeechError error;

    /**
     * The initialized constructor with dialog, callback and error information.
     * 
     * @param owner The owner that posts this callback.
     * @param dialog The dialog to bring up the recognizer dialog.
     * @param listener The callback to be brought up when an error occurs.
     * @param error The object contains the error information to be reported.
     */
    DialogErrorDispatcher(SpeechListener owner,Dialog dialog, RecognizerDialogListener listener, SpeechError error) {
    	// run() uses dialog, listener and error without null checks. It dismisses a Dialog, so it
    	// must be posted to the UI thread.
    	this.owner=owner;
        this.dialog = dialog;
        this.listener = listener;
        this.error = error;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run() This method will be execute in the main UI thread to handle
     *      next event after error.
     */
    @Override
    public void run() {
        // dismiss the dialog if it is showing.
        if (dialog.isShowing()) {
            // The dialog is dismissed before the listener runs, so onError always sees it closed.
            // The isShowing check skips dialogs that were never shown or are already gone.
            dialog.dismiss();
        }
        
        // run the callback method.
        listener.onError(error);
    }
}
