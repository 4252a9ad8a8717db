/*
 * Adds a single unionId string to the fields inherited from ResponseBody.
 */
package com.privanex.entity;

/**
 * 创建战队的返回，unionId 为新战队编号
 */
public class CreateUnion extends ResponseBody {
	private String unionId;

	public String getUnionId() {
		return unionId;
	}
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
}
