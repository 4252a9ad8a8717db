/*
 * Callback for text loaded into a TextView and for a selected range given by start and tail
 * offsets.
 */
package com.privanex.widget;

import android.widget.TextView;

public interface TextImageCallback {

    void onTextLoaded(String text, TextView weiboItemMsg);

    void onRangeSelected(int start, int tail);
}
