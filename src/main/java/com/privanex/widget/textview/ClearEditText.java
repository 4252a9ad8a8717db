/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text; releasing a touch over that slot empties the field. The class listens to its own focus and
 * text changes. The focused flag keeps the last focus state so that the text callback can test
 * both conditions.
 */
package com.privanex.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击即清空
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

	private Drawable clearDrawable;
	private boolean focused;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 布局里设置了右侧图片时用它，否则用系统的清除图标
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		int size = (int) getTextSize();
		// setCompoundDrawables draws with the drawable's own bounds, so they are set here as a
		// square the height of the text. For example, 16 px text gives a 16×16 icon.
		clearDrawable.setBounds(0, 0, size, size);
		// The icon starts hidden and appears only on focus with text.
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A non-null right slot means the icon is shown right now, so a touch on an empty slot
		// clears nothing.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// Only the horizontal band between the total right padding and the plain right padding
			// is checked, which is the icon and its drawable padding. For example, width 300,
			// total right padding 40 and padding 8 give x between 260 and 292; the vertical
			// position is not checked.
			boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
					&& event.getX() < getWidth() - getPaddingRight();
			if (onIcon) {
				// The empty text reaches onTextChanged, which hides the icon. The event still goes
				// to super, so normal touch handling goes on.
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		focused = hasFocus;
		setClearIconVisible(hasFocus && getText().length() > 0);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// This signature also overrides TextView's own onTextChanged, which the superclass
		// constructor can call before clearDrawable is assigned. The null check skips that call.
		if (clearDrawable != null) {
			setClearIconVisible(focused && s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private void setClearIconVisible(boolean visible) {
		// The other three slots are passed back unchanged, so only the right icon toggles.
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}
}
