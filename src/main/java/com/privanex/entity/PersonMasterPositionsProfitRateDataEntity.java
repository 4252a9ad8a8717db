/*
 * Response body carrying one ranking snapshot for a data date: rank, leverage, and weekly, monthly
 * and current-month yields, each kept as the string received.
 */
package com.privanex.entity;

public class PersonMasterPositionsProfitRateDataEntity extends ResponseBody {
	/**
	 * 本月收益率 eg：60.1515
	 */
	private String balyield;

	/**
	 * 数据日期 eg：2015-05-20
	 */
	private String dataDate;
	/**
	 * 杠杆倍数 eg：1.12-2
	 */
	private String depositMulriple;
	/**
	 * 一月收益率 eg：60.1515
	 */
	private String monthyield;

	/**
	 * 排名 eg：50
	 */
	private String rank;
	/**
	 * 一周收益率 eg：20.1515
	 */
	private String weekyield;

	/**
	 * Yields stay as text such as 60.1515, so callers must parse them before any arithmetic or
	 * numeric sorting. A null means the value was never set.
	 */
	public String getBalyield() {
		return balyield;
	}

	public String getDataDate() {
		return dataDate;
	}

	/**
	 * depositMulriple can hold a range such as 1.12-2 rather than one number, so it cannot be
	 * parsed directly as a decimal.
	 */
	public String getDepositMulriple() {
		return depositMulriple;
	}

	public String getMonthyield() {
		return monthyield;
	}

	public String getRank() {
		return rank;
	}

	public String getWeekyield() {
		return weekyield;
	}

	public void setBalyield(String balyield) {
		this.balyield = balyield;
	}

	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}

	public void setDepositMulriple(String depositMulriple) {
		this.depositMulriple = depositMulriple;
	}

	public void setMonthyield(String monthyield) {
		this.monthyield = monthyield;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setWeekyield(String weekyield) {
		this.weekyield = weekyield;
	}

}
