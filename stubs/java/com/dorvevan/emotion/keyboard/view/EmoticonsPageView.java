package com.dorvevan.emotion.keyboard.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevan.emotion.keyboard.bean.EmotionEntry;
import com.dorvevan.emotion.keyboard.utils.EmoticonsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the emoticon keyboard library's EmoticonsPageView (com.dorvevan.emotion.keyboard):
 * pages of emoticons from the builder, 3 rows of 7 keys each, the last key of a page deleting;
 * a tap on a key reports the emoticon (or the delete) to the listener.
 */
public class EmoticonsPageView extends ViewPager {
    private static final int ROWS = 3;
    private static final int COLUMNS = 7;
    private static final int PER_PAGE = ROWS * COLUMNS - 1;

    public interface OnIndicatorListener {
        void OnIndicatorUpdate(int count, int index);
    }

    public interface EmotionsPageViewListener {
        void emotionSelected(EmotionEntry emotion);

        void emotionDeleted();
    }

    private final List<List<EmotionEntry>> pages = new ArrayList<List<EmotionEntry>>();
    private OnIndicatorListener indicatorListener;
    private EmotionsPageViewListener viewListener;

    public EmoticonsPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorListener != null) {
                    indicatorListener.OnIndicatorUpdate(pages.size(), position);
                }
            }
        });
    }

    public void setOnIndicatorListener(OnIndicatorListener listener) {
        indicatorListener = listener;
    }

    public void setIViewListener(EmotionsPageViewListener listener) {
        viewListener = listener;
    }

    public void setBuilder(EmoticonsBuilder builder) {
        pages.clear();
        List<EmotionEntry> all = builder.getEmoticons();
        for (int i = 0; i < all.size(); i += PER_PAGE) {
            pages.add(all.subList(i, Math.min(i + PER_PAGE, all.size())));
        }
        setAdapter(new EmoticonsPagerAdapter());
        if (indicatorListener != null) {
            indicatorListener.OnIndicatorUpdate(pages.size(), 0);
        }
    }

    /**
     * Selects the emoticon set of the tool bar item at position (all emoticons are one set, starting
     * at page 0); -1 selects none and leaves the pages as they are.
     */
    public void setCurrentPageSelect(int position) {
        if (position == 0 && !pages.isEmpty()) {
            setCurrentItem(0);
        }
    }

    public void setPageSelect(int page) {
        if (page >= 0 && page < pages.size()) {
            setCurrentItem(page);
        }
    }

    private View makePage(List<EmotionEntry> entries) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < COLUMNS; c++) {
                int index = r * COLUMNS + c;
                ImageView key = new ImageView(context);
                key.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (index == PER_PAGE) {
                    key.setImageResource(android.R.drawable.ic_input_delete);
                    key.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewListener != null) {
                                viewListener.emotionDeleted();
                            }
                        }
                    });
                } else if (index < entries.size()) {
                    final EmotionEntry entry = entries.get(index);
                    Drawable icon = entry.getIcon();
                    if (icon != null && icon.getConstantState() != null) {
                        icon = icon.getConstantState().newDrawable(getResources());
                    }
                    key.setImageDrawable(icon);
                    key.setContentDescription(entry.getContent());
                    key.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewListener == null) {
                                return;
                            }
                            if (entry.getId() == EmotionEntry.ID_DELETE) {
                                viewListener.emotionDeleted();
                            } else {
                                viewListener.emotionSelected(entry);
                            }
                        }
                    });
                }
                row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return page;
    }

    private class EmoticonsPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = makePage(pages.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
