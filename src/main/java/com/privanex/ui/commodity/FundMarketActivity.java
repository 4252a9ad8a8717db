/*
 * Runs the fund supermarket screen: a horizontal strip of fund types above a pager with one
 * FundMarketFragment per type code. initViews sets up six built-in types. A successful code group
 * reply replaces them and rebuilds both the strip and the pager. Tapping a type selects it and
 * moves the pager, and pager page changes go to a PageChangeListener holding this activity. Page
 * number, sort radio and sort order are kept here behind public accessors. The coupon info from
 * the intent is passed on to the search screen.
 */
package com.privanex.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.FundPagerAdapter;
import com.privanex.adapter.FundTypeAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.CodeGroup;
import com.privanex.entity.CodeGroupListEntity;
import com.privanex.entity.CouponsInfo;
import com.privanex.entity.SortBy;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FundMarketActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	
	@ViewInject(R.id.fund_type_lv)
	private HorizontalListView fundTypeList; // 基金类型选项展示列表
	
	@ViewInject(R.id.fund_list_vp)
	private ViewPager fundListPager; // 基金信息列表展示容器

	private CodeGroupListEntity codeGroupList; // 基金代码组实体类
	private FundTypeAdapter typeAdapter; // 基金类型选项展示列表适配器
	private View emptyView; // 空基金列表时显示的内容
	private CouponsInfo coupons; // 优惠券信息类
	
	private String typeFilter = null; // 页面打开时指定的基金类型编码
	private int pageNumber = 1; // 当前页面号
	private int checkedRadioId = R.id.day_rbtn; // 排序条件单选框选中编号
	/**
	 * Starts in ascending order, paired with the day radio button as the initial sort choice.
	 */
	private int sortOrder = SortBy.ORDER_ASCENDING.getOrderId(); // 基金筛选排序条件类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_market_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0035");
		initViews();
	}
	
	/**
	 * Requests a code group by key code and group without a progress dialog. The reply is handled
	 * in onResponse under mCodeGroupCode.
	 */
	final void requestCodeGroup(String keyCode, String keyGroup) {
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("keycode", keyCode);
		params.put("keyGroup", keyGroup);
		PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mCodeGroupCode, params);
	}
	
	final void selectType(int selectedIndex) {
	    // 设置基金类型选项展示列表选中值
        this.fundTypeList.setSelection(selectedIndex);
        // 设置基金类型选项展示列表适配器选中值
        this.typeAdapter.setSelectedIndex(selectedIndex);
        // Redraws the rows so the highlight moves to the new index. Without this, the adapter's
        // selected index would change without the strip showing it.
        this.typeAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		
	    this.coupons = (CouponsInfo) this.getIntent().getSerializableExtra("couponsInfo");
		this.mTitleMiddleTv.setText(R.string.fund_supermarket);
		this.mTitleRightIbtn.setImageResource(R.drawable.icon_navbar_search);
		
		// 添加空数据视图
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) this.fundTypeList.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Index 1 puts the empty view right after the strip in their shared parent. It stays in
		// the loaded state unless the code group request fails.
		ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
		
	    this.fundTypeList.setOnItemClickListener(this);
	    this.fundListPager.setOnPageChangeListener(new PageChangeListener(this));
	    
		// 初始化基金代码组列表
		List<CodeGroup> codeGroups = new ArrayList<CodeGroup>();
		// The strip and the pager both follow this list's order, so list index, strip position and
		// pager page always match.
		codeGroups.add(new CodeGroup("", "股票型", "0"));//股票型
		codeGroups.add(new CodeGroup("", "混合型", "3"));//混合型
		codeGroups.add(new CodeGroup("", "指数型", "5"));//指数型
		codeGroups.add(new CodeGroup("", "债券型", "1"));//债券型
		codeGroups.add(new CodeGroup("", "货币型", "2"));//货币型
		codeGroups.add(new CodeGroup("", "QDII型", "6"));//QDII型
		this.codeGroupList = new CodeGroupListEntity();
		this.codeGroupList.setList(codeGroups);
		this.typeAdapter = new FundTypeAdapter(this.mContext, this.codeGroupList.getList());
		this.fundTypeList.setAdapter(typeAdapter);
		
		// 获取页面打开时指定的基金类型参数
		this.typeFilter = this.getIntent().getStringExtra("type");
		
		// typeFilter must be read before this call, because setupFragments uses it to pick the
		// starting page.
		setupFragments();
	}
	
	/**
	 * Builds one fragment per code group, in list order, and sets a new pager adapter each time it
	 * runs.
	 */
	private void setupFragments() {

		List<Fragment> listFragments = new ArrayList<Fragment>();
		for (CodeGroup codeGroup : codeGroupList.getList()) {
			listFragments.add(new FundMarketFragment(codeGroup.getCode()));
		}
		FundPagerAdapter adapter = new FundPagerAdapter(this.getSupportFragmentManager(), listFragments);
		this.fundListPager.setAdapter(adapter);
		// The extra is matched against each group's code, and the matching index is selected in
		// both strip and pager. If the third group's code equals the extra, index 2 is shown. With
		// no match the pager stays on its first page. The loop does not stop early, so if codes
		// repeat the last match wins. Because typeFilter is kept, a later rebuild from the server
		// reply applies it again.
		if (this.typeFilter != null) {
			// 如果打开页面时指定了选项则切换到指定的页面
			for (int i = 0; i < this.codeGroupList.getList().size(); i++) {
				if (this.typeFilter.equals(this.codeGroupList.getList().get(i).getCode())) {
				    this.selectType(i);
				    this.fundListPager.setCurrentItem(i);
    			}
    		}
		}
	}
	
	/**
	 * 获取优惠券信息
	 * 
	 * @return 优惠券详细信息
	 */
	public CouponsInfo getCoupons() {
	    return this.coupons;
	}
	
	/**
     * 设置当前查询页面号
     * 
     * @param pageNumber 当前查询页面号
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 获取基金信息当前页面页码
     * 
     * @return 基金信息当前页面页码
     */
    public int getPageNumber() {
        return pageNumber;
    }
    
    /**
     * 设置当前基金排序条件单选框选中值
     * 
     * @param checkedRadioId 排序条件选项编号
     */
    public void setCheckedRadioId(int checkedRadioId) {
        this.checkedRadioId = checkedRadioId;
    }

	/**
	 * 获取当前基金排序条件单选框选中值
	 * 
	 * @return 排序条件选项编号
	 */
	public int getCheckedRadioId() {
		return this.checkedRadioId;
	}
	
	/**
	 * 设置基金排序顺序
	 * 
	 * @param sortOrder 基金排序顺序
	 */
	public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
	}
	
	/**
	 * 获取基金排序顺序
	 * 
	 * @return 基金排序顺序
	 */
	public int getSortOrder() {
	    return this.sortOrder;
	}

	@Override
	@OnClick({R.id.title_left_ibtn, R.id.title_right_ibtn})
	public void onClick(View v) {

		// The base handler runs first. The search button forwards the coupon info to
		// FundSearchActivity under the same couponsInfo key this screen received it by.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			this.finish();
			break;
		case R.id.title_right_ibtn:
		    Intent intent = new Intent(mContext, FundSearchActivity.class);
		    intent.putExtra("couponsInfo", this.coupons);
		    startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Strip position and pager page are interchangeable because both come from the same code
		// group list.
		this.selectType(position);
		this.fundListPager.setCurrentItem(position);
	}
	
	@Override
	public void onResponse(String requestCode, String statusCode, String json) {
		
		super.onResponse(requestCode, statusCode, json);
		if (requestCode.equals(Settings.mCodeGroupCode)) {
			// On success, the server list replaces the built-in types: a new adapter, rebuilt
			// fragments and the empty view back to loaded. On failure the built-in pages stay, and
			// the empty view shows the failed state with a FundMarketClickListener attached.
			if (JacksonUtils.judgeErrorToObj(mContext, statusCode, json, false)) {
				// 加载数据成功则重新构建页面数据
				codeGroupList = JSON.parseObject(json, CodeGroupListEntity.class);
				typeAdapter = new FundTypeAdapter(mContext, codeGroupList.getList());
				fundTypeList.setAdapter(typeAdapter);
				setupFragments();
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
			} else {
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView,
					new FundMarketClickListener(this));
			}
		}
	}

}
