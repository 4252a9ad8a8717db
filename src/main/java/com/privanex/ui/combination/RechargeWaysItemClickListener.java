/*
 * Marks the tapped item as selected, redraws the list and closes RechargeWaysActivity with a
 * result. The bank extra is always the same string resource, whatever position was tapped, and the
 * result code is the recharge_ways_activity layout ID.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privanex.R;

/**
 * Class description： 持卡方式item点击事件
 */
class RechargeWaysItemClickListener implements AdapterView.OnItemClickListener {

	final RechargeWaysActivity activity;

	RechargeWaysItemClickListener(RechargeWaysActivity activity) {
		this.activity = activity;
	}

	/**
	 * on Item Click事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		activity.waysAdapter.setSelectedIndex(position);
		activity.waysAdapter.notifyDataSetChanged();

		// 向上一页回传所选银行
		Intent intent = new Intent();
		intent.putExtra("bank", activity.getString(R.string.example_bank_name));
		activity.setResult(R.layout.recharge_ways_activity, intent);

		activity.finish();

	}
}
