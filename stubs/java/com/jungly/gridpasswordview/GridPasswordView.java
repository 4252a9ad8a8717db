package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for gridpasswordview's GridPasswordView (com.jungly.gridpasswordview): a row of 6 cells.
 * The password is typed into an ImeDelBugFixedEditText (no width of its own; the cells show each
 * character masked); every change goes to the listener's a(psw), a full grid also to b(psw).
 */
public class GridPasswordView extends LinearLayout {
    /**
     * The length is fixed at six cells and the constructor reads no XML attributes, whereas the
     * library takes the password length, colours and masking from its attributes.
     */
    private static final int PASSWORD_LENGTH = 6;
    private static final String MASK = "\u25CF";

    private final ImeDelBugFixedEditText inputView;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private h listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inputView = new ImeDelBugFixedEditText(context);
        inputView.setBackgroundColor(Color.TRANSPARENT);
        inputView.setCursorVisible(false);
        inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showPassword();
            }
        });
        inputView.setDelKeyEventListener(new i() {
            @Override
            public void a() {
                Editable text = inputView.getText();
                if (text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                }
            }
        });
        addView(inputView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        for (int k = 0; k < PASSWORD_LENGTH; k++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.LTGRAY);
            cell.setBackgroundDrawable(border);
            cells[k] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });
    }

    public void setPasswordType(PasswordType type) {
        if (type == PasswordType.NUMBER) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH), DigitsKeyListener.getInstance() });
        }
    }

    public void setOnPasswordChangedListener(h listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return inputView.getText().toString();
    }

    /**
     * Focuses the input and shows the soft keyboard.
     */
    public void a() {
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showPassword() {
        String psw = getPassWord();
        for (int k = 0; k < PASSWORD_LENGTH; k++) {
            cells[k].setText(k < psw.length() ? MASK : "");
        }
        inputView.setSelection(psw.length());
        if (listener != null) {
            listener.a(psw);
            if (psw.length() == PASSWORD_LENGTH) {
                listener.b(psw);
            }
        }
    }
}
