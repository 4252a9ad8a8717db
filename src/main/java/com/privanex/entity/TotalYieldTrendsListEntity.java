/*
 * Wraps a list of TotalYieldDataInfo entries under totalYield on top of ResponseBody's fields; the
 * list is null until set.
 */
package com.privanex.entity;

import java.util.List;

public class TotalYieldTrendsListEntity extends ResponseBody {
	private List<TotalYieldDataInfo> totalYield;

	public List<TotalYieldDataInfo> getTotalYield() {
		return totalYield;
	}

	public void setTotalYield(List<TotalYieldDataInfo> totalYield) {
		this.totalYield = totalYield;
	}
}
