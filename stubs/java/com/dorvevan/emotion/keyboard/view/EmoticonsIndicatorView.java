package com.dorvevan.emotion.keyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the emoticon keyboard library's EmoticonsIndicatorView (com.dorvevan.emotion.keyboard):
 * a row of dots, one per emoticon page, the selected one drawn dark.
 */
public class EmoticonsIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private int count;
    private int selected;

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        if (selected >= count) {
            selected = 0;
        }
        requestLayout();
        invalidate();
    }

    public void selectIndicator(int index) {
        if (index >= 0 && index < count) {
            selected = index;
            invalidate();
        }
    }

    public void selectPage(int pageIndex) {
        selectIndicator(pageIndex);
    }

    /**
     * Moves the selection from the page it was on to the given position.
     */
    public void movePage(int pageIndex, int position) {
        selectIndicator(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * dot * 2);
        int h = (int) (dot * 2);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = (getWidth() - count * dot * 2) / 2f + dot;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * dot * 2, cy, dot / 2, paint);
        }
    }
}
