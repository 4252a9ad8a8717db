/*
 * Searches for talents by name and keeps a search history. search saves a new key through
 * TalentSearchHistoryStore, reloads it and refreshes the list adapter, then sends a page-1
 * request. Tapping a history entry resends its key. onResponse opens TalentSearchResultActivity
 * with the first result page, or shows the server message when the page is empty.
 */
package com.privanex.ui.talent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.TalentSearchHistoryAdapter;
import com.privanex.entity.TalentSearchBriefInfo;
import com.privanex.entity.TalentSearchEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.product.ProductSearchInfosActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.widget.textview.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 达人搜索界面
 *
 */
public class TalentSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.product_search_search_edt)
	private ClearEditText searchEdit;
	
	@ViewInject(R.id.talent_search_history_lv)
	private ListView historyList;
	
	private TalentSearchHistoryAdapter historyAdapter;
	/**
	 * Every change made through the store is followed by loadHistory and notifyDataSetChanged on
	 * the adapter that holds history.
	 */
	private TalentSearchHistoryStore historyStore;
	
	List<TalentSearchBriefInfo> history = new ArrayList<>();
	List<TalentSearchBriefInfo> searchResults = new ArrayList<TalentSearchBriefInfo>();

	/**
	 * 初始化界面
	 */
	private void initViews() {
		historyStore = new TalentSearchHistoryStore(TalentSearchActivity.this, mContext);
		historyStore.loadHistory();
		historyList.setOnItemClickListener(this);
		historyAdapter = new TalentSearchHistoryAdapter(mContext,history);
		historyList.setAdapter(historyAdapter);
		// The key listener is built with this activity so that a key press can start search.
		searchEdit.setOnKeyListener(new TalentSearchKeyListener(this));
	}

	/**
	 * 搜索
	 */
	final void search() {
		// Empty input only shows a toast and sends no request.
		if (TextUtils.isEmpty(searchEdit.getText())) {
			showToast(getResources().getString(R.string.SearchEmpty));
		} else {
			//保存到历史记录
			//保存操作时间
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
			String dateTime = df.format(new Date());// 当前时间
			TalentSearchBriefInfo briefInfo = new TalentSearchBriefInfo();
			briefInfo.setDateTime(dateTime);
			briefInfo.setSearchKey(searchEdit.getText().toString());
			//判断是否有重复历史
			if (!hasHistory(searchEdit.getText().toString())) {
				historyStore.saveRecord(briefInfo);
				historyStore.loadHistory();
				historyAdapter.notifyDataSetChanged();
			}
			// The keyword is also written to a static field of ProductSearchInfosActivity.
			ProductSearchInfosActivity.searchKeyword = searchEdit.getText().toString();
			requestSearch(true, searchEdit.getText().toString().trim());
		}

	}

	/**
	 * 删除单个历史记录
	 * @param position
	 */
	public void removeHistory(int position) {
		// position must lie within history, or List.get throws.
		TalentSearchBriefInfo briefInfo = history.get(position);
		historyStore.deleteRecord(briefInfo);
		historyStore.loadHistory();
		historyAdapter.notifyDataSetChanged();
	}

	public void requestSearch(boolean isShowDialog, String keyword) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("instId", Settings.InstId);
		params.put("fansName", keyword);
		// Always the first page of 15; TalentSearchResultActivity asks for later pages.
		params.put("pageIndex", 1);
		params.put("pageSize", 15);
		PackageManager.getInstance().SendPackage(this, isShowDialog, this, Settings.mTalentSearchListCode, params);
	}
	
	/**
	 * 判断是否有查询过这个字段
	 */
	public boolean hasHistory(String searchString) {
		boolean flag = false;
		int i = 0;
		// Exact, case-sensitive match; the scan stops at the first hit, and an empty history
		// returns false.
		for (i = 0; i < history.size(); i++) {
			if (history.get(i).getSearchKey().equals(searchString)) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@OnClick({R.id.cancel_btn, R.id.clear_history_btn})
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.cancel_btn:
				finish();
				break;
			case R.id.clear_history_btn:
				// Deletes all current entries and reloads, so the list ends up empty.
				historyStore.deleteRecords(history);
				historyStore.loadHistory();
				historyAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talent_search_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0055");
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		//搜索历史
			if (TTObject.isListUseful(history, position)) {
				TalentSearchBriefInfo briefInfo = history.get(position);
				requestSearch(true, briefInfo.getSearchKey());
				searchEdit.setText(briefInfo.getSearchKey());
			}
	}

	@Override
	public void onResponse(String resultCode, String errorCode, String result) {
		super.onResponse(resultCode, errorCode, result);
		if (resultCode.equals(Settings.mTalentSearchListCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext,errorCode,result,true)) {
				TalentSearchEntity talentSearchEntity = JSON.parseObject(result, TalentSearchEntity.class);
				// An empty page counts as no result and shows the server's message instead of
				// opening the results.
				if (talentSearchEntity.getResParmFansClubDatalist().size() == 0) {
					showToast(talentSearchEntity.getErrorMessage());
				} else {
					Intent intent = new Intent(mContext, TalentSearchResultActivity.class);
					// The key is read from the edit box when the reply comes, not when the request
					// was sent.
					intent.putExtra("searchKey",searchEdit.getText().toString().trim());
					intent.putExtra("talentsList", talentSearchEntity);
					startActivity(intent);
				}
			}
		}
	}
}
