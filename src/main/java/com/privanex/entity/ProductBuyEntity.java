/*
 * Response body wrapping one ProductApplyToBuyInfo in rurchaseListData, which is null until set.
 */
package com.privanex.entity;

public class ProductBuyEntity extends ResponseBody{
	/**
	 * 申购显示信息
	 */
	private ProductApplyToBuyInfo rurchaseListData;

	public ProductApplyToBuyInfo getRurchaseListData() {
		return rurchaseListData;
	}

	public void setRurchaseListData(ProductApplyToBuyInfo rurchaseListData) {
		this.rurchaseListData = rurchaseListData;
	}
	
}
