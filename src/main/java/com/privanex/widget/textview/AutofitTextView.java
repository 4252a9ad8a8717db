/*
 * Keeps the text on one line and shrinks the font until it fits the width. Whenever the text or
 * the width changes, refitText starts again from the largest size and steps down by the precision
 * amount, but never below the minimum size.
 */
package com.privanex.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.privanex.StyleableIds;

/**
 * 单行文字放不下时自动缩小字号（不小于 minTextSize，每次缩小 precision 像素）
 */
public class AutofitTextView extends TextView {

	private boolean sizeToFit;
	private float minTextSize;
	private float maxTextSize;
	private float precision;
	private final TextPaint measurePaint = new TextPaint();

	public AutofitTextView(Context context) {
		this(context, null);
	}

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().scaledDensity;
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AutofitTextView);
		// Fitting is on unless the layout turns it off, and each step is half a pixel unless
		// precision is set.
		sizeToFit = a.getBoolean(StyleableIds.AutofitTextView_sizeToFit, true);
		// The default minimum of 8 uses scaledDensity, so it follows the user's font-scale
		// setting.
		minTextSize = a.getDimension(StyleableIds.AutofitTextView_minTextSize, 8 * density);
		precision = a.getFloat(StyleableIds.AutofitTextView_precision, 0.5f);
		a.recycle();
		// This is read once and never updated, so each refit starts from this size. Text that
		// shrank grows back when shorter text arrives.
		maxTextSize = getTextSize();
		setSingleLine();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refitText();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A change in height alone leaves the available width as it was, so there is nothing to
		// refit.
		if (w != oldw) {
			refitText();
		}
	}

	private void refitText() {
		// 构造期间父类设置文字时字段尚未初始化
		if (!sizeToFit || maxTextSize <= 0) {
			return;
		}
		// Compound padding covers the padding plus any compound drawables, so only the width the
		// text can use is counted.
		int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		// Before the first layout the width is 0, so nothing happens; the later onSizeChanged
		// refits.
		if (available <= 0) {
			return;
		}
		String text = getText().toString();
		// Measuring is done on a copy of the paint, so the view's drawn size does not change while
		// the loop runs.
		measurePaint.set(getPaint());
		float size = maxTextSize;
		measurePaint.setTextSize(size);
		// With a largest size of 20, a minimum of 8 and a step of 0.5, the size can only fall to
		// 8.0. Text that is still too wide at 8.0 stays at that size.
		while (size - precision >= minTextSize && measurePaint.measureText(text) > available) {
			size -= precision;
			measurePaint.setTextSize(size);
		}
		// The call is skipped when the size is already right, because setting a text size requests
		// a new layout.
		if (size != getTextSize()) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
}
