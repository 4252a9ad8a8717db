/*
 * Wraps a list of TouFriendDynamic entries under newReplyDynamic on top of ResponseBody's fields;
 * the list is null until set.
 */
package com.privanex.entity;

import java.util.List;

public class TouFriendDynamicEntity extends ResponseBody {
	private List<TouFriendDynamic> newReplyDynamic ;


	public List<TouFriendDynamic> getNewReplyDynamic() {
		return newReplyDynamic;
	}

	public void setNewReplyDynamic(List<TouFriendDynamic> newReplyDynamic) {
		this.newReplyDynamic = newReplyDynamic;
	}
}
