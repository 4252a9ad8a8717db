/*
 * Standalone result holder, not a ResponseBody subclass, pairing its own int code with a list of
 * FundSearchInfo entries.
 */
package com.privanex.entity;

import java.util.List;

public class FundSearchEntity {

	private int code;
	private List<FundSearchInfo> list;
	public int getCode() {
		return code;
	}
	public List<FundSearchInfo> getList() {
		return list;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setList(List<FundSearchInfo> list) {
		this.list = list;
	}
	
}
