/*
 * Drives trades as the talent through the operate screen. Buying starts from a fund's detail page
 * through openBuy, and redeeming starts from a row of the holdings list. Both submit an amount and
 * the trade password entered in the dialog, then wait for the success screen. Afterwards the
 * store's fundHoldings and tradeRecords for customer 10000002 are read to check the amounts moved
 * and the transaction code recorded. The refusal tests check that a too-small amount stops before
 * any dialog, and that a wrong password adds no record and starts no screen.
 */
package com.privanex.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.person.PropertyStructureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying a fund from its detail page and redeeming from the holdings list, with the trade checks they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProductOperateTest extends Screens {

	/** Detail page of the fund → "buy" → the operate screen in buy mode */
	private ProductOperateActivity openBuy(String fundCode) throws Exception {
		// Logs in from a plain activity, so the detail page opens as the talent.
		logIn(start(Activity.class), TALENT);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
		intent.putExtra("fundCode", fundCode);
		intent.putExtra("fundName", "");
		intent.putExtra("fundTypeKey", "");
		final ProductDetailActivity detail = start(ProductDetailActivity.class, intent);
		// Waits until the update date is filled, so the buy button is pressed on a loaded page.
		waitFor("fund detail", () -> text(detail, R.id.update_date_tv).contains("2026"));
		detail.findViewById(R.id.product_detail_purchase_btn).performClick();
		// The operate screen is started asynchronously, so the test polls for a started intent
		// before taking it.
		waitFor("purchase info", () -> shadowOf(detail).peekNextStartedActivity() != null);
		return next(detail, ProductOperateActivity.class);
	}

	/** Types the amount, confirms and enters the trade password in the dialog */
	private static void submit(ProductOperateActivity operate, String amount, String password) throws Exception {
		type(operate, R.id.product_operate_amount_edt, amount);
		click(operate, R.id.product_operate_confirm_btn);
		// The password dialog is expected only after confirm has accepted the amount.
		enterTradePassword(password);
	}

	private static JSONArray records() {
		return server.store().data.getJSONObject("tradeRecords").getJSONArray("10000002");
	}

	private static String holding(String fundCode) {
		return server.store().data.getJSONObject("fundHoldings").getJSONObject("10000002").getString(fundCode);
	}

	@Test
	public void buyingFromDetailRecordsTheTradeAndOpensTheResult() throws Exception {
		final ProductOperateActivity operate = openBuy("100001");
		assertEquals("投投稳健债券A", text(operate, R.id.product_detail_title_middle_tv));
		// The record count before the trade is also the index at which the new record lands.
		final int before = records().size();
		submit(operate, "1000", "135790");
		waitFor("purchase result", () -> shadowOf(operate).peekNextStartedActivity() != null);
		ProductOperateSuccessActivity success = next(operate, ProductOperateSuccessActivity.class);
		assertTrue(shownTexts(success).contains("投投稳健债券A"));
		success.findViewById(R.id.product_operate_confirm_btn).performClick(); // "comment" on the trade
		Intent review = shadowOf(success).getNextStartedActivity();
		assertEquals(UserReviewActivity.class.getName(), review.getComponent().getClassName());
		assertTrue(review.getStringExtra("applicationNo").length() > 0);
		// The bond holding rises by the 1000 bought to 16000.00, so it stood at 15000.00 before.
		assertEquals("16000.00", holding("100001"));
		JSONObject record = records().getJSONObject(before);
		// The purchase is recorded under transCode 0201, with the amount given to two decimals.
		assertEquals("0201", record.getString("transCode"));
		assertEquals("1000.00", record.getString("transAmount"));
	}

	@Test
	public void redeemingFromHoldingsLowersTheHolding() throws Exception {
		logIn(start(Activity.class), TALENT);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyStructureActivity.class);
		intent.putExtra("fundHoldings", "27000.00");
		final PropertyStructureActivity holdings = start(PropertyStructureActivity.class, intent);
		final ListView list = (ListView) holdings.findViewById(R.id.property_structure_lv);
		waitFor("holdings", () -> shownTexts(list).contains("投投成长股票A"));
		// Finds the row by its name view; children without that view are skipped by the null
		// check.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.property_structure_product_name_tv);
			if (name != null && "投投成长股票A".equals(name.getText().toString())) {
				list.getChildAt(i).findViewById(R.id.property_structure_sell_btn).performClick();
			}
		}
		waitFor("redeem info", () -> shadowOf(holdings).peekNextStartedActivity() != null);
		final ProductOperateActivity operate = next(holdings, ProductOperateActivity.class);
		// All-redeem fills in the whole 12000.00 holding.
		operate.findViewById(R.id.all_Redeem_tv).performClick();
		assertEquals("12000.00", ((EditText) operate.findViewById(R.id.product_operate_amount_edt)).getText().toString());
		((EditText) operate.findViewById(R.id.product_operate_amount_edt)).setText("2000");
		// submit types 2000 into the same field again, so 2000 is the amount sent.
		submit(operate, "2000", "135790");
		waitFor("redeem result", () -> shadowOf(operate).peekNextStartedActivity() != null);
		next(operate, ProductOperateSuccessActivity.class);
		// 12000.00 - 2000 leaves 10000.00 in 100004, the fund whose row was clicked.
		assertEquals("10000.00", holding("100004"));
		// The redemption is the last record, under transCode 0202.
		assertEquals("0202", records().getJSONObject(records().size() - 1).getString("transCode"));
	}

	@Test
	public void amountBelowTheStartingAmountIsRefusedBeforeAnyRequest() throws Exception {
		ProductOperateActivity operate = openBuy("100002");
		((EditText) operate.findViewById(R.id.product_operate_amount_edt)).setText("50");
		// An amount of 50 is below the starting amount the screen holds for fund 100002.
		operate.findViewById(R.id.product_operate_confirm_btn).performClick();
		assertEquals(operate.getString(R.string.productApplyToBuyGreateThan), toast());
		// Either no dialog was ever shown or the latest one is closed, so the password step never
		// began.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wrongTradePasswordOffersToResetItAndChangesNothing() throws Exception {
		final ProductOperateActivity operate = openBuy("100002");
		final int before = records().size();
		// 000000 is not the talent's trade password.
		submit(operate, "2000", "000000");
		// Waits until the latest dialog offers the find-password text.
		waitFor("reset offer", () -> shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains(operate.getString(R.string.find_password)));
		// The record count is unchanged, so the refused trade was never stored.
		assertEquals(before, records().size());
		// No screen was started: neither the success screen nor find-password opens without a
		// further tap.
		assertTrue(shadowOf(operate).peekNextStartedActivity() == null);
	}
}
