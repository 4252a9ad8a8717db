/*
 * Row type for the xUtils database layer: @Id marks id as the key column, and code holds the
 * emoticon's text code.
 */
package com.privanex.entity;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 表情表（EmoticonsUtils.initEmoticonsDB 写入）的一行：序号与插入文字中的代码，如 "[微笑]"
 */
public class EmoticonInfo {

	@Id
	private int id;
	private String code;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
