/*
 * Lists search results held in the static searchResults, which the search screen fills before
 * starting this activity, in a pull-to-refresh list that allows pulling from both ends. The
 * adapter is built over that static list. onResponse appends each new page of results to it,
 * clearing it first when the header is shown, and then notifies the adapter. Tapping a row opens
 * ProductDetailActivity with that row's fund name, code and type key. The net value header only
 * rotates its arrow and flips netValueExpanded.
 */
package com.privanex.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.SearchProductAdapter;
import com.privanex.entity.ProductSearchDetailInfo;
import com.privanex.entity.ProductSearchListEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：显示搜索的结果集的的界面 
 */
public class ProductSearchInfosActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	/**************************************** 传入信息 ************************************************/
	public static String searchKeyword;
	/**
	 * Static list shared with ProductSearchActivity, which assigns it. This screen clears and
	 * appends to it, so its contents outlive any single instance.
	 */
	public static List<ProductSearchDetailInfo> searchResults = new ArrayList<ProductSearchDetailInfo>();//显示结果的ListView的数据
	/**
	 * Paging values that ProductSearchActivity.sendSearchRequest sends with each search.
	 */
	public static int startPage = 1;
	public static int pageRows = 15;

	/***************************************** 界面组件 *********************************************/
	@ViewInject(R.id.product_list_title_middle_btn)
	private Button titleMiddleBtn;
	@ViewInject(R.id.product_list_net_value_indicator_iv)
	private ImageView netValueIndicator; //净值列标题的指示箭头
	@ViewInject(R.id.product_list_lv)
	PullToRefreshListView listView; //显示搜索数据的ListView
	private SearchProductAdapter resultAdapter;
	private boolean netValueExpanded = false;//表示净值部分是否是展开状态
	
	/************************************** 方法和响应事件 ******************************************/
	
	private void initViews(){
		titleMiddleBtn.setText(getResources().getString(R.string.SearchResult)); //搜索结果
		listView.setOnItemClickListener(this);
		resultAdapter = new SearchProductAdapter(mContext,searchResults);
		listView.setAdapter(resultAdapter);
		// BOTH allows pulling from the top and from the bottom, and both gestures go to
		// SearchInfosLoadMoreListener.
		listView.setMode(PullMode.BOTH);
		((ListView)listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnRefreshListener(mContext,new SearchInfosLoadMoreListener(this));//设置listview的刷新监听
		refreshListIfNotEmpty();//如果传入的数据不为空，刷新一下ListView
	}

	/**
	 * 功能：如果传入的数据不为空，刷新一下ListView
	 */
	private void refreshListIfNotEmpty(){
		if(searchResults.size() > 0){
			resultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	@OnClick({ R.id.product_list_title_left_ibtn, R.id.product_list_title_right_ibtn
			, R.id.product_list_net_value_rl, R.id.product_list_total_profile_circle_iv })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.product_list_title_left_ibtn:
				finish();
				break;
			case R.id.product_list_title_right_ibtn:
				finish();
				break;
			case R.id.product_list_net_value_rl: // 设置净值转动方向
				// netValueExpanded picks the animation before it is flipped: collapsed plays the
				// up animation, and expanded plays the down one.
				if(netValueExpanded){
					netValueIndicator.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.indicator_to_down_anim));
				}else{
					netValueIndicator.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.indicator_to_up_anim));
				}
				netValueExpanded = !netValueExpanded;
				break;
			// product_list_total_profile_circle_iv is bound to this handler but reaches this case,
			// so only super.onClick acts on it.
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_search_infos_activity);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext, ProductDetailActivity.class);
		// position counts one ahead of searchResults, so position 1 reads searchResults.get(0),
		// and position 0 would throw IndexOutOfBoundsException.
		intent.putExtra("fundName", searchResults.get(position - 1).getFundName());
		intent.putExtra("fundCode", searchResults.get(position - 1).getFundCode());
		intent.putExtra("fundTypeKey", searchResults.get(position - 1).getFundTypeKey());
		startActivity(intent);
	}
	
	@Override
	public void onResponse(String requestId, String error, String responseValue) {
		super.onResponse(requestId, error, responseValue);
		if(requestId.equals(Settings.mProductSearch)){
			// Refreshing is ended before the error check, so a failed request still stops the
			// refresh indicator.
			if(listView.isRefreshing()){
				listView.onRefreshComplete();
			}
			if(JacksonUtils.judgeErrorToObj(mContext, error, responseValue,false)){
				ProductSearchListEntity resEntity = JSON.parseObject(responseValue,ProductSearchListEntity.class);
				// 下拉刷新时先清空旧的结果
				if(listView.isHeaderShown()){
					searchResults.clear();
				}
				// When the header is not shown, the new page is appended, so one page of 15 after
				// 15 shown rows gives 30.
				searchResults.addAll(resEntity.getSearchingListData());
				resultAdapter.notifyDataSetChanged();
			}
		}
	}
}
