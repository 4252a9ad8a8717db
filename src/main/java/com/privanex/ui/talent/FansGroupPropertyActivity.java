/*
 * Shows the fan club's asset summary: total value, accumulated income, an asset-structure pie
 * chart, and a fund list ranked either by money held or by number of holders. onCreate records a
 * tracking item and calls initView, which fills the total from the launching intent's
 * "totalProperty" extra and requests the club property. onResponse handles both server replies:
 * the property reply fills the header and pie chart and then chains a fund-list request for the
 * money tab, and the fund-list reply rebuilds the list adapter. The two radio tabs share one
 * indicator view and choose the sort type sent with each fund-list request.
 */
package com.privanex.ui.talent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.PieChart;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.ProductListAdapter2;
import com.privanex.entity.PropertyStructureInfo;
import com.privanex.entity.PublicAssetsProductListEntity;
import com.privanex.entity.ScreeningInfos;
import com.privanex.entity.SortBy;
import com.privanex.entity.UnionPropertyEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 粉丝俱乐部资产页面
 */
public class FansGroupPropertyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.total_property_tv)
	private TextView totalPropertyTv;

	@ViewInject(R.id.accumulative_profit_tv)
	private TextView accumulativeProfitTv;

	@ViewInject(R.id.property_structure_pieChart)
	private PieChart propertyStructurePieChart;

	@ViewInject(R.id.property_structrue_rgp)
	private RadioGroup propertyStructureRgp;

	@ViewInject(R.id.title_indicator_v)
	private View titleIndicatorV;

	@ViewInject(R.id.fans_group_title_rgp)
	private RadioGroup fansGroupTitleRgp;

	@ViewInject(R.id.union_property_lv)
	private ListView unionPropertyLv;

	/**
	 * Fund rows from the latest fund-list reply; onItemClick reads from it directly by list
	 * position.
	 */
	private List<ScreeningInfos> screeningInfos;
	private ProductListAdapter2 adapter;
	private List<PropertyStructureInfo> propertyStructureInfos;

	/**
	 * Indexed by tab position, so holdMoneyIndex 0 sends "01" and holdMembersIndex 1 sends "02".
	 */
	private String[] sortTypes = { "01", "02" };//  排序方式

	/** 持有资金的索引位置  **/
	private final int holdMoneyIndex = 0;

	/** 持有人数索引位置 **/
	private final int holdMembersIndex = 1;

	private void initView() {
		mTitleMiddleTv.setText(getString(R.string.fans_group_hold));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);

		if (getIntent() != null) {
			totalPropertyTv.setText(getIntent().getStringExtra("totalProperty"));
		}
		unionPropertyLv.setOnItemClickListener(this);
		// Starts the indicator under the money tab, matching the first fund list that onResponse
		// requests.
		setIndicatorPosition(titleIndicatorV, holdMoneyIndex);
		fansGroupTitleRgp.setOnCheckedChangeListener(this);

		// The total taken from the intent stays on screen until this reply replaces it with the
		// server's value.
		requestFansGroupProperty();
	}

	/**
	 * 设置指向标位置
	 *
	 * @param scaleView
	 *            资产标题指示器
	 * @param currentTabId
	 *            用户点击的tab的图标的位置
	 */
	private void setIndicatorPosition(View scaleView,
			int currentTabId) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each tab takes half the screen, so the indicator moves in whole half-widths: on a
		// 1080-pixel-wide screen the width is 540, tab 1 gets leftMargin 540 and tab 0 stays at 0.
		layoutParams.width = AppUtils.getScreenWidth(this) / 2;
		layoutParams.leftMargin = layoutParams.width * currentTabId;
		scaleView.setLayoutParams(layoutParams);
	}

	/**
	 * 资产结构饼图
	 */
	private void updatePieChart() {
		// The no-data text is set before the empty check, so a missing or empty structure list
		// still leaves the chart showing that message.
		propertyStructurePieChart
				.setNoDataText(getString(R.string.property_structure_empty_data));

		if (propertyStructureInfos == null
				|| propertyStructureInfos.size() == 0) {
			return;
		}
		ViewUtils.setPieChartProperty(mContext, propertyStructurePieChart,
				propertyStructureInfos, false, propertyStructureRgp);
	}

	/**
	 * 请求持有资金或持有人数的信息
	 *
	 * @param currentTabId
	 *            当前选择的tabId
	 */
	private void requestFundList(int currentTabId) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("instId", Settings.InstId);
		param.put("unionId", mApplication.getUserInfo().getUnionID());
		// currentTabId must be 0 or 1, the only indices of sortTypes.
		param.put("sortType", sortTypes[currentTabId]);
		// Both tabs ask for descending order, so the largest holding or the most holders come
		// first.
		param.put("sortBy", SortBy.ORDER_DESCENDING.getOrderId());
		param.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mPublicAssetsFundIfnoCode, param);
	}

	private void requestFansGroupProperty() {

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("instId", Settings.InstId);
		param.put("unionId", mApplication.getUserInfo().getUnionID());
		param.put("cacheLevel", "1");

		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mFansGroupPropertyCode, param);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.hold_money_list_rbtn:
				setIndicatorPosition(titleIndicatorV, holdMoneyIndex);
				requestFundList(0);
				break;
			case R.id.hold_members_list_rbtn:
				setIndicatorPosition(titleIndicatorV, holdMembersIndex);
				requestFundList(1);
				break;
		}
	}

	@OnClick({ R.id.title_left_ibtn })
	@Override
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
		setContentView(R.layout.fans_group_property_activity);

		DataBaseUtils.saveOperateTrackItem(this, "A0050");

		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ScreeningInfos info = screeningInfos.get(position);
		AppUtils.startActivityToProductDetail(mContext, info.getFundName(),
				info.getFundCode(), info.getFundOperability());
	}

	@Override
	public void onResponse(String _reqCode, String _respCode, String _json) {

		// Any error response stops here, so the branches below only see successful replies.
		if (!JacksonUtils.judgeErrorToObj(mContext, _respCode, _json, true)) {
			return;
		}

		if (Settings.mFansGroupPropertyCode.equals(_reqCode)
				&& JacksonUtils.judgeErrorToObj(mContext, _respCode, _json,
						true)) {
			UnionPropertyEntity propertyEntity = JSON.parseObject(_json,
					UnionPropertyEntity.class);
			propertyStructureInfos = propertyEntity.getUnionAsset()
					.getAssetStructureDatas();
			totalPropertyTv.setText(propertyEntity.getUnionAsset()
					.getAssetRank());
			accumulativeProfitTv.setText(propertyEntity.getUnionAsset()
					.getAssetAccumulatedIncome());
			StringUtils.getRoseAndFallColor(mContext, accumulativeProfitTv);

			updatePieChart();

			// The fund list is requested only after the property reply arrives, so the two
			// requests run one after the other rather than side by side.
			requestFundList(holdMoneyIndex);
		} else if (Settings.mPublicAssetsFundIfnoCode.equals(_reqCode)) {
			PublicAssetsProductListEntity productListEntity = JSON.parseObject(
					_json, PublicAssetsProductListEntity.class);

			// An empty-data code keeps the current adapter and screeningInfos unchanged.
			if (productListEntity.getErrorCode().equals(
					Settings.onResponseEmptyData)) {
				return;
			}
			screeningInfos = productListEntity.getScreeningListData();
			// Each reply gets a new adapter over its own list instead of updating the previous
			// adapter's data.
			adapter = new ProductListAdapter2(mContext, screeningInfos);
			unionPropertyLv.setAdapter(adapter);
		}

	}
}
