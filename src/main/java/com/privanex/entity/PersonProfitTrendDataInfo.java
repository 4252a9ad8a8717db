/*
 * One point on a profit trend: a date and its yield, both kept as unparsed strings.
 */
package com.privanex.entity;

public class PersonProfitTrendDataInfo {
	/**
	 * 日期
	 */
	private String date;

	/**
	 * 收益
	 */
	private String yield;

	public String getDate() {
		return date;
	}

	public String getYield() {
		return yield;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

}
