/*
 * Adds a list of MemberListInfo to ResponseBody; the list is null until setList is called.
 */
package com.privanex.entity;

import java.util.List;

public class MemberListEntity extends ResponseBody {

	private List<MemberListInfo> list;

	public List<MemberListInfo> getList() {
		return list;
	}

	public void setList(List<MemberListInfo> list) {
		this.list = list;
	}

}
