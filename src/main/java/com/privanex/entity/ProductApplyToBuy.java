/*
 * Serializable result of a purchase request: application number, amount, transaction time, and
 * expected confirmation and income times. It also holds payment status and way, and an external
 * error code and message. Every value stays the string received, so dates need parsing and the
 * status and way codes are compared as "0" or "1".
 */
package com.privanex.entity;

import java.io.Serializable;

public class ProductApplyToBuy extends ResponseBody implements Serializable {
	/**
	 * A fixed serialVersionUID keeps instances serialized before compatible edits to this class
	 * readable afterwards. Change it only when the serialized form must break.
	 */
	private static final long serialVersionUID = -8634316310483568966L;
	/**
	 * 申请单号 eg:21507161647116032222678
	 */
	private String applicationNo;
	/**
	 * 申购金额 eg:1000
	 */
	private String applyMoney;
	/**
	 * 预计确认日期eg:2010-03-05 04:46:49
	 */
	private String confirmDate;
	/**
	 * 鹏元错误码 eg:P000001403
	 */
	private String cpErrorCode;
	/**
	 * 鹏元错误信息 eg:姓名不匹配
	 */
	private String cpErrorMessage;
	/**
	 * 支付状态 eg: 0为没有绑定银行卡,1为绑定银行
	 */
	private String payStatus;
	/**
	 * 支付方式 0:宝付,1:银联
	 */
	private String payWay;
	/**
	 * 预计收益日期 eg: 2010-03-05 04:46:49
	 */
	private String predictIncomTime;
	/**
	 * 交易时间（系统提交的时间）eg: 2015-05-19 15:41:11
	 */
	private String transTime;

	/**
	 * applicationNo stays a String because numbers like the 23-digit sample are longer than a long
	 * can hold, which tops out at 19 digits.
	 */
	public String getApplicationNo() {
		return applicationNo;
	}

	public String getApplyMoney() {
		return applyMoney;
	}

	public String getConfirmDate() {
		return confirmDate;
	}

	public String getCpErrorCode() {
		return cpErrorCode;
	}

	public String getCpErrorMessage() {
		return cpErrorMessage;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getPayWay() {
		return payWay;
	}

	public String getPredictIncomTime() {
		return predictIncomTime;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public void setApplyMoney(String applyMoney) {
		this.applyMoney = applyMoney;
	}

	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}

	public void setCpErrorCode(String cpErrorCode) {
		this.cpErrorCode = cpErrorCode;
	}

	public void setCpErrorMessage(String cpErrorMessage) {
		this.cpErrorMessage = cpErrorMessage;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public void setPredictIncomTime(String predictIncomTime) {
		this.predictIncomTime = predictIncomTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

}
