/*
 * Lets the user pick a bank branch by going from province to city to branch in one ListView, with
 * a new adapter set for each level. initView resolves the bank code and requests the province and
 * city list; onResponse stores it and shows provinces. Tapping a province shows its cities from
 * the same data, and tapping a city requests that city's branches. The branch reply either
 * finishes at once when there is exactly one branch or shows the branch list with a search filter.
 * finishWithResult returns the chosen province, city and branch names to the caller.
 */
package com.privanex.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.BankListAdapter3;
import com.privanex.adapter.ProvinceAdapter;
import com.privanex.adapter.ProvinceListAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.BankInfo;
import com.privanex.entity.BranchesEntity;
import com.privanex.entity.BranchesInfo;
import com.privanex.entity.ProvinceInfo;
import com.privanex.entity.ProvincesEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.UUString;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市<br>
 * <i>ProvincesListActivity</i>
 */
public class ProvincesListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@ViewInject(R.id.provinces_list_lv)
	private ListView listView;

	@ViewInject(R.id.provinces_list_province_btn)
	private Button provinceBtn;
	
	@ViewInject(R.id.provinces_list_city_btn)
	private Button cityBtn;
	
	@ViewInject(R.id.provinces_list_search_layout)
	private View searchLayout;
	
	@ViewInject(R.id.provinces_list_search_edt)
	private EditText searchEdit;

	private View emptyView;

	/**
	 * Filled from the city-info reply; each entry holds a province name and its city-name array,
	 * indexed by selectedProvince and selectedCity.
	 */
	private List<ProvinceInfo> provinceList;
	private ProvinceAdapter provinceAdapter;
	private ProvinceListAdapter cityAdapter;
	/**
	 * The list branchAdapter displays; set from the branch reply and then rebuilt in place by
	 * filterBranches.
	 */
	private List<BranchesInfo> branches;
	private BankListAdapter3 branchAdapter;
	
	/**
	 * Unfiltered copy of the current city's branches, the source for every filter pass.
	 */
	private List<BranchesInfo> allBranches = new ArrayList<BranchesInfo>();
	
	/**
	 * Indexes into provinceList and into the selected province's city-name array.
	 */
	private int selectedProvince = 0;
	private int selectedCity = 0;
	
	
	/**
	 * 用户选择旗下的省份/直辖市
	 */
	private final int LEVEL_PROVINCE = 0;
	/**
	 * 用户选择一个城市
	 */
	private final int LEVEL_CITY = 1;
	/**
	 * 用户选择该城市旗下的支行
	 */
	private final int LEVEL_BRANCH = 2;

	/**
	 * 当前处于哪一界面：0、省列表；1、某省下属市区列表；2、某市区支行列表
	 */
	private int state = 0;

	/**
	 * 银行编号
	 */
	private String bankCode = null;

	/**
	 * The bank code comes from the "bankCode" extra; when that is null, it is parsed as JSON into
	 * BankInfo from the user's money-account bank ID.
	 */
	private void initView() {
		
		mTitleMiddleTv.setText(getString(R.string.open_account_city));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);

		//设置默认银行code
		if (getIntent() != null){
			bankCode = getIntent().getStringExtra("bankCode");
		}
		// 判断bankCode 是否为空
		if (bankCode == null) {
			BankInfo bankInfo = JSON.parseObject(mApplication.getUserInfo()
					.getMoneyAccountBankID(), BankInfo.class);
			if (bankInfo != null) {
				bankCode = bankInfo.getCode();
			}
		}

		// The empty view is inserted at index 1 of the list's parent and shows a loading state
		// until the city reply arrives.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) listView.getParent()).addView(emptyView, 1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils
				.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		listView.setOnItemClickListener(this);
		//搜索监听
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		
		// 请求省份列表 (分市区)
		requestCities();
	}
	
	/**
	 * Out-of-range indexes fall back to empty ProvinceInfo and BranchesInfo objects. With isCity,
	 * used when a city has one branch, "bankShow" is the province name alone if it equals the city
	 * name, or else "province-city", so province "A" and city "B" give "A-B"; otherwise it is the
	 * trimmed branch name.
	 */
	private void finishWithResult(int chosenBranch, boolean isCity){
		Intent intent = new Intent();
		ProvinceInfo provInfo = new ProvinceInfo();
		if (TTObject.isListUseful(provinceList, selectedProvince)){
			provInfo = provinceList.get(selectedProvince);
		}
		BranchesInfo branchInfo = new BranchesInfo();
		if (TTObject.isListUseful(branches, chosenBranch)){
			branchInfo = branches.get(chosenBranch);
		}
		intent.putExtra("province", provInfo.getProvName());
		intent.putExtra("city", provInfo.getCityName()[selectedCity]);
		intent.putExtra("bank", branchInfo.getBankName());
		if (isCity){
			//省份与城市名相同时，只保留一个
			String cityName = provInfo.getProvName().equals(provInfo.getCityName()[selectedCity]) ? 
					provInfo.getProvName() : new StringBuilder(provInfo.getProvName()).append("-").append(provInfo.getCityName()[selectedCity]).toString();
			intent.putExtra("bankShow", cityName);
		} else {
			intent.putExtra("bankShow", branchInfo.getBankName().trim());
		}
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * 根据关键字 过滤支行名称
	 */
	private void filterBranches(String name){
		//取出数据
		if (name.length() == 0){
			// branches is cleared and refilled rather than replaced, because branchAdapter holds
			// this same list object and only sees changes through notifyDataSetChanged.
			branches.clear();
			for (BranchesInfo item : allBranches) {
				branches.add(item);
			}
		} else {
			branches.clear();
			for (BranchesInfo item : allBranches) {
				// Matching is a plain substring test, so it is case-sensitive; empty text restores
				// every branch.
				if (item.getBankName().contains(name))
					branches.add(item);
			}
		}
		if (branchAdapter != null) {
			branchAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.provinces_list_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0008");
		initView();
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, 
		R.id.provinces_list_province_btn,
		R.id.provinces_list_city_btn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.provinces_list_city_btn:
			// The header buttons step back up the levels: the city button returns to the city list
			// and the province button to the province list.
			setState(LEVEL_CITY);
			break;
		case R.id.provinces_list_province_btn:
			setState(LEVEL_PROVINCE);
			break;
		}
	}

	/**
	 * 根据不同的 状态部分界面
	 */
	public void setState(int tag) {
		// onItemClick reads state to know what a tapped position means. Each level sets a new
		// adapter on the shared ListView and sets which header buttons and search box are shown:
		// branch shows both buttons and search, city shows only the province button, province
		// shows neither.
		this.state = tag;
		switch (tag) {
		case LEVEL_BRANCH:
			ProvinceInfo pInfo = new ProvinceInfo();
			if (TTObject.isListUseful(provinceList, selectedProvince)){
				pInfo = provinceList.get(selectedProvince);
			}
			provinceBtn.setVisibility(View.VISIBLE);
			provinceBtn.setText(pInfo.getProvName());
			cityBtn.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			cityBtn.setText(pInfo.getCityName()[selectedCity]);
			// The adapter shares the branches list, so filterBranches' in-place changes appear
			// after a notify.
			branchAdapter = new BankListAdapter3(mContext, branches);
			listView.setAdapter(branchAdapter);
			break;
		case LEVEL_CITY:
			ProvinceInfo provinceInfo = new ProvinceInfo();
			if (TTObject.isListUseful(provinceList, selectedProvince)){
				provinceInfo = provinceList.get(selectedProvince);
			}
			provinceBtn.setVisibility(View.VISIBLE);
			provinceBtn.setText(provinceInfo.getProvName());
			cityBtn.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			
			AppUtils.hideSoftKeyboard(mContext, searchEdit);
			cityAdapter = new ProvinceListAdapter(mContext,
					provinceInfo.getCityName());
			listView.setAdapter(cityAdapter);
			break;
		case LEVEL_PROVINCE:
			provinceBtn.setVisibility(View.GONE);
			cityBtn.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			AppUtils.hideSoftKeyboard(mContext, searchEdit);
			provinceAdapter = new ProvinceAdapter(mContext, provinceList);
			listView.setAdapter(provinceAdapter);
			break;
		}
	}
	
	/**
	 * 搜索 结果
	 */
	private class SearchTextWatcher implements TextWatcher{
		/**
		 * Held so the watcher can cast back and call filterBranches.
		 */
		private Activity mActivity;
		
		public SearchTextWatcher(Activity activity){
			this.mActivity = activity;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			 ((ProvincesListActivity) mActivity).filterBranches(s.toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 如果是省份列表
		if (state == LEVEL_PROVINCE) {
			selectedProvince = position;
			setState(LEVEL_CITY);
		}
		// 如果是城市列表
		else if (state == LEVEL_CITY) {
			selectedCity = position;
			// Picking a city does not change the level; the branch reply decides what comes next.
			requestBranches();
		}
		// 如果是支行列表
		else if (state == LEVEL_BRANCH) {
			// 结束界面 返回支行开户的 省市区 支行
			finishWithResult(position, false);
		}
	}

	@Override
	public void onResponse(String method, String errorCode, String body) {
		super.onResponse(method, errorCode, body);
		// Replies that fail judgeErrorToObj change nothing, so a failed city request leaves the
		// loading view in place.
		if (method.equals(Settings.mCityInfoCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, body, true)) {
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded,
						emptyView, null);
				provinceList = JSON.parseObject(body, ProvincesEntity.class)
						.getProvcitys();
				setState(LEVEL_PROVINCE);
			}
		} else if (method.equals(Settings.mBranchesCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, body, true)) {
				branches = JSON.parseObject(body, BranchesEntity.class)
						.getCityBranches();
				
				// allBranches is refilled from the new reply, so later filtering starts from this
				// city's branches only.
				allBranches.clear();
				allBranches.addAll(branches);
				
				// Exactly one branch ends the screen with index 0 and the city display text; zero
				// or several branches show the branch list.
				if (branches.size() == 1){
					finishWithResult(0, true);
				} else {
					setState(LEVEL_BRANCH);
				}
			}
		}
	}

	/**
	 * 请求省份列表 (分市区)
	 */
	private void requestCities() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		
		// A local copy: when the field is empty by UUString.isNull, the code is parsed again from
		// the user's bank ID for this request only, and the field keeps its value.
		String bankCode = this.bankCode;
		if (UUString.isNull(bankCode)){
			BankInfo bankInfo = JSON.parseObject(
					TTObject.getString(mApplication.getUserInfo().getMoneyAccountBankID()),
					BankInfo.class);
			if (bankInfo != null){
				bankCode = bankInfo.getCode();
			}
		}
		map.put("code", bankCode);
		map.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(mContext, false, this,
				Settings.mCityInfoCode, map);
	}

	/**
	 * 请求支行 列表
	 */
	private void requestBranches() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("paycent", bankCode);
		// An empty city name is sent when selectedProvince is out of range or the city array is
		// null; otherwise the name at selectedCity.
		String cityName = !TTObject.isListUseful(provinceList, selectedProvince) || provinceList.get(selectedProvince).getCityName() == null
				? "" : provinceList.get(selectedProvince).getCityName()[selectedCity];
		map.put("cityName", cityName);
		map.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mBranchesCode, map);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		AppUtils.hideSoftKeyboard(mContext, searchEdit);
		return super.onTouchEvent(event);
	}

}
