/*
 * ResponseBody subclass with one list of HotTopicInfo, null until setList is called.
 */
package com.privanex.entity;

import java.util.List;

public class HotTopicEntity extends ResponseBody {
	private List<HotTopicInfo> list;

	public List<HotTopicInfo> getList() {
		return list;
	}

	public void setList(List<HotTopicInfo> list) {
		this.list = list;
	}
	
}
