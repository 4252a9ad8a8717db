/*
 * Adds a customerNo and a list of MyTouFriend entries to ResponseBody; nothing checks that the
 * list entries relate to that customerNo.
 */
package com.privanex.entity;

import java.util.List;

public class MyTouFriendList extends ResponseBody {

	private String customerNo;
	private List<MyTouFriend> listFriendRel;

	public String getCustomerNo() {
		return customerNo;
	}

	public List<MyTouFriend> getListFriendRel() {
		return listFriendRel;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setListFriendRel(List<MyTouFriend> listFriendRel) {
		this.listFriendRel = listFriendRel;
	}

}
