/*
 * Wraps a single FansGroupInfo in a ResponseBody subclass; the reference stays null until
 * setFansGroupInfo is called.
 */
package com.privanex.entity;

public class FansGroupInfoEntity extends ResponseBody {
	private FansGroupInfo fansGroupInfo;

	public FansGroupInfo getFansGroupInfo() {
		return fansGroupInfo;
	}

	public void setFansGroupInfo(FansGroupInfo fansGroupInfo) {
		this.fansGroupInfo = fansGroupInfo;
	}
	
}
