/*
 * Pairs a province name with its city-name array, which is stored and returned by reference, so
 * edits made by any holder are shared.
 */
package com.privanex.entity;

public class ProvinceInfo {
	private String provName;
	private String[] cityName;
	
	public String[] getCityName() {
		return cityName;
	}
	public String getProvName() {
		return provName;
	}
	public void setCityName(String[] cityName) {
		this.cityName = cityName;
	}
	public void setProvName(String provName) {
		this.provName = provName;
	}
	
	
}
