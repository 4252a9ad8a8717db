/*
 * Stores talent search entries in a local database and keeps two activity lists in step with it.
 * searchResults holds the rows in the order findAll returns them, and history holds them in
 * reverse. saveRecord stores an entry and then trims the table to 10 rows. Database errors are
 * printed and otherwise ignored.
 */
package com.privanex.ui.talent;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.privanex.entity.TalentSearchBriefInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps search history in the "privanexDB" database and mirrors it into the activity's
 * searchResults and history.
 */
class TalentSearchHistoryStore {
    final TalentSearchActivity activity;
    DbUtils dbUtils;

    /**
     * 搜索历史存储
     *
     * @param context
     */
    TalentSearchHistoryStore(TalentSearchActivity activity, Context context) {
        this.activity = activity;
        dbUtils = DbUtils.create(activity.mContext, "privanexDB");
    }

    /**
     * Reloads first, then deletes the first size−10 entries: with 13 rows, indices 0 to 2 are
     * deleted and the last 10 kept. The in-memory lists are not reloaded after the delete.
     */
    private void trimHistory() {
        loadHistory();
        if (activity.searchResults.size() > 10) {
            List<TalentSearchBriefInfo> deleteList = new ArrayList<TalentSearchBriefInfo>();
            for (int i = 0; i < activity.searchResults.size() - 10; i++) {
                deleteList.add(activity.searchResults.get(i));
            }
            if (deleteList.size() > 0) {
                deleteRecords(deleteList);
            }
        }
    }

    /**
     * 保存搜索记录
     */
    final void saveRecord(TalentSearchBriefInfo mInfo) {
        try {
            dbUtils.save(mInfo);
            trimHistory();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取搜索历史记录
     */
    final void loadHistory() {
        try {
            // History is cleared even when the table does not exist, which leaves it empty.
            activity.history.clear();
            List<TalentSearchBriefInfo> list;
            if (dbUtils.tableIsExist(TalentSearchBriefInfo.class)) {
                list = dbUtils.findAll(TalentSearchBriefInfo.class);
                activity.searchResults = list;
                refreshHistoryList();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends in reverse order; history must be cleared beforehand, as loadHistory does, or
     * entries repeat.
     */
    public void refreshHistoryList() {
        // 将历史记录倒序排列
        for (int i = activity.searchResults.size() - 1; i >= 0; i--) {
            activity.history.add(activity.searchResults.get(i));
        }
    }

    public void deleteRecord(TalentSearchBriefInfo info) {
        try {
            dbUtils.delete(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteRecords(List<TalentSearchBriefInfo> infos) {
        try {
            dbUtils.deleteAll(infos);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
