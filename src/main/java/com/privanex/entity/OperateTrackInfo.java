/*
 * Holds one tracked user action as plain strings: customer number, mobile, page sequence number
 * and view time. Instances are gathered into the list that OperateTrackPackage carries.
 */
package com.privanex.entity;

import com.lidroid.xutils.db.annotation.Id;

public class OperateTrackInfo {

	private String customerNo;

	@Id
	private String id;
	private String mobile;

	/**
	 * 应用内页面顺序号 登陆 点击时
	 */
	private String pageNo;

	/**
	 * 当前系统时间 点击时
	 */
	private String viewTime;

	public String getCustomerNo() {
		return customerNo;
	}

	public String getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPageNo() {
		return pageNo;
	}

	public String getViewTime() {
		return viewTime;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setViewTime(String viewTime) {
		this.viewTime = viewTime;
	}

}
