/*
 * Tests the coins screens against the newcomer's seeded balance of 300 in the store. The first
 * test keeps its own ActivityController, so it can pause and resume the coins screen after a
 * conversion. It then checks that the screen reloads the new balance and shows a new history row.
 * The other two tests start the convert screen alone and check its two refusals. The screen
 * refuses on its own, sending nothing, when the amount exceeds the usable coins it shows. The
 * server refuses when the store's balance was lowered after the screen loaded.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

/** My TouTou coins, their history, a history row's detail and converting coins. */
public class TouTouCurrencyTest extends Screens {

	/**
	 * A live object in the store: reading it shows what the server kept, and writing it changes
	 * what the server sees next.
	 */
	private JSONObject coins() {
		return server.store().data.getJSONObject("touTouCoins").getJSONObject("10000001");
	}

	@Test
	public void balanceAndHistoryShowAndConvertingSpendsCoins() throws Exception {
		logIn(NEWCOMER);
		// Built by hand instead of through start, so the controller is kept for the pause and
		// resume later.
		ActivityController<TouTouCurrencyActivity> controller =
				Robolectric.buildActivity(TouTouCurrencyActivity.class, new Intent()).setup();
		await();
		TouTouCurrencyActivity currency = controller.get();
		assertEquals("300", text(currency, R.id.toutou_currency_num_tv));
		ListView rows = (ListView) ((PullToRefreshListView) currency.findViewById(R.id.toutou_currency_details_lv)).getRefreshableView();
		layOut(rows);
		assertEquals(3, rows.getCount()); // the header and the two rows of the history
		assertTrue(shownTexts(rows).contains("兑换佣金宝(枚)"));

		// Position 2 is the second history row, the +500 entry.
		tapRow(rows, 2);
		TouTouCurrencyTransactionDetailActivity detail = next(currency, TouTouCurrencyTransactionDetailActivity.class);
		assertEquals("注册奖励", text(detail, R.id.currency_detail_content_tv));
		assertEquals("+500", text(detail, R.id.currency_detail_num_tv));

		click(currency.findViewById(R.id.toutou_union_convert_btn));
		TouTouCurrencyConvertActivity convert = next(currency, TouTouCurrencyConvertActivity.class);
		assertEquals("300", text(convert, R.id.toutou_currency_convert_usable_tv));
		((TextView) convert.findViewById(R.id.toutou_currency_convert_num_edt)).setText("120");
		// Converting 120 of 300 leaves 300 - 120 = 180, both in the store and on this screen.
		click(convert.findViewById(R.id.toutou_currency_convert_btn));

		assertEquals(180, coins().getIntValue("useSum"));
		assertEquals("180", text(convert, R.id.toutou_currency_convert_usable_tv));
		click(dialog().findViewById(R.id.alert_prompt_right_btn)); // "go and see" the wallet on the home screen
		assertEquals(0, started(convert, HomeActivity.class).getIntExtra("index", -1));

		controller.pause().resume(); // back on the coins screen, which reloads
		await();
		assertEquals("180", text(currency, R.id.toutou_currency_num_tv));
		layOut(rows);
		// One more history row after the conversion: the header plus three.
		assertEquals(4, rows.getCount());
		assertTrue(shownTexts(rows).contains("120"));
	}

	@Test
	public void convertingMoreThanUsableIsRefusedWithoutSending() throws Exception {
		logIn(NEWCOMER);
		TouTouCurrencyConvertActivity convert = start(TouTouCurrencyConvertActivity.class, new Intent());
		((TextView) convert.findViewById(R.id.toutou_currency_convert_num_edt)).setText("301");
		// 301 is one above the usable 300, so the screen refuses before any request.
		click(convert.findViewById(R.id.toutou_currency_convert_btn));

		assertEquals(convert.getString(R.string.toutou_currency_convert_not_enough), toast());
		// The store is unchanged, which shows no conversion reached the server.
		assertEquals(300, coins().getIntValue("useSum"));
		assertFalse(convert.isFinishing());
	}

	@Test
	public void serverRefusalOfConversionIsShownAndBalanceKept() throws Exception {
		logIn(NEWCOMER);
		TouTouCurrencyConvertActivity convert = start(TouTouCurrencyConvertActivity.class, new Intent());
		coins().put("useSum", 50); // spent elsewhere after the screen loaded 300
		((TextView) convert.findViewById(R.id.toutou_currency_convert_num_edt)).setText("100");
		// The screen still shows 300 usable, so 100 passes its own check, and the server refuses
		// it against 50.
		click(convert.findViewById(R.id.toutou_currency_convert_btn));

		// The server's message is shown as the toast.
		assertEquals("可用头豆不足", toast());
		assertEquals(50, coins().getIntValue("useSum"));
		// The typed amount stays, so the user can correct it.
		assertEquals("100", text(convert, R.id.toutou_currency_convert_num_edt));
	}
}
