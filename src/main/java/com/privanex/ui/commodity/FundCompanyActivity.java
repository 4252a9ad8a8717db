/*
 * Shows the profile of a fund company and the funds it holds, for the fund passed in the fundInfo
 * intent extra. Loading happens in a chain. onCreate requests the company info. Only when that
 * response succeeds does onResponse display it and request the holdings, using the returned
 * company code and name. The holdings become the list adapter's data, and tapping a row opens the
 * product detail screen for that fund. The title shows the fund's name and code, and the back
 * button closes the screen.
 */
package com.privanex.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.CompanyHoldAdapter;
import com.privanex.entity.CompanyHoldEntity;
import com.privanex.entity.CompanyHoldInfo;
import com.privanex.entity.CompanyInfo;
import com.privanex.entity.CompanyInfoEntity;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;
import java.util.List;

/**
 * 基金公司介绍详细信息显示类
 */
public class FundCompanyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	
	@ViewInject(R.id.company_name_tv)
	private TextView companyNameTv; // 公司名称文本显示组件
	
	@ViewInject(R.id.register_capital_tv)
	private TextView registerCapitalTv; // 注册资本文本显示组件
	
	@ViewInject(R.id.establish_time_tv)
	private TextView establishTimeTv; // 成立时间文本显示组件
	
	@ViewInject(R.id.property_accumulate_tv)
	private TextView propertyAccumulateTv; // 资产累计文本显示组件
	
	@ViewInject(R.id.company_brief_tv)
	private TextView companyBriefTv; // 公司简介文本显示组件
	
	@ViewInject(R.id.fund_lv)
	private ListView fundListView; // 公司旗下基金列表展示组件

	private ProductDetailInfo fundInfo; // 基金详情实体类

	private CompanyInfo companyInfo; // 公司信息实体类

	/**
	 * Set only by a successful holdings response. onItemClick indexes into it by position, which
	 * lines up because the adapter is built from this same list.
	 */
	private List<CompanyHoldInfo> holdList; // 公司旗下基金列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_company_activity);
		// Records an operation track entry as soon as the screen is created.
		DataBaseUtils.saveOperateTrackItem(this, "A0040");

		// The fundInfo extra is required. Its name and code are read at once for the title, and
		// again for the company request.
		this.fundInfo = (ProductDetailInfo) this.getIntent()
				.getSerializableExtra("fundInfo");

		this.mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// Name comes first, then the code in parentheses, so name A with code 123 gives A(123).
		this.mTitleMiddleTv.setText(this.fundInfo.getFundName()+"("+this.fundInfo.getFundCode()+")");

		this.fundListView.setOnItemClickListener(this);
		
		// Starts the two-step load. requestHoldFunds needs companyInfo, so it is only called from
		// the company info response.
		requestCompanyInfo(true);
	}

	@Override
	@OnClick(R.id.title_left_ibtn)
	public void onClick(View v) {

		// The base class handles the click first. Only the back button is matched here, and other
		// IDs fall through untouched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			this.finish();
			break;
		}
	}

	private void showCompanyInfo() {
		
		this.companyNameTv.setText(this.companyInfo.getCompName());
		// Each server value is inserted into a format string from resources, so only the value
		// itself comes from the response.
		this.registerCapitalTv.setText(String.format(getString(R.string.register_capital_xliff), this.companyInfo.getRegCapital()));
		this.establishTimeTv.setText(String.format(getString(R.string.establish_time_xliff),this.companyInfo.getBulidTime()));
		this.propertyAccumulateTv.setText(String.format(getString(R.string.property_accumulate_xliff),this.companyInfo.getAsstTotal()));
		this.companyBriefTv.setText(this.companyInfo.getCompIntro());
	}
	
	/**
	 * Looks the company up by the fund's code and name, with cacheLevel 1. The reply arrives in
	 * onResponse under mCompanyInfoCode.
	 */
	private void requestCompanyInfo(boolean showProgress) {
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("fundCode", this.fundInfo.getFundCode());
		params.put("compName", this.fundInfo.getFundName());
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(this.mContext, showProgress,
				this, Settings.mCompanyInfoCode, params);
	}
	
	/**
	 * Needs companyInfo from a successful company response. It asks for that company's funds by
	 * code and name, and the reply arrives under mCompanyFundCode.
	 */
	private void requestHoldFunds(boolean showProgress) {
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("compCode", this.companyInfo.getCompCode());
		params.put("compName", this.companyInfo.getCompName());
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(this.mContext, showProgress,
				this, Settings.mCompanyFundCode, params);
	}

	@Override
	public void onResponse(String requestCode, String statusCode, String json) {

		// Replies are told apart by request code. JSON is parsed only when judgeErrorToObj returns
		// true, so a failed company reply means the holdings are never requested.
		super.onResponse(requestCode, statusCode, json);
		if (Settings.mCompanyInfoCode.equals(requestCode)) {
			if (JacksonUtils.judgeErrorToObj(this.mContext, statusCode, json, true)) {
				CompanyInfoEntity entity = JSON.parseObject(json, CompanyInfoEntity.class);
				this.companyInfo = entity.getCompanyInfo();
				showCompanyInfo();
				
				requestHoldFunds(true);
			}
		} else if (Settings.mCompanyFundCode.equals(requestCode)) {
			if (JacksonUtils.judgeErrorToObj(this.mContext, statusCode, json, true)) {
				CompanyHoldEntity entity = JSON.parseObject(json,
						CompanyHoldEntity.class);
				this.holdList = entity.getCompHoldList();
				// A new adapter is built for each holdings reply and replaces any earlier one.
				this.fundListView.setAdapter(new CompanyHoldAdapter(
						this.mContext, holdList));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Sends the tapped fund's name and code, with an empty fundTypeKey, to the product detail
		// screen.
		Intent intent = new Intent(this.mContext, ProductDetailActivity.class);
		intent.putExtra("fundName", this.holdList.get(position).getFundName());
		intent.putExtra("fundCode", this.holdList.get(position).getFundCode());
		intent.putExtra("fundTypeKey", "");
		this.startActivity(intent);
	}
}
