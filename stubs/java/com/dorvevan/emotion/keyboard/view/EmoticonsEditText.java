package com.dorvevan.emotion.keyboard.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.privanex.util.EmoticonsUtils;

/**
 * Stand-in for the emoticon keyboard library's EmoticonsEditText (com.dorvevan.emotion.keyboard):
 * an EditText that shows the emoticon codes in its text as pictures (image spans laid by
 * util.EmoticonsUtils from the emoticon table) and reports its size changes.
 */
public class EmoticonsEditText extends EditText {

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    private OnSizeChangedListener onSizeChangedListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        onSizeChangedListener = listener;
    }

    /**
     * Scrolls back so that the cursor is in view.
     */
    public void resetScroll() {
        scrollTo(0, 0);
        if (getLayout() != null && getSelectionEnd() >= 0) {
            bringPointIntoView(getSelectionEnd());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Editable editable = getText();
        if (editable == null || editable.length() == 0 || !(editable instanceof SpannableStringBuilder)) {
            return;
        }
        for (ImageSpan span : editable.getSpans(0, editable.length(), ImageSpan.class)) {
            editable.removeSpan(span);
        }
        int size = getLineHeight();
        EmoticonsUtils.setTextWithPatternForTouT(editable.toString(), (SpannableStringBuilder) editable, size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
