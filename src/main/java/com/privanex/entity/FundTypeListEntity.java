/*
 * Groups a list of PersonProductInfo under a fundType and a fundDate string; unlike most classes
 * beside it, it does not extend ResponseBody.
 */
package com.privanex.entity;

import java.util.List;

public class FundTypeListEntity {
	private String fundDate;
	private String fundType;
	/**
	 * Note the lowercase l: the accessors are getFundlist and setFundlist.
	 */
	private List<PersonProductInfo> fundlist;
	public String getFundDate() {
		return fundDate;
	}
	public String getFundType() {
		return fundType;
	}
	public List<PersonProductInfo> getFundlist() {
		return fundlist;
	}
	public void setFundDate(String fundDate) {
		this.fundDate = fundDate;
	}
	public void setFundType(String fundType) {
		this.fundType = fundType;
	}
	public void setFundlist(List<PersonProductInfo> fundlist) {
		this.fundlist = fundlist;
	}
	
}
