/*
 * Holds one search record: a numeric id, the searched key text and a date-time string; the int id
 * reads 0 when never assigned.
 */
package com.privanex.entity;

public class TalentSearchBriefInfo {
	private int id;	
	private String searchKey;
	private String dateTime;

	public int setId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getSearchKey() {
		return searchKey;
	}
	
	public String getDateTime() {
		return dateTime;
	}

	
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	
	

}
