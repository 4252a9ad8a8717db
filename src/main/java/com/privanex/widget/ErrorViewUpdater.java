package com.privanex.widget;

import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.SpeechError;

/**
 * The notification to be fired whenever an error occurs in order to invoke the error view to be
 * visible.
 */
class ErrorViewUpdater implements Runnable {
    final SpeechListener owner;
    /**
     * The view to be gone when an error occurs.
     */
    private final View incentiveView;

    /**
     * The view to display the error information when an error occurs.
     */
    private final View errorView;

    /**
     * The {@link TextView} how to display the error prompt.
     */
    private final TextView errorTextView;

    /**
     * The object contains the error information to be displayed.
     */
    private final SpeechError error;

    /**
     * The {@link TextView} how to display the error code.
     */
    private final TextView codeTextView;

    /**
     * The refresh view to be re-drawn when an error occurs.
     */
    private final View refreshView;

    /**
     * The initialized constructor with the views that display the error information.
     * 
     * @param owner The owner that posts this notification.
     * @param incentiveView The view to be gone when an error occurs.
     * @param errorView The view to display the error information.
     * @param errorTextView The view to display the error prompt.
     * @param error The error information to be displayed after occurring the error.
     * @param codeTextView The view to display the error code.
     * @param refreshView The view to be re-drawn.
     */
    ErrorViewUpdater(SpeechListener owner, View incentiveView, View errorView, TextView errorTextView,
            SpeechError error, TextView codeTextView, View refreshView) {
    	// run() changes views, so it must run on the UI thread. Each argument is used with no null
    	// check. The code is shown in brackets, so a code of 5 shows as "(5)". The incentive view
    	// is hidden before the error view is shown, so the two are never visible together.
    	// refreshView is invalidated last so it redraws after the visibility and text changes.
    	this.owner = owner;
        this.incentiveView = incentiveView;
        this.errorView = errorView;
        this.errorTextView = errorTextView;
        this.error = error;
        this.codeTextView = codeTextView;
        this.refreshView = refreshView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run() This method will be run after an error occurs to inform the
     *      user friendly.
     */
    @Override
    public void run() {
        // gone the incentive view.
        incentiveView.setVisibility(View.GONE);
        // visible the error information view.
        errorView.setVisibility(View.VISIBLE);
        // display the error prompt.
        errorTextView.setText(error.getErrorDescription());
        // display the error code.
        codeTextView.setText("(" + error.getErrorCode() + ")");
        // refresh the view to be re-drawn.
        refreshView.invalidate();
    }
}
