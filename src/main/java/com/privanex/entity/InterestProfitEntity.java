/*
 * ResponseBody subclass with two profit strings, an update time and rrList, a list of
 * InterestProfitInfo entries.
 */
package com.privanex.entity;

import java.util.List;

public class InterestProfitEntity extends ResponseBody {

	/**
	 * day_profit, sum_profit and updateTime keep their underscores as they stand; they are
	 * Strings, and nothing here sums the rr_sum_profit values of the rrList entries into
	 * sum_profit.
	 */
	private String day_profit;
	private List<InterestProfitInfo> rrList;
	private String sum_profit;
	private String updateTime;
	
	public String getDay_profit() {
		return day_profit;
	}
	public List<InterestProfitInfo> getRrList() {
		return rrList;
	}
	public String getSum_profit() {
		return sum_profit;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setDay_profit(String day_profit) {
		this.day_profit = day_profit;
	}
	public void setRrList(List<InterestProfitInfo> rrList) {
		this.rrList = rrList;
	}
	public void setSum_profit(String sum_profit) {
		this.sum_profit = sum_profit;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
