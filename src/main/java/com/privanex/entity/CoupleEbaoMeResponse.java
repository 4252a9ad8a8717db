/*
 * Extends ResponseBody with a user's holding summary: String amounts and dates, an int redeem flag
 * and a list of CoupleEbaoProfitTrend points. Accessors store and return values unchanged. No
 * field is computed from another, so totals such as profit are not recomputed from the list
 * entries and may disagree with them.
 */
package com.privanex.entity;

import java.util.List;

/**
 * Tab个人－偶的宝信息
 */
public class CoupleEbaoMeResponse extends ResponseBody {
	private String capMoney;// 本金
	private String addIncome;// 累计收益（加收益）
	private String profit;// 累计收益
	private String unpaidProfit;// 待收收益
	
	private String dayIncome; //"昨日收益"
	private String weekIncome;
	private String monthIncome;
	private String dataDate; //收益历史更新时间
	private String rebateCoeff;//返利系数
	private String isRate;//是否加息
	private String availablevol;//可用余额
	//1为可开通赎回，0为不可开通赎回（当日购买的份额需要在次日才能赎回）
	private int isRedeem;
	/**
	 * Held by reference: getList returns the same list object given to setList, and null before
	 * that, so callers iterating it must check for null.
	 */
	private List<CoupleEbaoProfitTrend> list;
	private String message;
	public String getAddIncome() {
		return addIncome;
	}
	public String getAvailablevol() {
		return availablevol;
	}
	public String getCapMoney() {
		return capMoney;
	}
	public String getDataDate() {
		return dataDate;
	}
	public String getDayIncome() {
		return dayIncome;
	}
	public String getIsRate() {
		return isRate;
	}
	/**
	 * As an int, the flag defaults to 0 when setIsRedeem is never called, so an instance built
	 * without it reads as the case where redemption cannot be opened. Values other than 0 or 1 are
	 * stored without complaint.
	 */
	public int getIsRedeem() {
		return isRedeem;
	}
	public List<CoupleEbaoProfitTrend> getList() {
		return list;
	}
	public String getMessage() {
		return message;
	}
	public String getMonthIncome() {
		return monthIncome;
	}
	public String getProfit() {
		return profit;
	}
	public String getRebateCoeff() {
		return rebateCoeff;
	}
	public String getUnpaidProfit() {
		return unpaidProfit;
	}
	public String getWeekIncome() {
		return weekIncome;
	}
	public void setAddIncome(String addIncome) {
		this.addIncome = addIncome;
	}
	public void setAvailablevol(String availablevol) {
		this.availablevol = availablevol;
	}
	public void setCapMoney(String capMoney) {
		this.capMoney = capMoney;
	}
	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}
	public void setDayIncome(String dayIncome) {
		this.dayIncome = dayIncome;
	}
	public void setIsRate(String isRate) {
		this.isRate = isRate;
	}
	public void setIsRedeem(int isRedeem) {
		this.isRedeem = isRedeem;
	}
	public void setList(List<CoupleEbaoProfitTrend> list) {
		this.list = list;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMonthIncome(String monthIncome) {
		this.monthIncome = monthIncome;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	public void setRebateCoeff(String rebateCoeff) {
		this.rebateCoeff = rebateCoeff;
	}
	public void setUnpaidProfit(String unpaidProfit) {
		this.unpaidProfit = unpaidProfit;
	}
	public void setWeekIncome(String weekIncome) {
		this.weekIncome = weekIncome;
	}
	
}
