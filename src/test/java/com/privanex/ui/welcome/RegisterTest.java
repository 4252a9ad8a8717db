/*
 * Drives the registration screens in Robolectric against the fake server that Screens runs for the
 * whole class. Each test starts or builds a screen, types and clicks through Screens, then takes
 * the activity that screen opened with next() and goes on from there. Results are checked on the
 * server's store (users, sessions, SMS codes) and in the app's preferences, toasts and started
 * intents.
 */
package com.privanex.ui.welcome;

import static com.privanex.Screens.click;
import static com.privanex.Screens.deliver;
import static com.privanex.Screens.next;
import static com.privanex.Screens.server;
import static com.privanex.Screens.smsCode;
import static com.privanex.Screens.start;
import static com.privanex.Screens.text;
import static com.privanex.Screens.toast;
import static com.privanex.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.person.ActivityDetailActivity;
import com.privanex.util.SharedPreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Registering (from the guide too) through the mobile, SMS code, nickname and password screens; the service terms. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// One server serves every test in the class; registeredMobileGoesBackToLoginWithTheNumber
		// expects 13800000001 to be registered in its store already, and takenNicknameIsRefused
		// expects 投投小白 to be in use.
		Screens.startServer();
	}

	@AfterClass
	public static void stopServer() {
		Screens.stopServer();
	}

	/**
	 * Set only by mobileScreen, so a test must call mobileScreen before it can deliver an intent
	 * to this login screen.
	 */
	private ActivityController<LoginActivity> login;

	/** Login "new user" → mobile screen with the number typed and the agreement ticked, confirmed. */
	private RegistMobileActivity mobileScreen(String mobile) throws Exception {
		// setup() takes the login screen through create, start and resume, so its buttons can be
		// clicked.
		login = Robolectric.buildActivity(LoginActivity.class).setup();
		click(login.get(), R.id.login_newUser_btn);
		RegistMobileActivity regist = next(login.get(), RegistMobileActivity.class);
		type(regist, R.id.phone_num_phone_edt, mobile);
		// The agreement box is left as the screen starts, so this relies on it being ticked by
		// default; unticked, confirm is disabled.
		click(regist, R.id.phone_num_confirm_btn);
		return regist;
	}

	@Test
	public void newUserRegistersFromGuideThroughFourScreensAndIsLoggedIn() throws Exception {
		GuideActivity guide = start(GuideActivity.class, new Intent());
		// The register button sits on the last guide page, so the last entry of pageViews is used.
		guide.pageViews.get(guide.pageViews.size() - 1).findViewById(R.id.register_btn).performClick();
		// The login screen is built from the intent the guide started for a result; next() follows
		// at once, so this login screen opens the mobile screen itself, with no click on new user.
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
				shadowOf(guide).getNextStartedActivityForResult().intent).setup();
		RegistMobileActivity regist = next(login.get(), RegistMobileActivity.class);
		type(regist, R.id.phone_num_phone_edt, "13900000009");
		click(regist, R.id.phone_num_confirm_btn);
		RegistMobileIdentifyActivity identify = next(regist, RegistMobileIdentifyActivity.class);
		// smsCode gives the code the server issued for this number, so the typed code is the right
		// one.
		type(identify, R.id.phone_num_phone_edt, smsCode("13900000009"));
		click(identify, R.id.phone_num_identify_confirm_btn);
		SetNicknameActivity nickname = next(identify, SetNicknameActivity.class);
		type(nickname, R.id.set_nickname_edt, "新手小投");
		click(nickname, R.id.set_nickname_confirm_btn);
		SetPasswordActivity password = next(nickname, SetPasswordActivity.class);
		type(password, R.id.set_password_password_prompt_edt, "pass1234");
		click(password, R.id.set_password_confirm_btn);

		JSONObject user = server.store().findUser("mobile", "13900000009");
		assertEquals("新手小投", user.getString("nickName"));
		SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
		assertEquals(user.getString("userID"), prefs.getString("userId", ""));
		// Logged in here means the stored loginToken maps to the same userID in the server's
		// sessions.
		assertEquals(user.getString("userID"), server.store().sessionUser(prefs.getString("loginToken", "")));
		// Setting the password does not open Home itself: it sends LoginActivity an intent with
		// source setPwdPage and finishes, and delivering that to the first login screen is what
		// opens Home and finishes login.
		Intent back = shadowOf(password).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("setPwdPage", back.getStringExtra("source"));
		assertTrue(password.isFinishing());
		deliver(login, back);
		assertEquals(HomeActivity.class.getName(), shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.get().isFinishing());
	}

	@Test
	public void registeredMobileGoesBackToLoginWithTheNumber() throws Exception {
		RegistMobileActivity regist = mobileScreen("13800000001");

		// A number the server already knows ends the flow here: the screen starts LoginActivity
		// with the number as phoneNum and shows a toast.
		Intent back = shadowOf(regist).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("13800000001", back.getStringExtra("phoneNum"));
		assertEquals(regist.getString(R.string.the_phone_registered_pelease_login), toast());
		// deliver hands the intent to the login screen mobileScreen built, which then shows the
		// number in its username field.
		assertEquals("13800000001", text(deliver(login, back), R.id.login_username_tv));
	}

	@Test
	public void confirmNeedsTheAgreementAndTheTermsOpen() throws Exception {
		RegistMobileActivity regist = start(RegistMobileActivity.class, new Intent());
		((CheckBox) regist.findViewById(R.id.agree_prompt_cb)).setChecked(false);
		assertFalse(regist.findViewById(R.id.phone_num_confirm_btn).isEnabled());

		click(regist, R.id.user_serice_tv);
		Intent terms = shadowOf(regist).getNextStartedActivity();
		assertEquals(ActivityDetailActivity.class.getName(), terms.getComponent().getClassName());
		// Only the end of the terms link is checked, not the host before it.
		assertTrue(terms.getStringExtra("link").endsWith("/rules/service.html"));
	}

	@Test
	public void wrongSmsCodeStaysOnTheCodeScreen() throws Exception {
		RegistMobileIdentifyActivity identify = next(mobileScreen("13900000008"), RegistMobileIdentifyActivity.class);
		String code = smsCode("13900000008");
		// The typed code always differs from the real one: a real 000000 gives 111111, anything
		// else gives 000000.
		type(identify, R.id.phone_num_phone_edt, code.equals("000000") ? "111111" : "000000");
		click(identify, R.id.phone_num_identify_confirm_btn);

		assertEquals("验证码错误", toast());
		// No activity started means the flow stays on the code screen.
		assertNull(shadowOf(identify).getNextStartedActivity());
		assertFalse(identify.findViewById(R.id.phone_identify_gain_btn).isEnabled()); // resend waits for the countdown
	}

	@Test
	public void takenNicknameIsRefused() throws Exception {
		SetNicknameActivity nickname = start(SetNicknameActivity.class, new Intent());
		type(nickname, R.id.set_nickname_edt, "投投小白");
		click(nickname, R.id.set_nickname_confirm_btn);

		assertEquals("该昵称已被使用，请换一个", toast());
		assertNull(shadowOf(nickname).getNextStartedActivity());
	}

	@Test
	public void nicknameKeepsOnlyLettersHanziAndDigits() throws Exception {
		SetNicknameActivity nickname = start(SetNicknameActivity.class, new Intent());
		// The filter leaves "小投" from "小投_01": the underscore goes, and the digits after it go
		// too.
		type(nickname, R.id.set_nickname_edt, "小投_01");

		assertEquals("小投", nickname.nicknameEdt.getText().toString());
	}
}
