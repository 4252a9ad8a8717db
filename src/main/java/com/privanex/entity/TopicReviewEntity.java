/*
 * Wraps a list of ReviewInfo entries under comment on top of ResponseBody's fields; the list is
 * null until set.
 */
package com.privanex.entity;

import java.util.List;

public class TopicReviewEntity extends ResponseBody {
	private List<ReviewInfo> comment;

	public List<ReviewInfo> getComment() {
		return comment;
	}

	public void setComment(List<ReviewInfo> comment) {
		this.comment = comment;
	}
}
