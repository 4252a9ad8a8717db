/*
 * One dated point with four value strings; it repeats HistoryProfitInfo's netval, rate and
 * tradeDate and adds totalNetval and totalYield.
 */
package com.privanex.entity;

public class HistoryValueInfo {
	/**
	 * All values are raw Strings; nothing here derives totalNetval or totalYield from netval and
	 * rate, so each must be set on its own.
	 */
	private String netval;
	private String rate;
	private String totalNetval;
	private String totalYield;
	private String tradeDate;

	public String getNetval() {
		return netval;
	}
	public String getRate() {
		return rate;
	}
	public String getTotalNetval() {
		return totalNetval;
	}
	public String getTotalYield() {
		return totalYield;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setNetval(String netval) {
		this.netval = netval;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setTotalNetval(String totalNetval) {
		this.totalNetval = totalNetval;
	}
	public void setTotalYield(String totalYield) {
		this.totalYield = totalYield;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	
}
