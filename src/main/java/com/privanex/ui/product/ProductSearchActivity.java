/*
 * Runs a product search from a typed or remembered keyword and keeps a history of past keywords.
 * rememberList backs the adapter and the duplicate check. After each save, delete or clear through
 * SearchHistoryStore, the code calls loadHistory and then notifies the adapter. A search stores
 * its keyword in the static ProductSearchInfosActivity.searchKeyword and sends a request with that
 * class's paging values. onResponse parses the reply, puts the list into
 * ProductSearchInfosActivity.searchResults and opens that screen, or shows the server message as a
 * toast when no data is found.
 */
package com.privanex.ui.product;

import android.content.Context;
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
import com.privanex.adapter.SearchRememberAdapter;
import com.privanex.access.IMessageNotifyee;
import com.privanex.access.PackageManager;
import com.privanex.entity.ProductSearchListEntity;
import com.privanex.entity.ProductSearchRememberDetailInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.widget.textview.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 产品信息查询界面 
 */
public class ProductSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	/**
	 * Read by isRemembered, deleteRemember, onItemClick and the clear button, and handed to the
	 * adapter in initViews.
	 */
	List<ProductSearchRememberDetailInfo> rememberList = new ArrayList<ProductSearchRememberDetailInfo>();//显示在ListView上的历史搜索记录
	List<ProductSearchRememberDetailInfo> pendingRememberList = new ArrayList<ProductSearchRememberDetailInfo>();
	SearchHistoryStore historyManager; //搜索记录存储器
	
	/**************************************** 界面组件 ********************************************/
	//UI上需要出现随手记的搜索条目
	@ViewInject(R.id.product_search_search_edt)
	private ClearEditText searchEdt; //搜索栏，是一个带有删除功能的ClearEditText
	@ViewInject(R.id.lvSearchRemember)
	private ListView rememberListView; //显示随手记的ListView
	private SearchRememberAdapter rememberAdapter;//显示随手记的适配器

	private void initViews(){
		// The store must exist before loadHistory and before any save or delete. The soft keyboard
		// is shown at once, so typing can start without tapping the field.
		historyManager = new SearchHistoryStore(this,mContext);
		AppUtils.showSoftKeyboard(mContext,searchEdt);
		historyManager.loadHistory(); // 初始化读取历史搜索记录
		rememberListView.setOnItemClickListener(this);
		rememberAdapter = new SearchRememberAdapter(mContext,rememberList);
		rememberListView.setAdapter(rememberAdapter);
		searchEdt.setOnEditorActionListener(new SearchEditorActionListener(this));//从软键盘上提交搜索信息
	}

	/**
	 * 功能:提交搜索信息，发出网络请求
	 */
	public static void sendSearchRequest(String key,Context context,IMessageNotifyee iMessageNotifyee){
		// Paging comes from ProductSearchInfosActivity's static startPage and pageRows, which
		// start at 1 and 15. The reply reaches iMessageNotifyee under the id
		// Settings.mProductSearch.
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("prefix", key);
		params.put("pageRows", ProductSearchInfosActivity.pageRows);
		params.put("startPage", ProductSearchInfosActivity.startPage);
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(context, true, iMessageNotifyee, Settings.mProductSearch, params);
	}
	
	/**
	 *功能:点击键盘上的搜索按钮发出请求 
	 */
	final void submitSearch(){
		// Empty input only shows a toast, and no request is sent.
		if(TextUtils.isEmpty(searchEdt.getText())){
			showToast(getResources().getString(R.string.SearchEmpty));
		}else{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			String datetime = format.format(new Date());
			ProductSearchRememberDetailInfo rememberItem = new ProductSearchRememberDetailInfo();
			rememberItem.setDateTime(datetime);
			rememberItem.setSearchKey(searchEdt.getText().toString());
			// The duplicate check compares the exact text with String.equals, so "abc" and "abc "
			// count as different keywords. A repeated keyword keeps its old entry and timestamp.
			if(!isRemembered(searchEdt.getText().toString())){
				historyManager.saveHistory(rememberItem);
				historyManager.loadHistory(); // 重新读取历史搜索记录
				rememberAdapter.notifyDataSetChanged();
			}
			// The keyword is stored in the static field before the request is sent, so it is
			// already set when onResponse opens the results screen.
			ProductSearchInfosActivity.searchKeyword = searchEdt.getText().toString();
			sendSearchRequest(ProductSearchInfosActivity.searchKeyword, this,this);
		}
	}
	
	/**
	 * 功能:删除一项随手记的搜索条目 
	 */
	public void deleteRemember(int index){
		// index must be valid for rememberList, or get throws IndexOutOfBoundsException.
		ProductSearchRememberDetailInfo rememberItem = rememberList.get(index);
		historyManager.deleteHistory(rememberItem);
		historyManager.loadHistory(); // 重新读取历史搜索记录
		rememberAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 功能:判断随手记ListView中是否已经存在与用户输入的信息相同的条目，如果存在则不用保存，否则进行存储 
	 */
	public boolean isRemembered(String key){
		boolean isRemembered = false;
		for(int i = 0; i < rememberList.size(); i++){
			// The scan stops at the first match, and an empty list returns false.
			if(rememberList.get(i).getSearchKey().equals(key)){
				isRemembered = true;
				break;
			}
		}
		return isRemembered;
	}

	@Override
	@OnClick({ R.id.cancel_tv , R.id.clear_layout })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.cancel_tv:
				finish();
				break;
			case R.id.clear_layout:
				// The whole displayed list is passed to the store for removal, then reloaded, so
				// the view shows whatever remains.
				historyManager.removeHistoryBatch(rememberList);
				historyManager.loadHistory(); // 重新读取历史搜索记录
				rememberAdapter.notifyDataSetChanged();//通知适配器刷新
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_search_activity);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Unlike submitSearch, this does not save history.
		ProductSearchInfosActivity.searchKeyword = rememberList.get(position).getSearchKey();
		sendSearchRequest(ProductSearchInfosActivity.searchKeyword, this,this);
	}
	
	@Override
	public void onResponse(String requestId, String error, String responseValue) {
		super.onResponse(requestId, error, responseValue);
		// Only search replies are handled here. Other request ids get only the base class
		// handling.
		if(requestId.equals(Settings.mProductSearch)){//产品搜索请求
			boolean isSuc = JacksonUtils.judgeErrorToObj(mContext, error, responseValue,true);
			if(isSuc){
				ProductSearchListEntity searchResponse = JSON.parseObject(responseValue,ProductSearchListEntity.class);
				// The result list is passed through a static field rather than Intent extras, so
				// it must be set before the results screen is started.
				if(searchResponse.getErrorCode().equals(Settings.onResponseSuccess)){//搜索到数据，将显示的数据源传到搜索信息显示界面
					Intent intent = new Intent(mContext,ProductSearchInfosActivity.class);
					ProductSearchInfosActivity.searchResults = (searchResponse.getSearchingListData());
					startActivity(intent);
				}else if(searchResponse.getErrorCode().equals(Settings.onResponseEmptyData)){
					showToast(searchResponse.getErrorMessage());
				}
			}
		}
	}
}
