/*
 * Holds one code and its value, both strings that are never checked and stay null until set.
 */
package com.privanex.entity;

/**
 * 用户状态的一项（code 为字段名，value 为值）
 */
public class UserPropertyMap {
	private String code;
	private String value;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
