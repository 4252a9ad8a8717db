/*
 * Keeps search history rows in the xUtils database privanexDB and mirrors them into two activity
 * lists. pendingRememberList holds rows in findAll order, and rememberList holds the same rows
 * reversed. Saving a row triggers trimming so that at most 10 rows stay stored.
 */
package com.privanex.ui.product;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.privanex.entity.ProductSearchRememberDetailInfo;

import java.util.ArrayList;
import java.util.List;

// 本类封装了处理历史搜索记录的操作
public class SearchHistoryStore {
	final ProductSearchActivity activity;

	DbUtils dbUtils;

	public SearchHistoryStore(final ProductSearchActivity activity,
			Context context) {
		this.activity = activity;
		dbUtils = DbUtils.create(this.activity.mContext, "privanexDB");
	}

	// 实际生效的最近搜索存储得项目只有 10 项
	private void trimHistory() {
		// Reloading first makes the count include the row that was just saved.
		loadHistory();
		if (this.activity.pendingRememberList.size() > 10) {
			// delete first
			List<ProductSearchRememberDetailInfo> itemsToDelete = new ArrayList<ProductSearchRememberDetailInfo>();
			// With 13 rows, indices 0 to 2 are collected, so the first entries in findAll order
			// go. Only database rows are deleted; the in-memory lists still hold them until the
			// next load.
			for (int i = 0; i < this.activity.pendingRememberList.size() - 10; ++i) {
				itemsToDelete.add(this.activity.pendingRememberList.get(i));
			}
			if (itemsToDelete.size() > 0) {
				removeHistoryBatch(itemsToDelete);
			}
		} else {
			return;
		}

	}

	public void loadHistory() {
		try {
			// rememberList is emptied even when the table does not exist. pendingRememberList is
			// then left unchanged.
			this.activity.rememberList.clear();
			if (dbUtils
					.tableIsExist(ProductSearchRememberDetailInfo.class)) {
				this.activity.pendingRememberList = dbUtils
						.findAll(ProductSearchRememberDetailInfo.class);
				fillRecentList();
			}
		} catch (DbException e) {
			// Database errors are only printed, so callers see the lists unchanged.
			e.printStackTrace();
		}
	}

	public void saveHistory(ProductSearchRememberDetailInfo value) {
		try {
			dbUtils.save(value);
			trimHistory();
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public void removeHistoryBatch(List<ProductSearchRememberDetailInfo> value) {
		try {
			dbUtils.deleteAll(value);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void fillRecentList() {
		// Appends without clearing, so the caller must clear first. For example, pending [a, b, c]
		// becomes remember [c, b, a].
		for (int i = this.activity.pendingRememberList.size() - 1; i >= 0; --i) {
			this.activity.rememberList.add(this.activity.pendingRememberList
					.get(i));
		}
	}

	public void deleteHistory(ProductSearchRememberDetailInfo value) {
		try {
			// Deletes only the row; neither list is refreshed here.
			dbUtils.delete(value);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
