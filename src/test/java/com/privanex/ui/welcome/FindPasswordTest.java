/*
 * Tests the password reset that starts from the login screen. The class runs under Robolectric
 * directly, calls Screens' static helpers and starts the server once for the whole class. smsStep
 * goes from login to the find screen, enters the mobile number and its SMS code, and confirms.
 * After that, a plain user sees step three (new password), while a real-name user first sees step
 * two (name and id number). newPassword fills in step three and confirms with the same button.
 */
package com.privanex.ui.welcome;

import static com.privanex.Screens.click;
import static com.privanex.Screens.server;
import static com.privanex.Screens.smsCode;
import static com.privanex.Screens.start;
import static com.privanex.Screens.toast;
import static com.privanex.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.privanex.R;
import com.privanex.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Resetting the login password with an SMS code, and the identity check for real-name users. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

	@BeforeClass
	public static void startServer() throws Exception {
		Screens.startServer();
	}

	@AfterClass
	public static void stopServer() {
		Screens.stopServer();
	}

	/** Login "forgot password" → the find screen, with the mobile and its SMS code entered and sent. */
	private static FindPasswordActivity smsStep(String mobile) throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login, R.id.find_password_btn);
		// The find screen is started for a result, so the test builds it from that intent.
		FindPasswordActivity find = start(FindPasswordActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);
		type(find, R.id.phone_num_phone_edt, mobile);
		click(find, R.id.phone_identify_gain_btn);
		// smsCode supplies the code for this mobile number once the gain button has requested one.
		type(find, R.id.identify_phone_num_phone_edt, smsCode(mobile));
		// One confirm button serves every step; what it submits depends on which step is showing.
		click(find, R.id.phone_num_confirm_btn);
		return find;
	}

	private static void newPassword(FindPasswordActivity find, String password, String again) throws Exception {
		type(find, R.id.password_edt, password);
		type(find, R.id.re_password_edt, again);
		click(find, R.id.phone_num_confirm_btn);
	}

	@Test
	public void smsCodeThenNewPasswordResetsIt() throws Exception {
		FindPasswordActivity find = smsStep("13800000001");
		// The first user has no real-name check, so identity confirmation is skipped and the
		// screen goes straight to step three.
		assertTrue(find.findViewById(R.id.find_pwd_step_three).isShown());
		newPassword(find, "newpass88", "newpass88");

		assertEquals("密码重置成功，请牢记新密码", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
		assertTrue(find.isFinishing());
		// The store keeps passwords in Store.encryptPassword form, so the expected value is
		// encrypted the same way.
		assertEquals(Store.encryptPassword("newpass88"), server.store().findUser("mobile", "13800000001").getString("loginPass"));
	}

	@Test
	public void realNameUserMustConfirmIdentityFirst() throws Exception {
		FindPasswordActivity find = smsStep("13800000002");
		assertTrue(find.findViewById(R.id.find_pwd_step_two).isShown());

		type(find, R.id.name_edt, "稳健达人");
		type(find, R.id.id_num_edt, "110101199001010000");
		// An id number that does not match the user's record brings a toast and leaves step two in
		// place.
		click(find, R.id.phone_num_confirm_btn);
		assertEquals("姓名或身份证号不正确", toast());
		assertTrue(find.findViewById(R.id.find_pwd_step_two).isShown());

		type(find, R.id.id_num_edt, "110101199001011234");
		click(find, R.id.phone_num_confirm_btn);
		assertTrue(find.findViewById(R.id.find_pwd_step_three).isShown());
	}

	@Test
	public void differentSecondEntryIsRefused() throws Exception {
		// The stored password is read before the attempt, so the last assertion can prove that the
		// mismatch changed nothing.
		String before = server.store().findUser("mobile", "13800000001").getString("loginPass");
		FindPasswordActivity find = smsStep("13800000001");
		newPassword(find, "newpass77", "newpass78");

		assertEquals(find.getString(R.string.please_input_re_password_erro), toast());
		assertFalse(find.isFinishing());
		assertEquals(before, server.store().findUser("mobile", "13800000001").getString("loginPass"));
	}
}
