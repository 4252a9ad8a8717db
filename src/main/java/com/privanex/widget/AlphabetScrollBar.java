/*
 * Draws a fixed column of 27 labels, "#" then A to Z, with the view height split evenly among
 * them, and turns a press or drag into a label index. touchedIndex connects touch and drawing.
 * onTouchEvent sets it, shows the label in the optional hint TextView, reports it through
 * SelectionCallback and redraws. onDraw then renders that label bold. Release or cancel sets it
 * back to -1 and hides the hint.
 */
package com.privanex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 竖排的字母索引条（# 与 A-Z）：手指按住或滑过时，在提示 TextView 中显示当前字母并回调 onSelected
 */
public class AlphabetScrollBar extends View {

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private SelectionCallback onTouchBarListener;
	private TextView textView;
	/**
	 * -1 means no label is held, which also makes the first ACTION_DOWN always count as a change.
	 */
	private int touchedIndex = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AlphabetScrollBar(Context context) {
		this(context, null);
	}

	public AlphabetScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** 按住时显示当前字母的提示框 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchBarListener(SelectionCallback listener) {
		onTouchBarListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float itemHeight = getHeight() / (float) LETTERS.length;
		paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setFakeBoldText(i == touchedIndex);
			// The baseline sits 80% of the way down each slot, so with 20 px slots label 2 is
			// drawn at y = 56.
			canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.8f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Maps y to a slot. With height 540, each of the 27 slots is 20 px, so y = 45 gives
			// 2.25, truncated to 2, which is "B". Points above or below the bar are clamped to the
			// first or last label.
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			index = Math.max(0, Math.min(LETTERS.length - 1, index));
			// The callbacks fire only when the label changes, not on every move within one slot.
			if (index != touchedIndex) {
				touchedIndex = index;
				if (textView != null) {
					textView.setText(LETTERS[index]);
					textView.setVisibility(View.VISIBLE);
				}
				if (onTouchBarListener != null) {
					onTouchBarListener.onSelected(LETTERS[index]);
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchedIndex = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
