/*
 * Pager adapter that serves the fragment's pre-inflated pageViews instead of creating new views.
 * instantiateItem adds the stored view to the container and returns that same view as the page
 * key, and destroyItem removes it again. isViewFromObject therefore matches pages by identity.
 */
package com.privanex.ui.combination;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * @description  分页加载适配器
 */
class ProfitPagerAdapter extends PagerAdapter {

    final CombinationProfitFragment outer;

    ProfitPagerAdapter(CombinationProfitFragment _outer){
        outer = _outer;
    }

    @Override
    public int getCount() {
        return outer.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(outer.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(outer.pageViews.get(position));
        return outer.pageViews.get(position);
    }
}
