/*
 * Shows the union's total assets from the intent and a list of the union's products from the
 * server, sorted by net value. onCreate labels the sort button from sortIndex and calls
 * requestFundInfo. The button opens a popup whose PropertySortSelectListener is given this
 * activity. onResponse installs a new adapter over the returned list, and tapping a row opens that
 * product's detail screen.
 */
package com.privanex.ui.union;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.ProductListAdapter2;
import com.privanex.common.DialogHelper;
import com.privanex.entity.PublicAssetsProductListEntity;
import com.privanex.entity.ScreeningInfos;
import com.privanex.entity.SortBy;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;
import java.util.List;

/**
 * 公会资产：总资产和公会持有的产品，可按净值排序（R.array.unionPropertyStructureSort：0 从高到低，1 从低到高）
 */
public class UnionPropertyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.union_property_total_tv)
	private TextView totalPropertyTv;
	@ViewInject(R.id.union_property_net_value_btn)
	Button netValueButton;
	@ViewInject(R.id.union_property_lv)
	private ListView productLv;

	/**
	 * Position in unionPropertyStructureSort; it sets both the button label and the sortBy value
	 * sent.
	 */
	int sortIndex = 0;
	/**
	 * Null until the first successful reply; the same list backs the adapter, so row positions
	 * index it directly.
	 */
	private List<ScreeningInfos> products;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.union_property_activity);
		mTitleMiddleTv.setText(getString(R.string.union_property));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		totalPropertyTv.setText(getIntent().getStringExtra("totalProperty"));
		netValueButton.setText(getResources().getStringArray(R.array.unionPropertyStructureSort)[sortIndex]);
		productLv.setOnItemClickListener(this);
		requestFundInfo();
	}

	/**
	 * 请求公会持有的产品，sortIndex 0 为降序，1 为升序
	 */
	void requestFundInfo() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("instId", Settings.InstId);
		param.put("unionId", mApplication.getUserInfo().getUnionID());
		param.put("sortType", "01");
		// sortType is always "01" and only the direction changes: index 0 sends descending, any
		// other index ascending.
		param.put("sortBy", sortIndex == 0 ? SortBy.ORDER_DESCENDING.getOrderId() : SortBy.ORDER_ASCENDING.getOrderId());
		param.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mPublicAssetsFundIfnoCode, param);
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.union_property_net_value_btn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.union_property_net_value_btn:
			DialogHelper.showHomeTopPopup(this, null,
					getResources().getStringArray(R.array.unionPropertyStructureSort), netValueButton,
					Gravity.CENTER, sortIndex, new PropertySortSelectListener(this));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is installed only together with products, so a row can be tapped only after
		// products is set.
		ScreeningInfos info = products.get(position);
		AppUtils.startActivityToProductDetail(mContext, info.getFundName(),
				info.getFundCode(), info.getFundOperability());
	}

	@Override
	public void onResponse(String type, String statusCode, String responseContent) {
		super.onResponse(type, statusCode, responseContent);
		if (type.equals(Settings.mPublicAssetsFundIfnoCode)
				&& JacksonUtils.judgeErrorToObj(mContext, statusCode, responseContent, true)) {
			PublicAssetsProductListEntity entity = JSON.parseObject(responseContent,
					PublicAssetsProductListEntity.class);
			// 无数据时保留原列表
			if (Settings.onResponseEmptyData.equals(entity.getErrorCode())) {
				// On the first load this return leaves products null and no adapter set.
				return;
			}
			products = entity.getScreeningListData();
			// Each reply installs a new adapter instead of updating the old one.
			productLv.setAdapter(new ProductListAdapter2(mContext, products));
		}
	}
}
