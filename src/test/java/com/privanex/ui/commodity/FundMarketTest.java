/*
 * Robolectric tests of the fund market, its optional star, fund search and the optional-fund
 * screen, run against the Screens base's server store. openIndexFunds, tap and page bring the
 * market to its index-fund page and return that page's view. names cuts the shown texts down to
 * the two index funds so their order can be asserted. Checks that depend on a response go through
 * waitFor with a named condition, and store contents are read back to confirm what a request
 * wrote.
 */
package com.privanex.ui.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.welcome.LoginActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The fund market, the optional star in the market list, fund search and my optional funds. */
@RunWith(RobolectricTestRunner.class)
public class FundMarketTest extends Screens {

	/** Fund market as the product home opens it, switched to the index-fund tab (the third) */
	private static FundMarketActivity openIndexFunds() throws Exception {
		final FundMarketActivity market = start(FundMarketActivity.class);
		// Index 2 is the third laid-out row. The list gets real touch events rather than
		// performItemClick because it reacts to gestures.
		tap(market.findViewById(R.id.fund_type_lv), 2);
		waitFor("index funds", () -> shownTexts(page(market)).contains("投投中证500指数A"));
		return market;
	}

	/** A finger tap on the child of a gesture-driven list */
	private static void tap(View list, int child) {
		View target = ((android.view.ViewGroup) list).getChildAt(child);
		int[] at = new int[2];
		target.getLocationOnScreen(at);
		// Aims at the child's centre: a child at (0, 200) that is 100 by 40 gives (50, 220).
		float x = at[0] + target.getWidth() / 2f;
		float y = at[1] + target.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up at one point, 50 ms apart, make a tap rather than a long press or a
		// fling.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idles the main looper for a second so work posted or delayed by the gesture, including
		// the resulting click, runs before the caller goes on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The fund list page the pager shows */
	private static View page(FundMarketActivity market) {
		return page((ViewPager) market.findViewById(R.id.fund_list_vp));
	}

	private static View page(ViewPager pager) {
		// Takes the view of the fragment the adapter returns for the current item, so it follows
		// whichever tab is showing.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
	}

	/** Fund names in the order the visible page lists them */
	private static List<String> names(FundMarketActivity market) {
		List<String> texts = shownTexts(page(market));
		// retainAll keeps the shown order and drops every other text, leaving the index funds in
		// the order the list shows them.
		texts.retainAll(java.util.Arrays.asList("投投沪深300指数A", "投投中证500指数A"));
		return texts;
	}

	@Test
	public void marketListsAFundTypeAndSortsByNetValue() throws Exception {
		final FundMarketActivity market = openIndexFunds();
		View page = page(market);
		// The bond fund must be absent, since the page lists only the chosen fund type.
		assertFalse(shownTexts(page).contains("投投稳健债券A"));
		// 沪深300 1.3520, 中证500 0.9860: the first tap sorts ascending, the second descending
		page.findViewById(R.id.fund_value_layout).performClick();
		waitFor("ascending", () -> names(market).get(0).equals("投投中证500指数A"));
		page.findViewById(R.id.fund_value_layout).performClick();
		waitFor("descending", () -> names(market).get(0).equals("投投沪深300指数A"));
	}

	@Test
	public void aPeriodChosenOnOnePageSortsAPageMadeLater() throws Exception {
		final FundMarketActivity market = start(FundMarketActivity.class);
		// The month period is chosen while the first page is showing, before the index page
		// exists.
		click(page(market).findViewById(R.id.month_rbtn));
		tap(market.findViewById(R.id.fund_type_lv), 2); // the index funds' page is made now
		// month growth ascending: 中证500 -0.60, 沪深300 1.90 (day growth would list them the other way round)
		waitFor("by month growth", () -> names(market).equals(Arrays.asList("投投中证500指数A", "投投沪深300指数A")));
		// The growth column's title must also follow the chosen period.
		assertTrue(shownTexts(page(market)).contains("月涨幅"));
	}

	@Test
	public void aRecreatedMarketKeepsEachPagesFundType() throws Exception {
		ActivityController<FundMarketActivity> running = Robolectric.buildActivity(FundMarketActivity.class).setup();
		await();
		running.recreate(); // the pages come back through their empty constructor
		await();
		// After recreation the default page must still list a stock fund, which shows its fund
		// type came back.
		waitFor("stock funds", () -> shownTexts(running.get()).contains("投投成长股票A"));
	}

	@Test
	public void starInTheMarketListAddsTheFundToOptional() throws Exception {
		// Logging in first stops the star from sending the user to login, which the logged-out
		// test shows it does.
		logIn(start(Activity.class), TALENT);
		final FundMarketActivity market = openIndexFunds();
		// The store's optional-fund array for customer 10000002, read again by the final
		// assertion.
		final JSONArray optional = server.store().data.getJSONObject("optionalFunds").getJSONArray("10000002");
		ListView list = findList(page(market));
		// Only laid-out rows are children. Header rows have no fund name view, hence the null
		// check.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			View name = row.findViewById(R.id.fund_name_tv);
			if (name != null && "投投中证500指数A".equals(((android.widget.TextView) name).getText().toString())) {
				assertFalse(row.findViewById(R.id.fund_state_ibtn).isSelected());
				row.findViewById(R.id.fund_state_ibtn).performClick();
				final View star = row.findViewById(R.id.fund_state_ibtn);
				waitFor("star on", star::isSelected);
			}
		}
		// The tapped fund's code must now be in the stored optional list.
		assertTrue(optional.contains("100005"));
	}

	@Test
	public void starWhileLoggedOutOpensLogin() throws Exception {
		FundMarketActivity market = openIndexFunds();
		ListView list = findList(page(market));
		list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.fund_state_ibtn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchFiltersByPinyinAndOpensTheFund() throws Exception {
		final FundSearchActivity search = start(FundSearchActivity.class);
		// without a key only the non-hotspot funds show
		waitFor("fund dictionary", () -> shownTexts(search).contains("投投货币A"));
		assertFalse(shownTexts(search).contains("投投稳健债券A"));
		((EditText) search.findViewById(R.id.search_edt)).setText("hs300");
		// A pinyin key must match the fund's Chinese name and drop the other funds.
		waitFor("filtered", () -> shownTexts(search).contains("投投沪深300指数A"));
		assertFalse(shownTexts(search).contains("投投货币A"));
		ListView list = (ListView) search.findViewById(R.id.content_lv);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Position 0 of the filtered list is the matched fund, and its code must reach the detail
		// screen.
		assertEquals("100002", detail.getStringExtra("fundCode"));
	}

	@Test
	public void myOptionalSplitsMonetaryAndOtherFunds() throws Exception {
		logIn(start(Activity.class), TALENT);
		final OptionalProductActivity optional = start(OptionalProductActivity.class);
		final ViewPager pager = (ViewPager) optional.findViewById(R.id.optional_product_vp);
		// The adapter is checked for null first because page() needs it.
		waitFor("optional funds", () -> pager.getAdapter() != null && shownTexts(page(pager)).contains("投投沪深300指数A"));
		assertFalse(shownTexts(page(pager)).contains("投投货币A"));
		// The monetary tab brings the money-market fund into view and takes the index fund out.
		optional.findViewById(R.id.optional_product_monetary_fund_rbtn).performClick();
		waitFor("monetary page", () -> shownTexts(page(pager)).contains("投投货币A"));
		assertFalse(shownTexts(page(pager)).contains("投投沪深300指数A"));
	}

	/**
	 * Searches depth-first for the first ListView that is shown and has laid-out rows, skipping
	 * hidden or empty lists. Returns null when none matches.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView && view.isShown() && ((ListView) view).getChildCount() > 0) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
