/*
 * Shows the holdings of the user passed in the intent, with a return-rate summary and a
 * profit-trend chart above the list. The holdings come ready-made in the "MasterPositions" extra
 * and feed the list adapter directly. The rate summary and the trend data are requested through
 * PackageManager, and both replies come back through onResponse, which tells them apart by method
 * code. Three tab buttons pick the trend period by writing "3", "2" or "1" into
 * controller.selectedDate, clearing the chart and requesting it again. The share button builds its
 * title and text from profitRateData once that has loaded, and from zero placeholders before then.
 */
package com.privanex.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.MasterStructureAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.MasterPositionsListEntity;
import com.privanex.entity.PersonMasterPositionsProfitRateDataEntity;
import com.privanex.entity.PersonProfitTrendDataEntity;
import com.privanex.entity.PersonProfitTrendDataInfo;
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
import com.privanex.widget.nonegridlistview.NoneListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 大咖持仓
 *
 */
public class PropertyMasterPositionsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.property_master_reta_tv) private TextView masterRetaTv;//回报率
	
	@ViewInject(R.id.property_structure_lv) private NoneListView structureListView;//持仓

	@ViewInject(R.id.nearly_month_rate_tv) private TextView monthRateTv;//近一月回报率
	@ViewInject(R.id.nearly_week_rate_tv) private TextView weekRateTv;//近一周回报率
	@ViewInject(R.id.performance_rankings_rate_tv) private TextView performanceRankTv;//业绩排名
	@ViewInject(R.id.update_date_tv) private TextView updateDateTv;//更新日期
	/**
	 * These three views mark the selected trend tab. setupViews and every tab case in onClick
	 * leave exactly one of them visible.
	 */
	@ViewInject(R.id.accumulative_profit_btn_index_v) private View accumulativeProfitIndexView;//累计收益率
    @ViewInject(R.id.month_rate_btn_index_v) private View monthRateIndexView;//近一月收益率
    @ViewInject(R.id.week_rate_btn_index_v) private View weekRateIndexView;//近一周收益率
    @ViewInject(R.id.bank_rate_multipes_tv) private TextView bankRateMultiplesTv;// 存款利率倍数
	/**
	 * These two chart labels are reset to the placeholder text whenever the trend period changes.
	 */
	@ViewInject(R.id.chart_date_index_tv) TextView chartDateTv;
	@ViewInject(R.id.chart_value_index_tv) TextView chartValueTv;
	
	private View emptyView;
	
	/**
	 * Replaced on every successful trend reply. The chart is only given new data when this list is
	 * non-empty.
	 */
	List<PersonProfitTrendDataInfo> profitTrendList;
	/**
	 * Stays null until the first rate reply parses. onClick checks it to choose between real
	 * yields and zero placeholders in the share text.
	 */
	private PersonMasterPositionsProfitRateDataEntity profitRateData;
	
	/**
	 * Read from the "MasterPositions" intent extra. It supplies the adapter rows and the row
	 * lookups in onItemClick.
	 */
	MasterPositionsListEntity masterPositions;
	
	/**
	 * The user whose holdings are shown. It is sent with the rate request and compared with the
	 * logged-in user to pick the share wording.
	 */
	String userId = "";
	/**
	 * Created in setupViews. It holds the selected period, the chart and the chart's own empty
	 * view, all of which onClick and onResponse use.
	 */
	ProfitTrendChartHelper controller = null;
	
	/**
	 * The same callback instance is passed to every chart.setData call.
	 */
	private ChoiceCallback dataCallback = new TrendItemClickListener(this);
	
	Handler.Callback handlerCallback = new ShareMessageHandler(this);
	
	/**
	 * The intent extras have to be read before the adapter is built, because the adapter takes
	 * masterPositions.getList() and userId. The method ends by starting both network requests.
	 */
	private void setupViews(){
		mTitleMiddleTv.setText(getString(R.string.person_positions));
		mTitleRightIbtn.setImageResource(R.drawable.ic_share);
		mTitleRightIbtn.setVisibility(View.VISIBLE);
		
		if (getIntent()!=null) {
			masterPositions = (MasterPositionsListEntity) getIntent().getSerializableExtra("MasterPositions");
			userId = getIntent().getStringExtra("UserId");
		}
		
		emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup)structureListView.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(-1, -1));
        // The holdings come from the intent rather than the network, so the list area is marked
        // loaded straight away.
        ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
		structureListView.setOnItemClickListener(this);
		MasterStructureAdapter adapter = new MasterStructureAdapter(mContext, masterPositions.getList(), userId);
		structureListView.setAdapter(adapter);
		
		///<<<<< 淘淘走势图
		controller = new ProfitTrendChartHelper(this);
		// "3" selects the cumulative period, matching the first tab case in onClick ("2" is month,
		// "1" is week). The cumulative indicator below is made visible to match.
		controller.selectedDate = "3"; // 默认累计收益
		controller.requestProfitTrend(controller.selectedDate, false);// 淘淘走势图
        accumulativeProfitIndexView.setVisibility(View.VISIBLE);
        monthRateIndexView.setVisibility(View.INVISIBLE);
        weekRateIndexView.setVisibility(View.INVISIBLE);
		///>>>>> 淘淘走势图
		
		requestProfitRate();// 回报率数据
	}

	/** 显示分享信息
	 * @param context Context对象
	 * @param title 分享标题
	 * @param text 分享摘要
	 * @param url 分享链接
	 * @param imageUrl 分享图片链接
	 */
	private void showShareDialog(Context context, String title, String text, String url, String imageUrl) {
		// The share sheet hides the platform named by QQ.NAME, disables SSO during authorization
		// and shares silently. Per-platform content comes from ProductShareCustomizer, and share
		// results go to MasterPositionsShareListener.
		OnekeyShare share = new OnekeyShare();
		share.addHiddenPlatform(QQ.NAME);
		share.disableSSOWhenAuthorize();
		share.setSilent(true);
		
		share.setShareContentCustomizeCallback(new ProductShareCustomizer(this, context, title, text, url, imageUrl));
		
		share.setCallback(new MasterPositionsShareListener(this));
		// 启动分享GUI
		share.show(context);
	}

	/**
	 * The reply comes back in onResponse under mPersonMasterPositionsProfitRateDataCode, and there
	 * it fills profitRateData and the summary text views. "customerNoF" is sent empty.
	 */
	private void requestProfitRate(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("userID", userId);
		map.put("customerNoF", "");
		map.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(this, true, this, Settings.mPersonMasterPositionsProfitRateDataCode, map);
	}
	
	/**
	 * Puts both chart labels back to the placeholder string, then reapplies the rise/fall
	 * colouring to the value label for that text.
	 */
	private void resetChartLabels(){
	    this.chartDateTv.setText(R.string.digital_null);
	    this.chartValueTv.setText(R.string.digital_null);
	    StringUtils.setRoseFallColorWithPe(mContext, chartValueTv);
	}
	
	@Override
	@OnClick({ R.id.title_left_ibtn,R.id.title_right_ibtn,R.id.accumulative_profit_btn_ly,R.id.month_rate_btn_ly,R.id.week_rate_btn_ly}) 
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_right_ibtn:
			// Users viewing their own holdings get the "myself" title strings, and everyone else
			// gets the "other" strings. In both cases the title carries the monthly yield, and the
			// body carries the balance, monthly and weekly yields in that order.
			if (userId.equals(mApplication.getUserInfo().getUserID())) {
				if(profitRateData==null){
					showShareDialog(mContext, getString(R.string.share_myself_mster_position1)+getString(R.string.zero_with_two_decimal_percent)+getString(R.string.share_myself_mster_position2), getString(R.string.share_mster_position_contents1)+getString(R.string.zero_with_two_decimal_percent)+getString(R.string.share_mster_position_contents2)+getString(R.string.zero_with_two_decimal_percent)+getString(R.string.share_mster_position_contents3)+getString(R.string.zero_with_two_decimal_percent), "http://share.example/wx/html/hold-share/weixin/index.html?userid="+userId, "http://static.example:60060/download/app/ShareIcon/ShareIcon.png");
				}else{
					showShareDialog(mContext, getString(R.string.share_myself_mster_position1)+profitRateData.getMonthyield()+getString(R.string.Percent)+getString(R.string.share_myself_mster_position2), getString(R.string.share_mster_position_contents1)+profitRateData.getBalyield()+getString(R.string.Percent)+getString(R.string.share_mster_position_contents2)+profitRateData.getMonthyield()+getString(R.string.Percent)+getString(R.string.share_mster_position_contents3)+profitRateData.getWeekyield()+getString(R.string.Percent), "http://share.example/wx/html/hold-share/weixin/index.html?userid="+userId, "http://static.example:60060/download/app/ShareIcon/ShareIcon.png");
				}
			}else {
				if(profitRateData==null){
					showShareDialog(mContext, getString(R.string.share_other_mster_position1)+getString(R.string.zero_with_two_decimal_percent)+getString(R.string.share_other_mster_position2), getString(R.string.share_mster_position_contents1)+getString(R.string.zero_with_two_decimal_percent)+getString(R.string.share_mster_position_contents2)+getString(R.string.zero_with_two_decimal_percent)+getString(R.string.share_mster_position_contents3)+getString(R.string.zero_with_two_decimal_percent), "http://share.example/wx/html/hold-share/weixin/index.html?userid="+userId, "http://static.example:60060/download/app/ShareIcon/ShareIcon.png");
				}else{
					showShareDialog(mContext, getString(R.string.share_other_mster_position1)+profitRateData.getMonthyield()+getString(R.string.Percent)+getString(R.string.share_other_mster_position2), getString(R.string.share_mster_position_contents1)+profitRateData.getBalyield()+getString(R.string.Percent)+getString(R.string.share_mster_position_contents2)+profitRateData.getMonthyield()+getString(R.string.Percent)+getString(R.string.share_mster_position_contents3)+profitRateData.getWeekyield()+getString(R.string.Percent), "http://share.example/wx/html/hold-share/weixin/index.html?userid="+userId, "http://static.example:60060/download/app/ShareIcon/ShareIcon.png");
				}
			}
			break;
		case R.id.title_left_ibtn:
			finish();
			break;
		// Each tab case runs the same steps. It switches the indicator, stores the period and
		// hides the marker, then requests new data. Next it clears the labels and draws an empty
		// series, so the old period's curve is gone while loading. Finally it shows the loading
		// state in the chart's empty view, which onResponse later sets back to loaded.
		case R.id.accumulative_profit_btn_ly: // 累计收益
		    accumulativeProfitIndexView.setVisibility(View.VISIBLE);
		    monthRateIndexView.setVisibility(View.INVISIBLE);
		    weekRateIndexView.setVisibility(View.INVISIBLE);
		    controller.selectedDate = "3";
			controller.chart.setMarkerHidden(true);
			controller.requestProfitTrend(controller.selectedDate, false);
			resetChartLabels();
			// Passing an empty list wipes the previous curve. If the reply has no points, the
			// chart stays blank.
			controller.chart.setData(new ArrayList<HashMap<String, String>>(),FundType.Currency.getValue(),false, dataCallback);
			controller.chart.invalidateChart();
			ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, controller.emptyView, null);
		    break;
		case R.id.month_rate_btn_ly: // 近一月收益率
            accumulativeProfitIndexView.setVisibility(View.INVISIBLE);
            monthRateIndexView.setVisibility(View.VISIBLE);
            weekRateIndexView.setVisibility(View.INVISIBLE);
            controller.selectedDate = "2";
            controller.chart.setMarkerHidden(true);
			controller.requestProfitTrend(controller.selectedDate, false);
			resetChartLabels();
			controller.chart.setData(new ArrayList<HashMap<String, String>>(),FundType.Currency.getValue(),false, dataCallback);
			controller.chart.invalidateChart();
			ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, controller.emptyView, null);
            break;
		case R.id.week_rate_btn_ly: // 近一周收益率
            accumulativeProfitIndexView.setVisibility(View.INVISIBLE);
            monthRateIndexView.setVisibility(View.INVISIBLE);
            weekRateIndexView.setVisibility(View.VISIBLE);
            controller.selectedDate = "1";
            controller.chart.setMarkerHidden(true);
			controller.requestProfitTrend(controller.selectedDate, false);
			resetChartLabels();
			controller.chart.setData(new ArrayList<HashMap<String, String>>(),FundType.Currency.getValue(),false, dataCallback);
			controller.chart.invalidateChart();
			ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, controller.emptyView, null);
            break;
		}
		
	}

	
	/**
	 * setupViews uses the views of this layout, so it has to run after setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.property_master_positions_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0054");
		setupViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row index is only used after masterPositions is non-null and TTObject.isListUseful
		// accepts the list and position.
		if (masterPositions!=null&&TTObject.isListUseful(masterPositions.getList(), position)) {
			String fundCode = masterPositions.getList().get(position).getFundCode();
			// Fund code "000686" opens CombinationActivity and "10000" opens MyCoupleEbaoActivity,
			// each only when checkLoginState allows it. Any other code goes to the generic product
			// detail screen with the row's name, code and type key.
			if ("000686".equals(fundCode)) { // 组合产品
				if(AppUtils.checkLoginState(this, 40, true))
				{
					Intent intent = new Intent(mContext, CombinationActivity.class);
					startActivity(intent);
				}
			}
			else if ("10000".equals(fundCode)) { // 易宝产品
				if(AppUtils.checkLoginState(this, 1, true))
				{
					Intent intent = new Intent(mContext, MyCoupleEbaoActivity.class);
					startActivity(intent);
				}
			}
			else
			{
				AppUtils.startActivityToProductDetail(mContext, masterPositions.getList().get(position).getFundName(), fundCode, masterPositions.getList().get(position).getFundTypeKey());
			}
		}
	}
	
	@Override
	public void onResponse(String metord, String errorCode, String data) {
		super.onResponse(metord, errorCode, data);
		if(metord.equals(Settings.mPersonMasterPositionsProfitRateDataCode)){
			if(JacksonUtils.judgeErrorToObj(mContext,errorCode,data,true)){
				// The parsed entity is kept in profitRateData before its error code is compared.
				// The text views are only filled on success; otherwise the server message is
				// toasted.
				profitRateData = JSON.parseObject(data, PersonMasterPositionsProfitRateDataEntity.class);
				if(profitRateData.getErrorCode().equals(Settings.onResponseSuccess)){
					
					masterRetaTv.setText(profitRateData.getBalyield());
					StringUtils.getRoseFallColor(this, masterRetaTv);// 设置涨跌红绿色
            		
					monthRateTv.setText(profitRateData.getMonthyield());//近一月回报率
					StringUtils.getRoseFallColor(this, monthRateTv);// 设置涨跌红绿色
            		
					weekRateTv.setText(profitRateData.getWeekyield());//近一周回报率
					StringUtils.getRoseFallColor(this, weekRateTv);// 设置涨跌红绿色
            		
					// The rank has a percent sign appended to it.
					performanceRankTv.setText(profitRateData.getRank()+getResources().getString(R.string.Percent));//业绩排名

					updateDateTv.setText(getResources().getString(R.string.update_date_with_colon)+profitRateData.getDataDate());//更新日期
            		
					bankRateMultiplesTv.setText(profitRateData.getDepositMulriple());
            		
				}else{
					showToast(profitRateData.getErrorMessage());
				}
			}
		}else if(metord.equals(Settings.mProfitTrendDataCode)){	
			if(JacksonUtils.judgeErrorToObj(mContext, errorCode, data, true))
	        {
	        	// The chart's empty view is set to loaded before the error code is examined. This
	        	// clears the loading state set by the tab click, and the empty-data branch below
	        	// may replace it.
	        	ViewUtils.setEmptyViewState(mContext, LoadState.loaded, controller.emptyView, null);
	        	PersonProfitTrendDataEntity entity = JSON.parseObject(data, PersonProfitTrendDataEntity.class);
	            if(entity.getErrorCode().equals(Settings.onResponseSuccess))
	            {
	            	this.profitTrendList = entity.getList();
	            	if(profitTrendList.size() > 0)
	            	{
	            		// The chart is rebuilt from controller.buildDayList() with the currency
	            		// fund type value, and then redrawn.
	            		controller.chart.setData(controller.buildDayList(),FundType.Currency.getValue(),false, dataCallback);
		            	controller.chart.invalidateChart();
	            	}
	            }
	            else if(entity.getErrorCode().equals(Settings.onResponseEmptyData))
	            {
	            	// An empty-data reply shows the empty state with a retry listener, leaving the
	            	// cleared chart behind it.
	            	ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, controller.emptyView, new MasterPositionsRetryListener(this));
	            }
	        }
	        else
	        {
	            // A reply that fails judgeErrorToObj shows the load-failed state with a reload
	            // listener.
	            ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, controller.emptyView, new MasterPositionsReloadListener(this));
	        }
		}
	}
	
}
