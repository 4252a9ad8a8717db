/*
 * Static helpers that send the app's server requests and turn the replies into screens, stored
 * state and callbacks. Most methods fill a HashMap that starts with Settings.InstId and pass it to
 * PackageManager.getInstance().SendPackage together with a request code and a loading-dialog flag.
 * The reply arrives in an IMessageNotifyee. Most notifyees first match the request code, let
 * JacksonUtils.judgeErrorToObj decide whether the reply passed, parse infoObject with fastjson,
 * and then report to a ChoiceCallback (choice 0), an InfoCallback or a Handler. Login state is
 * shared through MyApplication's UserInfo, the "USER_INFO" object in SharedPreferenceUtils and the
 * static Settings.Sstoken. loginIn must store the session before it calls getUserInfo, and
 * checkIsCanSeeUserHoldings must pass before seeUserHoldings is called; downloadApp and requestGDT
 * use the xUtils client directly instead.
 */
package com.privanex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.fraudmetrix.android.FMAgent;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.privanex.R;
import com.privanex.access.IMessageNotifyee;
import com.privanex.access.PackageManager;
import com.privanex.access.security.MD5Util;
import com.privanex.access.security.encryption.Digest;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.common.MyApplication;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.callback.ResponseBodyCallback;
import com.privanex.common.callback.UserBaseInfoCallback;
import com.privanex.common.constant.ClientPlatform;
import com.privanex.common.constant.UnionMemberAction;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.CodeGroupListEntity;
import com.privanex.entity.CombInfoEntity;
import com.privanex.entity.GDTInfo;
import com.privanex.entity.MasterPositionsListEntity;
import com.privanex.entity.MobileHardwareInfo;
import com.privanex.entity.MyAssetsAndState;
import com.privanex.entity.PraiseInfo;
import com.privanex.entity.ProductBuyEntity;
import com.privanex.entity.ProductDetailEntity;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.entity.ProductRedempEntity;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.ReviewListEntity;
import com.privanex.entity.TopicInfo;
import com.privanex.entity.UserBaseInfo;
import com.privanex.entity.UserInfo;
import com.privanex.entity.UserInfoEntity;
import com.privanex.entity.UserPropertyInfoEntity;
import com.privanex.entity.UserPropertyMap;
import com.privanex.entity.VersionInfoEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.PropertyMasterPositionsActivity;
import com.privanex.ui.welcome.FindPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The class declares no fields and every method is static, so nothing is kept here between calls;
 * all shared state lives in MyApplication, SharedPreferenceUtils and Settings.
 */
public class HttpUtils {
	/**
	 * 登出
	 * @param context
	 * @param application
	 * @param isShowDialog
	 * @param listener 回调 choice=0；
	 */
	public static void loginOut(final Context context, final MyApplication application,boolean isShowDialog,final ChoiceCallback listener) {
		// The dialog is shown here because SendPackage gets false for its dialog flag below. It is
		// dismissed as soon as any reply arrives, before the request code is checked, so a reply
		// carrying some other code still closes it.
		final Dialog dialog = DialogHelper.showLoadingDialogWithMessage(context, context.getString(R.string.logout_loading));
	 	HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// Requires a logged-in user, because getUserInfo() is dereferenced without a null check,
		// unlike in clearLoginState.
		params.put("userID", application.getUserInfo().getUserID());
		PackageManager.getInstance().SendPackage(context, false,new IMessageNotifyee() {
			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				if(dialog!=null && dialog.isShowing())
				{
					dialog.dismiss();
				}
				// Local state is cleared and the listener gets choice 0 whenever the reply carries
				// the logout code. No judgeErrorToObj check is made, so the local logout happens
				// even if the server reports an error.
				if (requestCode.equals(Settings.mLogout)) {
					clearLoginState(application,SharedPreferenceUtils.getInstance(context));
					listener.onClick(0);
				}
			}
		}, Settings.mLogout, params);
	}
	/**
	 * 清除登录状态信息。
	 * @param application
	 */
	public static void clearLoginState(MyApplication application,SharedPreferenceUtils mUtils)
	{
		// Clears both copies of the login: the in-memory user ID, when a UserInfo exists, and the
		// persisted "userId" string and "USER_INFO" object. Afterwards neither copy holds a user
		// ID.
		if(application.getUserInfo() != null){
			application.getUserInfo().setUserID(null);
		}
		mUtils.insertString("userId", null);
		mUtils.setObject("USER_INFO", null);
	}
	public static void downloadApp(final Context context, String url,final File file){
		// A fresh xUtils client is created for each download, so concurrent calls do not share a
		// client.
		com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
		httpUtils.download(url,file.getAbsolutePath() ,new RequestCallBack<File>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A failed download only shows a toast and logs the message; the partly written
				// file is not removed here.
				Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
				LogUtils.log(arg1);
			}
			
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
				// Computes the percent done as an int. For current 512 and total 2048 the ratio is
				// 0.25, and 0.25 * 100 = 25. The float casts stop the division from truncating to
				// 0 before the multiply.
				int num = (int)(((float)current / (float)total) * 100);
				AppUtils.sendNotification(context, 
						num, current, total, file);
			};
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				// Installation is refused when the signatures differ or cannot be read. The
				// downloaded file is deleted in that case, so a rejected package is not left on
				// disk.
				if (!hasSameSignature(context, file)) {
					Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
					file.delete();
					return;
				}
				 Intent intent = AppUtils.installApkFile(context, file);
			        context.startActivity(intent);
			}
		});
	}

	/**
	 * Compares the signing certificates of an APK file with those of the installed app. It returns
	 * false when the archive cannot be parsed, when the archive has no signatures, when the
	 * installed app reports none, or when the app's own package name is not found. Otherwise
	 * Arrays.equals requires the same number of Signature objects, equal and in the same order.
	 * GET_SIGNATURES is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	private static boolean hasSameSignature(Context context, File apk) {
		android.content.pm.PackageManager pm = context.getPackageManager();
		try {
			android.content.pm.PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
					android.content.pm.PackageManager.GET_SIGNATURES);
			android.content.pm.PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					android.content.pm.PackageManager.GET_SIGNATURES);
			// getPackageArchiveInfo returns null for a file it cannot parse, so the null check
			// comes before the archive's signatures are read.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	/*
	 * 获取验证码组编号
	 */
	public static void getCodeGroupCode(final Context context,String keyCode,String keyGroup){
		// The key code and key group are sent under Settings.mCodeGroupCode. The reply only goes
		// through judgeErrorToObj for its error display, and no data reaches the caller.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);

		params.put("keycode", keyCode);
		params.put("keyGroup", keyGroup);


		PackageManager.getInstance().SendPackage(context, false, new IMessageNotifyee() {

			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				if (requestCode.equals(Settings.mCodeGroupCode)) {
					JacksonUtils.judgeErrorToObj(context,errViewMsg, infoObject, true);
				}
			}
		}, Settings.mCodeGroupCode, params);
	}
	/**
	 * 检查是否可以看用户的持仓。
	 * </br>当返回可以查看的时候，再次请求用户的持仓信息
	 * @param activity
	 * @param unionId
	 * @param targetUserId
	 */
	public static void checkIsCanSeeUserHoldings(final Activity activity,String unionId,final String targetUserId)
	{
		// Nothing is sent unless AppUtils.checkLoginState passes. The activity is cast to
		// BaseActivity, so any other Activity subclass throws ClassCastException.
		if(AppUtils.checkLoginState(activity, 1))
		{//已登录
			MyApplication mApplication = (MyApplication) ((BaseActivity) activity).getApplication();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("instId", Settings.InstId);
			params.put("userID",targetUserId); //被关注的客户号
			params.put("unionId", unionId);
			// Here customerNoF carries the viewer's own ID and userID carries the target.
			// seeUserHoldings reverses this: it sends the viewer as userID and the target as
			// customerNoF.
			params.put("customerNoF", mApplication.getUserInfo().getUserID());
			params.put("setType", "");
			params.put("cacheLevel","2");
			PackageManager.getInstance().SendPackage(activity, true, new IMessageNotifyee() {
				@Override
				public void onResponse(String requestCode, String errViewMsg, String infoObject) {
					if(requestCode.equals(Settings.mIsCanSeeMasterPositionsDataCode))
					{
						// The holdings request is sent only after the permission reply passes
						// judgeErrorToObj, so a refused view never opens the holdings page.
						boolean isOnResponse = JacksonUtils.judgeErrorToObj(activity, errViewMsg, infoObject, true);
						if(isOnResponse)
						{//请求用户的持仓
							seeUserHoldings(activity,targetUserId);
						}
					}
				}
			}, Settings.mIsCanSeeMasterPositionsDataCode, params);
		}
	}
	
	/**
	 * 查看用户的持仓
	 */
	static void seeUserHoldings(final Activity activity,final String targetUserId)
	{
		// This method has package access, so callers outside com.privanex.util reach it only
		// through checkIsCanSeeUserHoldings.
		MyApplication mApplication = (MyApplication) ((BaseActivity) activity).getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// When the application is null the userID key is left out, and the request is still sent.
		if(mApplication != null){
			params.put("userID", mApplication.getUserInfo().getUserID());
		}
		params.put("customerNoF", targetUserId); //被关注的客户号
		// Only the first page is requested: startPage 0 with 20 rows. This method never asks for
		// later pages.
		params.put("pageRows", 20);
		params.put("startPage", 0);
		params.put("cacheLevel","2");
		
		PackageManager.getInstance().SendPackage(activity, true, new IMessageNotifyee() {
			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				if(requestCode.equals(Settings.mPersonMasterPositionsDataCode))
				{
					boolean isOnResponse = JacksonUtils.judgeErrorToObj(activity, errViewMsg, infoObject, true);
					if(isOnResponse)
					{//跳转到持仓页
						// The whole reply is parsed into the list entity and sent on as an Intent
						// extra.
						MasterPositionsListEntity out = JSON.parseObject(infoObject, MasterPositionsListEntity.class);
						Intent intent= new Intent(activity, PropertyMasterPositionsActivity.class);
						intent.putExtra("UserId", targetUserId);
						// The receiving activity must read the same keys: "UserId" for the target
						// ID and "MasterPositions" for the parsed entity.
						intent.putExtra("MasterPositions", out);
						activity.startActivity(intent);
					}
				}
			}
		}, Settings.mPersonMasterPositionsDataCode, params);
	}
	
	
	/**
	 * 用户登录
	 * @param context
	 * @param mApplication
	 * @param user 用户名
	 * @param pwd 密码
	 * @param wechatId 微信id
	 * @param listener 回调 choice=0；
	 */
	public static void loginIn(final Context context,
			final MyApplication mApplication, final String user,final
			String pwd, String wechatId, final ChoiceCallback listener) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("cacheTime", "");
		// Every login request also carries the device number and the device name.
		params.put("deviceNo", AppUtils.getDeviceNo(context));
		params.put("deviceName", AppUtils.getDeviceName());
		params.put("mobile", user);
		params.put("wechatId", wechatId);
		// The password is never sent as typed. Its bytes, in the platform's default charset, are
		// hashed by MD5Util.getMD5EncryPack and then passed through pwdEncrypt; pwd must be
		// non-null.
		params.put("password", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(pwd.getBytes())));

		PackageManager.getInstance().SendPackage(context, true, new IMessageNotifyee() {

			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				// This notifyee does not check the request code. Each reply delivered to it is
				// parsed as a ResponseBody first, so the outcome can be reported whether the login
				// passed or failed.
				ResponseBody loginData = JSON.parseObject(infoObject, ResponseBody.class);

				// The login outcome is reported before any UI is shown: state 0 when the error
				// code equals Settings.onResponseSuccess, and 1 otherwise.
				// sendTongDunLoginRegisterMessage maps both states to the login event.
				if(Settings.onResponseSuccess.equals(loginData.getErrorCode())){
					
					sendTongDunLoginRegisterMessage(context, user, 0);
				}
				else
				{
					sendTongDunLoginRegisterMessage(context, user, 1);
				}
				// false is passed as the last argument here, unlike most callers in this class,
				// and the branches below build their own error display.
				boolean isOnResponse = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, false);
				// On rejection the error code selects the UI. The first two branches show a prompt
				// whose choice 0 opens FindPasswordActivity for a result, which needs context to
				// be an Activity. Any other code shows the server's message in a toast.
				if(!isOnResponse){
					if("".equals(loginData.getErrorCode())){
						DialogHelper.showPromptDialog(context, "",
								loginData.getErrorMessage(), "",
								"", new ChoiceCallback(){
							@Override
							public void onClick(int choice) {
								if(choice == 0){
									Intent intent = new Intent();
									intent.setClass(context,
											FindPasswordActivity.class);
									((Activity) context).startActivityForResult(intent,
											0);
								}
							}
						});
					}
					else if("".equals(loginData.getErrorCode())) {
						DialogHelper.showPromptDialog(context, "",
								loginData.getErrorMessage(), "",
								"", new ChoiceCallback(){
							@Override
							public void onClick(int choice) {
								if(choice == 0){
									Intent intent = new Intent();
									intent.setClass(context,
											FindPasswordActivity.class);
									((Activity) context).startActivityForResult(intent,
											0);
								}
							}
						});
					} else {
						// A duration of 0 is Toast.LENGTH_SHORT.
						Toast.makeText(context, loginData.getErrorMessage(), 0).show();
					}
				}else {
					// On success the session is written in three places that later requests read:
					// a new UserInfo saved as "USER_INFO", the MyApplication's UserInfo, and the
					// static Settings.Sstoken. The mobile stored is the user name as typed, not a
					// value from the server.
					UserInfoEntity out = JSON.parseObject(infoObject, UserInfoEntity.class);
					
					UserInfo info = new UserInfo();
					info.setUserID(out.getUserID());
					info.setMobile(user);
					info.setLoginToken(out.getSstoken());
					SharedPreferenceUtils.getInstance(context).setObject("USER_INFO", info);
					mApplication.getUserInfo().setUserID(out.getUserID());
					mApplication.getUserInfo().setMobile(user);
					mApplication.getUserInfo().setLoginToken(out.getSstoken());
					Settings.Sstoken = out.getSstoken();
					
					// The full profile is requested only after the session has been stored, asking
					// for every property key. The listener is handed on to getUserInfo, so if the
					// profile fetch fails the caller is never called back, even though the login
					// itself succeeded. The context must be an Activity.
					AppUtils.saveUserInfoToSdcard(SharedPreferenceUtils.getInstance(context),mApplication.getUserInfo());
					HttpUtils.getUserInfo((Activity) context, mApplication, true,
							UserStateField.getAllProperty.getValue(),listener);
				}


			}
		}, Settings.mUserLoginCode, params);
	}
	
	/**
	 * [同盾] 发送登录注册信息
	 * @param context
	 * @param mobile 登录手机号
	 * @param state 0成功，1失败
	 */
	public static void sendTongDunLoginRegisterMessage(final Context context,String mobile,int state){
		// FMAgent.onEvent() supplies the black_box string that is sent with the mobile number. No
		// notifyee is passed to SendPackage, so nothing here handles the reply.
		String strOut = FMAgent.onEvent();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("mobile", mobile);
		params.put("black_box", strOut);
		// A state of 0 or 1 selects the login event and sends the state. Any other value, such as
		// 2, selects the register event and leaves the state key out.
		if(1 == state||0==state){
			params.put("state", state);
			params.put("eventid", "login_android");
		}else{
			params.put("eventid", "register_android");
		}
		params.put("extension", "");
		PackageManager.getInstance().SendPackage(context, true, null, Settings.mTongDunLoginRegisterCode, params);
	}
	/**
	 * 获取用户信息.
	 * @param context 
	 * @param mApplication  
	 * @param isShowDialog 是否显示对话框
	 * @param keyCode
	 * @param callback
	 */
	public static void getUserInfo(final Activity context,final MyApplication mApplication,boolean isShowDialog,String keyCode,final ChoiceCallback callback){
		// Requires a user ID in MyApplication. keyCode selects which properties the server
		// returns; loginIn passes UserStateField.getAllProperty.getValue() to ask for all of them.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);

		params.put("userID", mApplication.getUserInfo().getUserID());
		params.put("keyCode", keyCode);

		PackageManager.getInstance().SendPackage(context,isShowDialog,new IMessageNotifyee() {
			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				// Nothing happens unless the reply carries mUserPropertyInfos and passes
				// judgeErrorToObj, so a failed fetch leaves the stored profile untouched and the
				// callback uncalled.
				if (requestCode.equals(Settings.mUserPropertyInfos)) {
					boolean isOnResponse = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true);
					if (isOnResponse) {
						UserInfo info = mApplication.getUserInfo(); // 只查询一项时保留其余已保存的属性
						// The session fields are refilled from the "userId", "loginToken" and
						// "userPhoneNum" preference strings. The token is then copied into
						// Settings.Sstoken, which later requests use.
						info.setUserID(SharedPreferenceUtils.getInstance(context).getString("userId", ""));
						info.setLoginToken(SharedPreferenceUtils.getInstance(context).getString("loginToken", ""));
						info.setMobile(SharedPreferenceUtils.getInstance(context).getString("userPhoneNum", ""));
						Settings.Sstoken =info.getLoginToken();

						UserPropertyInfoEntity out = JSON.parseObject(infoObject, UserPropertyInfoEntity.class);
						List<UserPropertyMap> kvpLists = out.getList();
						// Each returned code/value pair updates the matching field in both the
						// held info and the application's UserInfo. Codes other than the ten
						// matched below are skipped.
						for (UserPropertyMap map : kvpLists) {
							if(UserStateField.OpenAccountState.getValue().equals(map.getCode())){
								mApplication.getUserInfo().setOpenAccount(map.getValue());
								info.setOpenAccount(map.getValue());
							}else if(UserStateField.UnionLeaderState.getValue().equals(map.getCode())){
								mApplication.getUserInfo().setIsLeader(map.getValue());
								info.setIsLeader(map.getValue());
							}else if(UserStateField.AgentState.getValue().equals(map.getCode())){
								mApplication.getUserInfo().setIsAgent(map.getValue());
								info.setIsAgent((map.getValue()));
							}else if(UserStateField.JoinUnionState.getValue().equals(map.getCode())){
								mApplication.getUserInfo().setUnionID(map.getValue());
								info.setUnionID(map.getValue());
							}else if(UserStateField.getMoneyAccount.getValue().equals(map.getCode())){
								mApplication.getUserInfo().setMoneyAccount(map.getValue());
								info.setMoneyAccount(map.getValue());
							}else if(UserStateField.getMoneyAccountName.getValue().equals(map.getCode())){
								mApplication.getUserInfo().setMoneyAccountName(map.getValue());
								info.setMoneyAccountName(map.getValue());
							}else if(UserStateField.getMoneyAccountBankId.getValue().equals(map.getCode())){
								mApplication.getUserInfo().setMoneyAccountBankID(map.getValue());
								info.setMoneyAccountBankID(map.getValue());
							}else if(UserStateField.getBankCityInfo.getValue().equals(map.getCode())){
								mApplication.getUserInfo().setBankCityInfo(map.getValue());
								info.setBankCityInfo(map.getValue());
							}else if(UserStateField.getUnionName.getValue().equals(map.getCode())){
								mApplication.getUserInfo().setUnionName(map.getValue());
								info.setUnionName(map.getValue());
							}else if(UserStateField.getIsTransPassword.getValue().equals(map.getCode())){
								// The transaction-password flag is false only for the exact value
								// "0". "1", or any other string, sets it to true.
								mApplication.getUserInfo().setIsTransPwd(!map.getValue().equals("0"));
								info.setIsTransPwd(!map.getValue().equals("0"));
							}
						}
						// The merged info is saved as "USER_INFO" before the callback gets choice
						// 0, so a callback that reads preferences sees the new values.
						SharedPreferenceUtils.getInstance(mApplication).setObject(
								"USER_INFO", info);
						if(callback != null)
							callback.onClick(0);
					}
				}
			}
		}, Settings.mUserPropertyInfos , params);
	}

	/**
	 * 请求APP升级相关信息,判断是否需要弹出升级框
	 * @param context
	 * @param mSpUtilsApp
	 * @param isShowLoadingDialog 是否显示加载动画
	 * @param isShowDialogWhenItIsLastestVision 当前本版已经是最新时，是否弹出已是最新版的提示
	 */
	public static void checkAppVersion(final Context context,final SharedPreferenceUtils mSpUtilsApp,boolean isShowLoadingDialog,final boolean isShowDialogWhenItIsLastestVision){
		// The installed version code, compared below as an integer with the one the server
		// returns.
		final int versionCode = AppUtils.getVersionInfo(context);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// Platform, version code and channel let the server decide which upgrade record applies to
		// this install.
		params.put("type", "android");//平台类型
		params.put("code", String.valueOf(versionCode));//版本号
		params.put("channel", AppUtils.getChannelInfo(context));//渠道号
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(context, isShowLoadingDialog,  new IMessageNotifyee() {
			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				// The caller's flag that asks for the up-to-date toast is also the last argument
				// given to judgeErrorToObj.
				boolean isOnResponse = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, isShowDialogWhenItIsLastestVision);
				if (isOnResponse) {
					final VersionInfoEntity out = JSON.parseObject(infoObject, VersionInfoEntity.class);
					// An upgrade is offered only when the server's code is strictly greater. A
					// local 12 against "13" shows the prompt; against "12" it does not.
					// Integer.valueOf throws NumberFormatException if the code is not numeric.
					if (versionCode < Integer.valueOf(out.getVersionUpgrade().getCode())) {
						mSpUtilsApp.insertBoolean("isHasNewVersion",
								true);
						// When the upgrade flag is true, the later-button label is null and the
						// same flag is passed as the dialog's flag argument. Choice 1 starts
						// downloadApp into a file named after the version's name plus ".apk".
						DialogHelper.showCancelablePromptDialog(
								context,
								context.getString(R.string.discover_new_version),
								out.getVersionUpgrade().getRemark(),
								out.getVersionUpgrade().getUpgrade() ? null : context.getString(R.string.update_later),
										context.getString(R.string.update_immediately),
										out.getVersionUpgrade().getUpgrade(), new ChoiceCallback() {

											@Override
											public void onClick(int choice) {
												if (choice == 1) {
													HttpUtils.downloadApp(
															context,
															out.getVersionUpgrade().getDownloadUrl(),
															FileUtils.getAppointedNameFile(context,out.getVersionUpgrade().getName()+".apk"));
												}
											}
										});
					} else {
						mSpUtilsApp.insertBoolean("isHasNewVersion",
								false);
						// When this flag is set, context must be a BaseActivity so that showToast
						// can be called.
						if(isShowDialogWhenItIsLastestVision){
							((BaseActivity) context).showToast(context.getString(R.string.the_lastest_version));
						}
					}
				}else{
					// A rejected reply also resets isHasNewVersion to false, so every outcome
					// overwrites the stored flag.
					mSpUtilsApp.insertBoolean("isHasNewVersion",
							false);
				}
			}
		}, Settings.mVersionUpgradeCode, params);
	}
	/**
	 * 注册广点通
	 */
	@SuppressWarnings("deprecation")
	public static void requestGDT(final Context context){
			// muid is the MD5 of the device number, lowercased.
			String deviceInfo = "muid="
					+ Digest.MD5(AppUtils.getDeviceNo(context)).toLowerCase(Locale.getDefault());
			// Integer division turns milliseconds into whole seconds: 12,345 ms gives 12.
			String conv_time = "&conv_time=" + System.currentTimeMillis()
					/ 1000;
			String clientIp = "&client_ip=" +  AppUtils.getIP(context);

			deviceInfo = deviceInfo + conv_time + clientIp;
			// The full URL with its query string is built only so it can be signed. The request
			// itself sends the pieces below as separate query parameters.
			String param = "http://t.gdt.qq.com/conv/app/YOUR_APP_ID/conv?"
					+ deviceInfo;

			// If the UTF-8 encoding failed, param would keep its unencoded value, and that value
			// would be signed instead.
			try {
				param = URLEncoder.encode(param, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			// The signature is the lowercase MD5 taken over the encoded URL string.
			String sig = Digest.MD5(
					"" + param).toLowerCase(
					Locale.getDefault());
			// The query text with its signature appended is passed through UUGDT.encode and then
			// sent as one query parameter.
			String param1 = deviceInfo + "&" + "sign=" + sig;

			param1 = UUGDT.encode(param1, "");
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("", param1);
			params.addQueryStringParameter("conv_type", "MOBILEAPP_ACTIVITE");
			params.addQueryStringParameter("app_type", "ANDROID");
			params.addQueryStringParameter("advertiser_id", "");

			com.lidroid.xutils.HttpUtils httputils = new com.lidroid.xutils.HttpUtils();
			// The cache expiry for this client is 10 * 1000 = 10,000 ms.
			httputils.configCurrentHttpCacheExpiry(10 * 1000);
			httputils.send(HttpRequest.HttpMethod.GET,
					"http://t.gdt.qq.com/conv/app/YOUR_APP_ID/conv", params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							String result = arg0.result;
							GDTInfo out = JSON.parseObject(result, GDTInfo.class);
							// A boolean flag is stored only for a reply that parses and has ret
							// equal to 0. Any other reply leaves the flag as it was.
							if(null != out&&0==out.ret){
								SharedPreferenceUtils.getInstance(context).insertBoolean("", true);
							}
						}

						// Network failures are dropped, and nothing is stored.
						@Override
						public void onFailure(HttpException arg0, String arg1) {
						}

					});
	
	}
	/**
	 * 定制列表
	 * @param context
	 * @param isShowDialog 是否显示对话框
	 * @param userId
	 * @param moneyAccount
	 * @param callback
	 */
	public static void requestCombination(final Context context,Boolean isShowDialog,String userId,String moneyAccount,final InfoCallback callback){

		// accountType is fixed at "2". The parsed CombInfoEntity reaches the callback only after
		// judgeErrorToObj passes.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);

		params.put("userID", userId);
		params.put("accountType", "2");

		params.put("moneyAccount", moneyAccount);
		PackageManager.getInstance().SendPackage(context, isShowDialog,new IMessageNotifyee() {

			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				if (requestCode.equals(Settings.mCombinationInfos)) {
					boolean isOnResponse = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true);
					if (isOnResponse) {
						CombInfoEntity out = JSON.parseObject(infoObject, CombInfoEntity.class);
						callback.handleInfo(out);
					}
				}
			}
		}, Settings.mCombinationInfos , params);
	}
	/**
	 * 产品明细
	 * @param context
	 * @param isShowDialog 是否显示对话框
	 * @param userId
	 * @param fundCode 基金编号
	 * @param callback
	 */
	public static void requestProductDetailInfo(final Context context,Boolean isShowDialog,String fundCode,int isOption,String userId,final InfoCallback callback){

		// sendProductCollectRequest uses the same request code. This variant hands the callback
		// the reply's produceDetail rather than the wrapping entity.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);

		params.put("fundCode", fundCode);
		params.put("isOption", isOption);
		params.put("userId", userId);
		params.put("cacheLevel","2");
		PackageManager.getInstance().SendPackage(context, isShowDialog,new IMessageNotifyee() {

			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				if (requestCode.equals(Settings.mProductDetailInfoCode)) {
					boolean b = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true);
					if (b) {
						ProductDetailEntity out = JSON.parseObject(infoObject, ProductDetailEntity.class);
						// The callback receives a ProductDetailInfo, the same type that the buy
						// and sell requests below produce.
						ProductDetailInfo proInfo = out.getProduceDetail();
						callback.handleInfo(proInfo);
					}
				}
			}
		}, Settings.mProductDetailInfoCode , params);
	}
	
	
	/**
	 * 定制申申请
	 * @param context
	 * @param isShowDialog 是否显示对话框
	 * @param userId
	 * @param fundCode 基金编码
	 * @param callback
	 */
	public static void requestProductApplyTobuyInfo(final Context context,Boolean isShowDialog,String fundCode,String userId,final InfoCallback callback){

		// The purchase reply is copied onto the detail object of a new ProductDetailEntity, so buy
		// screens receive the same ProductDetailInfo type as the detail request.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);

		params.put("fundCode", fundCode);
		params.put("userID", userId);
		params.put("cacheLevel","2");
		PackageManager.getInstance().SendPackage(context, isShowDialog,new IMessageNotifyee() {

			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				if (requestCode.equals(Settings.mProductApplyInfoCode)) {
					boolean b = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true);
					if (b) {
						ProductBuyEntity out = JSON.parseObject(infoObject, ProductBuyEntity.class);
						// Relies on a new ProductDetailEntity already holding a non-null
						// produceDetail, because every line below writes into it.
						ProductDetailEntity proInfo = new ProductDetailEntity();
						//一般字段
						proInfo.getProduceDetail().setFundTypeKey(out.getRurchaseListData().getFundTypeKey());
						proInfo.getProduceDetail().setFundCode(out.getRurchaseListData().getFundCode());
						proInfo.getProduceDetail().setFundName(out.getRurchaseListData().getFundName());
						proInfo.getProduceDetail().setFundType(out.getRurchaseListData().getFundType());
						// Field names differ between the two types: netValue becomes currentValue
						// and yearRate becomes yearProfitRate; further down, levelRate becomes
						// mixRate and discountRate becomes applyRate.
						proInfo.getProduceDetail().setCurrentValue(out.getRurchaseListData().getNetValue());
						proInfo.getProduceDetail().setYearProfitRate(out.getRurchaseListData().getYearRate());
						proInfo.getProduceDetail().setStartMoney(out.getRurchaseListData().getStartMoney());
						proInfo.getProduceDetail().setFundOperability(out.getRurchaseListData().getFundOperability());
						proInfo.getProduceDetail().setApplyquota(out.getRurchaseListData().getApplyquota());
						
						

						//风险提示
						proInfo.getProduceDetail().setRiskName(out.getRurchaseListData().getRiskName());
						proInfo.getProduceDetail().setRiskLevel(out.getRurchaseListData().getRiskLevel());
						proInfo.getProduceDetail().setIsShowRisk(out.getRurchaseListData().getIsShowRisk());
						//浮动费率
						proInfo.getProduceDetail().setMixRate(out.getRurchaseListData().getLevelRate());
						proInfo.getProduceDetail().setApplyRate(out.getRurchaseListData().getDiscountRate());
						callback.handleInfo(proInfo.getProduceDetail());
					}
				}
			}
		}, Settings.mProductApplyInfoCode , params);
	}
	/**
	 * 定制赎申申请
	 * @param context
	 * @param isShowDialog 是否显示对话框
	 * @param userId
	 * @param fundCode 基金编码
	 * @param callback
	 */
	public static void requestProductApplyToSellInfo(final Context context,Boolean isShowDialog,String fundCode,String userId,final InfoCallback callback){

		// Same flow as the buy request, but the reply carries redemption data and has an extra
		// holding check.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);

		params.put("fundCode", fundCode);
		params.put("userID", userId);
		params.put("cacheLevel","2");
		PackageManager.getInstance().SendPackage(context, isShowDialog,new IMessageNotifyee() {

			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				if (requestCode.equals(Settings.mProductApplyToSellInfoCode)) {
					boolean b = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true);
					if (b) {
						ProductRedempEntity out = JSON.parseObject(infoObject, ProductRedempEntity.class);
						// A redemption goes ahead only with a success code and a positive holding.
						// " 100.5 " trims to 100.5 and passes; a null, blank or "0" holding falls
						// through to the prompt with the server's message. A non-numeric holding
						// makes parseDouble throw NumberFormatException.
						if(out.getErrorCode().equals(Settings.onResponseSuccess)&&null!=out.getRedeemInfoList().getHoldMoney()&&out.getRedeemInfoList().getHoldMoney().trim().length()>0&&Double.parseDouble(out.getRedeemInfoList().getHoldMoney().trim())>0){
							ProductDetailEntity proInfo = new ProductDetailEntity();
							//一般字段
							proInfo.getProduceDetail().setFundTypeKey(out.getRedeemInfoList().getFundTypeKey());
							proInfo.getProduceDetail().setFundCode(out.getRedeemInfoList().getFundCode());
							proInfo.getProduceDetail().setFundName(out.getRedeemInfoList().getFundName());
							proInfo.getProduceDetail().setFundType(out.getRedeemInfoList().getFundType());
							proInfo.getProduceDetail().setCurrentValue(out.getRedeemInfoList().getNetValue());
							proInfo.getProduceDetail().setHoldMoney(out.getRedeemInfoList().getHoldMoney());
							proInfo.getProduceDetail().setYearProfitRate(out.getRedeemInfoList().getYearRate());
							proInfo.getProduceDetail().setRedeemMoney(out.getRedeemInfoList().getRedeemMoney());
							proInfo.getProduceDetail().setFundOperability(out.getRedeemInfoList().getFundOperability());
							
							// The per-redemption minimum and the holding minimum and maximum are
							// copied as well; the buy path does not copy them.
							proInfo.getProduceDetail().setPermin(out.getRedeemInfoList().getPermin());
							proInfo.getProduceDetail().setHoldmin(out.getRedeemInfoList().getHoldmin());
							proInfo.getProduceDetail().setHoldmax(out.getRedeemInfoList().getHoldmax());
							callback.handleInfo(proInfo.getProduceDetail());
						}else{
							DialogHelper.showPromptDialog(context, null, out.getErrorMessage(), null, null, null);
						}
						
					}
				}
			}
		}, Settings.mProductApplyToSellInfoCode , params);
	}
	/**
	 * 发现页的内容列表
	 *
	 * @param moduleId
	 * @param resolution
	 */
	public static void sendBannerRequest(final Context context,final String customerNo,Boolean isShowDialog,
			String moduleId,final String resolution, final InfoCallback callback) {
		// Before sending, the endpoint's businType and each request parameter are logged.
		// Settings.APIAddress must hold an entry for mBannerCode for the logging to work.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("moduleID", moduleId);
		params.put("appPlatform",
				ClientPlatform.androidPhone.getValue());
		params.put("resolution", resolution);
		params.put("customerNo", customerNo);
		LogUtils.log("requestData", "******** APIKEY "
				+ Settings.APIAddress.get(Settings.mBannerCode)
				.get("businType") + " ********");
		LogUtils.log("requestData", "******** requestParams ********");
		Iterator<Entry<String, Object>> iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			LogUtils.log("requestData", entry.getKey() + "  :  "
					+ entry.getValue());
		}


		PackageManager.getInstance().SendPackage(context, isShowDialog, new IMessageNotifyee() {

			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				if (requestCode.equals(Settings.mBannerCode)) {
					LogUtils.log("", infoObject);
					boolean isOnResponse = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true);
					if (isOnResponse) {
						// The callback receives the raw JSON string, not a parsed entity, so
						// parsing is left to the caller.
						callback.handleInfo(infoObject);
					}
				}
			}
		}, Settings.mBannerCode, params);
	}
	/**
	 * 用户关注，取消关注 操作
	 * 
	 * @param mActivity
	 * @param isSubscribe
	 *          true：关注 false：取消关注
	 * @param subscribeId
	 *          关注ID，如果是关注时不传
	 * @param listener
	 */
	public static void requestSubscribeOperate(final BaseActivity mActivity,
			boolean isSubscribe, String targetCustomerNo, String subscribeId, final ChoiceCallback listener) {
		// The current user is taken from the activity's application, so a user ID must be set.
		MyApplication mApplication = (MyApplication) mActivity.getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID()); // 客户号
		params.put("bcustomerNo", targetCustomerNo); // 目标客户号
		params.put("isSubscribe", isSubscribe ? 0 : 1);// 关注取消关注类型，0：关注 1，取消关注
		// subscribeId is added only when cancelling, so a follow request never carries it.
		if (!isSubscribe) {
			params.put("subscribeId", subscribeId);
		}
		params.put("cacheLevel", "2");

		// No loading dialog is shown. The listener, which must be non-null, gets choice 0 only
		// when the reply passes.
		PackageManager.getInstance().SendPackage(mActivity, false,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (requestCode.equals(Settings.mSubscribeOperateCode)) {
							boolean b = JacksonUtils.judgeErrorToObj(mActivity,
									errViewMsg, infoObject, true);
							if (b) {
								listener.onClick(0);
							}
						}
					}
				}, Settings.mSubscribeOperateCode, params);
	}

	/**
	 * 留言盒子,产品详情，达标赚钱
	 *
	 * @param targetId
	 * @param targetType
	 *          操作类型
	 */
	public static String sendCommentInfo(final Context context,
			final String targetId, final String targetType,
			final String content, final Handler handler) {
		// Delegates to the overload below with an empty applicationNo. Both overloads always
		// return null, so results arrive only through the handler.
		return sendCommentInfo(context, targetId, targetType, content, "", handler);
	}

	/**
	 * 留言盒子 专用评论接口
	 *
	 * @param targetId
	 * @param targetType
	 *          操作类型
	 */
	public static String sendCommentInfo(final Context context,
			final String targetId, final String targetType,
			final String content, final String applicationNo,
			final Handler handler) {
		// context must be a BaseActivity whose application is a MyApplication with a logged-in
		// user.
		MyApplication mApplication = (MyApplication) ((BaseActivity) context)
				.getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("targetId", targetId);
		params.put("targetType", targetType);
		params.put("content", content);
		params.put("applicationNo", applicationNo);

		PackageManager.getInstance().SendPackage(context, true,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						// The request code is not checked here. On success, the first element of
						// the returned comment list is posted to the handler as msg.obj, with what
						// left at 0. An empty list throws IndexOutOfBoundsException.
						boolean b = JacksonUtils.judgeErrorToObj(context,
								errViewMsg, infoObject, true);
						if (b) {
							Message msg = new Message();
							ReviewListEntity out = JSON.parseObject(infoObject, ReviewListEntity.class);
							msg.obj = out.getListComment().get(0);
							handler.sendMessage(msg);
						}
					}
				}, Settings.mTopicCommentInfo, params);
		return null;
	}

	/**
	 * 点赞，为任意目标点赞
	 *
	 * @param targetId
	 * @param targetType
	 * @param listener
	 */
	public static void sendPraiseData(final Context context,
			final String targetId, final String targetType, boolean isShowDialog,
			final ChoiceCallback listener) {
		// This overload only signals choice 0; the InfoCallback overload below also returns the
		// PraiseInfo. A literal null as the last argument would not compile, because it matches
		// both overloads.
		MyApplication mApplication = (MyApplication) ((BaseActivity) context)
				.getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("targetId", targetId);
		params.put("targetType", targetType);
		params.put("cacheLevel", "2");

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (requestCode.equals(Settings.mPraiseInfo)) {
							boolean b = JacksonUtils.judgeErrorToObj(context,
									errViewMsg, infoObject, true);
							if (b) {
								// The listener is optional here. The reply is checked even when
								// the listener is null, so errors are still shown.
								if (listener != null) {
									listener.onClick(0);
								}
							}
						}
					}
				}, Settings.mPraiseInfo, params);
	}

	/**
	 * 点赞，为任意目标点赞
	 *
	 * @param targetId
	 * @param targetType
	 * @param callback
	 */
	public static void sendPraiseData(final Context context,
			final String targetId, final String targetType, boolean isShowDialog,
			final InfoCallback callback) {
		MyApplication mApplication = (MyApplication) ((BaseActivity) context)
				.getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// Builds the same request as the ChoiceCallback overload above; only the reply handling
		// differs.
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("targetId", targetId);
		params.put("targetType", targetType);
		params.put("cacheLevel", "2");

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {
					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (requestCode.equals(Settings.mPraiseInfo)) {
							boolean isOnResponse = JacksonUtils.judgeErrorToObj(context,
									errViewMsg, infoObject, true);
							if (isOnResponse && callback != null) {
								try {
									// The praiseInfo object is taken out with org.json and
									// re-parsed by fastjson. A missing key throws JSONException,
									// which is logged, and the callback is not called.
									JSONObject json = new JSONObject(infoObject);
									PraiseInfo out = JSON.parseObject(json.getJSONObject("praiseInfo").toString(), PraiseInfo.class);
									callback.handleInfo(out);
								} catch (JSONException e) {
									Log.e("JsonException",e.toString());
									e.printStackTrace();
								}
							}
						}
					}
				}, Settings.mPraiseInfo, params);
	}

	/**
	 * 删除话题
	 *
	 * @param topicId
	 * @param listener
	 */
	public static void sendTopicDelInfo(Context context, String topicId,
			final ChoiceCallback listener) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// The user is read from the BaseActivity's mApplication field, so context must be a
		// BaseActivity. context is used inside the notifyee without being final; this compiles
		// only because it is never reassigned.
		params.put("customerNo", ((BaseActivity) context).mApplication
				.getUserInfo().getUserID());
		params.put("topicId", topicId);

		PackageManager.getInstance().SendPackage(context, true,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						// The request code is not checked. The listener, which must be non-null,
						// gets choice 0 when the reply passes.
						boolean b = JacksonUtils.judgeErrorToObj(context,
								errViewMsg, infoObject, true);
						if (b) {
							listener.onClick(0);
						}
					}
				}, Settings.mTopicDelInfo, params);
	}

	/**
	 * 留言盒子，删除评论
	 *
	 * @param commentId
	 */
	public static void sendFundTopicDelInfo(Context context, String commentId,
			final ChoiceCallback listener) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", ((BaseActivity) context).mApplication
				.getUserInfo().getUserID());
		// Deletes one comment by its ID. The flow matches sendTopicDelInfo apart from the request
		// code.
		params.put("commentId", commentId);

		PackageManager.getInstance().SendPackage(context, true,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						boolean b = JacksonUtils.judgeErrorToObj(context,
								errViewMsg, infoObject, true);
						if (b) {
							listener.onClick(0);
						}
					}
				}, Settings.mDeleteCommentCode, params);
	}

	/**
	 * 产品收藏操作
	 *
	 * @param fundCode
	 * @param isOption
	 */
	public static void sendProductCollectRequest(final Context context,
			Boolean isShowDialog, String fundCode, int isOption, String userId,
			final ChoiceCallback listener) {

		// Uses the same mProductDetailInfoCode endpoint as requestProductDetailInfo, with isOption
		// selecting the operation.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("fundCode", fundCode);
		params.put("isOption", isOption);
		params.put("userId", userId);
		params.put("cacheLevel", "2");

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (requestCode.equals(Settings.mProductDetailInfoCode)) {
							// false is passed as the last argument, and on success only a choice-0
							// signal comes back; the detail in the reply is not parsed.
							boolean isOnResponse = JacksonUtils.judgeErrorToObj(context,
									errViewMsg, infoObject, false);
							if (isOnResponse) {
								listener.onClick(0);
							}
						}
					}
				}, Settings.mProductDetailInfoCode, params);
	}

	/**
	 * 新用户表态加TOU友
	 *
	 * @param customerNoF
	 *          被添加账号
	 * @param callback
	 */
	public static void requestAddTouFriend(final Context context,
			Boolean isShowDialog, String customerNo, String customerNoF,
			String remark, final InfoCallback callback) {
		// customerNo adds customerNoF with the given remark.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", customerNo);
		params.put("customerNoF", customerNoF);
		params.put("remark", remark);
		params.put("cacheLevel", "2");

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (requestCode.equals(Settings.mAddNewTouFriend)) {
							boolean b = JacksonUtils.judgeErrorToObj(context,
									errViewMsg, infoObject, true);
							if (b) {
								// The parsed ResponseBody reaches the callback only after
								// judgeErrorToObj passes; the callback must be non-null.
								ResponseBody out = JSON.parseObject(infoObject, ResponseBody.class);
								callback.handleInfo(out);
							}
						}
					}
				}, Settings.mAddNewTouFriend, params);

	}

	/**
	 * 获得我的资产信息和状态
	 * @param context
	 * @param isShowDialog
	 * @param userId
	 */
	public static void requestMyAssetsAndState(final Context context,
			Boolean isShowDialog, String userId, final InfoCallback callback) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userID", userId);
		params.put("accountType", "2");
		params.put("appPlatform",
				ClientPlatform.androidPhone.getValue());
		params.put("cacheLevel", "");

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg, String infoObject) {
						if (requestCode.equals(Settings.mMyAssetsAndStateCode)) {
							boolean isOnResponse = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true);
							if (isOnResponse) {
								// The parsed MyAssetsAndState is handed to the callback only when
								// the reply passed.
								MyAssetsAndState out = JSON.parseObject(infoObject, MyAssetsAndState.class);
								callback.handleInfo(out);
							}
						}
					}
				}, Settings.mMyAssetsAndStateCode, params);
	}

	/**
	 * 获得验证码
	 *
	 * @param mobile
	 */
	public static void requestPhoneNumIdentifyCode(final Context context,
			Boolean isShowDialog, String mobile, final ResponseBodyCallback callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("mobile", mobile);

		PackageManager.getInstance().SendPackage(context, isShowDialog, new IMessageNotifyee() {

			@Override
			public void onResponse(String requestCode, String errViewMsg, String infoObject) {
				// Uses the find-password verification request code. The callback receives the
				// parsed ResponseBody only when the check passes.
				if (requestCode.equals(Settings.mFindPasswordVerificationCode)) {
					boolean isOnResponse = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true);
					if (isOnResponse) {
						ResponseBody out = JSON.parseObject(infoObject, ResponseBody.class);
						callback.onResponse(out);
					}
				}
			}
		}, Settings.mFindPasswordVerificationCode, params);

	}

	/**
	 * 获取用户基本信息
	 * @param context
	 * @param isShowDialog
	 * @param userId
	 * @param customerNoF
	 * @param callback
	 */
	public static void requestUserBaseInfo(final Context context,
			Boolean isShowDialog, String userId, String customerNoF,
			final UserBaseInfoCallback callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userID", userId);
		params.put("customerNoF", customerNoF);

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (requestCode.equals(Settings.mUserBaseInfoCode)) {
							// false is passed as the last argument, as in loginIn, and nothing
							// happens here on rejection.
							boolean isOnResponse = JacksonUtils.judgeErrorToObj(
									context, errViewMsg, infoObject, false);
							if (isOnResponse) {
								UserBaseInfo out = JSON.parseObject(infoObject, UserBaseInfo.class);
								callback.onUserInfo(out);
							}
						}
					}
				}, Settings.mUserBaseInfoCode, params);
	}

	/**
	 * 加入工会需要的验证集合
	 * @param context
	 * @param isShowDialog
	 * @param keyGroup
	 * @param keyCode
	 * @param callback
	 */
	public static void requestVerification(final Context context,
			Boolean isShowDialog, String keyGroup, String keyCode,
			final InfoCallback callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("keyGroup", keyGroup);
		params.put("keycode", keyCode);

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						// The reply's request code must be mOnlyCode. Both verification methods
						// share this code, so they differ only in how they handle the reply.
						if (requestCode.equals(Settings.mOnlyCode)) {
							boolean isOnResponse = JacksonUtils.judgeErrorToObj(
									context, errViewMsg, infoObject, true);
							if (isOnResponse) {
								CodeGroupListEntity out = JSON.parseObject(infoObject, CodeGroupListEntity.class);
								callback.handleInfo(out);
							}
						}

					}
				}, Settings.mOnlyCode, params);
	}
	/**
	 *	error回调
	 * @param context
	 * @param isShowDialog
	 * @param keyGroup
	 * @param keyCode
	 * @param callback
	 */
	public static void requestVerificationWithErrorCallBack(final Context context,
			Boolean isShowDialog, String keyGroup, String keyCode,
			final InfoCallback callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("keyGroup", keyGroup);
		params.put("keycode", keyCode);

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (requestCode.equals(Settings.mOnlyCode)) {
							boolean isOnResponse = JacksonUtils.judgeErrorToObj(
									context, errViewMsg, infoObject, false);
							// Both branches parse and deliver a CodeGroupListEntity, so the
							// callback runs for any reply with this code and must check the
							// entity's own error fields.
							if (isOnResponse) {
								CodeGroupListEntity out = JSON.parseObject(infoObject, CodeGroupListEntity.class);
								callback.handleInfo(out);
							}else{
								CodeGroupListEntity out = JSON.parseObject(infoObject, CodeGroupListEntity.class);
								callback.handleInfo(out);
							}
						}

					}
				}, Settings.mOnlyCode, params);
	}

	/**
	 * 获取验证码
	 *
	 * @param context
	 * @param mobile
	 * @param smsType
	 *            验证码类型
	 * @param listener        
	 *            回调
	 */
	public static void requestSmsCode(final Context context, String mobile,
			String smsType, final ChoiceCallback listener) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("mobile", mobile);
		params.put("smsType", smsType);
		params.put("channelfly",AppUtils.getChannelInfo(context));//渠道号
		MobileHardwareInfo extension = new MobileHardwareInfo();
		extension.setDeviceName(AppUtils.getDeviceName());
		extension.setDeviceNo(AppUtils.getDeviceNo(context));
		extension.setPhoneSys(AppUtils.getDeviceSystem());
		// The device name, number and system are packed into a MobileHardwareInfo. fastjson's
		// JSON.toJSON turns it into a JSON object that is sent as the "extension" value.
		params.put("extension", JSON.toJSON(extension));
		
		PackageManager.getInstance().SendPackage(context, true,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (requestCode.equals(Settings.mGetVerificationCode)) {
							boolean b = JacksonUtils.judgeErrorToObj(context,
									errViewMsg, infoObject, true);
							if (b) {
								ResponseBody out = JSON.parseObject(infoObject, ResponseBody.class);
								// The listener gets choice 0 only for a success code and when it
								// is non-null. The server's message is shown as a toast in both
								// branches, which needs context to be a BaseActivity.
								if(out.getErrorCode().equals(Settings.onResponseSuccess) &&listener != null){
									listener.onClick(0);
								}

								((BaseActivity) context).showToast(out.getErrorMessage());
							} else {
								ResponseBody out = JSON.parseObject(infoObject, ResponseBody.class);
								((BaseActivity) context).showToast(out.getErrorMessage());
							}
						}
					}
				}, Settings.mGetVerificationCode, params);

	}

	/**
	 * 工会相关服务
	 *
	 * @param context
	 * @param unionsID
	 *            工会ID
	 * @param customerNo
	 *            操作人
	 * @param customerNoF
	 *            被操作人
	 * @param inviterType
	 *            类型
	 * @param type
	 *            工会操作类型
	 * @param listener
	 *            回调
	 */
	public static void sendUnionOperateData(final Context context, String unionsID,
			String customerNo, String customerNoF, String inviterType, final String type, final ChoiceCallback listener) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("unionsID", unionsID);
		params.put("customerNo", customerNo);
		// customerNoF is sent under the key inviterCustomerNo.
		params.put("inviterCustomerNo", customerNoF);
		params.put("inviterType", inviterType);
		params.put("type", type);

		PackageManager.getInstance().SendPackage(context, true,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						// The request code is not checked here. The exit-union cleanup below runs
						// after this check whether or not it passed, so any reply to an exit
						// request clears the stored union ID.
						boolean b = JacksonUtils.judgeErrorToObj(context,
								errViewMsg, infoObject, true);
						if (b) {
							ResponseBody out = JSON.parseObject(infoObject,ResponseBody.class);
							Toast.makeText(context, out.getErrorMessage(),
									Toast.LENGTH_SHORT).show();
							if (listener != null) {
								listener.onClick(0);
							}
						}

						if(UnionMemberAction.exitUnion.getValue().equals(type)){
							// getUserInfo reads the stored copy on each call, so the changed copy is stored back.
							UserInfo user = ((BaseActivity) context).mApplication.getUserInfo();
							user.setUnionID("");
							SharedPreferenceUtils.getInstance(context).setObject("USER_INFO", user);
						}
					}
				}, Settings.mUnionOperateCode, params);
	}

	/**
	 * 加入工会操作
	 * @param context
	 * @param unionsId  工会编号
	 * @param customerNo  申请人
	 * @param inviterCustomerNo  被申请人（邀请人）
	 * @param listener
	 */
	public static void sendJoinUnionData(final Context context, String unionsId,
			String customerNo,String inviterCustomerNo, final ChoiceCallback listener) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("unionsID", unionsId);
		params.put("customerNo", customerNo);//申请人
		// A null inviter is replaced by an empty string, so this parameter is never null.
		params.put("inviterCustomerNo", inviterCustomerNo==null?"":inviterCustomerNo);//被申请人

		PackageManager.getInstance().SendPackage(context, true,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						// false is passed as the last argument, and the rejection branch builds
						// its own UI from the error code.
						boolean b = JacksonUtils.judgeErrorToObj(context,
								errViewMsg, infoObject, false);
						if (b) {
							ResponseBody data = JSON.parseObject(infoObject,ResponseBody.class);
							Toast.makeText(context, data.getErrorMessage(),
									Toast.LENGTH_SHORT).show();
							if (listener != null) {
								listener.onClick(0);
							}
						} else {
							ResponseBody data = JSON.parseObject(infoObject,ResponseBody.class);
							// Codes "0005" and "0006" offer a follow-up step. On choice 1,
							// sendUnionOperateData is called with the inviter as operator, or the
							// applicant when no inviter was given, and the applicant as target. It
							// gets inviterType "02" for "0005" and "01" for "0006", type "01", and
							// no listener. All other codes only show the message in a toast.
							if ("0005".equals(data.getErrorCode())) {
								DialogHelper.showPromptDialog(context, context
												.getString(R.string.tips), data
												.getErrorMessage(), context
												.getString(R.string.cancel), context
												.getString(R.string.agree),
										new ChoiceCallback() {

											@Override
											public void onClick(int choice) {
												if (1 == choice) {
													// unionsId, customerNo and inviterCustomerNo are
													// captured here without being final; this compiles
													// only because none of them is reassigned.
													sendUnionOperateData(
															context,
															unionsId,
															inviterCustomerNo==null?customerNo:inviterCustomerNo,
															customerNo,
															"02",
															"01", null);
												}
											}
										});

							} else if ("0006".equals(data.getErrorCode())) {
								DialogHelper.showPromptDialog(context, context
										.getString(R.string.tips), data
										.getErrorMessage(), context
										.getString(R.string.cancel), context
										.getString(R.string.approve),
										new ChoiceCallback() {

											@Override
											public void onClick(int choice) {
												if (1 == choice) {
													sendUnionOperateData(
															context,
															unionsId,
															inviterCustomerNo==null?customerNo:inviterCustomerNo,
															customerNo,
															"01",
															"01", null);
												}
											}
										});
							}else if("0007".equals(data.getErrorCode())){
								Toast.makeText(context,data.getErrorMessage(),
										Toast.LENGTH_SHORT).show();
							}else if("0008".equals(data.getErrorCode())){
								Toast.makeText(context,data.getErrorMessage(),
										Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(context,data.getErrorMessage(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, Settings.mJoinUnionCode, params);
	}

	/**
	 * 计划广场-发布话题
	 *
	 * @param context
	 * @param customerNo
	 *            发布人
	 * @param content
	 *            内容
	 * @param picUrls
	 * @param listener
	 *            回调
	 */
	public static void sendTopicPubInfoInSquare(final Context context,
			String customerNo, String content, String picUrls,
			final ChoiceCallback listener) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", customerNo);
		params.put("content", content);
		params.put("", picUrls);
		// cacheLevel is "1" here. The listener, which must be non-null, gets choice 0 once the
		// reply passes; the request code is not checked.
		params.put("cacheLevel", "1");

		PackageManager.getInstance().SendPackage(context, true,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (JacksonUtils.judgeErrorToObj(context,
								errViewMsg, infoObject, true)) {
							listener.onClick(0);
						}
					}
				}, Settings.mTopicPubInSquareInfo, params);
	}

	/**
	 * 发布话题
	 * @param context
	 * @param customerNo 发布人
	 * @param content 内容
	 * @param topicType 话题类型
	 * @param quoteId 引文ID
	 * @param quoteContent 引文内容
	 * @param quoteType 引文类型
	 * @param privilige 访问权限
	 * @param callback 回调
	 */
	public static void sendTopicPubInfo(final Context context,
			String customerNo, String content, String topicType, String quoteId,
			String quoteContent, String quoteType, String privilige,String type,
			final InfoCallback callback) {
		// The quote and privilege fields are sent as given.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", customerNo);
		params.put("content", content);
		params.put("topicType", topicType);
		params.put("quoteId", quoteId);
		params.put("quoteContent", quoteContent);
		params.put("quoteType", quoteType);
		params.put("privilige", privilige);
		params.put("type", type);

		PackageManager.getInstance().SendPackage(context, true,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						// The request code is not checked. A reply that passes is parsed into a
						// TopicInfo for the callback.
						if (JacksonUtils.judgeErrorToObj(context,
								errViewMsg, infoObject, true)) {
							TopicInfo topicInfo = JSON.parseObject(infoObject, TopicInfo.class);
							callback.handleInfo(topicInfo);
						}
					}
				}, Settings.mTopicPubInfo, params);

	}

	/**
	 * 发帖盒子话题举报
	 *
	 * @param customerNo
	 *            举报人
	 * @param targertNo
	 *            被举报人
	 * @param targertId
	 *            举报ID
	 * @param type
	 *            举报类型
	 * @param content
	 *            内容
	 */
	public static void sendTopicReportRequest(final Context context,
			Boolean isShowDialog, String customerNo, String targertNo,
			String targertId, String type, String content,
			final InfoCallback callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", customerNo);
		params.put("targertNo", targertNo);
		params.put("targertId", targertId);
		params.put("type", type);
		params.put("content", content);
		// cacheLevel is "0". Like sendBannerRequest, the callback gets the raw JSON string.
		params.put("cacheLevel", "0");

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						if (requestCode.equals(Settings.mTopicReportCode)) {
							boolean isOnResponse = JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true);
							if (isOnResponse) {
								callback.handleInfo(infoObject);
							}
						}
					}
				}, Settings.mTopicReportCode, params);
	}

	/**
	 * 上传头像
	 *
	 * @param context
	 * @param customerId
	 *            用户账号
	 * @param headerImg
	 * @param headerProperty
	 * @param callback
	 *            回调
	 */
	public static void uploadPersonPhoto(final Context context,
			Boolean isShowDialog, String customerId, String headerImg,
			String headerProperty, final InfoCallback callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerID", customerId);
		params.put("headerImg", headerImg);
		params.put("headerProperty", headerProperty);
		params.put("cacheLevel", "2");

		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
						// There is no error check here. Any reply is parsed into a ResponseBody
						// and handed to the callback, so the caller must inspect its error code. A
						// null callback skips the parsing.
						if (callback != null) {
							ResponseBody out = JSON.parseObject(infoObject, ResponseBody.class);
							callback.handleInfo(out);
						}
					}
				}, Settings.mPersonUploadPhotoCode, params);
	}

	/**
	 * 解散粉丝团
	 * @param context
	 * @param unionId
	 * @param userId
	 * @param accountType
	 * @param listener
	 */
	public static void sendDisbandFansGroupRequest(final Context context,
								 String unionId, String userId,String accountType,final ChoiceCallback listener) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("unionId", unionId);
		params.put("userID", userId);
		params.put("accountType", accountType);
		params.put("cacheLevel", "2");

		PackageManager.getInstance().SendPackage(context, true,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
								 String infoObject) {
						// The request code is not checked. On a reply that passes, the server's
						// message is shown as a toast before the optional listener gets choice 0.
						if (JacksonUtils.judgeErrorToObj(context, errViewMsg, infoObject, true)) {
							ResponseBody out = JSON.parseObject(infoObject, ResponseBody.class);
							Toast.makeText(context,out.getErrorMessage(),Toast.LENGTH_SHORT).show();
							if(listener != null) {
								listener.onClick(0);
							}

						}
					}
				}, Settings.mFansGroupDisbandCode, params);
	}
	/**
	 * 修改我关注内容中状态
	 * @param context
	 * @param isShowDialog
	 * @param userId
	 * @param accountType
	 * @param readType
	 * @param eventIds
	 */
	public static void requestUpdateNewsActivities(Context context,
			Boolean isShowDialog, String userId, int accountType,
			int readType, String eventIds) {
		// Nothing reads the reply: the notifyee's onResponse is empty, so errors are not shown and
		// no caller is told the outcome.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userID", userId);
		params.put("eventId", eventIds);
		params.put("readType", readType);
		params.put("accountType", accountType);
		PackageManager.getInstance().SendPackage(context, isShowDialog,
				new IMessageNotifyee() {

					@Override
					public void onResponse(String requestCode, String errViewMsg,
																 String infoObject) {
					}
				}, Settings.mUpdateNewsActivitiesCode, params);
	}
  
}
