/*
 * Covers mobile-and-password login, WeChat login, and the login gate that resumes an interrupted
 * action, against the shared test server. The class does not extend Screens. It uses Screens'
 * static helpers and starts and stops the server once around all tests through the class hooks.
 * Results are read from SharedPreferenceUtils, where login stores the user id, the token and the
 * fetched UserInfo. They are also checked against the server store's session lookup, so both sides
 * must agree on the user.
 */
package com.privanex.ui.welcome;

import static com.privanex.Screens.click;
import static com.privanex.Screens.logIn;
import static com.privanex.Screens.next;
import static com.privanex.Screens.server;
import static com.privanex.Screens.start;
import static com.privanex.Screens.toast;
import static com.privanex.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.entity.UserInfo;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.person.CouponsHoldingsActivity;
import com.privanex.util.SharedPreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Logging in by mobile and password or by WeChat, and going on with the interrupted action. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@BeforeClass
	public static void startServer() throws Exception {
		Screens.startServer();
	}

	@AfterClass
	public static void stopServer() {
		Screens.stopServer();
	}

	/**
	 * Preferences for the Robolectric application, where the app writes its login state.
	 */
	private static SharedPreferenceUtils prefs() {
		return SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void goodPasswordLogsInWithServerSessionAndOpensHome() throws Exception {
		LoginActivity login = logIn("13800000002", "abc12345");

		assertEquals("10000002", prefs().getString("userId", ""));
		// The stored loginToken must map back to the same user in the server's sessions.
		assertEquals("10000002", server.store().sessionUser(prefs().getString("loginToken", "")));
		// These fields come from the user-properties fetch that follows login, not from the login
		// answer.
		assertEquals("true", prefs().getObject("USER_INFO", UserInfo.class).getOpenAccount()); // user properties fetched
		assertEquals("false", prefs().getObject("USER_INFO", UserInfo.class).getIsAgent());
		assertEquals("600000000002", prefs().getObject("USER_INFO", UserInfo.class).getMoneyAccount());
		assertTrue(login.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStaysLoggedOut() throws Exception {
		LoginActivity login = logIn("13800000002", "wrong-pass");

		assertEquals("手机号或密码错误", toast());
		// A failed login leaves no userId stored, so the default comes back.
		assertEquals("", prefs().getString("userId", ""));
		assertFalse(login.isFinishing());
	}

	@Test
	public void malformedMobileIsRefusedBeforeSending() throws Exception {
		LoginActivity login = logIn("1380000", "abc12345");

		// Seven digits fail the format check, so the toast is the app's own string rather than a
		// server message.
		assertEquals(login.getString(R.string.please_input_right_form_phone_num), toast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void loginGateFromPersonTabGoesOnToCoupons() throws Exception {
		HomeActivity home = start(HomeActivity.class, new Intent());
		click(home, R.id.rl_me);
		click(home, R.id.person_my_coupon_layout);
		// Tapping coupons while logged out must start LoginActivity for a result instead of the
		// coupons screen.
		ShadowActivity.IntentForResult gate = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), gate.intent.getComponent().getClassName());

		LoginActivity login = start(LoginActivity.class, gate.intent);
		type(login, R.id.login_username_tv, "13800000002");
		type(login, R.id.login_password_tv, "abc12345");
		click(login, R.id.login_confirm_btn);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		// The login's result code is handed to home by hand; with RESULT_OK, home then goes on to
		// coupons.
		shadowOf(home).receiveResult(gate.intent, shadowOf(login).getResultCode(), null);
		assertEquals(CouponsHoldingsActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void boundWechatAccountLogsIn() throws Exception {
		// Puts a WeChat userID into the platform's local db before the click; the server maps
		// wx_demo_0002 to user 10000002.
		new Wechat(RuntimeEnvironment.getApplication()).getDb().put("userID", "wx_demo_0002");
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login, R.id.weichat_login_btn);

		assertEquals("10000002", prefs().getString("userId", ""));
		assertEquals("10000002", server.store().sessionUser(prefs().getString("loginToken", "")));
		assertTrue(login.isFinishing());
	}

	@Test
	public void newWechatAccountGoesToRegistrationWithItsName() throws Exception {
		Wechat wechat = new Wechat(RuntimeEnvironment.getApplication());
		wechat.getDb().put("userID", "wx_new_user");
		wechat.getDb().put("nickname", "微信新人");
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login, R.id.weichat_login_btn);

		assertEquals("", prefs().getString("userId", ""));
		next(login, RegistMobileActivity.class);
		// The WeChat id is kept in a static on LoginActivity for the registration steps. The
		// nickname screen, started later, prefills the WeChat nickname.
		assertEquals("wx_new_user", LoginActivity.wechatId);
		SetNicknameActivity nickname = start(SetNicknameActivity.class, new Intent());
		assertEquals("微信新人", ((TextView) nickname.findViewById(R.id.set_nickname_edt)).getText().toString());
	}

	@Test
	public void wechatLoginWithoutWechatClientSaysSo() throws Exception {
		// With nothing put in the WeChat db, the click must toast the missing-app message and
		// start no activity.
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login, R.id.weichat_login_btn);

		assertEquals(login.getString(R.string.you_have_not_wechat_app), toast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
