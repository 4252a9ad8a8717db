/*
 * Serves the guide pages from the activity's pageViews list. Each page's View is added to the
 * pager container and also serves as that page's key, and it is removed again by position when the
 * pager drops it.
 */
package com.privanex.ui.welcome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) this.activity.pageViews.get(position));
    }

    @Override
    public int getCount() {
        // The page count is read live from pageViews on every call.
        return this.activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) this.activity.pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
