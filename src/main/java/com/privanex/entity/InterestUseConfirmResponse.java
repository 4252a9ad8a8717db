/*
 * ResponseBody subclass that nests one InterestUseConfirmEntity as couponsDetail, null until set.
 */
package com.privanex.entity;

public class InterestUseConfirmResponse extends ResponseBody {
	private InterestUseConfirmEntity couponsDetail;

	public InterestUseConfirmEntity getCouponsDetail() {
		return couponsDetail;
	}

	public void setCouponsDetail(InterestUseConfirmEntity couponsDetail) {
		this.couponsDetail = couponsDetail;
	}
	
}
