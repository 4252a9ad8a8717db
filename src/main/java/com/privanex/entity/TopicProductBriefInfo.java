/*
 * Plain holder of six string fields for a brief product entry, with getters and setters and no
 * logic; it neither extends ResponseBody nor implements Serializable.
 */
package com.privanex.entity;

public class TopicProductBriefInfo {
	/**
	 * The field is named Data with a capital letter, while its accessors are getData and setData.
	 */
	private String Data;
	private String dataName;
	private String fundCode;
	private String fundName;
	private String fundTypeKey;
	private String type;
	public String getData() {
		return Data;
	}
	public String getDataName() {
		return dataName;
	}
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public String getFundTypeKey() {
		return fundTypeKey;
	}
	public String getType() {
		return type;
	}
	/**
	 * The parameter data differs from the field Data only in case, so the bare name Data already
	 * refers to the field and needs no this prefix.
	 */
	public void setData(String data) {
		Data = data;
	}
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setFundTypeKey(String fundTypeKey) {
		this.fundTypeKey = fundTypeKey;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
