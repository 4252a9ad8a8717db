/*
 * ResponseBody subclass carrying a list of HistoryValueInfo in a field named totalNetval, the same
 * name as a String field inside each element.
 */
package com.privanex.entity;

import java.util.List;

public class HistoryValueEntity extends ResponseBody {
	private List<HistoryValueInfo> totalNetval;

	public List<HistoryValueInfo> getTotalNetval() {
		return totalNetval;
	}

	public void setTotalNetval(List<HistoryValueInfo> totalNetval) {
		this.totalNetval = totalNetval;
	}
	
}
