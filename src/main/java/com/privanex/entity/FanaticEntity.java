/*
 * Extends ResponseBody with a FanaticInfo list exposed as listTtDaren, stored by reference and
 * null until set.
 */
package com.privanex.entity;

import java.util.List;

public class FanaticEntity extends ResponseBody {

	private List<FanaticInfo> listTtDaren;

	public List<FanaticInfo> getListTtDaren() {
		return listTtDaren;
	}

	public void setListTtDaren(List<FanaticInfo> listTtDaren) {
		this.listTtDaren = listTtDaren;
	}
}
