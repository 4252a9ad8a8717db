/*
 * Adds the list of SubscribeMembersInfo entries to the shared ResponseBody fields; an unset list
 * reads null rather than empty.
 */
package com.privanex.entity;

import java.util.List;

public class SubscribeMembersResponse extends ResponseBody{

    
	private List<SubscribeMembersInfo>  subscribeList;//(SubscribeMembersInfo,optional): 订阅列表 ,

	public List<SubscribeMembersInfo> getSubscribeList() {
		return subscribeList;
	}
	
	public void setSubscribeList(List<SubscribeMembersInfo> subscribeList) {
		this.subscribeList = subscribeList;
	}
	
	
}
