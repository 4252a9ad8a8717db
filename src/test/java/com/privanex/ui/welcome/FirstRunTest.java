/*
 * Follows a first launch. The test resolves the package's launcher intent and confirms it targets
 * GuideActivity, then pages to the last guide page and clicks stroll. It then checks Home's
 * product tab against the data held in the server store. Expected fund names and the rate are read
 * from the store's commodityList instead of being written into the test, so the checks follow the
 * seeded data.
 */
package com.privanex.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A first run: the launcher shows the guide; "stroll" on its last page opens HomeActivity on the product tab,
 * which shows the recommended funds and the Double-e-Bao rate the stand-in backend answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends Screens {

	@Test
	public void firstRunGoesFromLauncherToProductTabShowingBackendAnswer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GuideActivity.class.getName(), launcher.getComponent().getClassName());
		GuideActivity guide = start(GuideActivity.class, launcher);

		// The last index is the page count minus one; with three pages, for example, it is 2.
		int last = guide.pageViews.size() - 1;
		((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(last);
		// await lets the pager settle, so the stroll button on the last page counts as shown.
		await();
		View stroll = guide.pageViews.get(last).findViewById(R.id.guide_stroll_btn);
		assertTrue(stroll.isShown());
		stroll.performClick();

		HomeActivity home = next(guide, HomeActivity.class);
		assertTrue(home.getProductFragment().isVisible());

		JSONObject answer = server.store().data.getJSONObject("commodityList");
		List<String> funds = new ArrayList<String>();
		// One name per group: the first fund in each listInvestForWhat group.
		for (Object group : answer.getJSONArray("listInvestForWhat")) {
			funds.add(((JSONObject) group).getJSONArray("listFundDetail").getJSONObject(0).getString("fundName"));
		}
		// waitFor polls until every expected name appears, because the tab fills in from the
		// server answer rather than at once.
		waitFor("product tab shows " + funds, () -> shownTexts(home).containsAll(funds));
		// The rate is shown as the store's growthRate followed by a percent sign.
		assertEquals(answer.getString("growthRate") + "%",
				((TextView) home.findViewById(R.id.couple_ebao_profit_tv)).getText().toString());
	}
}
