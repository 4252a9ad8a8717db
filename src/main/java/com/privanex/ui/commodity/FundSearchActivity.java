/*
 * Shows a searchable list of funds, filled first from a local database cache and then refreshed
 * from the server. onCreate loads the cached fundList, builds displayList from it, binds the
 * adapter to displayList, and sends a request that carries the stored version code. A non-empty
 * reply replaces fundList, rebuilds displayList, stores the new version in preferences and
 * rewrites the cache. filterFunds rebuilds displayList from fundList for a search key, and tapping
 * a row opens the product detail screen for that fund.
 */
package com.privanex.ui.commodity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.FundSearchAdapter;
import com.privanex.entity.CouponsInfo;
import com.privanex.entity.FundSearchEntity;
import com.privanex.entity.FundSearchInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Suppresses the lint warning for the locale-less toUpperCase call in filterFunds.
 */
@SuppressLint("DefaultLocale")
public class FundSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	/**
	 * 搜索编辑框
	 */
	@ViewInject(R.id.search_edt)
	private EditText searchEdit;
	
	/**
	 * 基金搜索推荐列表
	 */
	@ViewInject(R.id.content_lv)
	private ListView contentListView;
	
	/**
	 * Backed by displayList, so any change to that list must be followed by notifyDataSetChanged
	 * before it appears on screen.
	 */
	private FundSearchAdapter adapter;
	/**
	 * 基金搜索推荐列表信息List
	 */
	private List<FundSearchInfo> fundList;
	/**
	 * 基金版本（由服务端返回的code）
	 */
	private int fundVersion;
	
	/**
	 * 当EditText中的内容改变时展示在ListView中的基金数据List
	 */
	private List<FundSearchInfo> displayList = new ArrayList<FundSearchInfo>();
	/**
	 * Inflated in onCreate and attached to the list's parent; the ListView shows it whenever
	 * displayList is empty, and its two buttons are routed to onClick.
	 */
	private View emptyView;
	private Button fundMarketBtn;
	private Button investHotBtn;
	/**
	 * Read from the starting intent and handed on to the optional-products and product detail
	 * screens; it is null when the intent carries no such extra.
	 */
	private CouponsInfo couponsInfo;
	
	/**基金行情数据库工具类**/
	private DbUtils dbUtils;
	
	/**
	 * 初始化fundList
	 */
	private void initFundList() {
		// fundList is null here when loadFundsFromDb left it so; an empty list stops filterFunds
		// and onResponse from dereferencing null.
		if (fundList == null) {
			fundList = new ArrayList<FundSearchInfo>();
		} else {
			displayList.clear();
			for (FundSearchInfo info : fundList) {
				// Only entries whose isHotspot flag is 0 are shown at first; for example, of three
				// cached funds flagged 0, 1, 0, two rows appear.
				if (info.getIsHotspot()==0) {
					displayList.add(info);					
				}
			}
		}
	}
	
	/**
	 * 根据搜索编辑框输入的内容，筛选出符合条件的基金
	 * @param searchKey
	 */
	void filterFunds(String searchKey) {
		// Unlike initFundList, this does not skip hotspot entries, so an empty key shows every
		// fund in fundList.
		displayList.clear();
		for (FundSearchInfo info : fundList) {
			if (TextUtils.isEmpty(searchKey)) {
				displayList.add(info);
			} else {
				// Each test is a case-sensitive substring match, plus one check of the spell
				// against the upper-cased key, so the lowercase key "ab" still finds the spell
				// "XABY".
				if (info.getFundName().contains(searchKey) 
						|| info.getFundCode().contains(searchKey)
						|| info.getFundSpell().contains(searchKey)
						|| info.getFundSpell().contains(searchKey.toUpperCase()))
					displayList.add(info);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 基金搜索推荐列表请求方法
	 * @param showLoadLayer
	 */
	private void requestFunds(boolean showLoadLayer) {
		HashMap<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("instId", Settings.InstId);
		// getUserID is called directly on the application's user info, so that object must exist
		// when this runs.
		bodyMap.put("userID", mApplication.getUserInfo().getUserID());
		// Sends the version code read from preferences in onCreate, which is 0 when none has been
		// stored yet.
		bodyMap.put("code", fundVersion);
		bodyMap.put("cacheLevel", "1");
		// The reply arrives later through onResponse, matched by the mFundSearchRecommendCode tag.
		PackageManager.getInstance().SendPackage(mContext, showLoadLayer, this, Settings.mFundSearchRecommendCode, bodyMap);
	}
	
	/**
	 * 从数据库加载请求的基金行情信息
	 */
	private void loadFundsFromDb() {
		// Also creates the dbUtils instance that saveFundsToDb reuses, so this must run before any
		// save.
		dbUtils = DbUtils.create(mContext, "privanexDB");
		try {
			fundList = dbUtils.findAll(FundSearchInfo.class);
		} catch (DbException e) {
			// On a read error fundList keeps its earlier value, which in onCreate is null;
			// initFundList then replaces it with an empty list.
			e.printStackTrace();
		}
	}
	
	/**
	 * 把获取的数据保存在数据库中.
	 */
	private void saveFundsToDb() {
		try {
			// The table is cleared before saving, so the cache holds exactly the latest server
			// list and no older rows.
			dbUtils.deleteAll(FundSearchInfo.class);
			dbUtils.saveAll(fundList);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	@OnClick({R.id.cancel_btn,R.id.optional_btn})
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.cancel_btn: //取消按钮
			finish();
			break;
		case R.id.optional_btn: //自选按钮
			if(AppUtils.checkLoginState(this, 1)) {
				Intent intent = new Intent(mContext, OptionalProductActivity.class);
				intent.putExtra("couponsInfo", couponsInfo);
				startActivity(intent);
			}
			break;
		// This case and the next come from the empty view's buttons, which are wired in onCreate
		// with setOnClickListener rather than the OnClick annotation.
		case R.id.fund_market_btn: //基金行情按钮
			Intent fundMarketIntent = new Intent(mContext, FundMarketActivity.class);
			startActivity(fundMarketIntent);
			break;
		case R.id.invest_hot_btn: //投资热点按钮
			Intent investHotIntent = new Intent(mContext, InvestmentHotActivity.class);
			startActivity(investHotIntent);
			break;
		}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_search_activity);
		DataBaseUtils.saveOperateTrackItem(FundSearchActivity.this, "A0042");
		
		couponsInfo = (CouponsInfo) getIntent().getSerializableExtra("couponsInfo");
		
		// The cache is read before the adapter is built, so the list can show stored funds while
		// the network request is pending.
		loadFundsFromDb();
		//获取本地保存的基金版本号
		fundVersion = mSpUtils.getInt("fundVersion", 0);
		
		//初始化基金数据的List
		initFundList();
		//初始化Adapter
		adapter = new FundSearchAdapter(mContext, displayList);
		contentListView.setAdapter(adapter);
		
		//初始化空白列表展示内容
		emptyView = LayoutInflater.from(mContext).inflate(R.layout.fund_search_empty_layout, null);
		fundMarketBtn = (Button) emptyView.findViewById(R.id.fund_market_btn);
		investHotBtn = (Button) emptyView.findViewById(R.id.invest_hot_btn);
		fundMarketBtn.setOnClickListener(this);
		investHotBtn.setOnClickListener(this);
		((ViewGroup) contentListView.getParent()).addView(emptyView);
		// The empty view is added to the layout just above, which setEmptyView needs in order to
		// display it.
		contentListView.setEmptyView(emptyView);
		contentListView.setOnItemClickListener(this);
		
		//输入内容变化时筛选基金
		searchEdit.addTextChangedListener(new SearchTextWatcher(FundSearchActivity.this));
		
		//请求数据
		requestFunds(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//基金
		Intent intent = new Intent(mContext, ProductDetailActivity.class);
		intent.putExtra("couponInfo", couponsInfo);
		// position indexes displayList, the same list the adapter shows, so the fund passed is the
		// one in the tapped row even after filtering.
		intent.putExtra("fundName", displayList.get(position).getFundName());
		intent.putExtra("fundCode", displayList.get(position).getFundCode());
		intent.putExtra("fundTypeKey", "");
		startActivity(intent);
	}
	
	@Override
	public void onResponse(String tag, String errorCode, String result) {
		super.onResponse(tag, errorCode, result);
		if (Settings.mFundSearchRecommendCode.equals(tag)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, result, true)) {
				// A reply whose list is missing or empty leaves the cached funds, the stored
				// version and the database untouched.
				FundSearchEntity entity = JSON.parseObject(result, FundSearchEntity.class);
				//判断是否为空
				if (entity.getList() != null && entity.getList().size() != 0) {
					//保存获取的版本号
					mSpUtils.insertInt("fundVersion", entity.getCode());
					//清空数据
					fundList.clear();
					// fundList is cleared and refilled rather than reassigned; initFundList then
					// rebuilds displayList, the adapter's own list instance, from it.
					fundList.addAll(entity.getList());
					
					initFundList();
					adapter.notifyDataSetChanged();
					
					// The new version goes only to preferences, not to the fundVersion field, so
					// the next onCreate picks it up.
					saveFundsToDb();	
				}
			}
		}
	}
}
