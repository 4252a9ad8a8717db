/*
 * Shows investment hotspots as swipeable pages under a horizontal title strip, opening at the
 * hotspot named by the intent. initView reads that id, inserts a loading placeholder next to the
 * pager and sends a request without a loading layer. A successful reply builds one
 * InvestmentHotFragment per hotspot, binds the same list to the title strip and the pager, and
 * jumps to the matching page. A failed reply leaves the placeholder with a click listener, and the
 * share button shares the page currently shown.
 */
package com.privanex.ui.commodity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.FundPagerAdapter;
import com.privanex.adapter.HotInvestTitleAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.InvestmentHotInfo;
import com.privanex.entity.InvestmentHotListInfoEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投资热点详情
 */
public class HotInvestActivity extends BaseActivity {
	@ViewInject(R.id.hot_invest_vp)
	ViewPager viewPager;
	private List<Fragment> fragmentList;
	private FundPagerAdapter pagerAdapter;
	private List<InvestmentHotInfo> investList;
	/**
	 * Id of the hotspot to open first, read from the intent and compared with every entry in the
	 * reply.
	 */
	private String investHotId;
	/**
	 * Page selected after loading; it stays 0 when no entry's id matches investHotId.
	 */
	private int currentIndex;
	@ViewInject(R.id.title_gv)
	HorizontalListView titleGallery;
	HotInvestTitleAdapter titleAdapter;
	private View emptyView;
	
	private void initView() {
		investHotId = getIntent().getStringExtra("investHotId");
		
		mTitleMiddleTv.setText(R.string.invest_hot);
		mTitleRightIbtn.setVisibility(View.VISIBLE);
		mTitleRightIbtn.setImageResource(R.drawable.ic_share);
		
		// The placeholder goes in at child index 1 of the pager's parent, filling it, and stays in
		// the loading state until onResponse sets it to loaded.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) viewPager.getParent()).addView(emptyView, 1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn,emptyView,null);
		
		viewPager.setOnPageChangeListener(new HotInvestPageChangeListener(HotInvestActivity.this));
		
		titleGallery.setOnItemClickListener(new HotInvestItemClickListener(HotInvestActivity.this));
		
		requestInvestHot();
	}
	
	final void requestInvestHot() {
		HashMap<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("instId", Settings.InstId);
		bodyMap.put("pageIndex", 0);
		bodyMap.put("pageSize", 0);
		// false asks for no loading layer, since the placeholder in its loadingIn state stands in
		// for one.
		PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mInvestmentHotCode, bodyMap);
	}
	
	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.title_right_ibtn })
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.title_right_ibtn:
			// Sharing needs a loaded, non-empty list, so before a successful reply the tap does
			// nothing.
			if(investList==null||investList.size()==0)return;
				// The share link carries the id of the hotspot on the page currently displayed,
				// read through getCurrentItem.
				ViewUtils.showShare(
					mContext,"示例金融，让理财变得更简单",
					"我在示例发现了一个投资热点，收益爆表",
					"http://wx.share.example/wx/html/share-fund/weixin/share-fund.html?investHotId="
							+ investList.get(viewPager.getCurrentItem()).getInvestHotId(),
					"http://download.example:60060/sample/download/app/ShareIcon/ShareIcon.png",
					new HotInvestCallback(HotInvestActivity.this));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_invest_activity);
		DataBaseUtils.saveOperateTrackItem(HotInvestActivity.this, "A0034");
		initView();
	}
	
	@Override
	public void onResponse(String tag, String errorCode, String result) {
		super.onResponse(tag, errorCode, result);
		if (tag.equals(Settings.mInvestmentHotCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, result, false)) {
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded,emptyView,null);
				InvestmentHotListInfoEntity entity = JSON.parseObject(result, InvestmentHotListInfoEntity.class);
				investList = entity.getListInvestHot();

				fragmentList = new ArrayList<Fragment>();
				// Fragments are created in list order, so page index and list index match, which
				// lets the share button look up a hotspot by pager position.
				for (int index = 0; index < investList.size(); index++) {
					fragmentList.add(new InvestmentHotFragment(investList.get(index)));
					// There is no break, so if several entries match the last one wins; a target
					// found at index 2 of 5 sets currentIndex to 2.
					if (investHotId.equals(investList.get(index).getInvestHotId())) {
						currentIndex = index;
					}
				}

				titleAdapter = new HotInvestTitleAdapter(mContext, investList);
				titleGallery.setAdapter(titleAdapter);

				pagerAdapter = new FundPagerAdapter(getSupportFragmentManager(),fragmentList);
				viewPager.setAdapter(pagerAdapter);
				// Called after setAdapter, since the pager has no pages to select before it.
				viewPager.setCurrentItem(currentIndex);
			} else {
				// On failure the placeholder is still set to loaded, with a HotInvestClickListener
				// attached to it.
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, new HotInvestClickListener(HotInvestActivity.this));
			}
		}
	}
}
