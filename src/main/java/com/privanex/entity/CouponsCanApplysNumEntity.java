/*
 * Extends ResponseBody with two counts kept as Strings. A caller adding them must parse both and
 * handle null.
 */
package com.privanex.entity;

/**
 * <可申请返利券数量>
 * 
 */
public class CouponsCanApplysNumEntity extends ResponseBody {
	//已被占用的可申请的债券数量
	private String noUsableCount;
	//未被占用的可申请的债券数量
	private String usableCount;
	
	public String getNoUsableCount() {
		return noUsableCount;
	}
	public String getUsableCount() {
		return usableCount;
	}
	public void setNoUsableCount(String noUsableCount) {
		this.noUsableCount = noUsableCount;
	}
	public void setUsableCount(String usableCount) {
		this.usableCount = usableCount;
	}
	
}
