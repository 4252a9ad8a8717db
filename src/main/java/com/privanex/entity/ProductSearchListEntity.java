/*
 * Wraps a ResponseBody with a list of ProductSearchDetailInfo rows; the list is stored and
 * returned by reference and is null until set.
 */
package com.privanex.entity;

import java.util.List;

public class ProductSearchListEntity extends ResponseBody {
	private List<ProductSearchDetailInfo> searchingListData;

	public List<ProductSearchDetailInfo> getSearchingListData() {
		return searchingListData;
	}

	public void setSearchingListData(List<ProductSearchDetailInfo> searchingListData) {
		this.searchingListData = searchingListData;
	}
}
