/*
 * Tests the fund-holdings screen opened with a holdings amount. For a user with holdings, it
 * checks the rows against the server store's order, that tapping a row opens the fund detail, and
 * that a row's buy button opens the purchase screen. For a user without holdings, it checks the
 * empty state and the amount passed in.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.product.ProductOperateActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My fund holdings, a tap on a row, the buy button of a row. */
public class PropertyStructureTest extends Screens {

	private static PropertyStructureActivity open() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyStructureActivity.class);
		intent.putExtra("fundHoldings", "30000.00"); // as the combination-profit tab's "fund assets" sends it
		return start(PropertyStructureActivity.class, intent);
	}

	/**
	 * Looks only at laid-out rows, and fails the test with an AssertionError when no row shows the
	 * code.
	 */
	private static int rowOf(ListView list, String fundCode) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shownTexts(list.getChildAt(i)).contains(fundCode)) {
				return i;
			}
		}
		throw new AssertionError(fundCode + " not listed");
	}

	@Test
	public void holdingsListTheServersFundsAndOpenTheirScreens() throws Exception {
		logIn(TALENT);
		PropertyStructureActivity screen = open();
		ListView list = (ListView) screen.findViewById(R.id.property_structure_lv);
		shadowOf(list).populateItems();

		assertEquals(3, list.getAdapter().getCount()); // 100001, 100004 and the Double-e-Bao 10000 of the seed
		// the server's order is kept, with the money-market fund last
		List<String> order = new ArrayList<String>(server.store().data.getJSONObject("fundHoldings").getJSONObject(TALENT_ID).keySet());
		// The expected order is the store's keys for the user followed by 10000. For example, keys
		// 100001 and 100004 give rows 0, 1 and 2 for 100001, 100004 and 10000.
		order.add("10000");
		for (int i = 0; i < order.size(); i++) {
			assertEquals(i, rowOf(list, order.get(i)));
		}
		List<String> row = shownTexts(list.getChildAt(rowOf(list, "100004")));
		// Either the fund name or its amount is accepted, and the failure message prints the row's
		// texts.
		assertTrue(row.toString(), row.contains("投投沪深300指数A") || row.contains("12000.00"));

		int bond = rowOf(list, "100001");
		list.performItemClick(list.getChildAt(bond), bond, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("100001", detail.getStringExtra("fundCode"));

		// The buy button sits inside the row. await lets any request it starts finish before the
		// next started screen is read.
		list.getChildAt(bond).findViewById(R.id.property_structure_buy_btn).performClick();
		await();
		Intent buy = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductOperateActivity.class.getName(), buy.getComponent().getClassName());
		// The default of -1 makes a missing type extra fail instead of matching 0.
		assertEquals(0, buy.getIntExtra("type", -1));
		assertEquals("100001", ((ProductDetailInfo) buy.getSerializableExtra("product")).getFundCode());
	}

	@Test
	public void noHoldingsShowsTheEmptyState() throws Exception {
		logIn(NEWCOMER);
		PropertyStructureActivity screen = open();

		assertEquals(0, ((ListView) screen.findViewById(R.id.property_structure_lv)).getCount());
		View empty = screen.findViewById(R.id.empty_tv);
		assertTrue(empty.isShown());
		// The amount from the intent is shown even when there are no holdings.
		assertEquals("30000.00", text(screen.getWindow().getDecorView(), R.id.product_detail_profit_amount_tv));
	}
}
