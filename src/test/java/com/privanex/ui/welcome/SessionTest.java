/*
 * Each test changes the shared fake server's data or the login state, then drives a screen and
 * checks the app's preferences, dialogs, toasts or started intents. Several tests log in first
 * through Screens.logIn with the same test account, and homeRefreshesUserStateAndShowsUnreadBadge
 * expects that account to be user 10000002 in the store. The version check puts its changed
 * version code back, since one server serves the whole class.
 */
package com.privanex.ui.welcome;

import static com.privanex.Screens.click;
import static com.privanex.Screens.dialog;
import static com.privanex.Screens.deliver;
import static com.privanex.Screens.dialogText;
import static com.privanex.Screens.logIn;
import static com.privanex.Screens.next;
import static com.privanex.Screens.server;
import static com.privanex.Screens.start;
import static com.privanex.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.access.Package;
import com.privanex.entity.UserInfo;
import com.privanex.network.ErrorMessages;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.person.AccountSecurityActivity;
import com.privanex.util.Settings;
import com.privanex.util.SharedPreferenceUtils;

import java.time.Duration;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The splash ad, logging out, the version check, the forced re-login when the
 * session has expired, Home refreshing the user's state, page views riding on every request.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	@BeforeClass
	public static void startServer() throws Exception {
		Screens.startServer();
	}

	@AfterClass
	public static void stopServer() {
		Screens.stopServer();
	}

	private static SharedPreferenceUtils prefs() {
		return SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void splashKeepsServerAdForNextStartWhenItCanBeSkipped() throws Exception {
		WelcomeActivity first = start(WelcomeActivity.class, new Intent());
		// The ad the app must save is the first banner of group "1" in the server data.
		String ad = server.store().data.getJSONObject("banners").getJSONArray("1").getJSONObject(0).getString("bannerUrl");
		assertEquals(ad, prefs().getString("splashBannerUrl", ""));
		// No ad is stored yet on the first start, so there is no skip button.
		assertTrue(first.findViewById(R.id.skip_btn).getVisibility() != View.VISIBLE);
		// Moving the main looper's clock on 3 seconds lets the splash's delayed step run, which
		// opens Home with no click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		next(first, HomeActivity.class);

		// The second start finds the ad the first one saved, so it offers skip, and skip opens
		// Home at once.
		WelcomeActivity next = start(WelcomeActivity.class, new Intent());
		assertEquals(View.VISIBLE, next.findViewById(R.id.skip_btn).getVisibility());
		click(next, R.id.skip_btn);
		assertEquals(HomeActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutFromSettingsEndsSessionAndShowsPersonTab() throws Exception {
		logIn("13800000002", "abc12345");
		String token = prefs().getString("loginToken", "");
		Wechat wechat = new Wechat(RuntimeEnvironment.getApplication());
		// A WeChat account is put in the Wechat platform's storage so the logout can be seen to
		// clear it too, checked below.
		wechat.getDb().put("userID", "wx_demo_0002");
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// rl_me shows the person tab; the button on the right of its title opens the settings
		// screen.
		click(home.get(), R.id.rl_me);
		click(home.get(), R.id.person_fragment_title_right_ibtn);
		AccountSecurityActivity settings = next(home.get(), AccountSecurityActivity.class);
		click(settings, R.id.account_security_loginout_btn);

		assertEquals("", prefs().getString("userId", ""));
		// The old token no longer maps to any user on the server.
		assertNull(server.store().sessionUser(token));
		Intent back = shadowOf(settings).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("", wechat.getDb().getUserId());
		click(home.get(), R.id.rl_product); // the product tab, so that only the intent can bring back the person tab
		// The login prompt on the person tab shows the app back in the logged-out state.
		assertTrue(deliver(home, back).findViewById(R.id.person_fragment_login_tv).isShown());
	}

	@Test
	public void versionCheckSaysUpToDateOrOffersTheNewerVersion() throws Exception {
		AccountSecurityActivity settings = start(AccountSecurityActivity.class, new Intent());
		// The server's version code is "1" at this point, which the app takes as current.
		click(settings, R.id.person_check_update_layout);
		assertEquals("当前已是最新版本", toast());
		// Reading with a default of true proves that false was written, not just missing.
		assertTrue(!prefs().getBoolean("isHasNewVersion", true));

		JSONObject latest = server.store().data.getJSONObject("appVersion");
		// A higher code with a remark makes the check offer the newer version in a dialog.
		latest.put("code", "2");
		latest.put("remark", "修复了一些问题");
		click(settings, R.id.person_check_update_layout);
		// The code is put back as soon as the check has run, since the same server serves the
		// class's other tests.
		latest.put("code", "1");
		assertEquals(settings.getString(R.string.discover_new_version), dialogText(R.id.alert_prompt_title_tv));
		assertEquals("修复了一些问题", dialogText(R.id.alert_prompt_prompt_tv));
		assertTrue(prefs().getBoolean("isHasNewVersion", false));
	}

	@Test
	public void expiredSessionAsksToLogInAgain() throws Exception {
		logIn("13800000002", "abc12345");
		// Closing the token on the server makes Home's next request meet an expired session.
		server.store().closeSession(prefs().getString("loginToken", ""));

		HomeActivity home = start(HomeActivity.class, new Intent()); // asks for the user's properties
		assertEquals(home.getString(R.string.System_Hint), dialogText(R.id.alert_prompt_title_tv));
		// The right button confirms; idling the main looper runs the work it leaves there before
		// the checks.
		dialog().findViewById(R.id.alert_prompt_right_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("", prefs().getString("userId", ""));
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void homeRefreshesUserStateAndShowsUnreadBadge() throws Exception {
		logIn("13800000002", "abc12345");
		// The union name is changed on the server after logging in, so only a fresh fetch by Home
		// can bring it into the stored USER_INFO.
		server.store().findUser("userID", "10000002").getJSONObject("properties").put("getUnionName", "新的联盟");

		HomeActivity home = start(HomeActivity.class, new Intent());

		assertEquals("新的联盟", prefs().getObject("USER_INFO", UserInfo.class).getUnionName());
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_bottom_person_notice_tv).getVisibility());
	}

	@Test
	public void pageViewsRideOnEveryRequestHead() throws Exception {
		// Starting the login screen records its page view, which the next request head must carry.
		start(LoginActivity.class, new Intent());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);

		// Builds a request the way the app does, here for the version check with the instId
		// parameter; the head is the entry under ErrorMessages.HTTP_OK.
		String head = Package.getInstance().CreatePackageEncryPack(RuntimeEnvironment.getApplication(),
				Settings.mVersionUpgradeCode, params).get(ErrorMessages.HTTP_OK);
		// extension is itself a JSON string inside Message, so it is parsed a second time.
		JSONObject extension = JSON.parseObject(JSON.parseObject(head).getJSONObject("Message").getString("extension"));
		// A text match on the array finds the page number among all recorded views.
		assertTrue(extension.getJSONArray("buriedInfos").toString().contains("\"pageNo\":\"A0003\""));
	}
}
