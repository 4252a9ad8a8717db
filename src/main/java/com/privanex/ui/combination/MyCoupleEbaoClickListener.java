/*
 * Forwards each header click position unchanged to MyCoupleEbaoActivity.showTrendAt; the listener
 * keeps no state beyond its activity reference.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;

/**
 * Class description： 头部点击事件
 */
class MyCoupleEbaoClickListener implements ChoiceCallback {

	final MyCoupleEbaoActivity activity;

	MyCoupleEbaoClickListener(MyCoupleEbaoActivity activity) {
		this.activity = activity;
	}

	/**
	 * (non-Javadoc)
	 * @see com.privanex.common.ChoiceCallback#onClick(int)
	 */
	@Override
	public void onClick(int position) {
		activity.showTrendAt(position);
	}

}
