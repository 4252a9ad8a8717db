/*
 * Wraps a list of TalentInfo entries under list on top of ResponseBody's fields; the list is null
 * until set.
 */
package com.privanex.entity;

import java.util.List;

public class TouTouTalentListResponse extends ResponseBody{

	private List<TalentInfo> list;

	public List<TalentInfo> getList() {
		return list;
	}

	public void setList(List<TalentInfo> list) {
		this.list = list;
	}
}
