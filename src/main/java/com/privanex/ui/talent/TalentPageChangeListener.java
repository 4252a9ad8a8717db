/*
 * Keeps the square's indicator radio group in step with the pager: selecting page 0 or 1 checks
 * the matching button, and the buttons' click handler moves the pager the other way. Other page
 * indices are ignored.
 */
package com.privanex.ui.talent;

import android.support.v4.view.ViewPager;

import com.privanex.R;

class TalentPageChangeListener implements ViewPager.OnPageChangeListener {

	final TalentSquareFragment owner;
	
	TalentPageChangeListener(TalentSquareFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:
			owner.indicatorGroup.check(R.id.rbtn_talent);
			break;
		case 1:
			owner.indicatorGroup.check(R.id.rbtn_topic);
			break;
		}
	}
	
}
