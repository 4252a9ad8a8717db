/*
 * Pairs a customerNo with a list of TopicInfo entries on top of the ResponseBody base fields; the
 * list stays null until set.
 */
package com.privanex.entity;

import java.util.List;

public class TopicEntity extends ResponseBody {
	private String customerNo;
	private List<TopicInfo> list;

	public String getCustomerNo() {
		return customerNo;
	}

	public List<TopicInfo> getList() {
		return list;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setList(List<TopicInfo> list) {
		this.list = list;
	}
}
