/*
 * Styles a clickable stretch of text with a color resource and no underline. When it is tapped, it
 * hands its stored value and text to a SpanClickListener.
 */
package com.privanex.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privanex.common.MyApplication;

public class ClickableTextSpan extends ClickableSpan {
    String value;
    int colorRes;
    String text;
    private SpanClickListener clickListener;
    private Context context;

    public ClickableTextSpan(String text, String value, int colorRes, Context context, SpanClickListener clickListener) {
        super();
        this.text = text;
        this.value = value;
        this.context = context;
        this.clickListener = clickListener;
        this.colorRes = colorRes;
    }

    /**
     * Resolves the color through the application context, for callers that have no Context at
     * hand.
     */
    public ClickableTextSpan(String text, String value, int colorRes, SpanClickListener clickListener) {
        super();
        this.text = text;
        this.value = value;
        this.context = MyApplication.getAppContext();
        this.clickListener = clickListener;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes the tap a no-op.
        if (clickListener != null) {
            clickListener.onSpanClick(widget, value, text);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Without a context the paint keeps its current color, but the underline is still removed
        // below.
        if (context != null) {
            paint.setColor(context.getResources().getColor(colorRes));
        }
        paint.setUnderlineText(false);
    }
}
