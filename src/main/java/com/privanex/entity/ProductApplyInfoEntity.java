/*
 * Response body wrapping the list of purchase applications, each a ProductApplyInfo.
 */
package com.privanex.entity;

import java.util.List;

public class ProductApplyInfoEntity extends ResponseBody{
	/**
	 * 申购请求展示
	 */
	private List<ProductApplyInfo> purchaseListData;

	public List<ProductApplyInfo> getPurchaseListData() {
		return purchaseListData;
	}

	public void setPurchaseListData(List<ProductApplyInfo> purchaseListData) {
		this.purchaseListData = purchaseListData;
	}
	

}
