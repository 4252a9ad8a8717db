/*
 * Pairs a jump type with a jump URL as plain strings; neither is checked, so either may be null or
 * malformed.
 */
package com.privanex.entity;

public class JPushContent {
	private String jumpType;
	private String jumpUrl;
	public String getJumpType() {
		return jumpType;
	}
	public String getJumpUrl() {
		return jumpUrl;
	}
	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}
	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

}
