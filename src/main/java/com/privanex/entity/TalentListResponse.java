/*
 * Adds the talent list, a List of TalentListInfo rows, to the shared ResponseBody fields; the list
 * reads null until set.
 */
package com.privanex.entity;

import java.util.List;

public class TalentListResponse extends ResponseBody{
	
	private List<TalentListInfo> listTtDaren;//(list of TalentListInfo, optional)投投达人列表 ,
	
	public List<TalentListInfo> getListTtDaren() {
		return listTtDaren;
	}
	
	public void setListTtDaren(List<TalentListInfo> listTtDaren) {
		this.listTtDaren = listTtDaren;
	}
	
}
