/*
 * Adds one ProductApplyToSellInfo to a ResponseBody; it is a single object rather than a
 * collection and is null until set.
 */
package com.privanex.entity;

/**
 * 产品赎回列表数据实体
 *
 */
public class ProductRedempEntity extends ResponseBody {

	private ProductApplyToSellInfo redeemInfoList;

	public ProductApplyToSellInfo getRedeemInfoList() {
		return redeemInfoList;
	}

	public void setRedeemInfoList(ProductApplyToSellInfo redeemInfoList) {
		this.redeemInfoList = redeemInfoList;
	}
	
}
