/*
 * One dated point with netval and rate, all three kept as unparsed Strings exactly as set;
 * HistoryProfitEntity holds a list of these.
 */
package com.privanex.entity;

public class HistoryProfitInfo {
	private String netval;
	private String rate;
	private String tradeDate;
	
	public String getNetval() {
		return netval;
	}
	public String getRate() {
		return rate;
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
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	
}
