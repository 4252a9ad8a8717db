/*
 * Holds one remembered search: an int id, the search key and its date-time string.
 */
package com.privanex.entity;

public class ProductSearchRememberDetailInfo {
	private String dateTime;
	private int id;
	private String searchKey;

	public String getDateTime() {
		return dateTime;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * Takes no argument and returns id unchanged; it is the only method that reads that field.
	 */
	public int setId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
}
