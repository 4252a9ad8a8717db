/*
 * Signs the user in with a mobile number and password, or through WeChat via ShareSDK. The WeChat
 * button calls loginByPlatform, which either reuses an already authorized platform user or asks
 * the platform for user info. The platform's answer arrives in onComplete or onError, which post
 * messages through UIHandler to handleMessage. Both routes end in setPlatformUser, which stores
 * the WeChat id in static fields and sends a login request; onResponse then either saves the
 * account and fetches its profile or opens registration. onResume closes the screen as soon as a
 * login state is detected.
 */
package com.privanex.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.UserInfo;
import com.privanex.entity.WechatLoginInfoEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.HomeActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.SharedPreferenceUtils;
import com.privanex.util.StringUtils;
import com.privanex.widget.textview.ClearEditText;

import java.util.HashMap;

/**
 * 登陆功能 （ShareSDK 集成微信登陆）
 */
public class LoginActivity extends BaseActivity implements Handler.Callback,
		PlatformActionListener {
	@ViewInject(R.id.login_username_tv)
	private ClearEditText usernameEdit;
	@ViewInject(R.id.login_password_tv)
	private ClearEditText passwordEdit;
	@ViewInject(R.id.login_confirm_btn)
	Button confirmBtn;
	/**
	 * Read from the launching intent in init and forwarded to registration; in onResume it limits
	 * RESULT_OK to logins that also pass the open-account check.
	 */
	private boolean needOpenAccount = false;
	/**
	 * These static fields are cleared in init each time the screen is created; wechatId is also
	 * sent with password login, so a WeChat id captured earlier on this screen goes along with it.
	 */
	public static String userIcon = "";
	public static String userName = "";
	public static Bitmap userIconBitmap = null;
	public static String wechatId = "";

	/**
	 * Called from onCreate after setContentView; the static WeChat fields are cleared first so
	 * values from an earlier attempt are not reused.
	 */
	private void init() {
		ShareSDK.initSDK(this);
		userIcon = "";
		userName = "";
		wechatId = "";
		userIconBitmap = null;
		if (getIntent() != null) {
			needOpenAccount = getIntent().getBooleanExtra("needOpenAccount",
					false);
		}
		mTitleLeftIbtn.setVisibility(View.INVISIBLE);
		mTitleMiddleTv.setText(getString(R.string.user_login));
		mTitleRightIbtn.setImageResource(R.drawable.icon_cancle);
		// The Enter key on the password field is handled by LoginEnterKeyListener, which is given
		// this activity.
		passwordEdit.setOnKeyListener(new LoginEnterKeyListener(this));
		//跳转到注册页面。
		if (getIntent() != null && getIntent().getBooleanExtra("directRegist", false)){
			// Registration opens on top without finishing this screen, so login stays underneath
			// in the back stack.
			openRegist();
		}
	}

	/**
	 * 通过第三方平台登录
	 */
	private void loginByPlatform(Platform platform) {
		if (platform != null) {
			// A valid platform authorization with a stored user id skips the platform request and
			// goes straight to the server lookup with the cached id, name and icon.
			if (platform.isValid()) {
				String userId = platform.getDb().getUserId();
				if (!TextUtils.isEmpty(userId)) {
					// 将数据库中保存的数据取出照常展示
					setPlatformUser(platform.getName(), userId,
							platform.getDb().getUserName(), platform.getDb()
									.getUserIcon(), null);
					return;
				}
			}
			// Otherwise this activity receives onComplete, onError or onCancel for the showUser
			// request that follows.
			platform.setPlatformActionListener(this);
			// 使用SSO授权，通过客户单授权，通过网页登录不会走回调
			platform.SSOSetting(true);
			platform.showUser(null);
		}
	}

	/**
	 * Used only for the "YES00" reply: the token, user id and mobile go into shared preferences,
	 * the token into Settings.Sstoken and a new UserInfo under "USER_INFO", and then the full
	 * profile is requested, with LoginFinishListenerB handling the result.
	 */
	private void saveWechatLogin(WechatLoginInfoEntity entity) {
		// 存储登录令牌和用户ID 存token与userID
		SharedPreferenceUtils.getInstance(mContext).insertString("loginToken",
				entity.getWeChatRelation().getSStoken());
		SharedPreferenceUtils.getInstance(mContext).insertString("userId",
				entity.getWeChatRelation().getUserId());
		SharedPreferenceUtils.getInstance(mContext).insertString(
				"userPhoneNum", entity.getWeChatRelation().getMobile());

		UserInfo userInfo = new UserInfo();
		userInfo.setUserID(entity.getWeChatRelation().getUserId());
		userInfo.setMobile(entity.getWeChatRelation().getMobile());
		Settings.Sstoken = entity.getWeChatRelation().getSStoken();
		userInfo.setLoginToken(entity.getWeChatRelation().getSStoken());
		SharedPreferenceUtils.getInstance(mContext).setObject("USER_INFO",
				userInfo);
		// 获取用户信息
		HttpUtils.getUserInfo((Activity) mContext, mApplication, false,
				UserStateField.getAllProperty.getValue(),
				new LoginFinishListenerB(this));
	}

	// 统一设置平台用户信息
	private void setPlatformUser(String plat, String userId, String userName,
			String userImg, HashMap<String, Object> objectMap) {
		// plat and objectMap are not used; only id, icon and name are kept before the server
		// lookup.
		wechatId = userId;
		userIcon = userImg;
		LoginActivity.userName = userName;
		requestWechatLogin();
	}

	/**
	 * 进入注册界面
	 */
	private void openRegist() {
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, RegistMobileActivity.class);
		mIntent.putExtra("needOpenAccount", needOpenAccount);
		startActivity(mIntent);
	}

	/**
	 * 微信登录请求
	 */
	private void requestWechatLogin() {
		// wechatId must already be set; the reply reaches onResponse under
		// Settings.mWechatLoginCode.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("wechatId", wechatId);
		map.put("deviceNo", AppUtils.getDeviceNo(mContext));
		map.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mWechatLoginCode, map);
	}

	/**
	 * 验证用户输入内容
	 */
	private boolean validateInput() {
		// Checks run in order and stop at the first failure with one toast, so a filled mobile and
		// an empty password show only the password message and the format check never runs.
		boolean mFlag = false;
		// 判断 username 是否输入
		if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
			showToast(getString(R.string.please_input_mobile_phone_num));
			mFlag = false;
		} else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
			showToast(getString(R.string.please_input_password));
			mFlag = false;
		} else if (!StringUtils.isPhoneNumRightForm(usernameEdit.getText()
				.toString())) {
			showToast(getString(R.string.please_input_right_form_phone_num));
			mFlag = false;
		} else {
			mFlag = true;
		}
		return mFlag;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 5 is posted by onComplete and 4 by onError in this class.
		switch (msg.what) {
		case 5: // 成功
		{
			// 处理SDK返回事件
			setPlatformUser(msg.getData().getString("plat"),
					msg.getData().getString("userId"),
					msg.getData().getString("userName"),
					msg.getData().getString("userIcon"), null);
		}
			break;
		case 4: // 失败
		{
			// The failure is classified by the exception's simple class name; only the three
			// listed names show the missing-WeChat toast, and any other error shows nothing here.
			String msgError = msg.obj.getClass().getSimpleName();
			if ("WechatClientNotExistException".equals(msgError)
					|| "WechatTimelineNotSupportedException".equals(msgError)
					|| "WechatFavoriteNotSupportedException".equals(msgError)) {
				showToast(getString(R.string.you_have_not_wechat_app));
			}
		}
		}
		return false;
	}

	@Override
	public void onCancel(Platform plat, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Only a cancelled user-info request posts message 3 to this activity.
			UIHandler.sendEmptyMessage(3, (LoginActivity) mContext);
		}
	}

	@Override
	@OnClick({ R.id.weichat_login_btn, R.id.login_newUser_btn,
			R.id.find_password_btn, R.id.login_confirm_btn, R.id.title_right_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		Intent mIntent = new Intent();
		switch (v.getId()) {
		// 返回忘记密码页
		case R.id.find_password_btn:
			mIntent.setClass(mContext, FindPasswordActivity.class);
			startActivityForResult(mIntent, 0);
			break;
		case R.id.title_right_ibtn:
			finish();
			break;
		// 登陆
		case R.id.login_confirm_btn:
			// Password login runs only after validateInput passes; LoginFinishListenerA handles
			// the result.
			if (validateInput())
				HttpUtils.loginIn(mContext, mApplication, usernameEdit
						.getText().toString(), passwordEdit.getText()
						.toString(), wechatId, new LoginFinishListenerA(this));
			break;
		// 跳转 注册页
		case R.id.login_newUser_btn:
			openRegist();
			break;
		// 微信登陆
		case R.id.weichat_login_btn:
			Wechat wechat = new Wechat(this);
			loginByPlatform(wechat);
			break;
		}
	}

	/**
	 * 第三方平台授权成功回调
	 */
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// The platform's user data is copied into a Bundle and posted through UIHandler, so
		// setPlatformUser and the server request run from handleMessage.
		if (action == Platform.ACTION_USER_INFOR) {
			// 返回用户信息
			Message msg = new Message();
			msg.what = 5;
			msg.obj = platform.getName();
			Bundle bd = new Bundle();
			bd.putString("plat", platform.getName());
			bd.putString("userId", platform.getDb().getUserId());
			bd.putString("userName", platform.getDb().getUserName());
			bd.putString("userIcon", platform.getDb().getUserIcon());
			msg.setData(bd);
			UIHandler.sendMessage(msg, this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0003");// 添加statisticsCode code
		init();
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			// 错误信息
			Message msg = new Message();
			msg.what = 4;
			// handleMessage reads only obj, the Throwable whose class name picks the toast.
			msg.arg1 = 2;
			msg.arg2 = action;
			msg.obj = t;
			UIHandler.sendMessage(msg, this);
		}
		// The stack trace is printed for every action, not only user-info requests.
		t.printStackTrace();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The "source" extra picks the outcome: "setPwdPage" opens home and closes login,
		// "phoneNumExist" fills the mobile field from "phoneNum", and anything else changes
		// nothing.
		if ("setPwdPage".equals(intent.getStringExtra("source"))) {
			startActivity(new Intent(mContext, HomeActivity.class));
			finish();
		} else if ("phoneNumExist".equals(intent.getStringExtra("source"))) {
			usernameEdit.setText(intent.getStringExtra("phoneNum"));
		}
	}

	/**
	 * 服务器 响应回调
	 */
	@Override
	public void onResponse(String method, String errorCode, String body) {
		super.onResponse(method, errorCode, body);
		// 如果返回结果没有错误。
		if (method.equals(Settings.mWechatLoginCode)
				&& JacksonUtils.judgeErrorToObj(mContext, errorCode, body, true)) {
			WechatLoginInfoEntity entity = JSON.parseObject(body,
					WechatLoginInfoEntity.class);
			if (entity.getErrorCode().equals(Settings.onResponseSuccess)) {
				String message = entity.getWeChatRelation().getMessage();
				if ("YES00".equals(message)) {
					// 保存登陆信息 自动登陆
					saveWechatLogin(entity);
				} else if ("NO01".equals(message)) {
					// 进入注册界面
					Intent intent = new Intent();
					intent.setClass(mContext, RegistMobileActivity.class);
					intent.putExtra("needOpenAccount", needOpenAccount);
					startActivity(intent);
				}
			} else {
				showToast(entity.getErrorMessage());
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 判断是否登陆，登陆结束
		// 应该判断进入页面，所需的状态是否成立
		if (AppUtils.checkLoginState(mApplication)) {
			if (mApplication.getActivities().size() != 1) {
				if (!needOpenAccount
						|| (needOpenAccount && AppUtils.checkOpenAccountState(
								LoginActivity.this, mApplication))) {
					setResult(RESULT_OK);
				}
			} else {
				startActivity(new Intent(mContext, HomeActivity.class));
			}
			finish();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not consumed by a child view hide the soft keyboard.
		AppUtils.hideSoftKeyboard(mContext, usernameEdit);
		return super.onTouchEvent(event);
	}
}
