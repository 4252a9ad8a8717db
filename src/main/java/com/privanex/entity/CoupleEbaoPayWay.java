/*
 * Describes one payment channel: bank display data, two limits, and a channel id and type, all as
 * Strings with plain accessors. Lists of these are carried in
 * CoupleEbaoPersonInfoResponse.payModes.
 */
package com.privanex.entity;

import java.io.Serializable;

public class CoupleEbaoPayWay implements Serializable {
	private  String bankIcon;//银行标志
	/**
	 * Both limit fields are text. Choosing whether an amount fits means parsing both bankLimit and
	 * maxAmount, and nothing here enforces any order between them.
	 */
	private  String bankLimit;//单笔限额
	private  String bankName;//银行名称
	private  String channelId;//渠道编号
	private  String maxAmount;//银行卡限额
	private  String payType;//支付渠道类型
	public String getBankIcon() {
		return bankIcon;
	}
	public String getBankLimit() {
		return bankLimit;
	}
	public String getBankName() {
		return bankName;
	}
	public String getChannelId() {
		return channelId;
	}
	public String getMaxAmount() {
		return maxAmount;
	}
	public String getPayType() {
		return payType;
	}
	public void setBankIcon(String bankIcon) {
		this.bankIcon = bankIcon;
	}
	public void setBankLimit(String bankLimit) {
		this.bankLimit = bankLimit;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
}
