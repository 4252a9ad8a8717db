/*
 * Builds URL query fragments and handles a web-page command, based on the user's login and
 * account-opening state as read through AppUtils from the hosting BaseActivity's application. Each
 * method casts the Activity to BaseActivity, so any other activity type throws ClassCastException.
 */
package com.privanex.util;

import android.app.Activity;

import com.privanex.ui.BaseActivity;

public class WebUtils {
	public static final String SHARE_TO_DO = "object:lt_uusoft_ld_call:share";
	public static final String ACTION_COUPONS = "object:lt_uusoft_ld_call:hrefCoupons";// 我的优惠券
	
	public static final String CHECK_IS_LOGIN = "object:lt_uusoft_ld_call:isOnline";// 判断用户是否登录
	
	public static final String SIGN_UP_CHECK_LOGIN = "object:lt_uusoft_tt_call:";

	public static final String CHANGE_TO_TELANT_FANS_GROUP = "uu://Recharge//unionId:";
	
	public static final String MOBILE_SHAKE_BONUS_START = "uu://Recharge//LT";
	
	public static final String INTENT_FUND_DETAIL = "uu://activitycenter//productcode";//基金跳转
	
	public static final String INTENT_FUND_MARKET = "uu://activitycenter//productmore";

	private static final String REGISTER_BUNDCARD = "?RegisterBundCardState=";
	private static final String USERID = "?userId=";
	/**
	 * 	判断是否登录了帐户，是否绑卡
	 * @param a
	 */
	public static String getRegisterBundCardState(Activity a){
		// The checks run in order: a logged-out user gives "3", a logged-in user without an opened
		// account gives "2", and anyone else gives "1".
		if(!AppUtils.checkLoginState(((BaseActivity) a).mApplication)){
			return REGISTER_BUNDCARD + "3";
		}else if(!AppUtils.checkOpenAccountState((BaseActivity) a, ((BaseActivity) a).mApplication)){
			return REGISTER_BUNDCARD + "2";
		}else{
			return REGISTER_BUNDCARD + "1";
		}
	}
	
	/**
	 * 获取用户id
	 * @param a
	 */
	public static String getUseIdForURL(Activity a){
		if(!AppUtils.checkLoginState(((BaseActivity) a).mApplication)){
			// For a logged-out user the key is returned with an empty value, "?userId=".
			return USERID;
		}else{
			return USERID + ((BaseActivity) a).mApplication.getUserInfo().getUserID();
		}
	}
	
	public static final int INTENT_REQUEST_CODE_REGISTER_BUND_CARD = 5;
	public static final String MOBILE_REGISTER_BUNDCARD = "mobile:RegisterBundCard:";
	/**
	 * 	判断是否登录了帐户，是否绑卡
	 * @param a
	 */
	public static void RegisterBundCard(Activity a, String type){
		// Strips the command prefix. Only the remaining text "false" starts a flow; any other text
		// does nothing.
		type = type.replace(MOBILE_REGISTER_BUNDCARD, "");
		if(type.equals("false")){
			if(!AppUtils.checkLoginState(((BaseActivity) a).mApplication)){
				// A logged-out user goes to the login path. Only a logged-in user without an
				// opened account reaches the open-account path, and both paths pass request code
				// 5.
				AppUtils.checkLoginState(a, WebUtils.INTENT_REQUEST_CODE_REGISTER_BUND_CARD, true);
			}else if(!AppUtils.checkOpenAccountState((BaseActivity) a, ((BaseActivity) a).mApplication)){
				AppUtils.checkOpenAccountState(a, ((BaseActivity) a).mApplication, WebUtils.INTENT_REQUEST_CODE_REGISTER_BUND_CARD);
			};
		}
	}
	
}
