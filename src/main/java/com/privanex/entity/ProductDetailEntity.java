/*
 * Response body holding one product's detail. The field starts as an empty ProductDetailInfo, so
 * it stays non-null unless set to null.
 */
package com.privanex.entity;

public class ProductDetailEntity extends ResponseBody {

	/**
	 * 产品详情信息
	 */
	private ProductDetailInfo produceDetail = new ProductDetailInfo();

	public ProductDetailInfo getProduceDetail() {
		return produceDetail;
	}

	public void setProduceDetail(ProductDetailInfo produceDetail) {
		this.produceDetail = produceDetail;
	}

}
