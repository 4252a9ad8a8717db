/*
 * Immutable value for one day: an integer amount with date and weekday text, set only through the
 * constructor.
 */
package com.privanex.entity;

/**
 * 某一天的累计收益（柱状图的一根柱子）
 */
public class AccumulativeProfit {
	private int amount;
	private String date;
	private String week;

	public AccumulativeProfit(int amount, String date, String week) {
		this.amount = amount;
		this.date = date;
		this.week = week;
	}

	public int getAmount() {
		return amount;
	}
	public String getDate() {
		return date;
	}
	public String getWeek() {
		return week;
	}
}
