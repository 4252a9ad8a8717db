/*
 * Shows a sortable list of funds for one fund type: 0 uses the income and seven-day-rate headers,
 * 1 uses the net value and daily growth headers. The screening list is sorted in place and drives
 * the adapter. Header clicks choose a sort column, flip or reset the order, move the arrow
 * indicators, re-sort and redraw. Item clicks open the product detail screen. initView must run,
 * from onCreateView after view injection, before refresh or a sort click, because both use the
 * adapter.
 */
package com.privanex.ui.commodity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.OptionalProductAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.ScreeningInfos;
import com.privanex.entity.SortBy;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 栏目名称:样式基金列表fragment
 */
@SuppressLint("ValidFragment")
public class FundListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/** 产品列表 */
	@ViewInject(R.id.product_list_lv)
	private PullToRefreshListView productListView;

	/** 最新净值 */
	@ViewInject(R.id.product_list_net_value_tv)
	private TextView netValueTv;

	/** 最新净值 箭头图标 */
	@ViewInject(R.id.product_list_net_value_indicator_iv)
	private ImageView netValueIndicator;

	/** 季度涨幅 */
	@ViewInject(R.id.product_list_quarter_growth_rate_tv)
	private TextView growthRateTv;

	/** 季度涨幅 箭头图标 */
	@ViewInject(R.id.product_list_quarter_growth_rate_indicator_iv)
	private ImageView growthRateIndicator;
	
	/** 产品类型 */	
	private int fundType;

	/** 可选产品列表（货币基金和非货币基金） */
	private List<ScreeningInfos> screeningInfos;

	/** 默认情况下最新净值列排序是降序的 */
	private int sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
	
	/** 当前排序字段 */
	private int sortColumn = 1;

	/** 产品列表适配器 */
	private OptionalProductAdapter adapter;

	/** 列表没有数据时展示View */
	private View emptyView;

	/**
	 * With this constructor screeningInfos stays null and fundType stays 0; initView then
	 * substitutes an empty list.
	 */
	public FundListFragment() {
	}

	/**
	 * The list object itself is kept, so every sort done here reorders the caller's list in place.
	 */
	public FundListFragment(List<ScreeningInfos> screeningInfos,int fundType) {
		this.screeningInfos = screeningInfos;
		this.fundType = fundType;
	}

	/**
	 * 空值或"--"时返回"0.00"
	 * 
	 * @param srcValue
	 * @return
	 */
	public static String formatValue(String srcValue) {
		// Only null, "--" and "" map to "0.00"; any other text, such as "1.234", is returned
		// unchanged.
		if (srcValue == null || srcValue.equals("--") || srcValue.equals(""))
			return "0.00";
		return srcValue;
	}

	/**
	 * 点击事件，更新产品列表
	 * 
	 * @param sortColumn
	 */
	private void onSortClicked(int sortColumn) {
		// Columns 0 and 2 belong to the first header and columns 1 and 3 to the second; onClick
		// picks 0 or 1 for fund type 0 and 2 or 3 otherwise. Clicking the column already in use
		// flips the order and animates that header's arrow. Switching columns hides the other
		// arrow, resets to descending and shows this arrow.
		if (sortColumn == 0 || sortColumn == 2) {
			if (sortColumn == this.sortColumn) {
				if (sortOrder == SortBy.ORDER_DESCENDING.getOrderId()) {
					sortOrder = SortBy.ORDER_ASCENDING.getOrderId();
					netValueIndicator.startAnimation(AnimationUtils
							.loadAnimation(activity, R.anim.indicator_to_up_anim));
				} else {
					sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
					netValueIndicator.startAnimation(AnimationUtils
							.loadAnimation(activity, R.anim.indicator_to_down_anim));
				}
			} else {
				growthRateIndicator.clearAnimation();
				growthRateIndicator.setVisibility(View.GONE);
				sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
				netValueIndicator.setVisibility(View.VISIBLE);
			}
		} else {
			if (sortColumn == this.sortColumn) {
				if (sortOrder == SortBy.ORDER_DESCENDING.getOrderId()) {
					sortOrder = SortBy.ORDER_ASCENDING.getOrderId();
					growthRateIndicator.startAnimation(AnimationUtils
							.loadAnimation(activity,
									R.anim.indicator_to_up_anim));
				} else {
					sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
					growthRateIndicator.startAnimation(AnimationUtils
							.loadAnimation(activity,
									R.anim.indicator_to_down_anim));
				}
			} else {
				netValueIndicator.clearAnimation();
				netValueIndicator.setVisibility(View.GONE);
				sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
				growthRateIndicator.setVisibility(View.VISIBLE);
			}
		}
		// The column is stored before sorting so the comparator receives the newly chosen column.
		this.sortColumn = sortColumn;
		sortScreeningInfos(screeningInfos, sortOrder,
				this.sortColumn);
		// The adapter redraws the list in the new order.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 根据排序类型以及排序字段对数据进行排序
	 * 
	 * @param screeningInfos
	 * @param sortOrder
	 *            排序类型
	 * @param sortColumn
	 *            排序字段
	 */
	public static void sortScreeningInfos(List<ScreeningInfos> screeningInfos,
			int sortOrder, int sortColumn) {
		// A null list is skipped. Otherwise the list is sorted in place by FundComparator, using
		// the given column and order.
		if (screeningInfos != null)
			Collections.sort(screeningInfos, new FundComparator(sortColumn,
					sortOrder));
	}
	
	private void initView() {
		// Each type sets its header labels and default column: type 0 uses column 1 and type 1
		// uses column 3. Other types keep the current column and the layout's labels.
		switch (fundType) {
		case 0:
			netValueTv.setText(R.string.million_copies_of_income);
			growthRateTv.setText(R.string.seven_days_rate);
			sortColumn = 1;
			break;
		case 1:
			netValueTv.setText(R.string.lastest_net_value);
			growthRateTv.setText(R.string.Dayly_growth);
			sortColumn = 3;
			break;
		default:
			break;
		}
		// The sort runs before the null check below, so a null list is skipped here and then
		// replaced by an empty one.
		sortScreeningInfos(screeningInfos, sortOrder, sortColumn);

		
		// 禁用产品列表上拉、下拉
		productListView.setMode(PullMode.DISABLED);
		
		if (screeningInfos == null)
			screeningInfos = new ArrayList<ScreeningInfos>();
		adapter = new OptionalProductAdapter(activity, screeningInfos,
				fundType);
		productListView.setAdapter(adapter);
		productListView.setOnItemClickListener(this);

		// The empty view is inserted at index 1 of the list's parent at full size. The parent must
		// be a ViewGroup.
		emptyView = ViewUtils.getEmptyView(activity);
		((ViewGroup) productListView.getParent()).addView(emptyView, 1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		// The empty view starts in the loaded state. If there are no funds it switches to the
		// empty-data state, with the monetary message for type 0 and the non-monetary message for
		// any other type.
		ViewUtils.setEmptyViewState(activity, LoadState.loaded, emptyView, null);
		if(screeningInfos.size()==0){
			if(fundType==0){
				ViewUtils.setEmptyViewState(activity, LoadState.emptyData, getString(R.string.optional_product_donot_have_monetary_fund), emptyView, null);
			}else{
				ViewUtils.setEmptyViewState(activity, LoadState.emptyData, getString(R.string.optional_product_donot_have_non_monetary_fund), emptyView, null);
				
			}
		}
		
		
	}

	public void refresh(){
		// Only types 0 and 1 are re-sorted with the current order and column and then redrawn.
		if(fundType==0||fundType==1){
			sortScreeningInfos(screeningInfos, sortOrder, sortColumn);
			adapter.notifyDataSetChanged();
		}
	}

	@OnClick({ R.id.product_list_net_value_ly,
			R.id.product_list_quarter_growth_rate_ly })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.product_list_net_value_ly:
			// Fund type 0 uses columns 0 and 1; any other type uses columns 2 and 3.
			if(fundType==0){
				onSortClicked(0);
			}else{
				onSortClicked(2);
				
			}
			break;
		case R.id.product_list_quarter_growth_rate_ly:
			if(fundType==0){
				onSortClicked(1);
			}else{
				onSortClicked(3);
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Injection must come before initView, because initView uses the injected views and
		// headers.
		rootView = inflater.inflate(R.layout.fund_list_fragment, null);
		com.lidroid.xutils.ViewUtils.inject(this, rootView);
		// 初始化业务逻辑
		initView();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The host activity must be OptionalProductActivity for the coupon cast. The list position
		// is shifted by one to index the funds, so position 1 opens the first fund.
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("couponInfo", ((OptionalProductActivity) activity)
				.getCouponsInfo());
		intent.putExtra("fundName",
				screeningInfos.get(position - 1).getFundName());
		intent.putExtra("fundCode",
				screeningInfos.get(position - 1).getFundCode());
		intent.putExtra("fundTypeKey",
				screeningInfos.get(position - 1).getFundTypeKey());
		startActivity(intent);
				
	}

	@Override
	public void onResponse(String methodCode, String errorCode,
			String messageBody) {
		super.onResponse(methodCode, errorCode, messageBody);
	}

}
