/*
 * Wraps a ResponseBody with a list of ProductDetailInfo records; the list is stored and returned
 * by reference and is null until set.
 */
package com.privanex.entity;

import java.util.List;

public class ProductListEntity extends ResponseBody{
	private List<ProductDetailInfo> basicInfoListData;

	public List<ProductDetailInfo> getBasicInfoListData() {
		return basicInfoListData;
	}

	public void setBasicInfoListData(List<ProductDetailInfo> basicInfoListData) {
		this.basicInfoListData = basicInfoListData;
	}
}
