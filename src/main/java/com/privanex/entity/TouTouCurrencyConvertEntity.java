/*
 * Holds the result fields of a conversion request as strings with plain getters and setters, on
 * top of ResponseBody.
 */
package com.privanex.entity;

// 申请佣金宝转换时返回的数据
public class TouTouCurrencyConvertEntity extends ResponseBody {
	private String  applicationNo;  //申请单号
	/**
	 * applyMoney and predictIncomTime are kept as text; no amount or time is parsed here.
	 */
	private String applyMoney; //申请金额
	private String errorTitle; //错误标题
	private String instId;
	private String payStatus; //佣金付款状态
	private String payWay; //佣金转换方式
	private String predictIncomTime; //预计到账时间
	
	public String getApplicationNo() {
		return applicationNo;
	}
	public String getApplyMoney() {
		return applyMoney;
	}
	public String getErrorTitle() {
		return errorTitle;
	}
	/**
	 * This override returns this class's own instId field, so on this type callers of getInstId
	 * never see any instId value the base class may keep.
	 */
	@Override
	public String getInstId() {
		return instId;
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
	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}
	public void setApplyMoney(String applyMoney) {
		this.applyMoney = applyMoney;
	}
	public void setErrorTitle(String errorTitle) {
		this.errorTitle = errorTitle;
	}
	/**
	 * The override writes only this class's field and does not call super.setInstId, so the base
	 * implementation never runs through this path.
	 */
	@Override
	public void setInstId(String instId) {
		this.instId = instId;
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
	
}
