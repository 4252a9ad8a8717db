/*
 * Holds one fund row from a product search as string fields. Unlike ProductDetailInfo it is not
 * Serializable. Its one accessor with logic, getFundTypeKey, fills in a default key on read. Some
 * fields are reached through method names that differ from the field names.
 */
package com.privanex.entity;

import com.privanex.common.constant.FundType;

public class ProductSearchDetailInfo {
	private String buyNumber;
	private String buySociatyNumber;
	private String currentValue;
	private String dataDate;
	private String fundCode;
	private String fundName;
	private String fundType;
	private String fundTypeKey;
	private String purchaseState;
	private String purchaseStateName;
	/**
	 * Stored under this spelling but reached only through getStartMoney and setStartMoney.
	 */
	private String startMoeny;
	private String yearProfitRate;

	/**
	 * The only reader of buySociatyNumber; its prefix is ge, so JavaBeans introspection does not
	 * see it as a getter.
	 */
	public String geBuySociatyNumber() {
		return buySociatyNumber;
	}

	public String getBuyNumber() {
		return buyNumber;
	}

	public String getCurrentValue() {
		return currentValue;
	}

	public String getDataDate() {
		return dataDate;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public String getFundType() {
		return fundType;
	}

	/**
	 * When the key is null, whether never set or set to null, the call stores FundType.Currency's
	 * value into the field and returns it, so a read also writes. Calling setFundTypeKey(null)
	 * later brings the fallback back on the next read.
	 */
	public String getFundTypeKey() {

		if (fundTypeKey == null) {
			fundTypeKey = FundType.Currency.getValue();
		}
		return fundTypeKey;
	}

	public String getPurchaseState() {
		return purchaseState;
	}

	public String getStartMoney() {
		return startMoeny;
	}

	public String getYearProfitRate() {
		return yearProfitRate;
	}

	public void setBuyNumber(String buyNumber) {
		this.buyNumber = buyNumber;
	}

	public void setBuySociatyNumber(String buySociatyNumber) {
		this.buySociatyNumber = buySociatyNumber;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setFundType(String fundType) {
		this.fundType = fundType;
	}

	public void setFundTypeKey(String fundTypeKey) {
		this.fundTypeKey = fundTypeKey;
	}

	public void setPurchaseState(String purchaseState) {
		this.purchaseState = purchaseState;
	}

	/**
	 * Takes no argument and returns purchaseStateName without changing it; it is the only method
	 * that reads that field.
	 */
	public String setPurchaseStateName() {
		return purchaseStateName;
	}

	public void setPurchaseStateName(String aSubscribeStatusValue) {
		purchaseStateName = aSubscribeStatusValue;
	}

	public void setStartMoney(String startMoney) {
		this.startMoeny = startMoney;
	}

	public void setYearProfitRate(String yearProfitRate) {
		this.yearProfitRate = yearProfitRate;
	}
}
