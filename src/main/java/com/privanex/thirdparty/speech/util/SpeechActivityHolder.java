/*
 * Keeps the Activity passed at construction in a private field; the class offers no way to read it
 * back.
 */
package com.privanex.thirdparty.speech.util;

import android.app.Activity;

public class SpeechActivityHolder {
    private Activity activity;

    public SpeechActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
