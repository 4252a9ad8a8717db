/*
 * Tests for the investment-hotspot list and a hotspot's fund pages. openSecondTheme starts
 * InvestmentHotActivity and waits until its pull-to-refresh list holds two themes. It then taps
 * the second theme and follows the HotInvestActivity that starts, waiting until its current page
 * shows the seeded fund. page returns that current page's view of hot_invest_vp, and both tests
 * read and click inside it.
 */
package com.privanex.ui.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.product.ProductOperateActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Investment hotspots, and a hotspot's funds (opening one and buying from the row). */
@RunWith(RobolectricTestRunner.class)
public class InvestmentHotTest extends Screens {

	/** Hotspot list as the product home opens it → tap the second theme */
	private static HotInvestActivity openSecondTheme() throws Exception {
		final InvestmentHotActivity hots = start(InvestmentHotActivity.class);
		final ListView list = ((PullToRefreshListView) hots.findViewById(R.id.investment_hot_lv)).getRefreshableView();
		// An adapter wrapped by a ListView counts header and footer views in getCount. With one
		// header and one footer, two themes give 1 + 2 + 1 = 4.
		waitFor("themes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
		list.performItemClick(null, 2, 2);
		// peekNextStartedActivity leaves the intent queued, so next() can still start the theme
		// screen from it. investHotId "2" confirms the second theme was hit.
		Intent intent = shadowOf(hots).peekNextStartedActivity();
		assertEquals("2", intent.getStringExtra("investHotId"));
		final HotInvestActivity theme = next(hots, HotInvestActivity.class);
		waitFor("theme funds", () -> shownTexts(page(theme)).contains("投投沪深300指数A"));
		return theme;
	}

	private static View page(HotInvestActivity theme) {
		ViewPager pager = (ViewPager) theme.findViewById(R.id.hot_invest_vp);
		// Before the pager has an adapter, a blank View stands in, so shownTexts inside waitFor
		// finds no text instead of failing.
		if (pager.getAdapter() == null) {
			return new View(theme);
		}
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
	}

	@Test
	public void themeShowsItsFundsAndOpensTheDetail() throws Exception {
		HotInvestActivity theme = openSecondTheme();
		// The second theme lists only its own funds, so the other seeded fund must be absent.
		assertFalse(shownTexts(page(theme)).contains("投投稳健债券A"));
		ListView funds = ((PullToRefreshListView) page(theme).findViewById(R.id.hot_invest_lv)).getRefreshableView();
		// two header rows precede the funds
		funds.performItemClick(null, 2, 2);
		Intent detail = shadowOf(theme).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("100002", detail.getStringExtra("fundCode"));
	}

	@Test
	public void purchaseButtonOnARowOpensTheBuyScreen() throws Exception {
		logIn(start(Activity.class), TALENT);
		final HotInvestActivity theme = openSecondTheme();
		// findViewById returns the first match in the tree, so this presses the purchase button of
		// the first fund row.
		page(theme).findViewById(R.id.purchase_btn).performClick();
		waitFor("buy screen", () -> shadowOf(theme).peekNextStartedActivity() != null);
		Intent buy = shadowOf(theme).getNextStartedActivity();
		assertEquals(ProductOperateActivity.class.getName(), buy.getComponent().getClassName());
		// A row's purchase button opens ProductOperateActivity with type 0 and that row's product
		// as a serializable extra.
		assertEquals(0, buy.getIntExtra("type", -1));
		assertEquals("100002", ((ProductDetailInfo) buy.getSerializableExtra("product")).getFundCode());
	}
}
