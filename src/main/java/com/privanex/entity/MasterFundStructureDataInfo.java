/*
 * Holds seven text properties describing one fund holding behind plain getters and setters, and is
 * Serializable so it can be written inside the list of MasterPositionsListEntity through Java
 * serialization.
 */
package com.privanex.entity;

import java.io.Serializable;

public class MasterFundStructureDataInfo implements Serializable{
	private String fundCode;
	private String fundName;
	private String fundOperability;
	/**
	 * fundType and fundTypeKey are kept separately and nothing keeps them in step.
	 */
	private String fundType;
	private String fundTypeKey;
	/**
	 * profit and proportion are strings, so a value such as a percentage must be parsed by the
	 * caller before any arithmetic or summing.
	 */
	private String profit;
	private String proportion;
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public String getFundOperability() {
		return fundOperability;
	}
	public String getFundType() {
		return fundType;
	}
	public String getFundTypeKey() {
		return fundTypeKey;
	}
	public String getProfit() {
		return profit;
	}
	public String getProportion() {
		return proportion;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setFundOperability(String fundOperability) {
		this.fundOperability = fundOperability;
	}
	public void setFundType(String fundType) {
		this.fundType = fundType;
	}
	public void setFundTypeKey(String fundTypeKey) {
		this.fundTypeKey = fundTypeKey;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	public void setProportion(String proportion) {
		this.proportion = proportion;
	}

}
