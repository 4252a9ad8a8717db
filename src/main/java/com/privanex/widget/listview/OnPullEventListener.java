/*
 * Notified by PullToRefreshBase on each pull state change, along with the pull direction.
 */
package com.privanex.widget.listview;

import android.view.View;

/**
 * 拉动状态变化时回调
 */
public interface OnPullEventListener<T extends View> {

	void onPullEvent(PullToRefreshBase<T> refreshView, PullAction state, PullMode direction);
}
