/*
 * Adds a read type and an unread count to ResponseBody; the count is text, so callers parse it
 * before any numeric check.
 */
package com.privanex.entity;

public class NewsActivitiesNotReading extends ResponseBody {
	private String readType;
	private String unreadSum;

	public String getReadType() {
		return readType;
	}

	public String getUnreadSum() {
		return unreadSum;
	}

	public void setReadType(String readType) {
		this.readType = readType;
	}

	public void setUnreadSum(String unreadSum) {
		this.unreadSum = unreadSum;
	}

}
