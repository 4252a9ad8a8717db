/*
 * Exercises the TALENT user's wallet screens: the balances and the seven-day chart, recharge and
 * withdraw through the trade-password dialog, the caps on typed amounts, the prompt for a missing
 * branch city, and the profit pages. Some tests change the server's stored user before logIn, so
 * the app loads that changed state. Results are checked on the screens, on the server's wallet
 * record through serverData, and for the branch city also in the app's cached user info.
 * enterTradePassword fills in the password dialog that a confirm click opens.
 */
package com.privanex.ui.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.common.MyApplication;
import com.privanex.ui.welcome.BankCardSettingActivity;
import com.privanex.ui.welcome.FindPasswordActivity;
import com.privanex.ui.welcome.PasswordType;
import com.privanex.ui.welcome.ProvincesListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The wallet (投投钱包) screen, recharge, withdraw, the bank-branch city, profit details. */
public class WalletTest extends Screens {

	@Test
	public void walletScreenShowsTheAccount() throws Exception {
		logIn(TALENT);
		CombinationActivity wallet = start(CombinationActivity.class);
		assertEquals("20000.00", text(wallet, R.id.account_balance_tv));
		assertEquals("6.75", text(wallet, R.id.acumulate_profit_num_tv)); // the sum of the daily profits
		assertEquals("5000.00", text(wallet, R.id.experience_money_num_tv));
		assertEquals("4.120%", text(wallet, R.id.seven_days_income_rate_tv)); // the last day of the trend
	}

	@Test
	public void sevenDayTrendSpansTheRatesAndShowsItsDates() throws Exception {
		logIn(TALENT);
		// drawn returns a canvas shadow holding the chart's drawn text in drawing order. Event 0
		// is the first Y-axis label and the last event is the last date label.
		ShadowLegacyCanvas drawn = drawn(start(CombinationActivity.class).findViewById(R.id.Detailchart));
		assertEquals("4.01%", drawn.getDrawnTextEvent(0).text); // the Y axis starts at the lowest rate, not at 0
		assertEquals(0xff999999, drawn.getDrawnTextEvent(0).paint.getColor()); // grey on the white card
		assertEquals("12/14", drawn.getDrawnTextEvent(drawn.getTextHistoryCount() - 1).text);
	}

	@Test
	public void rechargeWithTradePasswordFillsTheWallet() throws Exception {
		logIn(TALENT);
		CombinationActivity wallet = start(CombinationActivity.class);
		wallet.findViewById(R.id.combination_recharge_rl).performClick();
		await();
		CombinationRechargeActivity recharge = next(wallet, CombinationRechargeActivity.class);
		type(recharge, R.id.combination_recharge_amount_edt, "500");
		recharge.findViewById(R.id.combination_recharge_confirm_btn).performClick();
		await();
		enterTradePassword(TRADE_PASSWORD);

		DepositSuccessActivity success = next(recharge, DepositSuccessActivity.class);
		// The success screen receives the amount as a formatted string extra.
		assertEquals("500.00", success.getIntent().getStringExtra("TradeMoney"));
		// The wallet's hold grows by the 500 recharged, from 20000 to 20500.
		assertEquals("20500.00", serverData("wallets", TALENT).getString("hold"));
	}

	@Test
	public void rechargeCappedByTheBankLimit() throws Exception {
		logIn(TALENT);
		CombinationRechargeActivity recharge = start(CombinationRechargeActivity.class);
		type(recharge, R.id.combination_recharge_amount_edt, "80000"); // the card's single limit is 50000
		// 80000 is over the 50000 limit, so the field is rewritten with the limit as a double's
		// string, "50000.0".
		assertEquals("50000.0", text(recharge, R.id.combination_recharge_amount_edt));
	}

	@Test
	public void fastWithdrawWithTradePassword() throws Exception {
		logIn(TALENT);
		CombinationActivity wallet = start(CombinationActivity.class);
		wallet.findViewById(R.id.combination_withdraw_rl).performClick();
		await();
		CombinationWithdrawActivity withdraw = next(wallet, CombinationWithdrawActivity.class);
		type(withdraw, R.id.combination_withdraw_amount_edt, "300");
		withdraw.findViewById(R.id.combination_withdraw_confirm_btn).performClick();
		enterTradePassword(TRADE_PASSWORD);

		WithdrawSuccessActivity success = next(withdraw, WithdrawSuccessActivity.class);
		assertEquals(0, success.getIntent().getIntExtra("tradeWay", -1)); // fast
		JSONObject account = serverData("wallets", TALENT);
		// The 300 withdrawn leaves 19700 (20000 minus 300) and is added to fastUsedToday.
		assertEquals("19700.00", account.getString("packetMoney"));
		assertEquals("300.00", account.getString("fastUsedToday"));
	}

	@Test
	public void wrongTradePasswordOffersToFindIt() throws Exception {
		logIn(TALENT);
		CombinationWithdrawActivity withdraw = start(CombinationWithdrawActivity.class);
		type(withdraw, R.id.combination_withdraw_amount_edt, "300");
		withdraw.findViewById(R.id.combination_withdraw_confirm_btn).performClick();
		// 000000 is not TRADE_PASSWORD, so the dialog shows the error and offers to find the
		// password, and the balance stays at 20000.
		enterTradePassword("000000");

		assertEquals("交易密码错误", dialogText(R.id.alert_prompt_prompt_tv));
		assertEquals(withdraw.getString(R.string.find_password),
				((android.widget.Button) dialog().findViewById(R.id.alert_prompt_right_btn)).getText().toString());
		assertEquals("20000.00", serverData("wallets", TALENT).getString("packetMoney"));
	}

	@Test
	public void withoutTradePasswordTheDialogLeadsToCreatingOne() throws Exception {
		// Changed on the server before logIn, so the app loads a user who has no trade password.
		serverUser(TALENT).getJSONObject("properties").put("isTransPwd", "0");
		logIn(TALENT);
		CombinationWithdrawActivity withdraw = start(CombinationWithdrawActivity.class);
		type(withdraw, R.id.combination_withdraw_amount_edt, "300");
		withdraw.findViewById(R.id.combination_withdraw_confirm_btn).performClick();
		assertEquals(withdraw.getString(R.string.create_trade_pwd_prompt), dialogText(R.id.alert_prompt_prompt_tv));
		dialog().findViewById(R.id.alert_prompt_right_btn).performClick(); // "set now"
		FindPasswordActivity create = next(withdraw, FindPasswordActivity.class);
		// The password screen opens in create mode; the mode travels under passwordOperaType as
		// PasswordType's int value.
		assertEquals(PasswordType.create_trade_password.getValue(), create.getIntent().getIntExtra("passwordOperaType", -1));
	}

	@Test
	public void withdrawAmountCappedByTheBalance() throws Exception {
		logIn(TALENT);
		CombinationWithdrawActivity withdraw = start(CombinationWithdrawActivity.class);
		type(withdraw, R.id.combination_withdraw_amount_edt, "30000");
		// 30000 is more than the 20000 balance, so the field is set to "20000.0".
		assertEquals("20000.0", text(withdraw, R.id.combination_withdraw_amount_edt));
	}

	@Test
	public void missingBranchCityIsSetBeforeWithdrawing() throws Exception {
		// With an empty branch city on the server, the withdraw screen opens a prompt at once,
		// before anything is typed.
		serverUser(TALENT).getJSONObject("properties").put("getBankCityInfo", "");
		logIn(TALENT);
		CombinationWithdrawActivity withdraw = start(CombinationWithdrawActivity.class);
		dialog().findViewById(R.id.alert_prompt_right_btn).performClick(); // "to perfect"
		BankCardSettingActivity setting = next(withdraw, BankCardSettingActivity.class);
		setting.findViewById(R.id.bankcard_setting_provinces_name_tv).performClick();
		// Peeked before next takes the started activity, so returnResult can answer this exact
		// request.
		Intent request = shadowOf(setting).peekNextStartedActivityForResult().intent;
		ProvincesListActivity cities = next(setting, ProvincesListActivity.class);
		tapRow(cities, R.id.provinces_list_lv, 0); // 北京
		tapRow(cities, R.id.provinces_list_lv, 0); // 北京: two branches
		tapRow(cities, R.id.provinces_list_lv, 1);
		returnResult(setting, request, cities);
		setting.findViewById(R.id.bankcard_setting_confirm_btn).performClick();
		await();

		// After confirming, the setting screen finishes. The city is stored on the server as
		// province-city together with the branch name, and is also written to the app's cached
		// user info.
		assertTrue(setting.isFinishing());
		assertEquals("北京-北京", serverUser(TALENT).getJSONObject("properties").getString("getBankCityInfo"));
		assertEquals("工商银行北京中关村支行", serverUser(TALENT).getString("bankBranch"));
		assertEquals("北京-北京", ((MyApplication) RuntimeEnvironment.getApplication()).getUserInfo().getBankCityInfo());
	}

	@Test
	public void accumulatedProfitDetail() throws Exception {
		logIn(TALENT);
		CombinationActivity wallet = start(CombinationActivity.class);
		wallet.findViewById(R.id.million_copies_of_income_ly).performClick();
		await();
		CombProfitActivity profit = next(wallet, CombProfitActivity.class);
		// The total matches the wallet screen's 6.75, and the list has one row per daily profit,
		// three here.
		assertEquals("6.75", text(profit, R.id.comb_profit_tv));
		assertEquals(3, ((android.widget.ListView) profit.findViewById(R.id.comb_profit_lv)).getAdapter().getCount());
	}

	@Test
	public void interestCouponEarningsAndOneCouponsDetail() throws Exception {
		logIn(TALENT);
		InterestProfitActivity interest = start(InterestProfitActivity.class);
		// Tapping the first coupon row opens that coupon's profit detail, which shows the same
		// 1.62 total.
		assertEquals("累计加息收益：1.62元", text(interest, R.id.tv_accumulate_profit));
		tapRow(interest, R.id.lv_fund, 0);
		CombProfitActivity detail = next(interest, CombProfitActivity.class);
		assertEquals("1.62", text(detail, R.id.comb_profit_tv));
	}
}
