/*
 * One chart point held as three strings: trade date, cumulative yield and threeHundred. Callers
 * must parse them before plotting.
 */
package com.privanex.entity;

/**
 * 累计收益走势的一个点（日期、累计收益、沪深300）
 */
public class TotalYieldDataInfo {
	private String tradeDate;
	private String totalYield;
	private String threeHundred;

	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public String getTotalYield() {
		return totalYield;
	}
	public void setTotalYield(String totalYield) {
		this.totalYield = totalYield;
	}
	public String getThreeHundred() {
		return threeHundred;
	}
	public void setThreeHundred(String threeHundred) {
		this.threeHundred = threeHundred;
	}
}
