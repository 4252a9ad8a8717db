/*
 * Extends ResponseBody with a CouponsInfo list, stored and returned by reference. It has the same
 * shape as CouponsListEntity.
 */
package com.privanex.entity;

import java.util.List;

public class CouponsApplyListEntity extends ResponseBody {
	private List<CouponsInfo> couponsList;

	public List<CouponsInfo> getCouponsList() {
		return couponsList;
	}

	public void setCouponsList(List<CouponsInfo> couponsList) {
		this.couponsList = couponsList;
	}
}
