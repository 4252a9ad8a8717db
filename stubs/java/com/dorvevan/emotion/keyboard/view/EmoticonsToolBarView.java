package com.dorvevan.emotion.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevan.emotion.keyboard.bean.EmotionEntry;
import com.dorvevan.emotion.keyboard.utils.EmoticonsBuilder;

import java.util.List;

/**
 * Stand-in for the emoticon keyboard library's EmoticonsToolBarView (com.dorvevan.emotion.keyboard):
 * a row of buttons, one per emoticon set of the builder (the table is one set), shown with its
 * first emoticon; the selected one is highlighted, -1 selects none.
 */
public class EmoticonsToolBarView extends LinearLayout {

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(int position);
    }

    private OnToolBarItemClickListener itemClickListener;
    private int currentSelect = -1;

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        itemClickListener = listener;
    }

    public int getCurrentToolBarSelect() {
        return currentSelect;
    }

    public void setToolBtnSelect(int position) {
        currentSelect = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    public void setBuilder(EmoticonsBuilder builder) {
        removeAllViews();
        List<EmotionEntry> emoticons = builder.getEmoticons();
        if (emoticons.isEmpty()) {
            return;
        }
        ImageView button = new ImageView(getContext());
        Drawable icon = emoticons.get(0).getIcon();
        if (icon != null && icon.getConstantState() != null) {
            icon = icon.getConstantState().newDrawable(getResources());
        }
        button.setImageDrawable(icon);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final int position = getChildCount();
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setToolBtnSelect(position);
                if (itemClickListener != null) {
                    itemClickListener.onToolBarItemClick(position);
                }
            }
        });
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(button, new LayoutParams(size, LayoutParams.MATCH_PARENT));
        setToolBtnSelect(currentSelect);
    }
}
