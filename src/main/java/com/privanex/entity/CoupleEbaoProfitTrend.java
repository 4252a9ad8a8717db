/*
 * Holds one point of a profit-trend series as four String fields; CoupleEbaoMeResponse carries a
 * list of them. The class does not implement Serializable, so it cannot go through Java
 * serialization.
 */
package com.privanex.entity;

//	收益趋势
public class CoupleEbaoProfitTrend {
	private String dataDate;
	private String depositMulriple;
	private String growthRate;
	private String profit;
	public String getDataDate() {
		return dataDate;
	}
	public String getDepositMulriple() {
		return depositMulriple;
	}
	public String getGrowthRate() {
		return growthRate;
	}
	public String getProfit() {
		return profit;
	}
	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}
	public void setDepositMulriple(String depositMulriple) {
		this.depositMulriple = depositMulriple;
	}
	public void setGrowthRate(String growthRate) {
		this.growthRate = growthRate;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
}
