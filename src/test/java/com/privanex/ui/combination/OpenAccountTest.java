/*
 * Runs the account-opening flow for the NEWCOMER user. The user enters name and ID number, picks
 * the bank and branch on result-returning screens, enters card number and phone, and finally types
 * the SMS code the server issued, which smsCode reads back. fillInUpToSmsCode performs the shared
 * part and returns the code-entry screen. Each test then checks the server's user record, the
 * app's cached user info, or the toast. In the success test the first screen is built with an
 * ActivityController, so it can be paused and resumed once the flow is done.
 */
package com.privanex.ui.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.common.MyApplication;
import com.privanex.ui.welcome.ProvincesListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

/** Opening a fund trading account (real name, bank card and branch, SMS code). */
public class OpenAccountTest extends Screens {

	/**
	 * An ID number that passes the age check, unlike the one used in underageIdNumberIsRefused.
	 */
	private static final String ADULT_ID = "110105198503151230";

	@Test
	public void openAccountWithNameCardBranchAndSmsCode() throws Exception {
		logIn(NEWCOMER);
		// Built through a controller rather than start, so this screen can be paused and resumed
		// after the later screens finish.
		ActivityController<NameAuthActivity> gate = Robolectric.buildActivity(NameAuthActivity.class).setup();
		OpenAccIdentifyActivity identify = fillInUpToSmsCode(gate.get());
		type(identify, R.id.phone_num_phone_edt, smsCode(NEWCOMER));
		identify.findViewById(R.id.phone_num_identify_confirm_btn).performClick();
		await();

		JSONObject opened = serverUser(NEWCOMER).getJSONObject("properties");
		assertEquals("true", opened.getString("isOpen"));
		assertEquals("工商银行", opened.getString("getMoneyAccountName")); // the app shows it as the card's bank
		assertEquals("张三", serverUser(NEWCOMER).getString("realName"));
		assertEquals("广东-深圳", opened.getString("getBankCityInfo"));
		assertEquals("6222020012345678", serverUser(NEWCOMER).getString("cardCode"));
		// The app's cached user info is updated as well, not only the server record.
		assertEquals("true", ((MyApplication) RuntimeEnvironment.getApplication()).getUserInfo().getOpenAccount());
		assertTrue(identify.isFinishing());
		gate.pause().resume(); // back on the name screen: it hands the interrupted action RESULT_OK
		assertTrue(gate.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(gate.get()).getResultCode());
	}

	@Test
	public void wrongSmsCodeLeavesTheAccountClosed() throws Exception {
		logIn(NEWCOMER);
		OpenAccIdentifyActivity identify = fillInUpToSmsCode(start(NameAuthActivity.class));
		String code = smsCode(NEWCOMER);
		// Picks a code that is sure to differ from the issued one: 111111 if the server sent
		// 000000, otherwise 000000.
		type(identify, R.id.phone_num_phone_edt, code.equals("000000") ? "111111" : "000000");
		identify.findViewById(R.id.phone_num_identify_confirm_btn).performClick();
		await();

		assertEquals("验证码错误", toast());
		// The code screen stays open and the server still records the account as not open.
		assertFalse(identify.isFinishing());
		assertEquals("false", serverUser(NEWCOMER).getJSONObject("properties").getString("isOpen"));
	}

	@Test
	public void underageIdNumberIsRefused() throws Exception {
		logIn(NEWCOMER);
		NameAuthActivity name = start(NameAuthActivity.class);
		type(name, R.id.name_auth_name_edt, "李四");
		type(name, R.id.name_auth_id_num_edt, "440305201201011234"); // born 2012
		name.findViewById(R.id.name_auth_next_btn).performClick();
		await();
		assertEquals("未满18周岁的同学还不能买基金哦！", toast());
		// After the refusal no next screen is started.
		assertNull(shadowOf(name).getNextStartedActivity());
	}

	/** Name and ID, then the bank (工商银行), the branch (广东 / 深圳 / searched 福田), the card and the phone. */
	private static OpenAccIdentifyActivity fillInUpToSmsCode(NameAuthActivity name) throws Exception {
		// The name is typed with an inner space; the success test reads it back from the server
		// without that space.
		type(name, R.id.name_auth_name_edt, "张 三");
		type(name, R.id.name_auth_id_num_edt, ADULT_ID);
		name.findViewById(R.id.name_auth_next_btn).performClick();
		await();
		BankCardBindActivity bind = next(name, BankCardBindActivity.class);

		bind.findViewById(R.id.bank_card_bind_bank_name_btn).performClick();
		// The intent is peeked before next takes the started activity, because returnResult needs
		// the original request to deliver the chosen row back to bind.
		Intent bankRequest = shadowOf(bind).peekNextStartedActivityForResult().intent;
		SelectBankActivity banks = next(bind, SelectBankActivity.class);
		tapRow(banks, R.id.select_bankcard_lv, 0);
		returnResult(bind, bankRequest, banks);

		Intent branchRequest = shadowOf(bind).peekNextStartedActivityForResult().intent; // opened at once
		ProvincesListActivity branches = next(bind, ProvincesListActivity.class);
		// The same list is tapped twice. The first tap picks the province, after which the list
		// shows that province's cities, and row 1 is then tapped again to pick the city.
		tapRow(branches, R.id.provinces_list_lv, 1); // 广东
		tapRow(branches, R.id.provinces_list_lv, 1); // 深圳
		type(branches, R.id.provinces_list_search_edt, "福田");
		tapRow(branches, R.id.provinces_list_lv, 0);
		returnResult(bind, branchRequest, branches);

		EditText card = (EditText) bind.findViewById(R.id.bank_card_bind_bank_card_edt);
		// Digits are appended one at a time so the field's input handling runs for each one,
		// grouping them in fours as the assertion below shows.
		for (char digit : "6222020012345678".toCharArray()) {
			card.append(String.valueOf(digit));
		}
		assertEquals("6222 0200 1234 5678", card.getText().toString());
		type(bind, R.id.bank_card_bind_phone_num_edt, NEWCOMER);
		bind.findViewById(R.id.bank_card_bind_next_btn).performClick();
		await();
		return next(bind, OpenAccIdentifyActivity.class);
	}
}
