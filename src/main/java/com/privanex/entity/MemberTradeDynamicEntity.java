/*
 * Adds a list of UnionTopicInfo to ResponseBody; setList stores the given reference without
 * copying.
 */
package com.privanex.entity;

import java.util.List;

public class MemberTradeDynamicEntity extends ResponseBody {

	private List<UnionTopicInfo> list;

	public List<UnionTopicInfo> getList() {
		return list;
	}

	public void setList(List<UnionTopicInfo> list) {
		this.list = list;
	}

}
