/*
 * Extends ResponseBody with a CouponsInfo list; getCouponsList returns the same reference that was
 * passed to setCouponsList.
 */
package com.privanex.entity;

import java.util.List;

public class CouponsListEntity extends ResponseBody {
	private List<CouponsInfo> couponsList;

	public List<CouponsInfo> getCouponsList() {
		return couponsList;
	}

	public void setCouponsList(List<CouponsInfo> couponsList) {
		this.couponsList = couponsList;
	}
}
