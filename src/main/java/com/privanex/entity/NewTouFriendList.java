/*
 * Adds a customerNo and a list of NewTouFriend entries to ResponseBody; each NewTouFriend in the
 * list is itself a ResponseBody subclass.
 */
package com.privanex.entity;

import java.util.List;

public class NewTouFriendList extends ResponseBody {

	private String customerNo;
	private List<NewTouFriend> listFriendRel;

	public String getCustomerNo() {
		return customerNo;
	}

	public List<NewTouFriend> getListFriendRel() {
		return listFriendRel;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setListFriendRel(List<NewTouFriend> listFriendRel) {
		this.listFriendRel = listFriendRel;
	}

}
