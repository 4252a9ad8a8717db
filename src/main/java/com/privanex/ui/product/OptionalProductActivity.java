/*
 * Shows a paged list of funds for the current user, 15 rows per request, ordered by net value
 * growth rate. Each onResume resets to page 1, rebinds the adapter to the shared screeningInfos
 * list and sends a request. The server reply comes back through onResponse, which refills that
 * list in place and switches the empty view between loaded, empty-data and load-failed states.
 * Tapping the net value header flips the sort direction, animates its arrow and requests page 1
 * again. Tapping a row opens the detail screen for that fund.
 */
package com.privanex.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.ScreeningInfosAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.MyApplication;
import com.privanex.common.enums.EmptyViewState;
import com.privanex.common.enums.ScreeningType;
import com.privanex.entity.ScreeningInfos;
import com.privanex.entity.ScreeningInfosListEntity;
import com.privanex.entity.SortBy;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自选产品界面
 */
public class OptionalProductActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private ScreeningInfosAdapter adapter;
	private View emptyView;
	
	private boolean isIndicatorDown = false;	//净值增长率升降序判断
	@ViewInject(R.id.product_list_lv)
	PullToRefreshListView productListView;
	@ViewInject(R.id.product_list_net_value_indicator_iv)
	private ImageView netValueIndicatorIv;

	private EmptyViewState loadState = EmptyViewState.loadingIn;
	/**
	 * Page number sent with each request; onResponse treats 1 as a fresh load and empties the list
	 * before adding the new rows.
	 */
	int startPage = 1;

	private int pageRows = 15;
	/**
	 * The adapter holds this same list instance, so the list is cleared and filled in place and
	 * never reassigned.
	 */
	private List<ScreeningInfos> screeningInfos = new ArrayList<ScreeningInfos>();
	/**
	 * Kept across onResume, so the screen keeps the user's last chosen order when it returns to
	 * the foreground.
	 */
	int sortWay = SortBy.ORDER_DESCENDING.getOrderId();

	/**
	 * 程序加载
	 * 
	 * @param savedInstanceState
	 *            传递的参数
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optional_product_activity);
	}

	/**
	 * 页面加载
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initList();
	}
	
	/**
	 * 初始化数据
	 */
	private void initList(){
		// Resetting to page 1 makes the next response replace the list instead of adding to it.
		startPage = 1;
		titleTv.setText(getString(R.string.personal_selected_ic_product));
		titleRightView.setVisibility(View.INVISIBLE);
		// onResume runs on every return to the screen, so the empty view is created and inserted
		// at index 1 of the list's parent only once.
		if (emptyView == null) {
			emptyView = ViewUtils.getEmptyView(context);
			((ViewGroup)productListView.getParent()).addView(emptyView,
					1, new LinearLayout.LayoutParams(-1, -1));
		}
		ViewUtils.setEmptyViewState(context,
				loadState, emptyView, null);
		// A new adapter is built on each resume but wraps the same screeningInfos list, so rows
		// already loaded still show until the response arrives.
		adapter = new ScreeningInfosAdapter(context, screeningInfos);
		productListView.setAdapter(adapter);
		productListView.setOnItemClickListener(this);
		((ListView) productListView.getRefreshableView())
				.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		productListView.a(context,
				new PullRefreshListener(this));
		requestScreeningInfos(ScreeningType.CurrentValue.getValue(), sortWay);
	}
	
	/**
	 * 基金列表项单击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, ProductDetailActivity.class);
		// The tapped position is one higher than the data index, so position 1 reads
		// screeningInfos.get(0).
		intent.putExtra("fundName", screeningInfos.get(position - 1)
				.getFundName());
		intent.putExtra("fundCode", screeningInfos.get(position - 1)
				.getFundCode());
		intent.putExtra("fundTypeKey", screeningInfos
				.get(position - 1).getFundTypeKey());
		startActivity(intent);
	}
	
	
	/**
	 * button点击事件.
	 * @param v 控件
	 */
	@Override
	@OnClick({R.id.title_left_ibtn, R.id.product_list_title_left_ibtn, R.id.product_list_title_right_ibtn, R.id.product_list_net_value_rl,R.id.product_list_net_values_indicator_iv})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.product_list_title_left_ibtn:
		case R.id.title_left_ibtn:
			finish();
			break;
		//  转到基金搜索页面
		case R.id.product_list_title_right_ibtn:
			startActivity(new Intent(context, ProductSearchActivity.class));
			break;
		//  净值增长率升降序切换
		case R.id.product_list_net_value_rl:
			
			// The animation is chosen from the state before the flip: if ascending (true), the
			// down animation plays and the flag becomes false, so sortWay becomes descending.
			if(isIndicatorDown){
				netValueIndicatorIv.startAnimation(AnimationUtils.loadAnimation(context,R.anim.indicator_to_down_anim));
			}else{
				netValueIndicatorIv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.indicator_to_up_anim));
			}
			isIndicatorDown = !isIndicatorDown;
			sortWay = isIndicatorDown ? SortBy.ORDER_ASCENDING.getOrderId() : SortBy.ORDER_DESCENDING.getOrderId();
			// A changed order invalidates the loaded pages, so the request starts again at page 1
			// and the response clears the old rows.
			startPage = 1;
			requestScreeningInfos(ScreeningType.CurrentValue.getValue(), sortWay);
			break;
		default:
			break;
		}
	}

	/**
	 * 向服务器发包
	 * @param orderId 排序Id
	 * @param sortWay 排序方式
	 */
	final void requestScreeningInfos(String orderId, int sortWay){
		HashMap<String, Object> datas = new HashMap<String, Object>();
		datas.put("instId", Settings.InstId);
		datas.put("userId", ((MyApplication)getApplication()).getUserInfo().getUserID());
		datas.put("isFocus", "0");
		datas.put("filterType", "Null");
		datas.put("orderID", orderId);
		datas.put("sortWay", sortWay);
		datas.put("pageRows", pageRows);
		// With the defaults the request asks for page 1 with 15 rows.
		datas.put("startPage", startPage);
		datas.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(context, false, this,
				Settings.mScreeningInfosCode, datas);
	}

	/**
	 * 接受服务器返回消息
	 */
	@Override
	public void onResponse(String requestCode, String errorInfo, String datas) {
		super.onResponse(requestCode, errorInfo, datas);
		// 	停止刷新
		if(productListView.k())
			productListView.l();
		// 筛选类型
		if (requestCode.equals(Settings.mScreeningInfosCode)) {
			// 发包成功，做相关操作
			if (JacksonUtils.judgeErrorToObj(context, errorInfo, datas, false)) {
				ScreeningInfosListEntity screeningListEntity = JSON.parseObject(datas, ScreeningInfosListEntity.class);
				// 下拉刷新时清空集合
				if (productListView.g()) {
					startPage = 1;
					screeningInfos.clear();
				}				
				// On page 1 (first load, resume or sort change) the old rows are dropped so the
				// response replaces them.
				if (screeningInfos != null && startPage == 1) {
					screeningInfos.clear();
				}
				// 返回值问空数据集，显示空视图。
				if (screeningListEntity.getErrorCode().equals(
						Settings.onResponseEmptyData) && screeningInfos.size() == 0) {
						// The empty-data state appears only when the server reports its empty code
						// and no rows are already shown; the listener lets the user retry from
						// there.
						ViewUtils.setEmptyViewState(context,
							EmptyViewState.emptyData, emptyView,
							new RetryOnEmptyListener(this));
				}
				// 返回结果不是空数据集
				else {
					//	取筛选列表值
					if (screeningListEntity.getScreeningListData() != null) {
						// A null data list adds nothing, but the state below is still set to
						// loaded.
						screeningInfos.addAll(screeningListEntity.getScreeningListData());
					}
					adapter.notifyDataSetChanged();
					ViewUtils.setEmptyViewState(context,
						EmptyViewState.loaded, emptyView, null);
				}
			}
			// 发包失败处理
			else {
				// Failed requests show the load-failed state with a retry listener, whatever the
				// list held before.
				ViewUtils.setEmptyViewState(
					context, EmptyViewState.loadFailed, emptyView,
					new RetryOnLoadFailedListener(this));
			}
		}
	}
}
