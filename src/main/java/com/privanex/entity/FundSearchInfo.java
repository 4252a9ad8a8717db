/*
 * One search hit with three Strings and two ints, each set and read back unchanged.
 */
package com.privanex.entity;

public class FundSearchInfo {
	
	private String fundCode;
	private String fundName;
	private String fundSpell;
	private int id;
	/**
	 * An int rather than a boolean; it is 0 when never set, and the class gives no meaning to any
	 * other value.
	 */
	private int isHotspot;
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public String getFundSpell() {
		return fundSpell;
	}
	public int getId() {
		return id;
	}
	public int getIsHotspot() {
		return isHotspot;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setFundSpell(String fundSpell) {
		this.fundSpell = fundSpell;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsHotspot(int isHotspot) {
		this.isHotspot = isHotspot;
	}
	
}
