/*
 * Shows two ranking pages, talents and fan groups, in a ViewPager; the radio buttons move the
 * pager, and a TalentRankingPageListener built with this activity receives page changes.
 */
package com.privanex.ui.talent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.FragmentListPagerAdapter;
import com.privanex.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能: 达人排行界面
 * 详 细: 达人排行界面
 *
 */
public class TalentRankingActivity extends BaseActivity {

	@ViewInject(R.id.talent_square_content_vp)
	private ViewPager contentPager;

	/** Page indicator */
	@ViewInject(R.id.rgp_indicator)
	RadioGroup indicatorGroup;

	private TalentListFragment2 talentFragment;

	private FansGroupRankFragment fansGroupFragment;

	private FragmentListPagerAdapter pagerAdapter; // Fragment适配器

	/**
	 * The order in this list sets the page index: 0 is the talent list, 1 the fan-group ranking.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@OnClick({R.id.ibtn_left,R.id.ibtn_search,R.id.rbtn_talent,R.id.rbtn_fans_group})
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.ibtn_left:
				// 返回
				finish();
				break;
			case R.id.ibtn_search:
				// 搜索按钮
				startActivity(new Intent(mContext, TalentSearchActivity.class));
				break;
			case R.id.rbtn_talent:
				// These indices must match the order in which onCreate adds the fragments.
				contentPager.setCurrentItem(0);
				break;
			case R.id.rbtn_fans_group:
				contentPager.setCurrentItem(1);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talent_ranking_activity);

		talentFragment = new TalentListFragment2();
		fansGroupFragment = new FansGroupRankFragment();

		fragments.add(talentFragment);
		fragments.add(fansGroupFragment);

		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		contentPager.setAdapter(pagerAdapter);
		// The listener gets this activity so it can react to swipes between the two pages.
		contentPager.setOnPageChangeListener(new TalentRankingPageListener(this));
	}


}
