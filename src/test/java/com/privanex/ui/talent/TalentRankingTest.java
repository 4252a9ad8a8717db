/*
 * Checks the talent and fans-group ranking pages and the talent search flow with its history. The
 * ranking pages are fragments held in private fields of TalentRankingActivity; page reads them by
 * reflection. page starts the activity on its first use and caches it in ranking, so both pages
 * and the later started-activity checks share one instance. names walks a page's view tree to
 * collect the visible talent names in layout order, and waitForOrder polls until those names begin
 * with the expected sequence.
 */
package com.privanex.ui.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.person.PersonPageActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The talent and fans-group rankings, searching talents with a search history.
 */
@RunWith(RobolectricTestRunner.class)
public class TalentRankingTest extends Screens {

	/**
	 * Null until page first runs. JUnit creates a new test instance for each test, so each test
	 * starts its own activity.
	 */
	private TalentRankingActivity ranking;

	private View page(String field) throws Exception {
		if (ranking == null) {
			// TalentListFragment's "more" starts the ranking with a plain intent
			ranking = start(TalentRankingActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), TalentRankingActivity.class));
		}
		// Reads a private field by name; a wrong name throws NoSuchFieldException and fails the
		// test.
		Field f = TalentRankingActivity.class.getDeclaredField(field);
		f.setAccessible(true);
		// Returns the fragment's root view, which is null if the fragment has not yet created it.
		return ((Fragment) f.get(ranking)).getView();
	}

	/** The talent names (R.id.talent_name_tv) a ranking page shows, top first (the rows that fit the screen). */
	private static List<String> names(View view, List<String> names) {
		// isShown leaves out names in hidden views, so only rows actually displayed are counted.
		if (view.getId() == R.id.talent_name_tv && view.isShown()) {
			names.add(((TextView) view).getText().toString());
		}
		// Visits children depth-first in index order, so names come out top first. The same list
		// is filled and then returned.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				names(((ViewGroup) view).getChildAt(i), names);
			}
		}
		return names;
	}

	private void waitForOrder(View page, String... expected) {
		// The message is built once, from what was shown when waiting began, so a timeout reports
		// the starting order rather than the latest one.
		waitFor("ranking " + Arrays.toString(expected) + " (shown " + names(page, new ArrayList<String>()) + ")",
				() -> {
					List<String> shown = names(page, new ArrayList<String>());
					// Only a prefix is compared. Expecting [A, B] passes while [A, B, C] is shown,
					// but fails on [B, A, C] or on just [A].
					return shown.size() >= expected.length && shown.subList(0, expected.length).equals(Arrays.asList(expected));
				});
	}

	@Test
	public void talentsAreRankedByYieldOrPopularityAndOpenTheirPage() throws Exception {
		View talents = page("talentFragment");
		// Before any sort button is pressed, 成长先锋 must lead 稳健达人; the hot-degree button then puts
		// 指数老王 first.
		waitForOrder(talents, "成长先锋", "稳健达人");

		talents.findViewById(R.id.hot_degree_rbtn).performClick();
		waitForOrder(talents, "指数老王", "稳健达人");

		ListView list = (ListView) ((PullToRefreshListView) talents.findViewById(R.id.union_list_lv)).getRefreshableView();
		View first = row(findText(talents, "指数老王"));
		list.performItemClick(first, list.getPositionForView(first), 0);
		// The start is recorded on the ranking activity that hosts the fragment, so it is read
		// from there.
		Intent page = shadowOf(ranking).getNextStartedActivity();
		assertEquals(PersonPageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("10000003", page.getStringExtra("userID"));
	}

	@Test
	public void fansGroupsAreRankedByMembersOrAssetsAndOpenTheGroup() throws Exception {
		// Added before the page loads, so the first fetch already counts the extra member in union
		// 20000002.
		find("unions", "unionId", "20000002").getJSONArray("members").add("10000003"); // the smaller group has more members
		View groups = page("fansGroupFragment");
		// Selecting the fans-group tab makes that page's rows shown, which names needs in order to
		// count them.
		ranking.findViewById(R.id.rbtn_fans_group).performClick();
		waitForOrder(groups, "稳健达人", "成长先锋"); // total assets first, the declared default
		groups.findViewById(R.id.members_count_rbtn).performClick();
		waitForOrder(groups, "成长先锋", "稳健达人");

		ListView list = (ListView) ((PullToRefreshListView) groups.findViewById(R.id.union_list_lv)).getRefreshableView();
		// The row is found by the group name 稳健投资联盟, and the opened group must be 20000001.
		View first = row(findText(groups, "稳健投资联盟"));
		list.performItemClick(first, list.getPositionForView(first), 0);
		Intent group = shadowOf(ranking).getNextStartedActivity();
		assertEquals(FansGroupActivity.class.getName(), group.getComponent().getClassName());
		assertEquals("20000001", group.getStringExtra("unionId"));
	}

	private TalentSearchActivity search(String keyword) throws Exception {
		TalentSearchActivity search = start(TalentSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TalentSearchActivity.class));
		EditText edit = (EditText) search.findViewById(R.id.product_search_search_edt);
		edit.setText(keyword);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		return search;
	}

	@Test
	public void searchShowsMatchingTalentsAndKeepsTheKeyword() throws Exception {
		TalentSearchActivity search = search("稳健");
		// The result screen starts asynchronously. peekNextStartedActivity polls without taking
		// the intent, so next can still take it.
		waitFor("result screen", () -> shadowOf(search).peekNextStartedActivity() != null);
		TalentSearchResultActivity results = next(search, TalentSearchResultActivity.class);
		waitForText(results, "稳健达人");
		assertTrue(shownTexts(results).contains("稳健投资联盟"));
		// pulling up at the end asks for the next page, which has no more talents
		new TalentSearchRefreshListener(results).onRefresh(null);
		await();
		assertEquals(1, Collections.frequency(shownTexts(results), "稳健达人"));

		// the keyword is kept in the history shown the next time, and "clear" empties it
		TalentSearchActivity again = start(TalentSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TalentSearchActivity.class));
		waitForText(again, "稳健");
		again.findViewById(R.id.clear_history_btn).performClick();
		await();
		assertFalse(shownTexts(again).contains("稳健"));
	}

	@Test
	public void searchWithoutMatchStaysAndToastsTheServerMessage() throws Exception {
		TalentSearchActivity search = search("没有这个达人");
		waitFor("toast", () -> "没有找到相关的达人或粉丝团".equals(toast()));
		// When nothing matches, no result screen is started.
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
