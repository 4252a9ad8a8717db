/*
 * Checks the two forms in which the logged-in user is stored: the whole UserInfo object under
 * "USER_INFO", and the separate keys AppUtils.saveUserInfoToSdcard writes.
 * MyApplication.getUserInfo must read either form, and after HttpUtils.clearLoginState it must
 * give an empty user id.
 */
package com.privanex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privanex.common.MyApplication;
import com.privanex.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 登录后存下的用户信息在下次读取时还原（MyApplication.getUserInfo），退出登录后清空
 */
@RunWith(RobolectricTestRunner.class)
public class StoredUserInfoTest {

	private MyApplication application;
	private SharedPreferenceUtils preferences;

	@Before
	public void setUp() {
		// Robolectric gives each test a fresh application and preferences, so the second test
		// starts with no USER_INFO stored.
		application = (MyApplication) RuntimeEnvironment.getApplication();
		preferences = SharedPreferenceUtils.getInstance(application);
	}

	@Test
	public void storedUserObjectIsReadBack() {
		UserInfo info = new UserInfo();
		info.setUserID("10001");
		info.setMobile("13800000000");
		info.setLoginToken("token-1");
		// 与 LoginActivity 登录成功时相同
		preferences.setObject("USER_INFO", info);

		UserInfo read = application.getUserInfo();
		assertEquals("10001", read.getUserID());
		assertEquals("13800000000", read.getMobile());
		assertEquals("token-1", read.getLoginToken());
		// Storing the object alone is enough for checkLoginState to see a login.
		assertTrue(AppUtils.checkLoginState(application));
	}

	@Test
	public void withoutStoredObjectTheSeparateKeysAreUsed() {
		AppUtils.saveUserInfoToSdcard(preferences, userOf("10002", "13900000000", "token-2"));

		UserInfo read = application.getUserInfo();
		assertEquals("10002", read.getUserID());
		assertEquals("13900000000", read.getMobile());
		// The token is checked in Settings.Sstoken, not on the returned object.
		assertEquals("token-2", Settings.Sstoken);
	}

	@Test
	public void logoutClearsTheStoredUser() {
		preferences.setObject("USER_INFO", userOf("10003", "13700000000", "token-3"));
		// Both forms are written, so clearing must undo both.
		AppUtils.saveUserInfoToSdcard(preferences, userOf("10003", "13700000000", "token-3"));

		HttpUtils.clearLoginState(application, preferences);

		// After clearing, the user id reads as "", not null.
		assertEquals("", application.getUserInfo().getUserID());
		assertFalse(AppUtils.checkLoginState(application));
	}

	private static UserInfo userOf(String userId, String mobile, String token) {
		UserInfo info = new UserInfo();
		info.setUserID(userId);
		info.setMobile(mobile);
		info.setLoginToken(token);
		return info;
	}
}
