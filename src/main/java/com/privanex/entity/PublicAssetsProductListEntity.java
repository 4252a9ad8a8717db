/*
 * Wraps a ResponseBody with a list of ScreeningInfos entries; the list is stored and returned by
 * reference and is null until set.
 */
package com.privanex.entity;

import java.util.List;

public class PublicAssetsProductListEntity extends ResponseBody {
	private List<ScreeningInfos> screeningListData;

	
	public List<ScreeningInfos> getScreeningListData() {
		return screeningListData;
	}

	public void setScreeningListData(List<ScreeningInfos> screeningListData) {
		this.screeningListData = screeningListData;
	}

}
