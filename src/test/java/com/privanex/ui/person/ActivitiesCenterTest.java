/*
 * Tests ActivitiesCenterActivity's campaign list and the H5 page that ActivityDetailActivity shows
 * for a campaign. The list tests check the shown titles, the read marks the server stores per user
 * under activityReads, and that tapping a row loads LINK with the user id added. follow hands a
 * URL to the screen's WebViewClient as the WebView would on navigation, requires the client to
 * claim it, and waits. Each action is then checked as a javascript callback loaded into the
 * WebView, as a started screen, or as a plain page load.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.welcome.LoginActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The activity centre's campaigns, and a campaign's H5 page with its native actions. */
public class ActivitiesCenterTest extends Screens {

	/**
	 * The campaign page's address. It is passed as the link extra and is the expected prefix of
	 * the loaded URL.
	 */
	private static final String LINK = "http://app.example:60060/html/app/activity-newcomer.html";

	private static ListView rows(ActivitiesCenterActivity center) {
		// The rows sit inside the pull-to-refresh wrapper. layOut creates their child views so
		// that shownTexts and tapRow can reach them.
		ListView rows = (ListView) ((PullToRefreshListView) center.findViewById(R.id.activities_center_lv)).getRefreshableView();
		layOut(rows);
		return rows;
	}

	private JSONArray reads(String userId) {
		// The ids of the campaigns that userId has read, in the order the server recorded them.
		return server.store().data.getJSONObject("activityReads").getJSONArray(userId);
	}

	@Test
	public void campaignsAreListedMarkedReadAndOpenTheirPage() throws Exception {
		logIn(NEWCOMER);
		ActivitiesCenterActivity center = start(ActivitiesCenterActivity.class, new Intent());
		List<String> shown = shownTexts(rows(center));
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("新人理财节", "摇红包赢头豆", "邀请好友得加息券")));
		// Listing the campaigns while logged in marks all three as read for 10000001.
		assertEquals(Arrays.asList("E3001", "E3002", "E3003"), reads("10000001"));

		tapRow(rows(center), 1);
		ActivityDetailActivity detail = next(center, ActivityDetailActivity.class);
		assertEquals("新人理财节", text(detail, R.id.title_middle_tv));
		WebView web = (WebView) detail.findViewById(R.id.activity_detail_wv);
		// The detail page loads LINK with "?userId=10000001" added for the logged-in user.
		assertEquals(LINK + "?userId=10000001", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void loggedOutVisitorSeesCampaignsWithoutReadMarks() throws Exception {
		ActivitiesCenterActivity center = start(ActivitiesCenterActivity.class, new Intent());
		assertTrue(shownTexts(rows(center)).contains("新人理财节"));
		// A logged-out visitor creates no read entry at all, so the activityReads object stays
		// empty.
		assertEquals(0, server.store().data.getJSONObject("activityReads").size());
	}

	private static ActivityDetailActivity page() throws InterruptedException {
		// Starts the detail screen directly, the way a row tap does, with the link and title
		// extras.
		return start(ActivityDetailActivity.class, new Intent().putExtra("link", LINK).putExtra("mTitleMiddle", "新人理财节"));
	}

	/** The page's link, handed to the screen's WebViewClient as the WebView does when the page navigates. */
	private static WebView follow(Activity detail, String url) throws InterruptedException {
		WebView web = (WebView) detail.findViewById(R.id.activity_detail_wv);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// shouldOverrideUrlLoading must return true for every link used here, including the plain
		// http page, which the client then loads itself.
		assertTrue(client.shouldOverrideUrlLoading(web, url));
		await();
		return web;
	}

	@Test
	public void pageLinksRunNativeActions() throws Exception {
		logIn(NEWCOMER);
		ActivityDetailActivity detail = page();
		// The isOnline call is answered by loading a javascript callback with status "1" and the
		// user's mobile and userId.
		String online = shadowOf(follow(detail, "object:lt_uusoft_ld_call:isOnline")).getLastLoadedUrl();
		assertTrue(online, online.startsWith("javascript:lt_uusoft_ld_callback('isOnline',{\"status\":\"1\",\"mobile\":\"13800000001\",\"userId\":\"10000001\""));

		follow(detail, "object:lt_uusoft_ld_call:hrefCoupons");
		started(detail, CouponsHoldingsActivity.class);
		// A productcode link opens ProductDetailActivity with that code as fundCode.
		follow(detail, "uu://activitycenter//productcode:100001");
		assertEquals("100001", started(detail, ProductDetailActivity.class).getStringExtra("fundCode"));
		assertEquals("http://app.example:60060/html/app/rules.html",
				shadowOf(follow(detail, "http://app.example:60060/html/app/rules.html")).getLastLoadedUrl());

		// The share link's fields are separated by colons: title, image, description, page. The
		// title and description are URL-encoded in UTF-8.
		follow(detail, "object:lt_uusoft_ld_call:share:" + URLEncoder.encode("新人理财节", "UTF-8")
				+ ":app.example/logo.png:" + URLEncoder.encode("注册即送体验金", "UTF-8") + ":app.example/html/app/activity-newcomer.html");
		// Choosing share_to_friends_btn in the share dialog reports status "1" back to the page
		// through the share callback.
		click(dialog().findViewById(R.id.share_to_friends_btn));
		String shared = shadowOf((WebView) detail.findViewById(R.id.activity_detail_wv)).getLastLoadedUrl();
		assertTrue(shared, shared.startsWith("javascript:lt_uusoft_ld_callback('share',{\"status\":\"1\""));
	}

	@Test
	public void shakeLinkAsksToLogInFirstThenOpensShakeBonus() throws Exception {
		ActivityDetailActivity detail = page();
		// While logged out, this link starts LoginActivity for a result, with the request code 44.
		follow(detail, "uu://Recharge//LT");
		ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(44, login.requestCode);

		// The login happens before the result is delivered, so the screen finds a logged-in user
		// when RESULT_OK arrives and then opens ShakeBonusActivity.
		logIn(NEWCOMER);
		shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, null);
		started(detail, ShakeBonusActivity.class);
	}
}
