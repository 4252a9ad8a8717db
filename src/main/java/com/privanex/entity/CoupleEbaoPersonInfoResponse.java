/*
 * Extends ResponseBody with the figures a caller needs to buy into or redeem from a product:
 * principal, per-transaction and daily limits, minimums, yield and arrival time, plus the
 * CoupleEbaoPayWay payment channels. Every figure is a String stored and returned unchanged. Range
 * checks such as minimum ≤ amount ≤ maximum therefore belong to the caller after parsing.
 */
package com.privanex.entity;

import java.io.Serializable;
import java.util.List;

public class CoupleEbaoPersonInfoResponse extends ResponseBody implements Serializable {
	private String amount;//本金
	private String arrivalTime;//资金到账时间
	private String bankName;
	private String fundName;//产品名称
	private String lhbMoney;//支持充值金额
	private String maxSalesAmount;//最大赎回金额
	private String maxSalesAmountDay;//最大赎回金额
	private String maxUpperLimit;//最大支持金额
	private String maxUpperLimitDay;//最大支持金额
	/**
	 * Example: to check a redemption of 500, a caller parses minSalesAmount and maxSalesAmount,
	 * say 100 and 1000, and accepts because 100 ≤ 500 ≤ 1000. A null value would make
	 * Double.parseDouble throw NullPointerException, and blank text would make it throw
	 * NumberFormatException, so check both first.
	 */
	private String minSalesAmount;//最小赎回量
	private String minUpperLimit;//最小支持金额
	private String netValue;//7日年化收益率
	private String tradeAmount;//每日限购
	private String upperLimit;//总限额
	/**
	 * Stored by reference and null until set. Java serialization writes this list with the
	 * response only if the concrete List implementation is itself serializable; CoupleEbaoPayWay
	 * elements are.
	 */
	private List<CoupleEbaoPayWay> payModes; 
	public String getAmount() {
		return amount;
	}
	public String getArrivalTime() {
		return arrivalTime;
	}
	public String getBankName() {
		return bankName;
	}
	public String getFundName() {
		return fundName;
	}
	public String getLhbMoney() {
		return lhbMoney;
	}
	public String getMaxSalesAmount() {
		return maxSalesAmount;
	}
	public String getMaxSalesAmountDay() {
		return maxSalesAmountDay;
	}
	public String getMaxUpperLimit() {
		return maxUpperLimit;
	}
	public String getMaxUpperLimitDay() {
		return maxUpperLimitDay;
	}
	public String getMinSalesAmount() {
		return minSalesAmount;
	}
	public String getMinUpperLimit() {
		return minUpperLimit;
	}
	public String getNetValue() {
		return netValue;
	}
	public List<CoupleEbaoPayWay> getPayModes() {
		return payModes;
	}
	public String getTradeAmount() {
		return tradeAmount;
	}
	public String getUpperLimit() {
		return upperLimit;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setLhbMoney(String lhbMoney) {
		this.lhbMoney = lhbMoney;
	}
	public void setMaxSalesAmount(String maxSalesAmount) {
		this.maxSalesAmount = maxSalesAmount;
	}
	public void setMaxSalesAmountDay(String maxSalesAmountDay) {
		this.maxSalesAmountDay = maxSalesAmountDay;
	}
	public void setMaxUpperLimit(String maxUpperLimit) {
		this.maxUpperLimit = maxUpperLimit;
	}
	public void setMaxUpperLimitDay(String maxUpperLimitDay) {
		this.maxUpperLimitDay = maxUpperLimitDay;
	}
	public void setMinSalesAmount(String minSalesAmount) {
		this.minSalesAmount = minSalesAmount;
	}
	public void setMinUpperLimit(String minUpperLimit) {
		this.minUpperLimit = minUpperLimit;
	}
	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}
	public void setPayModes(List<CoupleEbaoPayWay> payModes) {
		this.payModes = payModes;
	}
	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public void setUpperLimit(String upperLimit) {
		this.upperLimit = upperLimit;
	}
	
}
