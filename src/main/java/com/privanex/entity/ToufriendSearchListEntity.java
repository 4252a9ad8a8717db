/*
 * Wraps a list of TouFriendSearchInfo rows on top of ResponseBody's fields and is marked
 * Serializable.
 */
package com.privanex.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToufriendSearchListEntity extends ResponseBody implements Serializable {
	
	/**
	 * Starts as an empty ArrayList, unlike the list wrappers that start at null, so
	 * getListFriendRel returns a non-null list until setListFriendRel is called with null.
	 */
	private List<TouFriendSearchInfo> listFriendRel = new ArrayList<>();

	public List<TouFriendSearchInfo> getListFriendRel() {
		return listFriendRel;
	}

	public void setListFriendRel(List<TouFriendSearchInfo> listFriendRel) {
		this.listFriendRel = listFriendRel;
	}
	
	
	
}
