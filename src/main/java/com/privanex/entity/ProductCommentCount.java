/*
 * ResponseBody subclass that adds one integer count, which reads 0 until set.
 */
package com.privanex.entity;

/**
 * 产品评论总数
 */
public class ProductCommentCount extends ResponseBody {
	private int commentCount;

	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
}
