/*
 * Walks the logged-in TALENT user through the product's home, order, confirmation, holdings,
 * redemption, configuration and profit screens. The Screens helpers start activities, type
 * amounts, click, enter the trade password and follow each click to the next started activity.
 * After every trade, serverData reads back the server's stored holdings and wallet. The checks
 * therefore cover both what the screen shows and what the server recorded.
 */
package com.privanex.ui.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.privanex.R;
import com.privanex.Screens;

import org.junit.Test;

/** Double-e-Bao (U活宝) home, holdings, purchase, redemption, configuration, accumulated profit. */
public class CoupleEbaoTest extends Screens {

	@Test
	public void homeShowsQuotaAndPurchaseOpensTheOrderForm() throws Exception {
		logIn(TALENT);
		CoupleEbaoActivity home = start(CoupleEbaoActivity.class);
		assertEquals("800000.00", text(home, R.id.purchase_total_copies_tv));
		assertTrue(home.findViewById(R.id.purchase_btn).isEnabled()); // sale has started, quota left
		home.findViewById(R.id.purchase_btn).performClick();
		// await lets the click's pending work finish before next reads the started activity.
		await();
		next(home, CoupleEbaoPurchaseActivity.class);
	}

	@Test
	public void purchasePaidFromTheWallet() throws Exception {
		logIn(TALENT);
		CoupleEbaoPurchaseActivity purchase = start(CoupleEbaoPurchaseActivity.class);
		assertEquals("投投钱包", text(purchase, R.id.bank_name_tv));
		type(purchase, R.id.purchase_amount_tv, "1000");
		purchase.findViewById(R.id.purchase_btn).performClick();
		CoupleEbaoOperateConfirmActivity confirm = next(purchase, CoupleEbaoOperateConfirmActivity.class);
		assertEquals("申购份额：1000", text(confirm, R.id.product_copies_tv));
		confirm.findViewById(R.id.confirm_btn).performClick();
		enterTradePassword(TRADE_PASSWORD);

		assertEquals("申购成功", text(confirm, R.id.operate_result_tv));
		// Holdings go from 3000 to 4000, the 3000 held before plus the 1000 bought. The wallet
		// goes from 20000 to 19000, so the purchase is paid from the wallet.
		assertEquals("4000.00", serverData("ebaoHoldings", TALENT).getString("vol"));
		assertEquals("19000.00", serverData("wallets", TALENT).getString("packetMoney"));
		confirm.findViewById(R.id.back_btn).performClick(); // "done" goes to my holdings
		MyCoupleEbaoActivity mine = next(confirm, MyCoupleEbaoActivity.class);
		assertEquals("可用份额（份）：4000.00", text(mine, R.id.usable_copies_tv));
	}

	@Test
	public void purchaseOverTheWalletBalanceOffersToRechargeTheDifference() throws Exception {
		logIn(TALENT);
		CoupleEbaoPurchaseActivity purchase = start(CoupleEbaoPurchaseActivity.class);
		type(purchase, R.id.purchase_amount_tv, "30000"); // the wallet holds 20000
		purchase.findViewById(R.id.purchase_btn).performClick();
		assertEquals("投投钱包可用余额不足，请先存入投投钱包进行购买。", dialogText(R.id.alert_prompt_prompt_tv));
		dialog().findViewById(R.id.alert_prompt_right_btn).performClick();

		Intent recharge = shadowOf(purchase).getNextStartedActivity();
		assertEquals(CombinationRechargeActivity.class.getName(), recharge.getComponent().getClassName());
		// The shortfall is 30000 minus the 20000 in the wallet. The recharge screen is therefore
		// asked for 10000, passed as a double's string ("10000.0"), together with the fromEbaoNeed
		// flag.
		assertEquals("10000.0", recharge.getStringExtra("rechargeNum"));
		assertTrue(recharge.getBooleanExtra("fromEbaoNeed", false));
	}

	@Test
	public void myHoldingsAndTheirAccumulatedProfit() throws Exception {
		logIn(TALENT);
		MyCoupleEbaoActivity mine = start(MyCoupleEbaoActivity.class);
		// Before any trade the user holds 3000 copies. The profit page repeats the accumulated
		// profit shown on the holdings screen.
		assertEquals("可用份额（份）：3000.00", text(mine, R.id.usable_copies_tv));
		assertEquals("0.71", text(mine, R.id.accumulate_profit_tv));
		mine.findViewById(R.id.accumulate_detail_rl).performClick();
		CoupleEbaoProfitActivity profit = next(mine, CoupleEbaoProfitActivity.class);
		assertEquals("0.71", text(profit, R.id.comb_profit_tv));
	}

	@Test
	public void redemptionGoesToTheWallet() throws Exception {
		logIn(TALENT);
		MyCoupleEbaoActivity mine = start(MyCoupleEbaoActivity.class);
		mine.findViewById(R.id.redemp_ll).performClick();
		CoupleEbaoRedempActivity redeem = next(mine, CoupleEbaoRedempActivity.class);
		type(redeem, R.id.redemp_amount_tv, "500");
		redeem.findViewById(R.id.redemp_btn).performClick();
		CoupleEbaoOperateConfirmActivity confirm = next(redeem, CoupleEbaoOperateConfirmActivity.class);
		confirm.findViewById(R.id.confirm_btn).performClick();
		enterTradePassword(TRADE_PASSWORD);

		assertEquals("赎回提交成功", text(confirm, R.id.operate_result_tv));
		// Redeeming 500 takes holdings from 3000 to 2500 and adds 500 to the wallet, from 20000 to
		// 20500.
		assertEquals("2500.00", serverData("ebaoHoldings", TALENT).getString("vol"));
		assertEquals("20500.00", serverData("wallets", TALENT).getString("packetMoney"));
	}

	@Test
	public void redemptionBelowTheMinimumIsRefused() throws Exception {
		logIn(TALENT);
		CoupleEbaoRedempActivity redeem = start(CoupleEbaoRedempActivity.class);
		// 50 is below the 100-copy minimum, so only a toast appears and no confirmation screen is
		// started.
		type(redeem, R.id.redemp_amount_tv, "50");
		redeem.findViewById(R.id.redemp_btn).performClick();
		assertEquals("赎回份额不能低于最低赎回份额100份", toast());
		assertNull(shadowOf(redeem).getNextStartedActivity());
	}

	@Test
	public void configurationAndItsAgreementText() throws Exception {
		logIn(TALENT);
		MyCoupleEbaoActivity mine = start(MyCoupleEbaoActivity.class);
		mine.findViewById(R.id.nav_detail_btn).performClick();
		CoupleEbaoConfigActivity configs = next(mine, CoupleEbaoConfigActivity.class);
		// Tapping the first configuration row opens its detail, whose title is the agreement's
		// name.
		tapRow(configs, R.id.content_lv, 0);
		CoupleEbaoConfigDetailActivity detail = next(configs, CoupleEbaoConfigDetailActivity.class);
		assertEquals("协议存款合同", text(detail, R.id.title_middle_tv));
	}
}
