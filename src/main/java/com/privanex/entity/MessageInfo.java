/*
 * Mutable holder for one message: id, title, content, update time and read flag, all strings that
 * stay null until set.
 */
package com.privanex.entity;

/**
 * 消息中心的一条消息；isRead 为 "0" 时已读
 */
public class MessageInfo {
	private String messageId;
	private String title;
	private String content;
	private String updateTime;
	/**
	 * Kept as text rather than a boolean, so callers test it by exact string comparison, and a
	 * null value matches neither state.
	 */
	private String isRead;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
