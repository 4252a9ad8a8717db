package com.privanex.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.ui.HomeActivity;
import com.privanex.util.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * A first run: the launcher shows the guide; "stroll" on its last page opens HomeActivity on the product tab,
 * which shows the recommended funds and the Double-e-Bao rate the stand-in backend answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(0, StubServer.DEFAULT_SEED);
		System.setProperty(Settings.SERVER_PROPERTY, server.address()); // read by MyApplication.onCreate
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(Settings.SERVER_PROPERTY);
	}

	@Test
	public void firstRunGoesFromLauncherToProductTabShowingBackendAnswer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GuideActivity.class.getName(), launcher.getComponent().getClassName());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();

		int last = guide.pageViews.size() - 1;
		((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(last);
		shadowOf(Looper.getMainLooper()).idle();
		View stroll = guide.pageViews.get(last).findViewById(R.id.guide_stroll_btn);
		assertTrue(stroll.isShown());
		stroll.performClick();

		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		assertTrue(home.getProductFragment().isVisible());

		JSONObject answer = server.store().data.getJSONObject("commodityList");
		List<String> funds = new ArrayList<String>();
		for (Object group : answer.getJSONArray("listInvestForWhat")) {
			funds.add(((JSONObject) group).getJSONArray("listFundDetail").getJSONObject(0).getString("fundName"));
		}
		List<String> shown = new ArrayList<String>();
		for (long deadline = System.currentTimeMillis() + 10000; !shown.containsAll(funds)
				&& System.currentTimeMillis() < deadline; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			shown.clear();
			collectShownTexts(home.getWindow().getDecorView(), shown);
		}
		assertTrue("product tab shows " + shown, shown.containsAll(funds));
		assertEquals(answer.getString("growthRate") + "%",
				((TextView) home.findViewById(R.id.couple_ebao_profit_tv)).getText().toString());
	}

	private static void collectShownTexts(View view, List<String> texts) {
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectShownTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
