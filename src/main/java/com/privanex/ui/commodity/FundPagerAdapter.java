/*
 * A pager adapter over a fixed list of fragments. Pages that leave the pager are hidden, not
 * removed, and are shown again when they come back. getItem and getCount read the list directly,
 * so the positions are the list indices.
 */
package com.privanex.ui.commodity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * This is a class about funds pager adapter
 */
class FundPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment>  fragments;

    public FundPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    /* (non-Javadoc)
    		 * @see android.support.v4.app.FragmentPagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
    		 */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super is not called, so the fragment stays attached and keeps its views and loaded data.
        // It is only hidden.
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentPagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentPagerAdapter#getItem(int)
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /* (non-Javadoc)
    		 * @see android.support.v4.app.FragmentPagerAdapter#instantiateItem(android.view.ViewGroup, int)
    		 */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment that is already attached, or adds the one getItem returns.
        // The show transaction makes visible again a page that destroyItem hid.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

}
