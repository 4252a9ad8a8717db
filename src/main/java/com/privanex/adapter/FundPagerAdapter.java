/*
 * Pages a fixed list of fragments in a ViewPager. destroyItem never calls the superclass, so pages
 * are not detached; it only hides the fragment. instantiateItem shows the fragment again, so a
 * fragment stays in the manager once created.
 */
package com.privanex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FundPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private FragmentManager fragmentManager;
	public FundPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
		this.fragmentManager = fm;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment f = fragments.get(position);
		// commitAllowingStateLoss lets the hide go through even after the host's state has been
		// saved.
		fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment f = (Fragment) super.instantiateItem(container, position);
		// The show must follow super.instantiateItem, which finds or adds the fragment for this
		// position.
		fragmentManager.beginTransaction().show(f).commit();
		return f;
	}
}
