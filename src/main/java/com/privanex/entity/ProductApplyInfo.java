/*
 * One purchase application row: share counts and amounts for both the plain and the contract
 * purchase, plus a state code, all as strings.
 */
package com.privanex.entity;

public class ProductApplyInfo {
	/**
	 * 购买份额
	 */
	private String buyNumber;
	/**
	 * 合约购买份额
	 */
	private String buySociatyNumber;
	/**
	 * 申请状态
	 * 		S01:待支付
	 * 		S02:待确认
	 * 		S03:已确认
	 * 		S04:失败
	 */
	private String purchaseState;
	/**
	 * 购买金额
	 */
	private String startBuyMoney;
	/**
	 * 合约购买金额
	 */
	private String startBuySuMoney;
	public String getBuyNumber() {
		return buyNumber;
	}
	public String getBuySociatyNumber() {
		return buySociatyNumber;
	}
	/**
	 * purchaseState returns the raw code, so callers compare it as text, e.g. against "S04". A
	 * null or unknown code passes through unchanged.
	 */
	public String getPurchaseState() {
		return purchaseState;
	}
	public String getStartBuyMoney() {
		return startBuyMoney;
	}
	public String getStartBuySuMoney() {
		return startBuySuMoney;
	}
	public void setBuyNumber(String buyNumber) {
		this.buyNumber = buyNumber;
	}
	public void setBuySociatyNumber(String buySociatyNumber) {
		this.buySociatyNumber = buySociatyNumber;
	}
	public void setPurchaseState(String purchaseState) {
		this.purchaseState = purchaseState;
	}
	public void setStartBuyMoney(String startBuyMoney) {
		this.startBuyMoney = startBuyMoney;
	}
	public void setStartBuySuMoney(String startBuySuMoney) {
		this.startBuySuMoney = startBuySuMoney;
	}

}
