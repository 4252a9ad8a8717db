/*
 * Lists the allowed pull directions and checks whether a top or bottom pull is permitted;
 * PullToRefreshBase also uses it to record the direction of the current pull.
 */
package com.privanex.widget.listview;

/**
 * 允许的拉动方向；拉动事件里也表示本次拉动的方向
 */
public enum PullMode {
	/** 不能拉动 */
	DISABLED,
	/** 从顶部下拉（刷新） */
	PULL_FROM_START,
	/** 从底部上拉（加载更多） */
	PULL_FROM_END,
	/** 两个方向都可以 */
	BOTH;

	boolean permitsPullFromStart() {
		return this == PULL_FROM_START || this == BOTH;
	}

	boolean permitsPullFromEnd() {
		return this == PULL_FROM_END || this == BOTH;
	}
}
