/*
 * Holds a fee quote as five strings that are set and read unchanged. It extends ResponseBody and
 * is also embedded in ProductRatequerysDate, so a nested quote inherits whatever ResponseBody
 * declares, alongside the outer one.
 */
package com.privanex.entity;

/**
 * 申购查询费率
 *
 */
public class Ratequery extends ResponseBody{
	/**
	 * No value here is computed from another; for instance, reality is not derived from
	 * receivable.
	 */
	private String confirmdate;//预计确认日期
	private String discount;//费率折扣
	private String estimateRebate;//返现金额
	private String reality;//卖出实际获得
	private String receivable;//卖出应收

	public String getConfirmdate() {
		return confirmdate;
	}

	public String getDiscount() {
		return discount;
	}

	public String getEstimateRebate() {
		return estimateRebate;
	}

	public String getReality() {
		return reality;
	}

	public String getReceivable() {
		return receivable;
	}

	public void setConfirmdate(String confirmdate) {
		this.confirmdate = confirmdate;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setEstimateRebate(String estimateRebate) {
		this.estimateRebate = estimateRebate;
	}

	public void setReality(String reality) {
		this.reality = reality;
	}

	public void setReceivable(String receivable) {
		this.receivable = receivable;
	}
}
