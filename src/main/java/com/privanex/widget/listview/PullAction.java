package com.privanex.widget.listview;

/**
 * 拉动过程中的状态
 */
public enum PullAction {
	/** 未拉动 */
	RESET,
	/** 正在拉动，尚未超过刷新距离 */
	PULL_TO_REFRESH,
	/** 已超过刷新距离，松手即刷新 */
	RELEASE_TO_REFRESH,
	/** 正在刷新 */
	REFRESHING
}
