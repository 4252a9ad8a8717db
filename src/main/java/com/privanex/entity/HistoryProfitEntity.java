/*
 * ResponseBody subclass carrying a totalRate list of HistoryProfitInfo, null until set and held by
 * reference.
 */
package com.privanex.entity;

import java.util.List;

public class HistoryProfitEntity extends ResponseBody {
	private List<HistoryProfitInfo> totalRate;

	public List<HistoryProfitInfo> getTotalRate() {
		return totalRate;
	}

	public void setTotalRate(List<HistoryProfitInfo> totalRate) {
		this.totalRate = totalRate;
	}
	
}
