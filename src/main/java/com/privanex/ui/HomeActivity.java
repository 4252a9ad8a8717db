/*
 * Main screen with a bottom bar whose tabs use indexes 0, 2, 3, 4 and 5; each tab's fragment is
 * created on first use inside home_content_frame and afterwards only hidden and shown. selectTab
 * recolours the bar and calls showFragment, which hides the fragment of currentTab, adds or shows
 * the new one and records the new index. onCreate builds the state, defaults to tab 5, then routes
 * any waiting push through MyReceiver, and onNewIntent lets such a route switch tabs. Back presses
 * return to tab 5 first and exit only on a second press within two seconds.
 */
package com.privanex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.TiroGuide;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.constant.UserStateField;
import com.privanex.thirdparty.jpush.MyReceiver;
import com.privanex.ui.combination.CombProfitActivity;
import com.privanex.ui.combination.CombinationProfitFragment;
import com.privanex.ui.combination.CombinationRechargeActivity;
import com.privanex.ui.combination.CombinationWithdrawActivity;
import com.privanex.ui.combination.TradeRecordActivity;
import com.privanex.ui.commodity.CommodityFragment;
import com.privanex.ui.person.BankListActivity;
import com.privanex.ui.person.CouponsHoldingsActivity;
import com.privanex.ui.person.PersonFragment;
import com.privanex.ui.person.TouTouCurrencyActivity;
import com.privanex.ui.talent.ShakeFindTalentActivity;
import com.privanex.ui.talent.TalentSquareFragment;
import com.privanex.ui.union.UnionFragment;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;

/**
 * 主界面
 */
public class HomeActivity extends BaseActivity {

	@ViewInject(R.id.iv_product)
	private ImageView productIcon;
	@ViewInject(R.id.tv_product)
	private TextView productLabel;
	@ViewInject(R.id.iv_talent)
	private ImageView talentIcon;
	@ViewInject(R.id.tv_talent)
	private TextView talentLabel;

	@ViewInject(R.id.iv_profit)
	private ImageView profitIcon;
	@ViewInject(R.id.tv_profit)
	private TextView profitLabel;
	@ViewInject(R.id.iv_me)
	private ImageView meIcon;
	@ViewInject(R.id.tv_me)
	private TextView meLabel;
	@ViewInject(R.id.home_bottom_person_notice_tv)
	TextView personNoticeText;

	private TalentSquareFragment talentFragment;// 达人抓牛
	private UnionFragment unionFragment;
	private CombinationProfitFragment combinationFragment;// 组合
	private PersonFragment personFragment;// 个人中心
	private CommodityFragment productFragment;// 投资百货
	private FragmentManager fragmentManager;
	InfoCallback personCallback;
	/**
	 * -1 matches no tab, so the first selectTab(5) is not skipped and hideFragment has nothing to
	 * hide.
	 */
	private int currentTab = -1;
	/**
	 * Time of the last back press on tab 5 in milliseconds; starting at 0 ensures the first press
	 * only shows the exit hint.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Only the fragment of currentTab can be visible, so hiding that one is enough; a null field
	 * means the tab was never opened.
	 */
	private void hideFragment(FragmentTransaction transaction) {
		switch (currentTab) {
		case 0:
			if (combinationFragment != null) {
				transaction.hide(combinationFragment);
			}
			break;
		case 2:
			if (unionFragment != null) {
				transaction.hide(unionFragment);
			}
			break;
		case 3:
			if (personFragment != null) {
				transaction.hide(personFragment);
			}
			break;
		case 4:
			if (talentFragment != null) {
				transaction.hide(talentFragment);
			}
			break;
		case 5:
			if (productFragment != null) {
				transaction.hide(productFragment);
			}
			break;
		}
	}

	private void initData() {
		if (AppUtils.checkLoginState(mApplication)) {
			HttpUtils.getUserInfo(this, mApplication, false, UserStateField.getAllProperty.getValue(), null);
		}
		// Assigned before any tab can create PersonFragment, which receives this callback in
		// showFragment.
		personCallback = new UnreadBadgeUpdater(this);

		// fragmentManager must be set before selectTab, since showFragment opens a transaction on
		// it.
		fragmentManager = getSupportFragmentManager();
		selectTab(5);
	}

	private void refreshAssets() {
		// Uses the current user's ID from mApplication; the response is handled by AssetsUpdater.
		HttpUtils.requestMyAssetsAndState(mContext, false, mApplication.getUserInfo().getUserID(), new AssetsUpdater(this));
	}

	/**
	 * 获取达人广场fragment实例
	 *
	 * @return 达人广场Fragment实例
	 */
	public TalentSquareFragment getTalentFragment() {
		return talentFragment;
	}

	/**
	 * 底部cell选择
	 *
	 * @param index 0:组合收益 2:UnionFragment 3:个人中心 4:达人广场 5:投资百货
	 */
	public void selectTab(int index) {
		// Icons and label colours are set here; index 2 has no case, so the bar keeps its previous
		// look while showFragment still switches the content.
		switch (index) {

		case 5:
			productIcon.setImageResource(R.drawable.home_tab_product_selected_ic);
			productLabel.setTextColor(getResources().getColor(R.color.yellow_dark));
			talentIcon.setImageResource(R.drawable.home_tab_union_normal_ic);
			talentLabel.setTextColor(getResources().getColor(R.color.gray_dark));

			profitIcon.setImageResource(R.drawable.home_tab_combination_normal_ic);
			profitLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			meIcon.setImageResource(R.drawable.home_tab_person_normal_ic);
			meLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			break;
		case 4:// 达人抓牛
			productIcon.setImageResource(R.drawable.home_tab_product_normal_ic);
			productLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			talentIcon.setImageResource(R.drawable.home_tab_union_selected_ic);
			talentLabel.setTextColor(getResources().getColor(R.color.yellow_dark));
			profitIcon.setImageResource(R.drawable.home_tab_combination_normal_ic);
			profitLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			meIcon.setImageResource(R.drawable.home_tab_person_normal_ic);
			meLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			break;
		case 0:// 组合收益
			productIcon.setImageResource(R.drawable.home_tab_product_normal_ic);
			productLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			talentIcon.setImageResource(R.drawable.home_tab_union_normal_ic);
			talentLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			profitIcon.setImageResource(R.drawable.home_tab_combination_selected_ic);
			profitLabel.setTextColor(getResources().getColor(R.color.yellow_dark));
			meIcon.setImageResource(R.drawable.home_tab_person_normal_ic);
			meLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			break;
		case 3:// 个人中心
			productIcon.setImageResource(R.drawable.home_tab_product_normal_ic);
			productLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			talentIcon.setImageResource(R.drawable.home_tab_union_normal_ic);
			talentLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			profitIcon.setImageResource(R.drawable.home_tab_combination_normal_ic);
			profitLabel.setTextColor(getResources().getColor(R.color.gray_dark));
			meIcon.setImageResource(R.drawable.home_tab_person_selected_ic);
			meLabel.setTextColor(getResources().getColor(R.color.yellow_dark));
			break;
		}
		showFragment(index);
	}

	public CommodityFragment getProductFragment() {
		return productFragment;
	}

	/**
	 * 显示指定下标的fragment
	 *
	 * @param index
	 */
	public void showFragment(int index) {
		// Selecting the current tab again does nothing, including the guide calls below.
		if (index == currentTab) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragment(transaction);

		switch (index) {
		case 5:
			if (productFragment == null) {
				productFragment = new CommodityFragment();
				transaction.add(R.id.home_content_frame, productFragment);
			} else {
				transaction.show(productFragment);
			}
			// 显示新手引导
			TiroGuide.showIfNeeded(this, 1);
			break;
		case 2:
			if (unionFragment == null) {
				unionFragment = new UnionFragment();
				transaction.add(R.id.home_content_frame, unionFragment);

			} else {
				transaction.show(unionFragment);
			}
			break;

		case 3:// 个人中心
			if (personFragment == null) {
				personFragment = new PersonFragment();
				personFragment.setInfoListener(personCallback);
				transaction.add(R.id.home_content_frame, personFragment);
			} else {
				transaction.show(personFragment);
			}
			// 显示新手引导
			TiroGuide.showIfNeeded(this, 3);
			break;
		case 4:// 达人抓牛
			if (talentFragment == null) {
				talentFragment = new TalentSquareFragment();
				transaction.add(R.id.home_content_frame, talentFragment);
			} else {
				transaction.show(talentFragment);
			}
			break;
		case 0:// 组合收益
			if (combinationFragment == null) {
				combinationFragment = new CombinationProfitFragment();
				transaction.add(R.id.home_content_frame, combinationFragment);
			} else {
				transaction.show(combinationFragment);
			}
			// Guide calls pass 1 for tab 5, 3 for tab 3 and 0 for tab 0; tabs 2 and 4 make none.
			TiroGuide.showIfNeeded(this, 0);
			break;
		}
		// Recorded before the commit so the next hideFragment call targets this tab.
		currentTab = index;
		// commitAllowingStateLoss avoids the exception a plain commit throws after state has been
		// saved, as can happen when a tab is selected from onNewIntent or onActivityResult.
		transaction.commitAllowingStateLoss();
	}

	public UnionFragment getUnionFragment() {
		return unionFragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are routed; most codes are first checked by
		// AppUtils.checkOpenAccountState with the same code, while 4, 46 and 42 open their screens
		// directly.
		if (resultCode == RESULT_OK) {// 成功
			Intent i = new Intent();
			switch (requestCode) {
			case 23:// 投资百货购买跳转
				if (AppUtils.checkOpenAccountState(this, mApplication, 23)) {
					// productFragment exists here because onCreate always opens tab 5 through
					// initData.
					getProductFragment().requestApplyToBuy();
				}
				break;
			case 1:// 提现跳转
				if (AppUtils.checkOpenAccountState(this, mApplication, 1)) {
					i.setClass(mContext, CombinationWithdrawActivity.class);
					i.putExtra("packetMoney", "0");
					i.putExtra("promptInfo", "");
					startActivity(i);
				}
				break;
			case 2:// 充值跳转
				if (AppUtils.checkOpenAccountState(this, mApplication, 2)) {
					i.setClass(mContext, CombinationRechargeActivity.class);
					startActivity(i);
				}
				break;
			case 3:// 收益跳转
				if (AppUtils.checkOpenAccountState(this, mApplication, 3)) {
					i.setClass(mContext, CombProfitActivity.class);
					startActivity(i);
				}
				break;
			case 4:// 投资记录
				i.setClass(mContext, TradeRecordActivity.class);
				startActivity(i);
				break;
			case 43:// 银行卡管理
				if (AppUtils.checkOpenAccountState(this, mApplication, 43)) {
					i.setClass(mContext, BankListActivity.class);
					startActivity(i);
				}
				break;
				// 持有的优惠券
			case 46:
				i.setClass(mContext, CouponsHoldingsActivity.class);
				startActivity(i);
				break;
				case 42:
					i.setClass(mContext, TouTouCurrencyActivity.class);
					startActivity(i);
					break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back from any other tab returns to tab 5. Example on tab 5: a press at 10000 ms shows
		// the hint, one at 11500 ms (1500 < 2000) exits, while one at 12500 ms would show the hint
		// again and restart the window.
		if (currentTab != 5) {
			selectTab(5);
		} else {
			long current = System.currentTimeMillis();
			if (current - lastBackPressTime < 2000) {
				mApplication.finishAllActivities();
			} else {
				lastBackPressTime = current;
				showToast(getString(R.string.one_more_backkey_to_exit));
			}
		}
	}

	/**
	 * The five bottom cells are bound through the OnClick annotation; the shake cell opens an
	 * activity without changing tabs.
	 */
	@Override
	@OnClick({ R.id.rl_product, R.id.rl_talent, R.id.rl_shake, R.id.rl_profit, R.id.rl_me })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_product:// 投资百货
			selectTab(5);
			break;
		case R.id.rl_talent:// 达人抓牛
			selectTab(4);
			break;
		case R.id.rl_shake:// 摇一摇
			startActivity(new Intent(mContext, ShakeFindTalentActivity.class));
			break;
		case R.id.rl_profit:// 组合收益
			selectTab(0);
			break;
		case R.id.rl_me:// 个人中心
			selectTab(3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		// initData must run before the push routing below, so the tabs and fragment manager are
		// ready when MyReceiver.startActivityFromPush starts its target; with no pending push that
		// call does nothing.
		initData();
		// 检查版本升级信息
		HttpUtils.checkAppVersion(mContext, mSpUtils, false, false);
		MyReceiver.startActivityFromPush(mContext);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Push routing sends index 5 with SINGLE_TOP and CLEAR_TOP, which can deliver the intent
		// here; an intent without the extra selects tab 0.
		int index = intent.getIntExtra("index", 0);
		selectTab(index);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Assets are refreshed on every resume unless the person tab is showing; after onCreate
		// currentTab is 5, so the first resume refreshes.
		if (currentTab != 3) {
			refreshAssets();
		}
	}
}
