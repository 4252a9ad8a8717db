/*
 * Shows a fund's historical net values as a list that loads more when pulled at its end, fifteen
 * rows per request. The fund comes from the intent and supplies both the title and the fund code
 * sent with each request. Successful replies are appended to historyList behind the adapter, and a
 * failed reply at a page above 1 lowers currentPage by one.
 */
package com.privanex.ui.commodity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.HistoryValueAdapter;
import com.privanex.entity.HistoryValueEntity;
import com.privanex.entity.HistoryValueInfo;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.widget.listview.PullToRefreshListView;
import com.privanex.widget.listview.PullMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史净值
 */
public class HistoryValueActivity extends BaseActivity {

	@ViewInject(R.id.content_lv)
	private PullToRefreshListView listView;
	private HistoryValueAdapter adapter;
	
	private ProductDetailInfo fundInfo;
	
	/**
	 * 1-based page number sent as startPage; it begins at 1 and is only decreased here, when a
	 * reply fails.
	 */
	int currentPage = 1;
	private List<HistoryValueInfo> historyList = new ArrayList<HistoryValueInfo>();
	
	@Override
	@OnClick(R.id.title_left_ibtn)
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_value_activity);
		DataBaseUtils.saveOperateTrackItem(HistoryValueActivity.this, "A0043");
		// The fundInfo extra is required, since its name and code are read at once and its code
		// again in requestHistory.
		fundInfo = (ProductDetailInfo) getIntent().getSerializableExtra("fundInfo");
		mTitleMiddleTv.setText(fundInfo.getFundName() + "(" +fundInfo.getFundCode() + ")");
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		adapter = new HistoryValueAdapter(mContext, historyList);
		listView.setAdapter(adapter);
		// Pulling at the end of the list triggers the load-more listener registered on the next
		// line.
		listView.setMode(PullMode.PULL_FROM_END);
		listView.setOnRefreshListener(mContext, new HistoryValueLoadMoreListener(
				HistoryValueActivity.this));	
		requestHistory(true);	
	}
	
	final void requestHistory(boolean showLoading) {
		HashMap<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("instId", Settings.InstId);
		bodyMap.put("fundCode", fundInfo.getFundCode());
		bodyMap.put("startPage", currentPage);
		// Each request asks for a fixed 15 rows.
		bodyMap.put("pageRows", 15);
		bodyMap.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(mContext, showLoading, this, Settings.mHistoryValueCode, bodyMap);
	}
	
	@Override
	public void onResponse(String tag, String errorCode, String result) {
		super.onResponse(tag, errorCode, result);
		if (Settings.mHistoryValueCode.equals(tag)) {
			// Runs before the success check, so the pull indicator stops in both outcomes.
			listView.onRefreshComplete();
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, result, true)) {
				HistoryValueEntity entity = JSON.parseObject(result, HistoryValueEntity.class);
				// Each page is added after the rows already shown, never replacing them.
				historyList.addAll(entity.getTotalNetval());
				adapter.notifyDataSetChanged();
			} else if (currentPage > 1) {
				// For example, a failure while currentPage is 2 sets it to 1, and a failure at 1
				// leaves it there.
				currentPage--;
			}
		}
	}
}
