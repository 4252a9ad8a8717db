/*
 * Wraps a single ProductDetailInfo under produceDetail.
 */
package com.privanex.entity;

public class TopicProductInfo {
	
	private ProductDetailInfo produceDetail;

	public ProductDetailInfo getProduceDetail() {
		return produceDetail;
	}

	public void setProduceDetail(ProductDetailInfo produceDetail) {
		this.produceDetail = produceDetail;
	}

	/**
	 * String concatenation turns a null produceDetail into the text "null"; otherwise the output
	 * relies on ProductDetailInfo's own toString.
	 */
	@Override
	public String toString() {
		return "TopicProductInfo [produceDetail=" + produceDetail + "]";
	}
	
	

}
