/*
 * Checks the trade-record list, its type filter and the detail screen, the asset-structure
 * breakdown, and the bank-card list for an opened and an unopened user. List rows are read by
 * building views straight from the adapter, offset by the header count, so the checks don't depend
 * on which rows happen to be laid out on screen.
 */
package com.privanex.ui.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.person.BankListActivity;
import com.privanex.ui.person.PersonPropertyActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Trade records and their filter, one trade's detail, the asset structure, my bank card. */
public class TradeRecordTest extends Screens {

	@Test
	public void recordsNewestFirstThenFilteredByType() throws Exception {
		logIn(TALENT);
		TradeRecordActivity records = start(TradeRecordActivity.class);
		ListView list = (ListView) records.findViewById(android.R.id.list);
		// The adapter count includes header views, so they are subtracted to count only records;
		// TALENT has two.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
		assertEquals("投投钱包存入", rowName(list, 0));

		records.findViewById(R.id.title_right_ibtn).performClick();
		// The filter is the latest popup window Robolectric recorded for the application after the
		// title button was clicked.
		PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) filter.getContentView().findViewById(R.id.home_ppwindow_lv)).performItemClick(null, 2, 0); // 基金申购
		await();
		// Choosing a type also retitles the screen with that type's name and reloads the list to
		// the one matching record.
		assertEquals(records.getString(R.string.product_apply_for_purchase), text(records, R.id.title_middle_tv));
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
		assertEquals("基金申购", rowName(list, 0));
	}

	@Test
	public void tappedRecordShowsItsDetail() throws Exception {
		logIn(TALENT);
		TradeRecordActivity records = start(TradeRecordActivity.class);
		ListView list = (ListView) records.findViewById(android.R.id.list);
		// Positions count from the top of the adapter, so the header count points at the first
		// record.
		list.performItemClick(null, list.getHeaderViewsCount(), 0); // the first record
		TradeDetailActivity detail = next(records, TradeDetailActivity.class);
		assertEquals("交易金额：20000.00元", text(detail, R.id.tv_top_one));
		assertEquals("支付方式：工商银行", text(detail, R.id.tv_top_three));
		assertEquals("2026-12-05 09:30:00", text(detail, R.id.tv_transtime));
	}

	@Test
	public void assetStructureSharesOfEachKind() throws Exception {
		logIn(TALENT);
		PersonPropertyActivity property = start(PersonPropertyActivity.class);
		RadioGroup kinds = (RadioGroup) property.findViewById(R.id.property_structrue_rgp);
		List<String> shown = new ArrayList<String>();
		// Each radio button's label is a kind and its share of the 50000 total: 20000/50000 =
		// 40.00%, 3000/50000 = 6.00%, 15000/50000 = 30.00%, and 12000/50000 = 24.00%.
		// shown.toString() lists every label if a check fails.
		for (int i = 0; i < kinds.getChildCount(); i++) {
			shown.add(((TextView) kinds.getChildAt(i)).getText().toString());
		}
		// wallet 20000, U活宝 3000, bond funds 15000, stock funds 12000 of 50000
		assertTrue(shown.toString(), shown.contains("投投钱包 40.00%"));
		assertTrue(shown.toString(), shown.contains("U活宝 6.00%"));
		assertTrue(shown.toString(), shown.contains("债券型 30.00%"));
		assertTrue(shown.toString(), shown.contains("股票型 24.00%"));
	}

	@Test
	public void myBankCardShowsTheOpenedAccount() throws Exception {
		logIn(TALENT);
		BankListActivity banks = start(BankListActivity.class);
		ListView list = (ListView) banks.findViewById(R.id.recharge_ways_lv);
		// getView with a null convertView builds a fresh row for position 0.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("工商银行", ((TextView) row.findViewById(R.id.recharge_ways_list_item_tv)).getText().toString());
		// For a user who already has an account, the add row opens card binding.
		click(banks, R.id.recharge_ways_add_rl);
		started(banks, BankCardBindActivity.class);
	}

	@Test
	public void bankCardOfAnUnopenedUserLeadsToOpeningAnAccount() throws Exception {
		logIn(NEWCOMER);
		BankListActivity banks = start(BankListActivity.class);
		// A user without an opened account is sent straight to the name screen instead of the card
		// list.
		next(banks, NameAuthActivity.class);
	}

	private static String rowName(ListView list, int record) {
		// Record indexes start after the header views.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + record, null, list);
		return ((TextView) row.findViewById(R.id.trade_record_item_name_tv)).getText().toString();
	}
}
