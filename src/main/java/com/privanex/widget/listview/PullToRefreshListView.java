/*
 * Supplies a ListView as the refreshable view and tells the base class when the list sits at its
 * first or last row. List setup calls are passed on to that ListView.
 */
package com.privanex.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载更多的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// attrs are passed on, so list attributes from the layout apply to the inner ListView.
		ListView listView = new ListView(context, attrs);
		// 避免与外层容器同 id
		listView.setId(android.R.id.list);
		// 与原库一样在列表头部放一行（原库放下拉提示），行点击的 position 从1开始对应第一条数据
		listView.addHeaderView(new View(context), null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		// An absent or empty adapter allows pulling in both directions.
		if (listView.getAdapter() == null || listView.getAdapter().isEmpty()) {
			return true;
		}
		if (listView.getFirstVisiblePosition() > 0) {
			return false;
		}
		View first = listView.getChildAt(0);
		// At the first row, a pull is allowed only when the top child is fully shown below the top
		// padding.
		return first == null || first.getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		if (listView.getAdapter() == null || listView.getAdapter().isEmpty()) {
			return true;
		}
		int last = listView.getLastVisiblePosition();
		// getCount includes the header row, so this checks against the list's own last position.
		if (last < listView.getCount() - 1) {
			return false;
		}
		// Converts the list position to a child index, since children start at the first visible
		// position.
		View lastChild = listView.getChildAt(last - listView.getFirstVisiblePosition());
		return lastChild == null || lastChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setEmptyView(View emptyView) {
		getRefreshableView().setEmptyView(emptyView);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}
}
