/*
 * Extends ResponseBody with one CouponDetailInfo, exposed as couponsDetail and null until set.
 */
package com.privanex.entity;

public class CouponDetailEntity extends ResponseBody {
	private CouponDetailInfo couponsDetail;

	public CouponDetailInfo getCouponsDetail() {
		return couponsDetail;
	}

	public void setCouponsDetail(CouponDetailInfo couponsDetail) {
		this.couponsDetail = couponsDetail;
	}

}
