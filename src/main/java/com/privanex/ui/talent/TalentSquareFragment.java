/*
 * Hosts a two-page pager of TalentListFragment and HotTopicFragment under a banner image fetched
 * from the server when the fragment is shown again or resumed under onResume's condition. Banner
 * taps dispatch on the stored bannerType string and open a screen keyed by bannerLink. The title
 * button checks login, requests user info, then opens the user's fan group or offers to create
 * one; the permission reply is handled in onResponse. collapseBanner and expandBanner change
 * bannerHeight on a worker thread while the main-looper handler applies each value. The animating
 * flag blocks a new animation while one is marked as running.
 */
package com.privanex.ui.talent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.FragmentListPagerAdapter;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.BannerType;
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.ResponseBody;
import com.privanex.network.ErrorMessages;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.combination.CombinationRechargeActivity;
import com.privanex.ui.commodity.HotInvestActivity;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.union.UnionNameActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TalentSquareFragment extends BaseFragment {

	/**
	 * Package-visible so TalentPageChangeListener can check the matching button.
	 */
	@ViewInject(R.id.rgp_indicator) RadioGroup indicatorGroup;
	
	@ViewInject(R.id.talent_square_content_vp) private ViewPager contentPager;
	
	
	
	private TalentListFragment talentListFragment;
	
	private HotTopicFragment   topicListFragment;
	
	private FragmentListPagerAdapter pagerAdapter;
	

	/**
	 * Package-visible so the banner callback and the layout handler can update it.
	 */
	@ViewInject(R.id.talent_square_banner_iv) ImageView bannerView;
	
	BitmapUtils bitmapUtils;
	
	/**
	 * Set by BannerInfoCallback from the first banner entry. Both stay null until a successful
	 * reply, so an earlier tap matches no type and does nothing.
	 */
	String  bannerLink;
	
	String bannerType;
	
	private TranslateAnimation slideInAnimation;
	
	private TranslateAnimation slideOutAnimation;
	
	/**
	 * The order fixes the pager indices: 0 is the talent list and 1 the topic list, matching the
	 * indicator buttons.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	private void initViews() {
		// Bound to the main looper so the banner worker threads can send height updates that run
		// on the UI thread.
		handler = new BannerLayoutHandler(this, Looper.getMainLooper());
		
		talentListFragment = new TalentListFragment();
		topicListFragment = new HotTopicFragment();
		
		fragments.add(talentListFragment);
		fragments.add(topicListFragment);
		
		bitmapUtils = ImageUtils.getBitmapUtils(activity, R.drawable.ic_empty_for_investment_hot);
		
		pagerAdapter = new FragmentListPagerAdapter(getFragmentManager(), fragments);
		
		contentPager.setAdapter(pagerAdapter);
		
		contentPager.setOnPageChangeListener(new TalentPageChangeListener(this));
		
		// Moves from its own position to one parent height above over 500 ms; slideOutAnimation
		// runs the reverse, from one parent height above back to zero.
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1);
		slideInAnimation.setDuration(500);
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0);
		slideOutAnimation.setDuration(500);
		
	}
	
	private void requestBanner() {
		// Sends the screen size as "height*width", for example "1920*1080", together with the user
		// ID; the reply goes to BannerInfoCallback.
		HttpUtils.sendBannerRequest(activity, application.getUserInfo().getUserID(), false, BannerType.talentBanner.getValue(), AppUtils.getScreenHeight(activity) + "*" + AppUtils.getScreenWidth(activity), new BannerInfoCallback(this));
	}
	
	
	@Override
	@OnClick({R.id.ibtn_search, R.id.rbtn_talent,R.id.talent_square_banner_iv, R.id.rbtn_topic, R.id.union_title_right_ibtn})
	public void onClick(View v) {
		super.onClick(v);
		
		Intent intent;
		
		switch(v.getId()) {
		case R.id.ibtn_search:
			startActivity(new Intent(activity, TalentSearchActivity.class));
			break;
		case R.id.rbtn_talent:
			contentPager.setCurrentItem(0);
			break;
		case R.id.rbtn_topic:
			contentPager.setCurrentItem(1);
			break;
		case R.id.union_title_right_ibtn:
			// Acts only when logged in: user info is requested first, and UnionStateClickListener
			// then checks the union state.
			if (AppUtils.checkLoginState(activity, 0)) {
			
				HttpUtils.getUserInfo(activity, application, true,UserStateField.getAllProperty.getValue(), new UnionStateClickListener(this));
			}
			break;
		case R.id.talent_square_banner_iv:
			// Dispatches on the type string from the last banner reply, passing bannerLink as each
			// screen's key; an unmatched or null type does nothing.
			if ("1".equals(bannerType)) {
				if (bannerLink != null) {
					// Type "1" is the only branch that checks the link for null; the other
					// branches pass bannerLink as it is.
					AppUtils.goToProfitInstructionActivity(activity, " ", bannerLink);
				}
			} else if ("2".equals(bannerType)) {
				intent = new Intent(activity, HotInvestActivity.class);
				intent.putExtra("investHotId", bannerLink);
				startActivity(intent);
			} else if ("3".equals(bannerType)) {
				intent = new Intent(activity, ProductDetailActivity.class);
				intent.putExtra("fundName", "");
				intent.putExtra("fundCode", bannerLink);
				intent.putExtra("fundTypeKey", "");
				startActivity(intent);
			} else if ("4".equals(bannerType)) {
				AppUtils.startActivityToPersonPage(activity, bannerLink, CommunitySection.PRODUCT_COMMENT.getValue());
			}else if ("5".equals(bannerType)) {// 粉丝团模块
				intent = new Intent(activity, FansGroupActivity.class);
				intent.putExtra("unionId", bannerLink);
				startActivity(intent);
			} else if ("6".equals(bannerType)) {
				// Types "6" and "7" also require login and an opened account. Type "6" then
				// fetches the product, and ProductApplyCallback opens it.
				if (AppUtils.checkLoginState(activity, 600, true) 
						&& AppUtils.checkOpenAccountState(activity, application, 600)) {
					HttpUtils.requestProductApplyTobuyInfo(activity, true, bannerLink, application.getUserInfo().getUserID(), new ProductApplyCallback(this));
					
				}
			} else if ("7".equals(bannerType)) {
				if (AppUtils.checkLoginState(activity, 2, true) 
						&& AppUtils.checkOpenAccountState(activity, application, 2)) {
					
					startActivity(new Intent(activity, CombinationRechargeActivity.class));
				}
			}
			
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.talent_square_fragment, null);	
		ViewUtils.inject(this, rootView);
		// Injection must run before initViews, which uses contentPager.
		initViews();
		return rootView;
	}
	
	/**
	 * Asks the server whether the user may create a union; the fragment is the listener, so the
	 * reply is handled in onResponse under mCreateUnionPowerCode.
	 */
	final void requestCreateUnionPower()
	{
		HashMap<String, Object> dataMap = new HashMap<String, Object>(); 
		dataMap.put("instId", Settings.InstId);
		dataMap.put("userID", application.getUserInfo().getUserID());
		dataMap.put("accountType", "android");
		dataMap.put("cacheLevel", "2");
		
		PackageManager.getInstance().SendPackage(activity, true, this, Settings.mCreateUnionPowerCode, dataMap);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment becomes visible again, the banner is requested afresh.
		if(!hidden){
			requestBanner();
		}
	}

	@Override
	public void onResponse(String requestCode, String responseCode,
			String response) {
		super.onResponse(requestCode, responseCode, response);
		
		if (requestCode.equals(Settings.mCreateUnionPowerCode)) {
			ResponseBody result = JSON.parseObject(response, ResponseBody.class);
 			// responseCode and the reply's error code must be numeric strings, since
 			// Integer.valueOf otherwise throws NumberFormatException. A non-OK HTTP code shows the
 			// body's error message in a plain prompt.
 			if (Integer.valueOf(responseCode) != ErrorMessages.HTTP_OK) {
 				DialogHelper.showPromptDialog(activity, null, result.getErrorMessage(), null, null, null);
 			}
 			else {
 				// PORT_SECONDARY gets a system-hint prompt whose button runs
 				// LoginRedirectClickListener. Success opens UnionNameActivity, and any other code
 				// becomes a toast, which requires the host activity to be a BaseActivity.
 				if (Integer.valueOf(result.getErrorCode()) == ErrorMessages.PORT_SECONDARY) {
					DialogHelper.showPromptDialogIfNotShowing(activity, activity.getString(R.string.System_Hint), result.getErrorMessage(), 
							null, null, new LoginRedirectClickListener(this));						
				}
				else if (Settings.onResponseSuccess.equals(result.getErrorCode())) {
					
					Intent intent=new Intent(activity, UnionNameActivity.class);
					startActivity(intent);
				}
				else {
					((BaseActivity)activity).showToast(result.getErrorMessage());
				}
			}
		}
	}
	
	Handler handler;
	
	/**
	 * Assigned only in collapseBanner. expandBanner's bannerHeight <= 0 test means a collapse has
	 * already set these params.
	 */
	LinearLayout.LayoutParams bannerLayoutParams;
	
	/**
	 * Height recorded when the collapse starts; the expand grows back to it.
	 */
	int bannerMaxHeight;
	
	/**
	 * Starts at 1, above zero, so expandBanner cannot run until a collapse has brought the height
	 * to zero or below.
	 */
	int bannerHeight = 1;
	
	/**
	 * Set before a worker starts and cleared by that worker when its loop ends.
	 */
	boolean animating = false;
	
	public void collapseBanner() {
		// Runs only when idle, expanded and not GONE. The current layout height becomes both start
		// and target, so 200 px collapses in 50 steps to 0 and a later expand returns to 200.
		if (!animating && bannerHeight > 0 && bannerView.getVisibility() != View.GONE) {
			animating = true;
			bannerLayoutParams = (LinearLayout.LayoutParams)bannerView.getLayoutParams();
			bannerMaxHeight = bannerLayoutParams.height ;
			bannerHeight = bannerLayoutParams.height;

			new Thread(new BannerCollapseTask(this)).start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests the banner on resume only when getUserVisibleHint() is false; onHiddenChanged
		// covers the fragment being shown again.
		if(!getUserVisibleHint()){
			requestBanner();
		}
	}
	
	public void expandBanner() {
		// Runs only when idle, collapsed to zero or below, and not GONE; it reuses the params and
		// target height recorded by the last collapse.
		if (!animating && bannerHeight <= 0 && bannerView.getVisibility() != View.GONE) {
			animating = true;
			new Thread(new BannerExpandTask(this)).start();
		}
	} 
	
}
