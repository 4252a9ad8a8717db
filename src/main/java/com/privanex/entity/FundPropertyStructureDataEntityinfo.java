/*
 * Plain bean of eight String values for one fund and trade date; it does not extend ResponseBody,
 * so it appears only nested, as in FundPropertyStructureDataEntity.
 */
package com.privanex.entity;

public class FundPropertyStructureDataEntityinfo {
	/**
	 * Every field is a String stored as given, with no parsing or formatting, so amount-like
	 * values such as this one and the four ValPort fields reach callers as raw text or null.
	 */
	private String assetTotal;
	private String bankValPort;
	private String bondValPort;
	private String fundCode;
	private String fundName;
	private String otherValPort;
	private String stocksValPort;
	/**
	 * tradeDate is also plain text; no date type or format is enforced.
	 */
	private String tradeDate;
	
	public String getAssetTotal() {
		return assetTotal;
	}
	public String getBankValPort() {
		return bankValPort;
	}
	public String getBondValPort() {
		return bondValPort;
	}
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public String getOtherValPort() {
		return otherValPort;
	}
	public String getStocksValPort() {
		return stocksValPort;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setAssetTotal(String assetTotal) {
		this.assetTotal = assetTotal;
	}
	public void setBankValPort(String bankValPort) {
		this.bankValPort = bankValPort;
	}
	public void setBondValPort(String bondValPort) {
		this.bondValPort = bondValPort;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setOtherValPort(String otherValPort) {
		this.otherValPort = otherValPort;
	}
	public void setStocksValPort(String stocksValPort) {
		this.stocksValPort = stocksValPort;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	
}
