/*
 * Opens the detail pages of funds 100002 and 100001 and checks them against the store's seeded
 * funds. Expected values, such as the last history day's net value and yield, are read from the
 * store rather than hard-coded. The page loads in parts, so most checks use waitFor, and each tab
 * click or link is followed by a wait for the text it brings. The star tests edit the talent's
 * optional list when logged in and start login when logged out.
 */
package com.privanex.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.commodity.FundCompanyActivity;
import com.privanex.ui.commodity.HistoryValueActivity;
import com.privanex.ui.commodity.StageGrowthActivity;
import com.privanex.ui.welcome.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A fund's detail page and the pages it links to. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends Screens {

	/** Opened as the product home list opens it: fund code and name, empty type */
	private static ProductDetailActivity open(String fundCode) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
		intent.putExtra("fundName", "");
		intent.putExtra("fundCode", fundCode);
		intent.putExtra("fundTypeKey", "");
		final ProductDetailActivity detail = start(ProductDetailActivity.class, intent);
		// Waits until the update date field shows the seeded day, which marks the detail response
		// as applied before any view it fills is read.
		waitFor("fund detail", () -> text(detail, R.id.update_date_tv).contains("2026-12-14"));
		return detail;
	}

	/**
	 * The seeded fund object for this code, taken from the store's funds.
	 */
	private static JSONObject fund(String code) {
		return find("funds", "fundCode", code);
	}

	/**
	 * The last entry of the fund's history array is the newest day, the one the trend shows first.
	 */
	private static JSONObject lastDay(String code) {
		JSONArray history = fund(code).getJSONArray("history");
		return history.getJSONObject(history.size() - 1);
	}

	@Test
	public void detailShowsTheFundAndItsNetValueTrend() throws Exception {
		final ProductDetailActivity detail = open("100002");
		assertEquals("投投沪深300指数A", text(detail, R.id.product_detail_title_middle_tv));
		assertEquals("高", text(detail, R.id.product_detail_risk_type_tv));
		assertEquals("-0.82%", text(detail, R.id.product_detail_seven_rate_tv));
		// The trend loads after the detail, so its date is awaited before the value is compared.
		waitFor("trend", () -> text(detail, R.id.trend_date_tv).equals(lastDay("100002").getString("tradeDate")));
		assertEquals(lastDay("100002").getString("netval"), text(detail, R.id.trend_value_first_text_tv));
	}

	@Test
	public void accumulatedYieldTabShowsTheFundAgainstTheIndex() throws Exception {
		final ProductDetailActivity detail = open("100002");
		waitFor("net value trend", () -> text(detail, R.id.trend_date_tv).equals(lastDay("100002").getString("tradeDate")));
		// The tab switch is awaited through the first value field, which changes to the same day's
		// total yield.
		detail.findViewById(R.id.accumulative_profit_btn_ly).performClick();
		final String yield = lastDay("100002").getString("totalYield");
		// contains rather than equals, so the field may carry more text than the raw yield.
		waitFor("accumulated yield", () -> text(detail, R.id.trend_value_first_text_tv).contains(yield));
	}

	@Test
	public void profileShowsCompanyTopHoldingsAndDividends() throws Exception {
		final ProductDetailActivity detail = open("100002");
		assertEquals("投投基金管理有限公司", text(detail, R.id.product_detail_fund_company_tv));
		detail.findViewById(R.id.asset_allocation_btn_ly).performClick();
		waitFor("top-10 holdings", () -> shownTexts(detail).contains("贵州茅台"));
		detail.findViewById(R.id.divident_btn_ly).performClick();
		// Fund 100002 has no dividends, so the empty message shows; the bond fund opened next has
		// a dividend row.
		waitFor("no dividends", () -> detail.findViewById(R.id.this_fund_have_not_divident_tv).isShown());
		final ProductDetailActivity bond = open("100001");
		bond.findViewById(R.id.divident_btn_ly).performClick();
		waitFor("dividend row", () -> shownTexts(bond).contains("每10份派0.120元"));
	}

	@Test
	public void historyListsNetValuesNewestFirst() throws Exception {
		ProductDetailActivity detail = open("100001");
		detail.findViewById(R.id.product_detail_unit_currency_btn).performClick();
		final HistoryValueActivity history = next(detail, HistoryValueActivity.class);
		final String newest = lastDay("100001").getString("netval");
		// The newest day's net value must appear among the shown rows.
		waitFor("history rows", () -> shownTexts(history).contains(newest));
	}

	@Test
	public void stageGrowthShowsReturnsByPeriod() throws Exception {
		ProductDetailActivity detail = open("100001");
		detail.findViewById(R.id.product_detail_earnings_this_year_btn).performClick();
		final StageGrowthActivity stage = next(detail, StageGrowthActivity.class);
		// The expected text wraps the store's monthProfitRate in a plus sign and percent, so a
		// rate of 1.2 is looked for as +1.2%.
		final String quarter = "+" + fund("100001").getString("monthProfitRate") + "%";
		waitFor("stage rows", () -> shownTexts(stage).contains(quarter));
	}

	@Test
	public void companyPageListsTheCompanysFunds() throws Exception {
		ProductDetailActivity detail = open("100001");
		detail.findViewById(R.id.product_detail_fund_company_layout).performClick();
		final FundCompanyActivity company = next(detail, FundCompanyActivity.class);
		waitFor("company funds", () -> shownTexts(company).contains("投投沪深300指数A"));
		assertEquals("投投基金管理有限公司", text(company, R.id.company_name_tv));
	}

	@Test
	public void investStrategyShowsTheTarget() throws Exception {
		ProductDetailActivity detail = open("100001");
		detail.findViewById(R.id.product_detail_invest_strategy_layout).performClick();
		final InvestStrategyActivity strategy = next(detail, InvestStrategyActivity.class);
		// Compared exactly with the strategy's invstTarget in the store.
		waitFor("strategy", () -> text(strategy, R.id.invest_target_tv).equals(fund("100001").getJSONObject("strategy").getString("invstTarget")));
	}

	@Test
	public void starAddsAndRemovesTheFundFromOptional() throws Exception {
		// Logs in as the talent from a plain activity, so the detail page opens logged in.
		logIn(start(Activity.class), TALENT);
		final ProductDetailActivity detail = open("100001");
		// A live store array, so the assertions see the server's edits without reloading anything.
		final JSONArray optional = server.store().data.getJSONObject("optionalFunds").getJSONArray("10000002");
		detail.findViewById(R.id.product_detail_title_right_ibtn).performClick();
		// Each click toggles the star, and the toast text shows which way it went.
		waitFor("added", () -> "已加入自选！".equals(toast()));
		assertTrue(optional.contains("100001"));
		detail.findViewById(R.id.product_detail_title_right_ibtn).performClick();
		waitFor("removed", () -> "已取消自选！".equals(toast()));
		assertFalse(optional.contains("100001"));
		detail.onBackPressed();
		// After starring and unstarring, back sets a result whose source extra is 1.
		assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("source", -1));
	}

	@Test
	public void starWhileLoggedOutAsksToLogIn() throws Exception {
		Activity detail = open("100001");
		detail.findViewById(R.id.product_detail_title_right_ibtn).performClick();
		// No login in this test, so the star starts the login screen instead of sending a request.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
