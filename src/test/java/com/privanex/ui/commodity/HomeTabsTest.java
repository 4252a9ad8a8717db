/*
 * Robolectric tests that drive HomeActivity's bottom tabs (product, talent, profit, me, shake) and
 * check what each shows and which screen each tap starts. Expected names, codes and amounts are
 * read from the seed data in server.store(), so the checks follow that data rather than fixed
 * text. Home is built first and its first-use guide is closed by touching its layout. Tests that
 * need a user call logIn before Home is built, so the tab fragments load that user's data. Content
 * that loads asynchronously is awaited with waitFor before anything is tapped.
 */
package com.privanex.ui.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.person.ActivityDetailActivity;
import com.privanex.ui.person.PersonPageActivity;
import com.privanex.ui.person.PropertyStructureActivity;
import com.privanex.ui.person.TouTouCurrencyConvertActivity;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.talent.FansGroupActivity;
import com.privanex.ui.talent.ShakeFindTalentActivity;
import com.privanex.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The Home tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends Screens {

	/** Home as the welcome screen starts it, with its first-use guide closed */
	private static HomeActivity home() throws Exception {
		// setup() runs create, start, resume and visible, so the product guide dialog is already
		// showing when closeGuide runs right after.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		closeGuide();
		return home;
	}

	/**
	 * Closes every showing guide by sending an ACTION_DOWN at (5, 5) to its tiro_guide_layout; the
	 * product-guide test shows that this touch dismisses it. Dialogs without that layout are left
	 * alone, and when no guide is showing nothing happens, so tests can call it after each tab
	 * switch without checking first.
	 */
	private static void closeGuide() {
		for (Dialog guide : ShadowDialog.getShownDialogs()) {
			if (guide.isShowing() && guide.findViewById(R.id.tiro_guide_layout) != null) {
				// The down time and the event time are both the current uptime, so the event is a
				// fresh single-touch press.
				long now = SystemClock.uptimeMillis();
				guide.findViewById(R.id.tiro_guide_layout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
			}
		}
	}

	/** First-use guides on screen */
	private static int guides() {
		// Counts with the same condition closeGuide uses, so after closeGuide it reports 0 unless
		// a new guide has appeared.
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.tiro_guide_layout) != null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * findViewById returns null while no view carries that id yet, for example a tab's content
	 * before the tab was opened, so the null check comes first. isShown also needs every ancestor
	 * to be visible, so a view on a hidden tab counts as not shown.
	 */
	private static boolean shown(HomeActivity home, int id) {
		return home.findViewById(id) != null && home.findViewById(id).isShown();
	}

	@Test
	public void bottomTabsSwitchAndBackLeadsHomeThenOut() throws Exception {
		// The controller is kept so that a new intent can be delivered to this same running Home
		// later in the test.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		closeGuide();
		assertTrue(shown(home, R.id.ll_search));
		click(home, R.id.rl_me);
		closeGuide();
		assertTrue(shown(home, R.id.person_fragment_login_tv));
		assertFalse(shown(home, R.id.ll_search));
		// Back from the me tab returns to the product tab instead of leaving. Idling the main
		// looper runs the posted work so the tab switch has taken effect before the check.
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(home, R.id.ll_search));
		assertFalse(home.isFinishing());
		// An intent carrying index 3, delivered to the running Home, selects the me tab, which the
		// login prompt shows.
		controller.newIntent(new Intent(home, HomeActivity.class).putExtra("index", 3));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(home, R.id.person_fragment_login_tv));
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// On the product tab the first back only shows the "one more back to exit" toast and keeps
		// Home open; the next back finishes it.
		home.onBackPressed();
		assertEquals(home.getString(R.string.one_more_backkey_to_exit), toast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void productGuideShowsOnTheFirstVisitOnlyAndATouchClosesIt() throws Exception {
		// On a fresh app the first Home shows exactly one guide and stores "false" under
		// tiroGuideFlagForProduct. The second Home reads that flag and shows no guide. Robolectric
		// resets preferences between tests, so every other test also starts on a first visit.
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals(1, guides());
		assertEquals("false", SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getString("tiroGuideFlagForProduct", null));
		closeGuide();
		assertEquals(0, guides());
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals(0, guides());
	}

	@Test
	public void productHomeOpensAGroupsFundTheMarketAndTheSecurityPage() throws Exception {
		final HomeActivity home = home();
		final ListView list = (ListView) home.findViewById(R.id.commodity_lv);
		// The list must hold the recommended funds before a row can be clicked, so the test waits
		// for the seeded fund name to appear.
		waitFor("recommended funds", () -> shownTexts(list).contains("投投沪深300指数A"));
		// The row at adapter position 2 is expected to be fund 100002, which the detail intent
		// must carry as fundCode.
		list.performItemClick(null, 2, 2);
		// getNextStartedActivity removes the intent from the shadow's queue, so each later call
		// returns the next screen started, in order.
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("100002", detail.getStringExtra("fundCode"));
		click(home, R.id.commodity_fragment_supermark_layout);
		assertEquals(FundMarketActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		click(home, R.id.commodity_fragment_footer_layout_r);
		Intent security = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityDetailActivity.class.getName(), security.getComponent().getClassName());
		// The security page opens as an ActivityDetailActivity. The check looks at the text of the
		// whole extras bundle, so it does not depend on the extra's key.
		assertTrue(security.getExtras().toString().contains("security.html"));
	}

	@Test
	public void productBannerOpensItsFund() throws Exception {
		final HomeActivity home = home();
		// click_layout exists only once the banner pages have been inflated from the server data.
		waitFor("banners", () -> home.findViewById(R.id.click_layout) != null);
		// the page the carousel shows: the pager child lying at its scroll position
		ViewPager pager = (ViewPager) home.findViewById(R.id.guidePages);
		// ViewPager also keeps its neighbouring pages as children, so only one child is clicked.
		// For example, with a page width of 480 and scrollX at 960, only the child laid out at
		// left 960 is clicked; clicking every child would start several screens.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).findViewById(R.id.click_layout).performClick();
			}
		}
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The banner passes its url field as fundCode. The expected value is the url of the first
		// banner in group "3" of the seed.
		assertEquals(server.store().data.getJSONObject("banners").getJSONArray("3").getJSONObject(0).getString("url"),
				detail.getStringExtra("fundCode"));
	}

	@Test
	public void talentTabListsTalentsAndOpensTheirPage() throws Exception {
		final HomeActivity home = home();
		click(home, R.id.rl_talent);
		// The first seeded talent's nickname, looked up through nickName, is the text that proves
		// the talent list has loaded.
		final String first = nickName(server.store().data.getJSONArray("talents").getJSONObject(0).getString("customerNo"));
		waitFor("talents", () -> shownTexts(home).contains(first));
		// The list is found by searching the window for a shown ListView that holds that nickname,
		// not by its id.
		ListView talents = findListShowing(home.getWindow().getDecorView(), first);
		talents.performItemClick(null, 1, 1);
		assertEquals(PersonPageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fansGroupShortcutOpensMyGroup() throws Exception {
		// Logging in from a bare Activity before Home is built means the talent tab loads as the
		// TALENT user.
		logIn(start(Activity.class), TALENT);
		final HomeActivity home = home();
		click(home, R.id.rl_talent);
		click(home, R.id.union_title_right_ibtn);
		// The group screen can start only after a request returns. peekNextStartedActivity leaves
		// the intent queued, so getNextStartedActivity still returns it next.
		waitFor("fans group", () -> shadowOf(home).peekNextStartedActivity() != null);
		Intent group = shadowOf(home).getNextStartedActivity();
		assertEquals(FansGroupActivity.class.getName(), group.getComponent().getClassName());
		assertEquals("20000001", group.getStringExtra("unionId"));
	}

	@Test
	public void profitTabShowsMyAssetsAndOpensTheFundHoldings() throws Exception {
		logIn(start(Activity.class), TALENT);
		final HomeActivity home = home();
		click(home, R.id.rl_profit);
		closeGuide();
		// The amount is compared as exact text, so the sum must be shown with two decimals.
		final String funds = "27000.00"; // seed holdings of 10000002: 15000 + 12000
		waitFor("profit data", () -> ((TextView) home.findViewById(R.id.fund_total_amount_tv)).getText().toString().equals(funds));
		// Only the label prefix is checked, because the total includes more than the fund
		// holdings.
		assertTrue(((TextView) home.findViewById(R.id.total_property_btn)).getText().toString().startsWith("总资产："));
		click(home, R.id.fund_detail_rl);
		waitFor("holdings", () -> shadowOf(home).peekNextStartedActivity() != null);
		Intent holdings = shadowOf(home).getNextStartedActivity();
		assertEquals(PropertyStructureActivity.class.getName(), holdings.getComponent().getClassName());
		// The holdings screen receives the same formatted string that the profit tab shows.
		assertEquals(funds, holdings.getStringExtra("fundHoldings"));
	}

	@Test
	public void personTabShowsTheLoggedInUser() throws Exception {
		logIn(start(Activity.class), TALENT);
		final HomeActivity home = home();
		click(home, R.id.rl_me);
		closeGuide();
		// 10000002 is the TALENT user here; nickName finds that user in the store's users before
		// it looks at the talents list.
		waitFor("nickname", () -> shownTexts(home).contains(nickName("10000002")));
		assertFalse(shown(home, R.id.person_fragment_login_tv));
	}

	@Test
	public void personTabCountsComeFromTheServerAndFollowAConversion() throws Exception {
		logIn(start(Activity.class), NEWCOMER);
		HomeActivity home = home();
		click(home, R.id.rl_me);
		closeGuide();
		// These counts come from the server for NEWCOMER: 300 currency and one unread message.
		assertEquals("300", text(home, R.id.my_ttcurrency_num_tv));
		assertTrue(shown(home, R.id.person_message_center_num_tv)); // his one unread message
		assertEquals("1", text(home, R.id.person_message_center_num_tv));

		// Converting 120 on its own screen changes the server balance. Leaving the me tab and
		// opening it again makes it show 300 − 120 = 180.
		TouTouCurrencyConvertActivity convert = start(TouTouCurrencyConvertActivity.class);
		type(convert, R.id.toutou_currency_convert_num_edt, "120");
		click(convert, R.id.toutou_currency_convert_btn);
		click(home, R.id.rl_product);
		click(home, R.id.rl_me);
		assertEquals("180", text(home, R.id.my_ttcurrency_num_tv));
	}

	@Test
	public void customerServiceDialsTheServicePhone() throws Exception {
		HomeActivity home = home();
		click(home, R.id.rl_me);
		closeGuide();
		click(home, R.id.service_btn);
		// llService4 is the option in the latest service dialog that dials. The intent uses
		// ACTION_DIAL with "tel:" plus the service_phone string.
		ShadowDialog.getLatestDialog().findViewById(R.id.llService4).performClick();
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + home.getString(R.string.service_phone), dial.getDataString());
	}

	@Test
	public void shakingFindsATalent() throws Exception {
		HomeActivity home = home();
		// The accelerometer is registered before the shake tab is tapped, so it already exists
		// when ShakeFindTalentActivity looks for one.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		click(home, R.id.rl_shake);
		final ShakeFindTalentActivity shake = next(home, ShakeFindTalentActivity.class);
		// One reading of 20 on x, with 9.8 on z, is sent to every registered listener as the
		// shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 20f, 0f, 9.8f }).build());
		waitFor("talent card", () -> ((TextView) shake.findViewById(R.id.talent_nike_tv)).getText().length() > 0);
		String name = ((TextView) shake.findViewById(R.id.talent_nike_tv)).getText().toString();
		// Which talent appears is not fixed, so the test only checks that the shown name belongs
		// to some seeded talent. The assert message prints the name.
		boolean isTalent = false;
		for (Object o : server.store().data.getJSONArray("talents")) {
			isTalent |= name.equals(nickName(((JSONObject) o).getString("customerNo")));
		}
		assertTrue(name, isTalent);
	}

	/**
	 * Resolves a nickname: first from the user records by userID, then from the seeded talents by
	 * customerNo. Returns null when neither has the id.
	 */
	private static String nickName(String userId) {
		JSONObject user = server.store().findUser("userID", userId);
		if (user != null) {
			return user.getString("nickName");
		}
		for (Object o : server.store().data.getJSONArray("talents")) {
			if (((JSONObject) o).getString("customerNo").equals(userId)) {
				return ((JSONObject) o).getString("nickName");
			}
		}
		return null;
	}

	/**
	 * Searches the view tree depth-first with children in order. A matching ListView is returned
	 * before its own children are searched, and null is returned when no shown ListView holds the
	 * text.
	 */
	private static ListView findListShowing(android.view.View view, String text) {
		if (view instanceof ListView && view.isShown() && shownTexts(view).contains(text)) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ListView found = findListShowing(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
