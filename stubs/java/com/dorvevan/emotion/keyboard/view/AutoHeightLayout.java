package com.dorvevan.emotion.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvevan.emotion.keyboard.utils.KeyboardUtils;

/**
 * Stand-in for the emoticon keyboard library's AutoHeightLayout (com.dorvevan.emotion.keyboard):
 * a layout that keeps a function panel (the emoticon pages) as high as the soft keyboard, and tracks
 * the keyboard state: 100 nothing open, 102 only the panel open, 103 the soft keyboard open.
 * The soft keyboard is seen from the layout's own height shrinking or growing back.
 */
public class AutoHeightLayout extends RelativeLayout implements SoftKeyboardListener {
    public static final int KEYBOARD_STATE_NONE = 100;
    public static final int KEYBOARD_STATE_FUNC = 102;
    public static final int KEYBOARD_STATE_BOTH = 103;

    protected Context mContext;
    public int keyboardState = KEYBOARD_STATE_NONE;
    private View autoView;
    private int autoViewHeight;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        autoViewHeight = (int) (250 * context.getResources().getDisplayMetrics().density);
    }

    public void setAutoHeightLayoutView(View view) {
        autoView = view;
    }

    public void showAutoView() {
        if (autoView != null) {
            ViewGroup.LayoutParams lp = autoView.getLayoutParams();
            if (lp != null) {
                lp.height = autoViewHeight;
                autoView.setLayoutParams(lp);
            }
            autoView.setVisibility(View.VISIBLE);
        }
        setKeyboardState(keyboardState == KEYBOARD_STATE_NONE ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_BOTH);
    }

    public void hideAutoView() {
        KeyboardUtils.closeSoftKeyboard(mContext);
        if (autoView != null) {
            autoView.setVisibility(View.GONE);
        }
        setKeyboardState(KEYBOARD_STATE_NONE);
    }

    @Override
    public void onSoftKeyboardPop(int height) {
        if (height > 0) {
            autoViewHeight = height;
        }
        setKeyboardState(KEYBOARD_STATE_BOTH);
    }

    @Override
    public void onSoftKeyboardClose(int height) {
        setKeyboardState(keyboardState == KEYBOARD_STATE_BOTH ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_NONE);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        autoViewHeight = height;
    }

    /**
     * Called after every change of keyboardState, with the new state.
     */
    public void onKeyboardStateChanged(int state) {
    }

    private void setKeyboardState(int state) {
        if (state != keyboardState) {
            keyboardState = state;
            onKeyboardStateChanged(state);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 高度变化超过屏幕的1/4视为软键盘弹出或收起
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh == 0 || w != oldw) {
            return;
        }
        if (oldh - h > threshold) {
            onSoftKeyboardPop(oldh - h);
        } else if (h - oldh > threshold) {
            onSoftKeyboardClose(h - oldh);
        }
    }
}
