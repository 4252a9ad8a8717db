/*
 * Three-string holder for customer name, union name and a data value. It has an implicit
 * no-argument constructor and a setter per field, so it can be filled one field at a time.
 */
package com.privanex.entity;

/**
 * 战队广场话题的引用内容（quoteContent 中的 JSON）
 */
public class UnionSquareTopicContent {
	private String customerName;
	private String unionName;
	private String data;

	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getUnionName() {
		return unionName;
	}
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
