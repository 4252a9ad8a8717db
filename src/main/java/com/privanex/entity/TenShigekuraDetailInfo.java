/*
 * Carries one row of holding data as string fields with plain getters and setters; no value is
 * parsed, validated or computed here. It is the element type of the stockPosition list in
 * TenShigekuraListInfoEntity and is marked Serializable.
 */
package com.privanex.entity;

import java.io.Serializable;

public class TenShigekuraDetailInfo implements Serializable {
	private String fundCode;  //产品代码
	private String fundName;
	/**
	 * holdStocksNum, holdStocksVal, proportionVal and tradeDate are all raw text, so callers
	 * convert them when they need numbers or dates.
	 */
	private String holdStocksNum;
	private String holdStocksVal;
	private String proportionVal;
	private String tradeDate;
	
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public String getHoldStocksNum() {
		return holdStocksNum;
	}
	public String getHoldStocksVal() {
		return holdStocksVal;
	}
	public String getProportionVal() {
		return proportionVal;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setHoldStocksNum(String holdStocksNum) {
		this.holdStocksNum = holdStocksNum;
	}
	public void setHoldStocksVal(String holdStocksVal) {
		this.holdStocksVal = holdStocksVal;
	}
	public void setProportionVal(String proportionVal) {
		this.proportionVal = proportionVal;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}   
	
	
}
