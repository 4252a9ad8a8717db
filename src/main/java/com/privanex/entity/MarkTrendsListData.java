/*
 * Adds two MarkNetData lists to what ResponseBody supplies, one exposed as list and one as
 * uuNetvalListData.
 */
package com.privanex.entity;

import java.util.List;

public class MarkTrendsListData extends ResponseBody {
	private List<MarkNetData> List;
	private List<MarkNetData> uuNetvalListData;

	public List<MarkNetData> getList() {
		return List;
	}

	public List<MarkNetData> getUuNetvalListData() {
		return uuNetvalListData;
	}

	public void setList(List<MarkNetData> list) {
		// Assigns the field named List; this works only because the parameter is lowercase, since
		// a parameter named List would assign to itself.
		List = list;
	}

	public void setUuNetvalListData(List<MarkNetData> uuNetvalListData) {
		this.uuNetvalListData = uuNetvalListData;
	}

}
