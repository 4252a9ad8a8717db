/*
 * Receives taps on a ClickableTextSpan, with the tapped view and the span's stored value and text.
 */
package com.privanex.widget;

import android.view.View;

public interface SpanClickListener {
    public void onSpanClick(View widget, String value, String text);
}
