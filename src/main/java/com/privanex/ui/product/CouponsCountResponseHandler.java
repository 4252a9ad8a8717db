/*
 * Handles the response to the usable-coupon count request. On success it enables the coupon
 * button, shows the usable count and stores both counts on the activity. On empty data, or when
 * the error check fails, it disables the button and shows a zero count.
 */
package com.privanex.ui.product;

import com.alibaba.fastjson.JSON;
import com.privanex.R;
import com.privanex.access.IMessageNotifyee;
import com.privanex.entity.CouponsCanApplysNumEntity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

class CouponsCountResponseHandler implements IMessageNotifyee {

	final ProductOperateActivity activity;

	CouponsCountResponseHandler(final ProductOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String requestCode, String statusCode, String json) {

		// Responses for any other request code are ignored.
		if (requestCode == Settings.mCanUseCouponsNumCode) {
			if (JacksonUtils.judgeErrorToObj(this.activity.mContext,
					statusCode, json, true)) {
				CouponsCanApplysNumEntity obj = JSON.parseObject(json,
						CouponsCanApplysNumEntity.class);
				// For example, a usable count of 3 produces the label "3" followed by the
				// zhang_can_use text.
				if (obj.getErrorCode().equals(Settings.onResponseSuccess)) {
					this.activity.couponsUseBtn.setClickable(true);

					this.activity.availableLabelTv.setText(obj
							.getUsableCount()
							+ this.activity.getString(R.string.zhang_can_use)
							);
					this.activity.usableCount = obj.getUsableCount();
					this.activity.unusableCount = obj.getNoUsableCount();
				} else if (obj.getErrorCode().equals(
						Settings.onResponseEmptyData)) {
					this.activity.couponsUseBtn.setClickable(false);

					this.activity.availableLabelTv.setText(this.activity
							.getString(R.string.zero)
							+ this.activity.getString(R.string.zhang_can_use)
							);
				}
			} else {
				// A failed error check gives the same disabled, zero-count state as empty data.
				this.activity.couponsUseBtn.setClickable(false);
				this.activity.availableLabelTv.setText(this.activity
						.getString(R.string.zero)
						+ this.activity.getString(R.string.zhang_can_use)
						);
			}
		}
	}
}
