/*
 * Feeds a fixed list of Fragments to a ViewPager by position, using the same FragmentManager that
 * the pager base class gets. Pages leaving the pager are hidden rather than detached. Pages coming
 * back are shown again, so each Fragment stays in the manager while it is off screen.
 */
package com.privanex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

/**
 * 
 * @description 将多个Fragment放入ViewPager中
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private FragmentManager fragmentManager;

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragmentManager = fm;
		this.fragments = fragments;
	}

	/**
	 * The base class's detach is skipped, so the fragment and its view stay in the manager and are
	 * only hidden; commitAllowingStateLoss lets this run after state has been saved.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = fragments.get(position);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(fragment).commitAllowingStateLoss();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	/**
	 * The base class returns the existing fragment or adds a new one; it is then shown, because
	 * destroyItem may have hidden it.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.show(fragment).commitAllowingStateLoss();
		return fragment;
	}
	
	
}
