/*
 * Tests AccountSecurityActivity as a logged-in and a logged-out user, and the login-password
 * change reached from it. changeLoginPassword logs in NEWCOMER, opens the settings, taps the
 * login-password row and returns the ChangePwdActivity that started. submit types the old, new and
 * confirm passwords and presses confirm. Results are checked through the toast and through the
 * user record held by the server, which is compared with Store.encryptPassword.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.privanex.R;
import com.privanex.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The account-security settings and changing the login password from there. */
public class AccountSecurityTest extends Screens {

	/** Opened as the Person tab's settings icon does. */
	private static AccountSecurityActivity settings() throws InterruptedException {
		// An explicit intent with no extras, built on the application context.
		return start(AccountSecurityActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
	}

	private static ChangePwdActivity changeLoginPassword() throws InterruptedException {
		logIn(NEWCOMER);
		AccountSecurityActivity settings = settings();
		click(settings, R.id.account_security_login_password_btn);
		return next(settings, ChangePwdActivity.class);
	}

	private static void submit(ChangePwdActivity screen, String old, String fresh, String confirm) throws InterruptedException {
		// The old password goes into the field with id set_password_confirm_password_edt.
		type(screen, R.id.set_password_confirm_password_edt, old);
		type(screen, R.id.change_pwd_new_password_edt, fresh);
		type(screen, R.id.change_pwd_confirm_password_edt, confirm);
		click(screen, R.id.set_password_confirm_btn);
	}

	@Test
	public void settingsShowMaskedPhoneAndLogout() throws Exception {
		logIn(NEWCOMER);
		AccountSecurityActivity settings = settings();
		// The phone shows its first three and last four digits, with the middle four masked:
		// 13800000001 becomes 138****0001.
		assertEquals(settings.getString(R.string.phone_num_prompt, "138****0001"),
				text(settings.getWindow().getDecorView(), R.id.account_security_phone_tv));
		assertTrue(settings.findViewById(R.id.account_security_loginout_btn).isShown());
	}

	@Test
	public void loggedOutSettingsHideTheAccountRows() throws Exception {
		AccountSecurityActivity settings = settings();
		// With nobody logged in, all five account rows are GONE, not just invisible.
		for (int id : new int[] { R.id.account_security_phone_tv, R.id.account_security_login_password_btn,
				R.id.account_security_trade_password_btn, R.id.account_security_loginout_btn, R.id.my_bank_layout }) {
			assertEquals(View.GONE, settings.findViewById(id).getVisibility());
		}
	}

	@Test
	public void loginPasswordIsChangedOnTheServer() throws Exception {
		ChangePwdActivity screen = changeLoginPassword();
		assertEquals(screen.getString(R.string.change_loginpassword), screen.mTitleMiddleTv.getText().toString());

		submit(screen, "abc12345", "newpass88", "newpass88");

		assertEquals("密码修改成功", toast());
		assertTrue(screen.isFinishing());
		// The server keeps the password only in encrypted form, so the expected value goes through
		// Store.encryptPassword.
		assertEquals(Store.encryptPassword("newpass88"), serverUser(NEWCOMER).getString("loginPass"));
	}

	@Test
	public void wrongOldShortOrUnequalPasswordsAreRefused() throws Exception {
		ChangePwdActivity screen = changeLoginPassword();

		// All three refusals reuse the same screen and retype every field: first a new password
		// that is too short, then a confirmation that differs, then a wrong old password.
		submit(screen, "abc12345", "abc", "abc");
		assertEquals(screen.getString(R.string.passwordnewLong), toast());
		submit(screen, "abc12345", "newpass88", "newpass99");
		assertEquals(screen.getString(R.string.Password_Not_Equal), toast());
		submit(screen, "wrongpass1", "newpass88", "newpass88");
		assertEquals("原密码错误", toast());

		// After the three refusals the screen is still open and the stored password is still the
		// encrypted original.
		assertFalse(screen.isFinishing());
		assertEquals(Store.encryptPassword("abc12345"), serverUser(NEWCOMER).getString("loginPass"));
	}
}
