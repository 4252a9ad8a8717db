/*
 * Holds one fund product's detail record as plain mutable fields, almost all strings kept exactly
 * as received, with accessors that do no parsing, checking or conversion. It implements
 * Serializable, so every instance field belongs to its serialized form, including the int
 * isOptionalFund and the boolean isShowRisk. ProductListEntity carries a list of these records. A
 * few fields can be written or read through more than one method name, so any change to how such a
 * field is stored must keep all of its accessors in step.
 */
package com.privanex.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field or method changes that value, and bytes written under the earlier
 * shape then fail to deserialize with InvalidClassException.
 */
public class ProductDetailInfo implements Serializable{
	/**
	 * Five purchase-related values are declared in one statement; each keeps its own getter and
	 * setter, and none is derived from another.
	 */
	private String applyNumber, applyOk, applyRate, applySociatyNumber, applyquota;//申购相关的
	private String asstTotal;
	private String bulidTime;
	private String buyNumber;
	private String buySociatyNumber;
	private String certisSuMoney;
	private String commentId;
	private String compCode, countValue, currentValue,dailyPrice;
	/**
	 * The date is a string as well, so ordering two records by it compares text, not dates.
	 */
	private String dataDate;//净值日期
	private String deposit;
	private String endTime;
	private String foundProfitRate, fundCode, fundName,fundOperability, fundType;
	/**
	 * fundTypeKey can be written by setFundTypeKey or setaFundTypeKey, and inverstId by
	 * setInverstId or SetInverstId; in each pair, the call made last decides what the getter
	 * returns.
	 */
	private String fundTypeKey,holdMoney, holdmax, holdmin, inverstId,isLowRisk;
	/**
	 * As an int this is 0 until set and never null; the setter accepts any int, so callers decide
	 * which values mean selected.
	 */
	private int isOptionalFund;//是否为自选
	private String isRate;//是否有费率
	/**
	 * Defaults to false. It is read by getIsShowRisk and written by both setIsShowRisk and
	 * setShowRisk. Under JavaBeans naming, the first pair forms the property isShowRisk and
	 * setShowRisk forms a separate write-only property showRisk, yet both change this one field.
	 */
	private boolean isShowRisk;//风险等级提示
	private String manage,manageCode,millionProfit, mixRate;
	private String monthIncrease;//月增长率
	private String monthProfitRate, permin, profitRate;
	private String purchaseState;
	private String purchaseStateName;//申购状态
	private String rebateCoeff;//折扣金额
	private String redeemArrive;//卖出到帐
	private String redeemMoney;//卖出金额
	private String riskGrade;
	private String riskLevel;//风险等级
	private String riskName;
	private String shareTotal, startMoney;
	private String thisYearRate;
	private String yearIncrease;//年增长率
	private String yearProfitRate;

	/**
	 * Starts with a capital S, so JavaBeans introspection does not treat it as a setter; it writes
	 * the same field as setInverstId.
	 */
	public void SetInverstId(String InverstId) {
		this.inverstId = InverstId;
	}

	/**
	 * Every getter returns the stored reference unchanged; a String field that was never set reads
	 * as null.
	 */
	public String getApplyNumber() {
		return applyNumber;
	}

	public String getApplyOk() {
		return applyOk;
	}

	public String getApplyRate() {
		return applyRate;
	}

	public String getApplySociatyNumber() {
		return applySociatyNumber;
	}

	public String getApplyquota() {
		return applyquota;
	}

	public String getAsstTotal() {
		return asstTotal;
	}

	public String getBulidTime() {
		return bulidTime;
	}

	public String getBuyNumber() {
		return buyNumber;
	}

	public String getBuySociatyNumber() {
		return buySociatyNumber;
	}

	public String getCertisSuMoney() {
		return certisSuMoney;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getCompCode() {
		return compCode;
	}

	public String getCountValue() {
		return countValue;
	}

	public String getCurrentValue() {
		return currentValue;
	}

	public String getDailyPrice() {
		return dailyPrice;
	}

	public String getDataDate() {
		return dataDate;
	}

	public String getDeposit() {
		return deposit;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFoundProfitRate() {
		return foundProfitRate;
	}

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

	public String getHoldMoney() {
		return holdMoney;
	}

	public String getHoldmax() {
		return holdmax;
	}

	public String getHoldmin() {
		return holdmin;
	}

	/**
	 * Returns whichever value SetInverstId or setInverstId stored last.
	 */
	public String getInverstId() {
		return inverstId;
	}

	public String getIsLowRisk() {
		return isLowRisk;
	}

	/**
	 * Returns 0 when setIsOptionalFund was never called.
	 */
	public int getIsOptionalFund() {
		return isOptionalFund;
	}

	public String getIsRate() {
		return isRate;
	}

	/**
	 * Named with get rather than is, so JavaBeans tools report the property as isShowRisk.
	 */
	public boolean getIsShowRisk() {
		return isShowRisk;
	}

	public String getManage() {
		return manage;
	}

	public String getManageCode() {
		return manageCode;
	}

	public String getMillionProfit() {
		return millionProfit;
	}

	public String getMixRate() {
		return mixRate;
	}

	
	
	public String getMonthIncrease() {
		return monthIncrease;
	}

	public String getMonthProfitRate() {
		return monthProfitRate;
	}

	public String getPermin() {
		return permin;
	}

	public String getProfitRate() {
		return profitRate;
	}

	

	public String getPurchaseState() {
		return purchaseState;
	}

	public String getPurchaseStateName() {
		return purchaseStateName;
	}

	public String getRebateCoeff() {
		return rebateCoeff;
	}

	public String getRedeemArrive() {
		return redeemArrive;
	}

	public String getRedeemMoney() {
		return redeemMoney;
	}

	public String getRiskGrade() {
		return riskGrade;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public String getRiskName() {
		return riskName;
	}

	public String getShareTotal() {
		return shareTotal;
	}

	public String getStartMoney() {
		return startMoney;
	}

	public String getThisYearRate() {
		return thisYearRate;
	}

	public String getYearIncrease() {
		return yearIncrease;
	}

	public String getYearProfitRate() {
		return yearProfitRate;
	}

	/**
	 * Reads the same deposit field as getDeposit; both names return the value last passed to
	 * setDeposit.
	 */
	public String getdeposit() {
		return deposit;
	}

	/**
	 * Every setter stores the argument as given: null or empty strings are kept without any check,
	 * and the last call wins.
	 */
	public void setApplyNumber(String applyNumber) {
		this.applyNumber = applyNumber;
	}

	public void setApplyOk(String applyOk) {
		this.applyOk = applyOk;
	}

	public void setApplyRate(String applyRate) {
		this.applyRate = applyRate;
	}

	public void setApplySociatyNumber(String applySociatyNumber) {
		this.applySociatyNumber = applySociatyNumber;
	}

	public void setApplyquota(String applyquota) {
		this.applyquota = applyquota;
	}

	public void setAsstTotal(String asstTotal) {
		this.asstTotal = asstTotal;
	}

	public void setBulidTime(String bulidTime) {
		this.bulidTime = bulidTime;
	}

	public void setBuyNumber(String buyNumber) {
		this.buyNumber = buyNumber;
	}

	public void setBuySociatyNumber(String buySociatyNumber) {
		this.buySociatyNumber = buySociatyNumber;
	}

	public void setCertisSuMoney(String certisSuMoney) {
		this.certisSuMoney = certisSuMoney;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCompCode(String compCode) {
		this.compCode = compCode;
	}

	public void setCountValue(String countValue) {
		this.countValue = countValue;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public void setDailyPrice(String dailyPrice) {
		this.dailyPrice = dailyPrice;
	}

	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFoundProfitRate(String foundProfitRate) {
		this.foundProfitRate = foundProfitRate;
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

	public void setHoldMoney(String holdMoney) {
		this.holdMoney = holdMoney;
	}

	public void setHoldmax(String holdmax) {
		this.holdmax = holdmax;
	}

	public void setHoldmin(String holdmin) {
		this.holdmin = holdmin;
	}

	public void setInverstId(String inverstId) {
		this.inverstId = inverstId;
	}

	public void setIsLowRisk(String isLowRisk) {
		this.isLowRisk = isLowRisk;
	}

	/**
	 * Accepts any int, including negatives; no range is enforced here.
	 */
	public void setIsOptionalFund(int isOptionalFund) {
		this.isOptionalFund = isOptionalFund;
	}

	public void setIsRate(String isRate) {
		this.isRate = isRate;
	}

	public void setIsShowRisk(boolean isShowRisk) {
		this.isShowRisk = isShowRisk;
	}

	public void setManage(String manage) {
		this.manage = manage;
	}

	public void setManageCode(String manageCode) {
		this.manageCode = manageCode;
	}

	public void setMillionProfit(String millionProfit) {
		this.millionProfit = millionProfit;
	}

	public void setMixRate(String mixRate) {
		this.mixRate = mixRate;
	}

	public void setMonthIncrease(String monthIncrease) {
		this.monthIncrease = monthIncrease;
	}

	public void setMonthProfitRate(String monthProfitRate) {
		this.monthProfitRate = monthProfitRate;
	}

	public void setPermin(String permin) {
		this.permin = permin;
	}

	public void setProfitRate(String profitRate) {
		this.profitRate = profitRate;
	}

	public void setPurchaseState(String purchaseState) {
		this.purchaseState = purchaseState;
	}

	public void setPurchaseStateName(String purchaseStateName) {
		this.purchaseStateName = purchaseStateName;
	}

	public void setRebateCoeff(String rebateCoeff) {
		this.rebateCoeff = rebateCoeff;
	}

	public void setRedeemArrive(String redeemArrive) {
		this.redeemArrive = redeemArrive;
	}

	public void setRedeemMoney(String redeemMoney) {
		this.redeemMoney = redeemMoney;
	}

	public void setRiskGrade(String riskGrade) {
		this.riskGrade = riskGrade;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public void setShareTotal(String shareTotal) {
		this.shareTotal = shareTotal;
	}

	/**
	 * Same effect as setIsShowRisk; calling either one overwrites what the other set.
	 */
	public void setShowRisk(boolean isShowRisk) {
		this.isShowRisk = isShowRisk;
	}

	public void setStartMoney(String startMoney) {
		this.startMoney = startMoney;
	}

	public void setThisYearRate(String thisYearRate) {
		this.thisYearRate = thisYearRate;
	}

	public void setYearIncrease(String yearIncrease) {
		this.yearIncrease = yearIncrease;
	}

	public void setYearProfitRate(String yearProfitRate) {
		this.yearProfitRate = yearProfitRate;
	}

	/**
	 * Writes fundTypeKey exactly as setFundTypeKey does. Unlike in ProductSearchDetailInfo,
	 * getFundTypeKey here has no fallback and returns null if neither setter ran.
	 */
	public void setaFundTypeKey(String aFundTypeKey) {
		this.fundTypeKey = aFundTypeKey;
	}

}
