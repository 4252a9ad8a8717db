/*
 * ResponseBody subclass whose positionList holds InterestValidFundInfo entries, stored as the
 * caller's reference and null until set.
 */
package com.privanex.entity;

import java.util.List;

public class InterestValidFundResponse extends ResponseBody {
	private List<InterestValidFundInfo> positionList;

	public List<InterestValidFundInfo> getPositionList() {
		return positionList;
	}

	public void setPositionList(List<InterestValidFundInfo> positionList) {
		this.positionList = positionList;
	}
	
}
