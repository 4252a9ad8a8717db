/*
 * Static helpers that gate user actions on the signed-in user's state, held either in
 * MyApplication's UserInfo or in SharedPreferenceUtils. When a check fails, they send the user to
 * the login, name-authentication or bank-card screens, and they open other screens with fixed
 * intent extras. Several checks start LoginActivity or NameAuthActivity for a result;
 * startActivityResult then routes the returned fundCode to ProductOperateActivity once an
 * HttpUtils request calls back. Other helpers read device, Wi-Fi, package and display data,
 * convert between dp and px, persist and restore the user id, token and phone number, and post a
 * download-progress notification whose final step carries an install intent.
 */
package com.privanex.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.common.MyApplication;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.CouponsInfo;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.entity.UserInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.combination.NameAuthActivity;
import com.privanex.ui.commodity.FundMarketActivity;
import com.privanex.ui.person.ActivityDetailActivity;
import com.privanex.ui.person.PersonPageActivity;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.product.ProductOperateActivity;
import com.privanex.ui.talent.FansGroupActivity;
import com.privanex.ui.welcome.BankCardSettingActivity;
import com.privanex.ui.welcome.LoginActivity;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class AppUtils  {
	
	/**
	 * 检查登陆情况
	 * @param application
	 * @return
	 */
	public static boolean checkLoginState(MyApplication application){
		// A null UserInfo counts as signed out; otherwise a non-empty user id is the only test, so
		// an empty string behaves like a missing id.
		if(application.getUserInfo()==null){
			return false;
		}
		String userId=application.getUserInfo().getUserID();
		if(!TextUtils.isEmpty(userId)){
			return true;
		}
		return false;
	}
	
	/**
	 * 是否创建工会
	 * @param application
	 * @return
	 */
	public boolean checkCreatedUnionState(MyApplication application){
		// True only when signed in and the leader flag is exactly the string "true"; null, "TRUE"
		// or any other value gives false.
		boolean hasLogin = checkLoginState(application);
		if(hasLogin&&"true".equals(application.getUserInfo().getIsLeader())){
			return true;
		}
		return false;
	}
	/**
	 * 是否为工会会长
	 * @param application
	 * @return
	 */
	public static boolean checkUnionLeaderState(MyApplication application){
		boolean hasLogin = checkLoginState(application);
		if(hasLogin&&"true".equals(application.getUserInfo().getIsLeader())){
			return true;
		}
		return false;
	}
	/**
	 * 是否加入工会
	 * @param application
	 * @return
	 */
	public static boolean checkUnionState(MyApplication application){
		boolean hasLogin = checkLoginState(application);
		// Membership means a signed-in user with a non-empty union id; UserInfo is read again only
		// after the login check has ruled out null.
		if(hasLogin&&!TextUtils.isEmpty(application.getUserInfo().getUnionID())){
			return true;
		}
		return false;
	}
	/**
	 * 检查登陆情况
	 * @param activity
	 * @param requestCode
	 * @return
	 */
	public static boolean checkLoginState(Activity activity,int requestCode){
		// This overload reads the persisted "userId" preference rather than MyApplication's
		// UserInfo. On failure it starts LoginActivity for a result with the caller's requestCode
		// and returns false at once, so the caller learns the outcome in onActivityResult.
		String userId=SharedPreferenceUtils.getInstance(activity).getString("userId", null);
		if(!TextUtils.isEmpty(userId)){
			return true;
		} else {
			Intent intent=new Intent(activity,LoginActivity.class);
			activity.startActivityForResult(intent, requestCode);
		}
		return false;
	}
	public static boolean checkLoginState(Activity activity,int requestCode,boolean needOpenAccount){
		String userId=SharedPreferenceUtils.getInstance(activity).getString("userId", null);
		if(!TextUtils.isEmpty(userId)){
			return true;
		} else {
			Intent intent=new Intent(activity,LoginActivity.class);
			// The flag travels to LoginActivity as the "needOpenAccount" extra; this method does
			// nothing else with it.
			intent.putExtra("needOpenAccount", needOpenAccount);
			activity.startActivityForResult(intent, requestCode);
		}
		return false;
	}
	
	/**
	 * 是否已开户
	 * @param application
	 */
	public static boolean checkOpenAccountState(Activity activity,MyApplication application){
		// getUserInfo() must be non-null here; the account counts as open only when the flag
		// equals "true", and the activity argument is not read in this overload.
		String accountState = application.getUserInfo().getOpenAccount();
		if("true".equals(accountState)){
			return true;
		} else {
			return false;
		}
	}
	public static boolean checkOpenAccountState(Activity activity,MyApplication application,int requestCode){
		String accountState = application.getUserInfo().getOpenAccount();
		if("true".equals(accountState)){
			return true;
		} else {
			// requestCode comes back to the caller's onActivityResult when NameAuthActivity
			// finishes.
			Intent intent = new Intent(activity, NameAuthActivity.class);
			activity.startActivityForResult(intent, requestCode);
		}
		return false;
	}
	
	public static boolean checkOpenAccountState(final Activity activity,final MyApplication application,final int requestCode,String fundCode){
		String accountState = application.getUserInfo().getOpenAccount();
		if("true".equals(accountState)){
			return true;
		} else {
			Intent intent = new Intent(activity, NameAuthActivity.class);
			// Forwards fundCode as the "fundCode" extra, the same key startActivityResult reads
			// from the returned data.
			intent.putExtra("fundCode", fundCode);
			activity.startActivityForResult(intent, requestCode);
		}
		return false;
	}
	public static boolean checkOpenAccountState(final Activity activity,final MyApplication application,final int requestCode,final ChoiceCallback callback){
		// A null open-account flag triggers a profile fetch through HttpUtils.getUserInfo, and the
		// method returns false immediately. When that fetch calls back, callback is called with 0
		// whatever choice value it receives.
		if (application.getUserInfo().getOpenAccount() == null) {
			HttpUtils.getUserInfo(activity, application, true, UserStateField.getAllProperty.getValue(), new ChoiceCallback() {
				@Override
				public void onClick(int choiceWhich) {
					if (callback != null) {
						callback.onClick(0);
					}
				}
			});
			return false;
		} else {
			String accountState = application.getUserInfo().getOpenAccount();
			if("true".equals(accountState)){
				// With an open account, callback runs synchronously with 0 before true is
				// returned.
				if (callback != null) {
					callback.onClick(0);
				}
				return true;
			} else {
				// Otherwise a prompt dialog is shown and false is returned before the user
				// answers. Only choice 1 opens NameAuthActivity for a result, and callback is not
				// called on this path.
				DialogHelper.showPromptDialog(activity, null, activity.getString(R.string.prompt_open_account), activity.getString(R.string.cancel), null, new ChoiceCallback() {
					@Override
					public void onClick(int choiceWhich) {
						if (choiceWhich == 1) {
							Intent intent = new Intent(activity, NameAuthActivity.class);
							activity.startActivityForResult(intent, requestCode);
						}
					}
				});
			}
		}
		return false;
	}
	
	public static boolean checkBankCityInfo(final Activity activity,final ChoiceCallback callback){
		// Casts the activity's Application to MyApplication and expects its UserInfo to be
		// non-null.
		String bankCityInfo = ((MyApplication)activity.getApplication()).getUserInfo().getBankCityInfo();
		// City info counts as unset when it is empty or equals the localized IsNotSet string.
		if(TextUtils.isEmpty(bankCityInfo)||bankCityInfo.equals(activity.getString(R.string.IsNotSet))){
			DialogHelper.showNonCancelableConfirmDialog(activity, null, 
					activity.getString(R.string.open_account_city_prompt), activity.getString(R.string.back),activity.getString(R.string.to_perfect), new ChoiceCallback() {
				@Override
				public void onClick(int choiceWhich) {
					// Choice 0 calls callback with 0; any other choice opens
					// BankCardSettingActivity with plain startActivity, so no result comes back.
					if (choiceWhich == 0) {
						if (callback != null) {
							callback.onClick(0);
						}
					} else {
						Intent intent = new Intent(activity, BankCardSettingActivity.class);
						activity.startActivity(intent);
					}
				}
			});
			// false is returned before the user answers the dialog; true means city info is
			// already set.
			return false;
		} 
		return true;
	}
	
	/**
	 * Call this from onActivityResult; context must be a BaseActivity. requestCode doubles as the
	 * operation type: with RESULT_OK, code 0 leads to the product-detail request and code 1 to the
	 * sell-info request. Non-OK results and other codes do nothing.
	 */
	public static void startActivityResult(Context context,int requestCode, int resultCode, Intent data){
        if (resultCode == Activity.RESULT_OK) {
        	// data must be non-null once RESULT_OK is seen; fundCode is null if the extra was not
        	// set.
        	String fundCode = data.getStringExtra("fundCode");
            switch (requestCode) {
            case 0:
            	// The in-memory login state is checked again; if the user is still signed out,
            	// nothing opens.
            	if (AppUtils.checkLoginState(((BaseActivity) context).mApplication)) {
            		startOperateActivity(context,fundCode,requestCode);
    			}
            	break;
            case 1:
            	if (AppUtils.checkLoginState(((BaseActivity) context).mApplication)) {
            		startOperateActivity(context,fundCode,requestCode);
    			}
            	break;
			default:
				break;
			}
        }
	}
	
	/**
	 * Type 0 loads product detail and type 1 loads the sell-application info for the current user.
	 * Each response is cast to ProductDetailInfo and handed, with the same type, to
	 * ProductOperateActivity, so the screen opens only after the request calls back; other types
	 * do nothing.
	 */
	private static void startOperateActivity(final Context context,String fundCode,final int operateType) {
		if(operateType==0){
			HttpUtils.requestProductDetailInfo(context, true, fundCode, -1, "", new InfoCallback() {
				@Override
				public void handleInfo(Object info) {
					ProductDetailInfo product = (ProductDetailInfo) info;
					Intent intent=new Intent(context,ProductOperateActivity.class);
					intent.putExtra("type", operateType);
					intent.putExtra("product", product);
					context.startActivity(intent);
				}
			});
		}
		if(operateType==1){
			// The user id comes from the BaseActivity's MyApplication, so the user must be signed
			// in here.
			HttpUtils.requestProductApplyToSellInfo(context, true, fundCode, ((BaseActivity)context).mApplication.getUserInfo().getUserID(),  new InfoCallback() {
				@Override
				public void handleInfo(Object info) {
					ProductDetailInfo product = (ProductDetailInfo) info;
					Intent intent=new Intent(context,ProductOperateActivity.class);
					intent.putExtra("type", operateType);
					intent.putExtra("product", product);
					context.startActivity(intent);
				}
			});
		}
	}
	
	/**
	 * Starts LoginActivity first, then clears the stored login state and finishes every tracked
	 * activity; context must be a BaseActivity.
	 */
	public static void startActivity(Context context){
        Intent intent=new Intent(context,LoginActivity.class);
        context.startActivity(intent);
		
        HttpUtils.clearLoginState(((BaseActivity)context).mApplication, SharedPreferenceUtils.getInstance(context));
        ((BaseActivity)context).mApplication.finishAllActivities();
	}
	
	public static void setPersonInfoOperate(final Context context,View viewA,View viewB,View viewC,String region,String webCode){
	}
	
	/**
	 * The result is the letter "A" followed by the telephony device id; string concatenation turns
	 * a null id into "Anull".
	 */
	public static String getDeviceNo(Context context){
		String version = "A";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return version + tm.getDeviceId();
	}
	
	/**
	 * Reading the address has a side effect: Wi-Fi is switched on if it is off, and then the
	 * current connection's address is formatted by intToIp.
	 */
	public static String getIP(Context context) {
        // 获取wifi服务  
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 判断wifi是否开启  
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return intToIp(ipAddress);
    }
	
	 /**
	  * The int holds the address low byte first, so octets are masked out from the lowest 8 bits
	  * upward; masking after >> also strips sign extension. Example: 0x0100A8C0 gives 192.168.0.1.
	  */
	 private static String intToIp(int i) {

	       return (i & 0xFF ) + "." + 
	       ((i >> 8 ) & 0xFF) + "." + 
	       ((i >> 16 ) & 0xFF) + "." + 
	       ( i >> 24 & 0xFF) ;
	}
	
	/**
	 * 获取设备型号
	 */
	public static String getDeviceName(){
		return Build.MODEL;
	}
	
	/**
	 * 获取设备系统版本
	 */
	public static String getDeviceSystem(){
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * Linear search comparing each activity's fully qualified class name with clazz; returns the
	 * first matching index, or -1. Example: ["a.Main", "a.Login"] with "a.Login" gives 1.
	 */
	public static int getActivityPosition(List<Activity> activityHistory, String clazz) {
		for (int i = 0; i < activityHistory.size(); i++) {
			String temp = activityHistory.get(i).getClass().getName();
			if(temp.equals(clazz)){
				return i;
			}
		}
		return -1;
	}
	
	public static void showSoftKeyboard(Context context,View view){
		InputMethodManager inputManger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManger.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
	
	public static void hideSoftKeyboard(Context context,View view){
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view only supplies the window token for the hide request.
		manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Installed means getPackageInfo finds the package; NameNotFoundException is logged and mapped
	 * to false.
	 */
	public static boolean isSpecialApplInstalled(Context context,String packageName){
		PackageManager pm =context.getPackageManager();
		try {
			pm.getPackageInfo(packageName, 0);
			return true;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// Pixel width of the default display, taken from a fresh DisplayMetrics filled by the
		// window manager.
		activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	
	/**
	 * Adding 0.5 before the int cast rounds half up for non-negative values; negatives are
	 * truncated toward zero. Example: 11 dp at density 1.5 is 16.5, plus 0.5 gives 17.
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		LogUtils.log("dp", String.valueOf(dipValue * scale + 0.5f));
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * The same half-up rounding in the other direction: 45 px at density 3.0 is 15, plus 0.5 gives
	 * 15.5, cast to 15.
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		LogUtils.log("px", String.valueOf(pxValue / scale + 0.5f));
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * Always replaces the application's UserInfo. With no stored "userId" it sets an empty one and
	 * returns false; otherwise it sets the id, token and phone from preferences and returns true.
	 * The token is also copied to Settings.Sstoken.
	 */
	public static boolean getUserInfoFromSdcard(SharedPreferenceUtils preferUtils,MyApplication application){
		UserInfo userInfo=new UserInfo();
		String userId=preferUtils.getString("userId", "");
		if(TextUtils.isEmpty(userId)){
			application.setUserInfo(userInfo);
			return false;
		} else {
			userInfo.setUserID(userId);
			String loginToken=preferUtils.getString("loginToken", null);
			userInfo.setLoginToken(loginToken);
			userInfo.setMobile(preferUtils.getString("userPhoneNum", null));
			Settings.Sstoken=loginToken;
			application.setUserInfo(userInfo);
			return true;
		}
	}
	
	/**
	 * Writes the same three keys getUserInfoFromSdcard reads back, so a later restore treats this
	 * user as signed in whenever the id is non-empty.
	 */
	public static void saveUserInfoToSdcard(SharedPreferenceUtils preferUtils,UserInfo userInfo){
		preferUtils.insertString("loginToken", userInfo.getLoginToken());
		preferUtils.insertString("userId", userInfo.getUserID());
		preferUtils.insertString("userPhoneNum", userInfo.getMobile());
	}
	
	/**
	 * Returns "" when the package lookup fails, where getVersionInfo returns -1.
	 */
	public static String getVersionInfoByName(Context context) {
		String version = "";
		PackageManager pm = context.getPackageManager();
        try {
			PackageInfo	pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
        return version;
	}
	
	public static int getVersionInfo(Context context) {
		int version = -1;
		PackageManager pm = context.getPackageManager();
        try {
			PackageInfo	pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
        return version;
	}
	
	/**
	 * Reads the channel string from the application's meta-data; the result is null if the key is
	 * absent or the lookup fails.
	 */
	public static String getChannelInfo(Context context) {
		String channel = null;
		PackageManager pm = context.getPackageManager();
        try {
        	ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
	}
	
	/** 跳转盈利说明页 */
	public static void goToProfitInstructionActivity(Context context, String msg, String url) {
		// Fixes kind at 0; the four-argument overload lets callers choose it.
		Intent intent = new Intent(context, ActivityDetailActivity.class);
		intent.putExtra("mTitleMiddle", msg);
		intent.putExtra("link", url);
		intent.putExtra("kind", 0);
		context.startActivity(intent);
	}
	
	/** 跳转盈利说明页 */
	public static void goToProfitInstructionActivity(Context context, String msg, String url, int kind) {
		Intent intent = new Intent(context, ActivityDetailActivity.class);
		intent.putExtra("mTitleMiddle", msg);
		intent.putExtra("link", url);
		intent.putExtra("kind", kind);
		context.startActivity(intent);
	}
	
	public static void startActivityToFundMarketActivity(Context context) {
		Intent intent = new Intent(context, FundMarketActivity.class);
		context.startActivity(intent);
	}
	
	/** 跳转到个人主页 */
	public static void startActivityToPersonPage(Context context, String userId, String productType) {
		Intent intent = new Intent(context, PersonPageActivity.class);
		intent.putExtra("userID", userId);
		intent.putExtra("source", productType);
		context.startActivity(intent);
	}
	
	public static void startActivityToProductDetail(Context context, String fundName, String fundCode, String buyDateRule) {
		// Passes a null coupon, so no "couponInfo" extra is added.
		startActivityToProductDetailWithCoupon(context, fundName, fundCode, buyDateRule, null);
	}
	
	public static void startActivityToProductDetailWithCoupon(Context context, String fundName, String fundCode, String buyDateRule, CouponsInfo couponInfo) {
		Intent intent = new Intent(context, ProductDetailActivity.class);
		intent.putExtra("fundCode", fundCode);
		intent.putExtra("fundName", fundName);
		intent.putExtra("fundTypeKey", buyDateRule);
		if (couponInfo != null) {
			intent.putExtra("couponInfo", couponInfo);
		}
		context.startActivity(intent);
	}
	
	public static void startActivityToFansGroup(Context context, String groupID) {
		// A null group id opens nothing and gives no feedback.
		if(groupID!=null){
			Intent intent = new Intent(context,FansGroupActivity.class);
			intent.putExtra("unionId", groupID);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Every call posts notification id 0, so successive calls replace one entry. Below 100 percent
	 * the tap target is an empty intent; at 100 or above it becomes the install intent for
	 * apkFile.
	 */
	public static void sendNotification(Context context, int uploadedPercent, long uploadedByte, long totalByte, File apkFile) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = context.getString(R.string.download_start);
		notification.when = 0;
		Intent intent;
		if (uploadedPercent < 100) {
			intent = new Intent();
		} else {
			intent = installApkFile(context, apkFile);
		}
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it to the
		// latest intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notify_download_layout);
		
		// Bytes become megabytes by float division and are cut to two decimals with
		// RoundingMode.DOWN. Examples: 1,572,864 bytes gives "1.50M"; 1,000,000 bytes (0.9536...)
		// gives "0.95M".
		BigDecimal uploadedMb = new BigDecimal(uploadedByte / 1024.0f / 1024.0f);
		String uploadedText = uploadedMb.setScale(2, RoundingMode.DOWN).toString() + "M";
		BigDecimal totalMb = new BigDecimal(totalByte / 1024.0f / 1024.0f);
		String totalText = totalMb.setScale(2, RoundingMode.DOWN).toString() + "M";
		contentView.setTextViewText(R.id.notification_bar_progress_tv, uploadedPercent + "%(" + uploadedText + "/" + totalText + ")");
		// Determinate bar with a maximum of 100 and the percent as progress.
		contentView.setProgressBar(R.id.notification_bar_progress_pb, 100, uploadedPercent, false);
		notification.contentView = contentView;
		manager.notify(0, notification);
	}
	
	/**
	 * Only builds the intent; the caller starts it. FLAG_ACTIVITY_NEW_TASK lets it start from a
	 * non-activity context such as the notification.
	 */
	public static Intent installApkFile(Context context, File apkFile) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		return intent;
	}
}
