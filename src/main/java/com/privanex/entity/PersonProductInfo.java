/*
 * One product row in a person's holdings, all as strings: available balance, market value,
 * position, share count, name and id. It also carries a y/n operability flag and an S01–S04 type
 * code, which callers compare as text.
 */
package com.privanex.entity;

public class PersonProductInfo {
	/**
	 * 可用余额
	 */
	private String availablevol;
	/**
	 * 产品总市值
	 */
	private String fundMarketValue;
	/**
	 * 是否可操作(y可操作,n不可操作)
	 */
	private String fundOperability;
	/**
	 * 产品类型：股票(S01), 货币(S02), 现金(S03), 基金(S04)
	 */
	private String fundType;
	/**
	 * 当前仓位 eg:90
	 */
	private String fundposition;
	/**
	 * isRate and proId carry no description; their setters and getters pass them through
	 * unchanged.
	 */
	private String isRate;

	private String proId;
	/**
	 * 产品名称
	 */
	private String proName;
	/**
	 * 持仓份额
	 */
	private String shareHold;

	public String getAvailablevol() {
		return availablevol;
	}

	public String getFundMarketValue() {
		return fundMarketValue;
	}

	/**
	 * fundOperability holds the letter itself, so a check must compare it with "y" or "n". This
	 * class does nothing about case or null.
	 */
	public String getFundOperability() {
		return fundOperability;
	}

	/**
	 * fundType stays a code string such as "S02"; no mapping from code to display name happens in
	 * this class.
	 */
	public String getFundType() {
		return fundType;
	}

	public String getFundposition() {
		return fundposition;
	}

	public String getIsRate() {
		return isRate;
	}

	public String getProId() {
		return proId;
	}

	public String getProName() {
		return proName;
	}

	public String getShareHold() {
		return shareHold;
	}

	public void setAvailablevol(String availablevol) {
		this.availablevol = availablevol;
	}

	public void setFundMarketValue(String fundMarketValue) {
		this.fundMarketValue = fundMarketValue;
	}

	public void setFundOperability(String fundOperability) {
		this.fundOperability = fundOperability;
	}

	public void setFundType(String fundType) {
		this.fundType = fundType;
	}

	public void setFundposition(String fundposition) {
		this.fundposition = fundposition;
	}

	public void setIsRate(String isRate) {
		this.isRate = isRate;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public void setShareHold(String shareHold) {
		this.shareHold = shareHold;
	}

}
