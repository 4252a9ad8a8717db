/*
 * ResponseBody subclass carrying a list of DividentDetailInfo; the setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.privanex.entity;

import java.util.List;

public class FundDividentDetailListInfoEntity extends ResponseBody {
	private List<DividentDetailInfo> dividendInfo;

	public List<DividentDetailInfo> getDividendInfo() {
		return dividendInfo;
	}

	public void setDividendInfo(List<DividentDetailInfo> dividendInfo) {
		this.dividendInfo = dividendInfo;
	}
	
}
