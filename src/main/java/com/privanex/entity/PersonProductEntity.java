/*
 * Response body for a person's holdings: total assets, two income figures and the date of the
 * latest figures. It also carries the asset-structure breakdown as FundTypeListEntity items and
 * one PersonProductInfo per held product.
 */
package com.privanex.entity;

import java.util.List;

public class PersonProductEntity extends ResponseBody {
	/**
	 * 昨日收益
	 */
	private String floatprofit;
	/**
	 * 最新收益的日期
	 */
	private String fundDate;

	/**
	 * 产品类型，资产结构
	 */
	private List<FundTypeListEntity> fundTypeList;

	/**
	 * 个人总资产
	 */
	private String holds;

	/**
	 * 产品信息列表
	 */
	private List<PersonProductInfo> list;

	/**
	 * 累计收益
	 */
	private String yestincome;

	public String getFloatprofit() {
		return floatprofit;
	}

	public String getFundDate() {
		return fundDate;
	}

	public List<FundTypeListEntity> getFundTypeList() {
		return fundTypeList;
	}

	public String getHolds() {
		return holds;
	}

	/**
	 * getList returns the same list object the setter stored, or null when none was set, so
	 * callers should check it before iterating.
	 */
	public List<PersonProductInfo> getList() {
		return list;
	}

	public String getYestincome() {
		return yestincome;
	}

	public void setFloatprofit(String floatprofit) {
		this.floatprofit = floatprofit;
	}

	public void setFundDate(String fundDate) {
		this.fundDate = fundDate;
	}

	public void setFundTypeList(List<FundTypeListEntity> fundTypeList) {
		this.fundTypeList = fundTypeList;
	}

	public void setHolds(String holds) {
		this.holds = holds;
	}

	public void setList(List<PersonProductInfo> list) {
		this.list = list;
	}

	public void setYestincome(String yestincome) {
		this.yestincome = yestincome;
	}

}
