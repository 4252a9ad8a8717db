/*
 * ResponseBody subclass whose recommendListData field holds a list of ProductDetailInfo, set and
 * returned by reference without copying.
 */
package com.privanex.entity;

import java.util.List;

public class HotProductListEntity extends ResponseBody {
	private List<ProductDetailInfo> recommendListData;

	public List<ProductDetailInfo> getRecommendListData() {
		return recommendListData;
	}

	public void setRecommendListData(List<ProductDetailInfo> recommendListData) {
		this.recommendListData = recommendListData;
	}
	
}
