/*
 * Adds one Ratequery to a ResponseBody, held by reference and null until set.
 */
package com.privanex.entity;

/**
 * 基金产品申购查询费率
 *
 */
public class ProductRatequerysDate extends ResponseBody{
	private Ratequery ratequery;
	
	public Ratequery getRatequery() {
		return ratequery;
	}

	public void setRatequery(Ratequery ratequery) {
		this.ratequery = ratequery;
	}
}
