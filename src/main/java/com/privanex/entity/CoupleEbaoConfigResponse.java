/*
 * Extends ResponseBody with a CoupleEbaoConfigInfo list that is stored and returned by reference,
 * never copied.
 */
package com.privanex.entity;

import java.util.List;

public class CoupleEbaoConfigResponse extends ResponseBody {
	private List<CoupleEbaoConfigInfo> list;

	public List<CoupleEbaoConfigInfo> getList() {
		return list;
	}

	public void setList(List<CoupleEbaoConfigInfo> list) {
		this.list = list;
	}
	
}
