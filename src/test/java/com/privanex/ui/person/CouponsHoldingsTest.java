/*
 * Tests CouponsHoldingsActivity for the TALENT user 10000002. It covers the list count, filtering
 * by type and by time through popups, what tapping each kind of coupon opens, and applying an
 * interest coupon. coupon reads a coupon from the server's userCoupons data for that user, so
 * changes made through the screens can be checked there. row locates a coupon's list row by its
 * "(No.<id>)" introduction text.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.entity.CouponsInfo;
import com.privanex.ui.combination.CombProfitActivity;
import com.privanex.ui.commodity.FundMarketActivity;
import com.privanex.ui.product.ProductDetailActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My coupons, filtered by type and time, a used coupon's record, and using a coupon. */
public class CouponsHoldingsTest extends Screens {

	private CouponsHoldingsActivity open() throws InterruptedException {
		// Each open logs TALENT in again. A later screen started in the same test uses that same
		// login.
		logIn(TALENT);
		return start(CouponsHoldingsActivity.class, new Intent());
	}

	private static ListView list(CouponsHoldingsActivity coupons) {
		ListView list = (ListView) coupons.findViewById(R.id.coupons_lv);
		// layOut creates the child views that row, text and tapRow read.
		layOut(list);
		return list;
	}

	/** Picks a button of the filter popup the screen shows under its type or time tab. */
	private static void filter(CouponsHoldingsActivity coupons, int tab, int group, int button) throws InterruptedException {
		// Tapping the tab shows the filter popup, which is the latest popup window. Checking a
		// button applies the filter, and after await the screen must have closed the popup.
		click(coupons.findViewById(tab));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((RadioGroup) popup.getContentView().findViewById(group)).check(button);
		await();
		assertFalse(popup.isShowing());
	}

	private JSONObject coupon(String id) {
		// Returns null when that user has no coupon with the id.
		for (Object o : server.store().data.getJSONObject("userCoupons").getJSONArray("10000002")) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static int row(ListView list, String couponId) {
		// Only rows that have a child view are read. The index found is used directly as the row
		// to tap, and an AssertionError is raised when no row shows the id.
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getChildAt(i) != null && text(list.getChildAt(i), R.id.introduction_tv).equals("(No." + couponId + ")")) {
				return i;
			}
		}
		throw new AssertionError("no row for " + couponId);
	}

	@Test
	public void couponsShowAndFilterByTypeAndTime() throws Exception {
		CouponsHoldingsActivity coupons = open();
		// TALENT holds five seeded coupons.
		assertEquals(5, list(coupons).getCount());

		// The type filter leaves a single interest coupon, with 30 interest days.
		filter(coupons, R.id.type_layout, R.id.type_rgp, R.id.interest_btn); // the interest coupons only
		assertEquals("加息券", text(coupons, R.id.type_tv));
		ListView list = list(coupons);
		assertEquals(1, list.getCount());
		assertEquals("加息天数：30天", text(list.getChildAt(0), R.id.interest_day_tv));

		// The type is set back to all first, so only the time filter applies next.
		filter(coupons, R.id.type_layout, R.id.type_rgp, R.id.all_btn);
		filter(coupons, R.id.time_layout, R.id.time_rgp, R.id.one_month_btn);
		assertEquals("近1月", text(coupons, R.id.time_tv));
		// K1005 is older than one month, so it is hidden under that filter and listed again under
		// all times.
		assertFalse(shownTexts(list(coupons)).contains("(No.K1005)")); // from 2025
		filter(coupons, R.id.time_layout, R.id.time_rgp, R.id.all_btn);
		assertTrue(shownTexts(list(coupons)).contains("(No.K1005)"));
	}

	@Test
	public void usedCouponOpensItsUsageRecord() throws Exception {
		CouponsHoldingsActivity coupons = open();
		ListView list = list(coupons);
		// The used coupon K1004 opens its usage record, which shows the amount, the date and the
		// grant state.
		tapRow(list, row(list, "K1004"));

		CouponUsageDetailActivity detail = next(coupons, CouponUsageDetailActivity.class);
		List<String> shown = shownTexts(detail.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.toString().contains("10000"));
		assertTrue(shown.toString(), shown.toString().contains("2026-11-18"));
		assertEquals("已发放", text(detail, R.id.grant_state_tv));
	}

	@Test
	public void interestCouponIsAppliedToTheChosenHolding() throws Exception {
		CouponsHoldingsActivity coupons = open();
		ListView list = list(coupons);
		tapRow(list, row(list, "K1001"));

		// Tapping the unused interest coupon K1001 shows a dialog of the holdings it can raise;
		// the second holding is chosen. The confirm dialog then names that fund and an amount of
		// 10000.00.
		Dialog funds = dialog(); // the holdings the coupon can raise
		ListView fundList = (ListView) funds.findViewById(R.id.lv_fund);
		layOut(fundList);
		String fund = text(fundList.getChildAt(1), R.id.tv_fund_name); // the second of the two
		tapRow(fundList, 1);
		List<String> confirm = shownTexts(dialog().findViewById(R.id.ll_root));
		assertTrue(confirm.toString(), confirm.contains("加息标的：" + fund));
		assertTrue(confirm.toString(), confirm.contains("加息额度：10000.00元")); // capped at the quota
		// Confirming marks K1001 with u_status "2" on the server and appends a record with the
		// chosen fund's name to interestCoupons. A success dialog then opens, and closing it
		// leaves four rows on this screen.
		click(dialog().findViewById(R.id.btn_right));

		JSONObject used = coupon("K1001");
		assertEquals("2", used.getString("u_status"));
		JSONArray rolls = server.store().data.getJSONObject("interestCoupons").getJSONArray("10000002");
		assertEquals(fund, rolls.getJSONObject(rolls.size() - 1).getString("fundName"));
		assertEquals("加息成功", text(dialog().getWindow().getDecorView(), R.id.tv_title));
		click(dialog().findViewById(R.id.btn_right));
		assertEquals(4, list(coupons).getCount());

		// On a fresh screen, K1001 now opens CombProfitActivity with profitType 2 and the
		// couponsId of the record just added.
		CouponsHoldingsActivity again = start(CouponsHoldingsActivity.class, new Intent()); // now a used coupon
		tapRow(list(again), row(list(again), "K1001"));
		Intent profit = started(again, CombProfitActivity.class);
		assertEquals(2, profit.getIntExtra("profitType", 0));
		assertEquals(rolls.getJSONObject(rolls.size() - 1).getString("couponsId"), profit.getStringExtra("couponsId"));
	}

	@Test
	public void purchaseCouponsOpenTheirFundOrFundMarket() throws Exception {
		CouponsHoldingsActivity coupons = open();
		ListView list = list(coupons);
		// A purchase coupon for one fund opens that fund's detail and passes the coupon itself as
		// couponInfo.
		tapRow(list, row(list, "K1002")); // for one fund
		Intent product = started(coupons, ProductDetailActivity.class);
		assertEquals("100002", product.getStringExtra("fundCode"));
		assertEquals("K1002", ((CouponsInfo) product.getSerializableExtra("couponInfo")).getId());

		// A purchase coupon for a fund type opens FundMarketActivity filtered to type "2".
		tapRow(list, row(list, "K1003")); // for a fund type
		assertEquals("2", started(coupons, FundMarketActivity.class).getStringExtra("type"));
	}
}
