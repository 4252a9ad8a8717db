/*
 * Covers the trade password for the newcomer, who has none yet, and for the talent, who has one.
 * Creating a password, resetting after a wrong old one, and the forgotten button all end in the
 * same find-password screen, driven by setPassword. Changing a password goes through the change
 * screen and needs the old one. Each test compares the stored transPwd with Store.encryptPassword
 * of the expected digits, never with the digits as typed.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.welcome.FindPasswordActivity;

import org.junit.Test;

import server.Store;

/** Creating the trade password, changing it, and the wrong-password path into finding it again. */
public class TradePasswordTest extends Screens {

	/** Step 1 takes the SMS code sent to the bound mobile when the screen opened, step 3 the new password twice. */
	private void setPassword(FindPasswordActivity find, String mobile, String password) throws Exception {
		// Types the code the store holds for this mobile, so the code must already have been sent
		// when the screen opened.
		type(find, R.id.identify_phone_num_phone_edt, smsCode(mobile));
		click(find.findViewById(R.id.phone_num_confirm_btn));
		// One confirm button advances every step, so this check makes sure the second click
		// submits the passwords and not the code again.
		assertTrue(find.findViewById(R.id.find_pwd_step_three).isShown());
		type(find, R.id.password_edt, password);
		type(find, R.id.re_password_edt, password);
		click(find.findViewById(R.id.phone_num_confirm_btn));
	}

	@Test
	public void newTradePasswordIsCreatedFromSettingsAndThenKnown() throws Exception {
		logIn(NEWCOMER);
		AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
		click(security.findViewById(R.id.account_security_trade_password_btn)); // none yet: a prompt
		// Accepting the prompt opens find-password, the only way shown here to create a first
		// password.
		click(dialog().findViewById(R.id.alert_prompt_right_btn));
		FindPasswordActivity find = next(security, FindPasswordActivity.class);

		setPassword(find, NEWCOMER, "246810");
		// The stored value is in encrypted form, so it is compared with the encryption of the
		// expected digits.
		assertEquals(Store.encryptPassword("246810"), user("10000001").getString("transPwd"));
		assertTrue(find.isFinishing());

		click(security.findViewById(R.id.account_security_trade_password_btn)); // now it can be changed
		// Once a password exists, the button opens the change screen instead, with isTradePassword
		// set.
		assertTrue(started(security, ChangePwdActivity.class).getBooleanExtra("isTradePassword", false));
	}

	@Test
	public void tradePasswordIsChangedWithTheOldOne() throws Exception {
		logIn(TALENT); // trade password 135790
		AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
		click(security.findViewById(R.id.account_security_trade_password_btn));
		ChangePwdActivity change = next(security, ChangePwdActivity.class);
		type(change, R.id.set_password_confirm_password_edt, "135790");
		// 97531 has five digits, so the screen refuses it with the length toast and stays open.
		type(change, R.id.change_pwd_new_password_edt, "97531");
		type(change, R.id.change_pwd_confirm_password_edt, "97531");
		click(change.findViewById(R.id.set_password_confirm_btn));
		assertEquals(change.getString(R.string.tradePasswordLong), toast()); // six digits
		assertFalse(change.isFinishing());

		// Only the new fields are retyped; the old password stays in its field.
		type(change, R.id.change_pwd_new_password_edt, "975310");
		type(change, R.id.change_pwd_confirm_password_edt, "975310");
		click(change.findViewById(R.id.set_password_confirm_btn));
		assertEquals(Store.encryptPassword("975310"), user("10000002").getString("transPwd"));
		assertTrue(change.isFinishing());
	}

	@Test
	public void wrongOldPasswordLeadsToSettingANewOneBySms() throws Exception {
		logIn(TALENT);
		Intent intent = new Intent().putExtra("isTradePassword", true); // as the settings screen builds it
		ChangePwdActivity change = start(ChangePwdActivity.class, intent);
		type(change, R.id.set_password_confirm_password_edt, "111111");
		type(change, R.id.change_pwd_new_password_edt, "222222");
		type(change, R.id.change_pwd_confirm_password_edt, "222222");
		click(change.findViewById(R.id.set_password_confirm_btn));
		// A wrong old password leaves the stored 135790 in place and keeps the screen open with a
		// dialog.
		assertEquals(Store.encryptPassword("135790"), user("10000002").getString("transPwd"));
		assertFalse(change.isFinishing());

		click(dialog().findViewById(R.id.alert_prompt_right_btn)); // the 3002 dialog's "find password"
		FindPasswordActivity find = next(change, FindPasswordActivity.class);
		// The code is read for the talent's mobile, the one bound to the logged-in user.
		setPassword(find, TALENT, "222222");
		assertEquals(Store.encryptPassword("222222"), user("10000002").getString("transPwd"));
		assertTrue(find.isFinishing());
	}

	@Test
	public void forgottenButtonRecoversByFindFlow() throws Exception {
		logIn(NEWCOMER);
		ChangePwdActivity change = start(ChangePwdActivity.class, new Intent().putExtra("isTradePassword", true));
		// The forgotten button skips the old password entirely.
		click(change.findViewById(R.id.find_password_btn));
		FindPasswordActivity find = next(change, FindPasswordActivity.class);
		setPassword(find, NEWCOMER, "864200");
		assertEquals(Store.encryptPassword("864200"), user("10000001").getString("transPwd"));
	}
}
