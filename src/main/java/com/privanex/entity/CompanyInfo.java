/*
 * Holds a company record as ten String properties, each read and written through its own getter
 * and setter. No method checks, defaults or derives a value, and nothing links one property to
 * another. Instances are carried as the single payload of CompanyInfoEntity.
 */
package com.privanex.entity;

public class CompanyInfo {
	/**
	 * Every field is a String, so any numeric or date meaning is left to the caller, who must
	 * parse the text and handle null or malformed values. A getter returns null until its setter
	 * is called.
	 */
	private String compCode;
	private String compName;
	private String asstTotal;
	private String bulidTime;
	private String regCapital;
	private String fundCode;
	private String endTime;
	private String shareTotal;
	private String fundName;
	private String compIntro;
	public String getAsstTotal() {
		return asstTotal;
	}
	public String getBulidTime() {
		return bulidTime;
	}
	public String getCompCode() {
		return compCode;
	}
	public String getCompIntro() {
		return compIntro;
	}
	public String getCompName() {
		return compName;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public String getRegCapital() {
		return regCapital;
	}
	public String getShareTotal() {
		return shareTotal;
	}
	public void setAsstTotal(String asstTotal) {
		this.asstTotal = asstTotal;
	}
	public void setBulidTime(String bulidTime) {
		this.bulidTime = bulidTime;
	}
	public void setCompCode(String compCode) {
		this.compCode = compCode;
	}
	public void setCompIntro(String compIntro) {
		this.compIntro = compIntro;
	}
	public void setCompName(String compName) {
		this.compName = compName;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setRegCapital(String regCapital) {
		this.regCapital = regCapital;
	}
	public void setShareTotal(String shareTotal) {
		this.shareTotal = shareTotal;
	}
}
