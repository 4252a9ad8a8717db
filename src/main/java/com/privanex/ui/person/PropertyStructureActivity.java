/*
 * Shows the logged-in user's fund holdings: the market value passed in the intent, plus
 * yesterday's income, floating profit and a sorted product list fetched from the server.
 * setupViews runs from onResume rather than onCreate, so the product request is sent again every
 * time the screen comes back to the foreground. The empty view is created only once and then moves
 * between loading, loaded, empty and failed states as replies arrive in onResponse. The list is
 * sorted in place before the adapter is built, so the row positions seen in onItemClick index the
 * sorted list.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.PropertyStructureAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.FundTypeListEntity;
import com.privanex.entity.PersonProductEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.combination.CombinationActivity;
import com.privanex.ui.combination.MyCoupleEbaoActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;

import java.util.Collections;
import java.util.HashMap;

/**
 * 资产结构
 *
 */
public class PropertyStructureActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	@ViewInject(R.id.product_detail_profit_amount_tv) private TextView profitAmountTv;//市值
	
	@ViewInject(R.id.property_structure_yestoday_profit_tv) private TextView yesterdayProfitTv;//昨日收益
	
	@ViewInject(R.id.person_property_profit_rate_tv) private TextView profitRateTv;//浮动盈亏
	
	@ViewInject(R.id.property_structure_lv) private ListView structureListView;//持仓详情
	
	private PropertyStructureAdapter adapter;
	
	/**
	 * Read from the "fundHoldings" intent extra and shown as-is. If the extra is absent, the text
	 * view keeps its layout text.
	 */
	private String fundHoldings;//市值
	
	/**
	 * Created on the first setupViews call only. The null check stops later onResume calls from
	 * adding a second copy to the list's parent.
	 */
	private View emptyView;
	
	private PersonProductEntity productEntity;
	
	/**
	 * Runs on every onResume. Each call sets the loading state and sends a fresh product request.
	 */
	private void setupViews(){
		mTitleMiddleTv.setText(getString(R.string.fund_holdings_detail));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		if (getIntent()!=null) {
			fundHoldings = getIntent().getStringExtra("fundHoldings");
		}
		if (fundHoldings!=null) {
			profitAmountTv.setText(fundHoldings);
		}
		
		if (emptyView == null) {
			emptyView = ViewUtils.getEmptyView(mContext);
			((ViewGroup)structureListView.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(-1, -1));
		}
        // Loading is shown first, and onResponse later moves it to loaded, empty or failed.
        ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		structureListView.setOnItemClickListener(this);
		requestProducts();
	}
	
	/**
	 * The user ID and money account come from the application's current user info, and accountType
	 * is fixed to "2". The reply arrives in onResponse under Settings.mPersonProduct.
	 */
	final void requestProducts() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId); 
		map.put("userID", mApplication.getUserInfo().getUserID());
		map.put("accountType","2");
		map.put("moneyAccount",mApplication.getUserInfo().getMoneyAccount());
		PackageManager.getInstance().SendPackage(this, false, this, Settings.mPersonProduct, map);
	}
	
	/**
	 * Sorts the entity's own list in place with FundTypeComparator. It does nothing when the
	 * entity is null or isListUseful rejects the list.
	 */
	private void sortProducts(){
		if(productEntity != null && TTObject.isListUseful(productEntity.getList())){
			Collections.sort(productEntity.getList(), new FundTypeComparator(this));
		}
	}
	
	@Override
	@OnClick({ R.id.title_left_ibtn }) 
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		default:
			break;
		}
	}
	

	/**
	 * The view setup and the request are deliberately not done here; onResume does them, and it
	 * also runs after onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.property_structure_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0066");
		
	}

	@Override
	public void onResponse(String tag, String errorCode, String result) {
		// These stay null when no matching fund-type entry exists, and null is what the adapter
		// then receives.
		String currencyDate = null;//货币基金日期
		String nonCurrencyDate = null;//非货币基金日期
		super.onResponse(tag, errorCode, result);
		if(tag.equals(Settings.mPersonProduct)){
			if(JacksonUtils.judgeErrorToObj(mContext,errorCode,result,true)){
				productEntity = JSON.parseObject(result, PersonProductEntity.class);
				// A non-empty list counts as data. A null or empty list falls through to the
				// empty-data state with a refresh listener.
				if (productEntity.getList() != null && productEntity.getList().size() != 0) {// 有数据
					ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
					
					// Sorting has to happen before the adapter is created, so that the displayed
					// order and the indexes in onItemClick agree.
					sortProducts();
					
					yesterdayProfitTv.setText(productEntity.getYestincome());
					profitRateTv.setText(productEntity.getFloatprofit());
					//设置百分比涨跌色
					StringUtils.getRoseAndFallColor(mContext, yesterdayProfitTv);
					StringUtils.setRoseFallColor(mContext, profitRateTv);
					// Entries are matched on the exact Chinese type labels. If a label repeats,
					// the last matching entry's date wins.
					for (FundTypeListEntity entity : productEntity.getFundTypeList()) {
						if ("货币基金".equals(entity.getFundType())) {
							currencyDate = entity.getFundDate();
						}else if ("非货币基金".equals(entity.getFundType())) {
							nonCurrencyDate = entity.getFundDate();
						}
					}
					
					adapter = new PropertyStructureAdapter(mContext, productEntity.getList(), currencyDate, nonCurrencyDate);
					structureListView.setAdapter(adapter);
				}else {
					ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, emptyView, new StructureRefreshListener(this));
				}
			}else{
				// A reply that judgeErrorToObj rejects shows the load-failed state with a retry
				// listener.
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, new StructureRetryListener(this));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Nothing happens unless the entity exists and isListUseful accepts the list and position.
		if (productEntity == null || !TTObject.isListUseful(productEntity.getList(), position)) {
			return;
		}
		String proId = productEntity.getList().get(position).getProId();
		// Product ID "000686" opens CombinationActivity and "10000" opens MyCoupleEbaoActivity,
		// each only after checkLoginState allows it. Other IDs open the generic product detail
		// screen.
		if ("000686".equals(proId)) { // 组合产品
			if (AppUtils.checkLoginState(this,
					40, true)) {
				Intent intent = new Intent(mContext, CombinationActivity.class);
				startActivity(intent);
			}
		} else if ("10000".equals(proId)) { // 易宝产品
			if (AppUtils.checkLoginState(this,
					1, true)) {
				Intent intent = new Intent(mContext, MyCoupleEbaoActivity.class);
				startActivity(intent);
			}
		} else {
			if (productEntity != null&&TTObject.isListUseful(productEntity.getList(), position)) {
				AppUtils.startActivityToProductDetail(mContext, productEntity
						.getList().get(position).getProName(), productEntity
						.getList().get(position).getProId(), productEntity
						.getList().get(position).getProName());
			}
		}
	}

	/**
	 * Rebuilding the views here refreshes the holdings each time the user returns to this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setupViews();
	}
	
	
}
