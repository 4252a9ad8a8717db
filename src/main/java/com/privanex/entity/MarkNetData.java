/*
 * Plain holder for one chart point; totaldate, netval and rate stay unparsed text, so blank or
 * malformed values pass through unchanged.
 */
package com.privanex.entity;

/**
 * 产品净值走势的一个点（日期、净值、收益率）
 */
public class MarkNetData {
	private String totaldate;
	private String netval;
	private String rate;

	public String getTotaldate() {
		return totaldate;
	}
	public void setTotaldate(String totaldate) {
		this.totaldate = totaldate;
	}
	public String getNetval() {
		return netval;
	}
	public void setNetval(String netval) {
		this.netval = netval;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
}
