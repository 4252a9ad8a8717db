/*
 * Account-security hub. It shows the masked bound phone number and hides the account-only rows
 * when the user is logged out. It routes taps to the bank-card list, password screens, version
 * check, feedback, About and logout. Turning the gesture-lock switch on needs a pattern drawn in
 * CreateLockPatternActivity (request code 0). A login started with request code 43 leads on to the
 * bank list. Both come back through onActivityResult. The switch's selected state and the
 * "isSetGesturePassword" preference are kept in step, and onResume refreshes the new-version badge
 * from preferences.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.DialogHelper;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.UserStateField;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.SharedPreferenceUtils;
import com.privanex.util.StringUtils;

/**
 *===========================================================================================Activity
 * 个人中心-->账户安全 <br/>
 *===========================================================================================<br/>
 */
public class AccountSecurityActivity extends BaseActivity {

	// 开通银行账户[我的银行卡]
	@ViewInject(R.id.my_bank_layout)
	private RelativeLayout myBankLayout;

	/**
	 * 绑定手机号码
	 */
	@ViewInject(R.id.account_security_phone_tv)
	private TextView phoneTv;

	/**
	 * 更改登录密码
	 */
	@ViewInject(R.id.account_security_login_password_btn)
	private Button loginPasswordBtn;

	/**
	 * 开启手势密码开关
	 */
	@ViewInject(R.id.account_security_gesture_password_layout)
	private View gesturePasswordLayout;
	/**
	 * The selected state of this button is the on/off state of the gesture-password switch.
	 */
	@ViewInject(R.id.account_security_gesture_password_cb)
	private ImageButton gesturePasswordCb;

	/**
	 * 提示是否有新版本
	 */
	@ViewInject(R.id.person_check_update_num_tv)
	private TextView updateNumTv;

	/**
	 * 退出登录
	 */
	@ViewInject(R.id.account_security_loginout_btn)
	private Button loginOutBtn;
	
	/**
	 * 交易密码
	 */
	@ViewInject(R.id.account_security_trade_password_btn)
	private Button tradePasswordBtn;

	/**
	 * Set in initViews; openTradePasswordSetting and onClick read user info through it, so
	 * initViews must run first.
	 */
	private MyApplication app;

	private void initViews() {
		app = (MyApplication) getApplication();
		mTitleMiddleTv.setText(getString(R.string.account_security));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);

		// Filled before the login check, so getUserInfo() is read even when logged out; the row is
		// then hidden below.
		phoneTv.setText(String.format(getString(R.string.phone_num_prompt), StringUtils.formatMobileStringByStarSymbol(app.getUserInfo().getMobile())));

		// 判断是否登录
		if (AppUtils.checkLoginState(app)) {
			// 判断手势密码开关状态
			gesturePasswordCb.setSelected(mSpUtils.getBoolean("isSetGesturePassword", false));
		} else {
			// When logged out, every row that needs an account is removed. Only check-update,
			// feedback and About stay reachable.
			phoneTv.setVisibility(View.GONE);
			loginPasswordBtn.setVisibility(View.GONE);
			gesturePasswordLayout.setVisibility(View.GONE);
			loginOutBtn.setVisibility(View.GONE);
			tradePasswordBtn.setVisibility(View.GONE);
			myBankLayout.setVisibility(View.GONE);
		}

	}
	
	/**
	 * 打开交易密码设置页面 
	 */
	private void openTradePasswordSetting() {
		// 判断交易密码是否设置
		if (!app.getUserInfo().getIsTransPwd()) {
			// Without a trade password, a dialog is shown first; AccountSecurityClickListener
			// handles its buttons.
			DialogHelper.showPromptDialog(mContext, getResources().getString(R.string.trade_prompt_box), getResources().getString(R.string.create_trade_pwd_prompt),
					getResources().getString(R.string.cancel), getResources().getString(R.string.now_to_setting), new AccountSecurityClickListener(this));
		} else {
			Intent intent = new Intent();
			intent.setClass(mContext, ChangePwdActivity.class);
			// The flag tells ChangePwdActivity to work on the trade password rather than the login
			// password.
			intent.putExtra("isTradePassword", true);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			// 绘制图案成功
			if (requestCode != 43) {
				gesturePasswordCb.setSelected(true);
				// 手势密码开关状态
				SharedPreferenceUtils.getInstance(mContext).insertBoolean("isSetGesturePassword", true);
			}

			Intent intent2 = new Intent();
			// 安全界面能返回true的地方，只有登录和手势密码可能有
			switch (requestCode) {
			case 43:
				// 登录成功后显示账户列表[我的银行卡]
				if (AppUtils.checkOpenAccountState(this, this.app, 43)) {
					intent2.setClass(mContext, BankListActivity.class);
					startActivity(intent2);
				}
				break;
			default:
				// 手势密码
				gesturePasswordCb.setSelected(true);
				// 打开手势密码开关
				SharedPreferenceUtils.getInstance(mContext).insertBoolean("isSetGesturePassword", true);
				break;
			}

		}
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.my_bank_layout, R.id.account_security_login_password_btn, R.id.account_security_trade_password_btn, R.id.account_security_gesture_password_layout,
			R.id.account_security_gesture_password_cb, R.id.person_check_update_layout, R.id.person_opinion_feedback_layout, R.id.person_about_toutou_layout,
			R.id.account_security_loginout_btn })
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		// 关闭
		case R.id.title_left_ibtn:
			finish();
			break;
		// 我的银行卡
		case R.id.my_bank_layout:
			// 检查登录状态
			if (AppUtils.checkLoginState(this, 43, true)) {
				// With no open account recorded, user info is fetched again and
				// BankListClickListener decides what to do with the reused intent. Otherwise the
				// list opens at once.
				if (TextUtils.isEmpty(app.getUserInfo().getOpenAccount())) {
					HttpUtils.getUserInfo(this, app, false, UserStateField.getAllProperty.getValue(), new BankListClickListener(this, intent));
				} else {
					intent.setClass(mContext, BankListActivity.class);
					startActivity(intent);
				}
			}
			break;
		// 更改登录密码
		case R.id.account_security_login_password_btn:
			intent = new Intent(mContext, ChangePwdActivity.class);
			startActivity(intent);
			break;
		// 设置和更改交易密码
		case R.id.account_security_trade_password_btn:
			openTradePasswordSetting();
			break;
		// 开启手势密码
		case R.id.account_security_gesture_password_layout:
			intent = new Intent(mContext, CreateLockPatternActivity.class);
			startActivityForResult(intent, 0);
			break;
		// 手势密码开关
		case R.id.account_security_gesture_password_cb:
			// Turning off takes effect and is saved right away. Turning on only starts the pattern
			// screen, and the switch flips later in onActivityResult on RESULT_OK.
			if (gesturePasswordCb.isSelected()) {
				gesturePasswordCb.setSelected(false);
				// 打开或者关闭手势密码开关
				mSpUtils.insertBoolean("isSetGesturePassword", false);
			} else {
				intent = new Intent(mContext, CreateLockPatternActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		// 检查新版本
		case R.id.person_check_update_layout:
			// Version check started by the user; mSpUtils is passed so the result can reach the
			// same preferences the badge reads.
			HttpUtils.checkAppVersion(mContext, mSpUtils, true, true);
			break;
		// 意见反馈
		case R.id.person_opinion_feedback_layout:
			startActivity(new Intent(mContext, FeedbackActivity.class));
			break;
		// 关于
		case R.id.person_about_toutou_layout:
			startActivity(new Intent(mContext, AboutToutouActivity.class));
			break;
		// 退出登录
		case R.id.account_security_loginout_btn:
			// LogoutClickListener receives this activity to act once logout completes.
			HttpUtils.loginOut(mContext, app, true, new LogoutClickListener(this));
			break;
		}
	}

	/**
	 * (以下各方法重载此Activity的父级BaseActivity)
	 * 
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局页面
		setContentView(R.layout.account_security_activity);
		// Tracking event recorded once per screen creation.
		DataBaseUtils.saveOperateTrackItem(this, "A0072");
		initViews();
	}

	/**
	 * (以下各方法重载此Activity的父级BaseActivity)
	 * 
	 * @see com.privanex.ui.BaseActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a flag written while another screen was on top is shown on
		// return.
		updateNumTv.setVisibility(mSpUtils.getBoolean("isHasNewVersion", false) ? View.VISIBLE : View.INVISIBLE);
	}

}
