/*
 * ResponseBody subclass whose only added value is a list of ReviewInfo, null until set and stored
 * by reference without copying.
 */
package com.privanex.entity;

import java.util.List;

public class FundHotUserReviewInfoListEntity extends ResponseBody {
	private List<ReviewInfo> hotCommentData;

	public List<ReviewInfo> getHotCommentData() {
		return hotCommentData;
	}

	public void setHotCommentData(List<ReviewInfo> hotCommentData) {
		this.hotCommentData = hotCommentData;
	}
	
}
