/*
 * Drives the friend list, friend-request and user-search screens under Robolectric against the
 * test server, using the server's JSON store both to set up cases and to check results. Most tests
 * start from openFriends and then click through to the request or search screen, which next hands
 * back as a live activity. Store changes made before openFriends shape the first load. Changes
 * made afterwards only appear after a reload, which the pause/resume and retry tests exercise.
 */
package com.privanex.ui.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.person.MyTouFriendActivity;
import com.privanex.ui.person.NewTouFriendActivity;
import com.privanex.ui.person.PersonPageActivity;
import com.privanex.ui.person.TouFriendSearchActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Answers;

/**
 * My TouTou friends, new friend requests, searching users.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends Screens {

	/**
	 * Logs in first, because the list the activity loads on start belongs to the logged-in user.
	 */
	private MyTouFriendActivity openFriends() throws Exception {
		logIn(NEWCOMER);
		// PersonFragment's "friends" row starts the screen with a plain intent
		return start(MyTouFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTouFriendActivity.class));
	}

	/**
	 * Reads one user's friend ids straight from the store's touFriends object. A user with no
	 * entry gives a new empty array, so callers can use contains without a null check.
	 */
	private JSONArray friendsOf(String id) {
		JSONArray friends = server.store().data.getJSONObject("touFriends").getJSONArray(id);
		return friends == null ? new JSONArray() : friends;
	}

	@Test
	public void friendListShowsMyFriends() throws Exception {
		MyTouFriendActivity friends = openFriends();
		waitForText(friends, "稳健达人");
		assertTrue(shownTexts(friends).contains("稳健投资联盟"));
	}

	@Test
	public void noFriendsShowsTheAddFriendsHint() throws Exception {
		// The entry is removed before openFriends, so the very first load already finds no friends
		// for 10000001.
		server.store().data.getJSONObject("touFriends").remove("10000001");
		MyTouFriendActivity friends = openFriends();
		waitForText(friends, friends.getString(R.string.please_add_friends));
	}

	@Test
	public void reloadAfterTheLastFriendIsGoneShowsTheAddFriendsHint() throws Exception {
		logIn(NEWCOMER);
		// Built through an ActivityController rather than start, so the same instance can later be
		// paused and resumed.
		ActivityController<MyTouFriendActivity> running = Robolectric.buildActivity(MyTouFriendActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyTouFriendActivity.class)).setup();
		MyTouFriendActivity friends = running.get();
		waitForText(friends, "稳健达人");
		// This store change comes after the first load, so only the reload triggered by resume can
		// see it.
		server.store().data.getJSONObject("touFriends").remove("10000001");
		running.pause().resume(); // back from another screen: the list is loaded again
		waitForText(friends, friends.getString(R.string.please_add_friends));
		// The old friend must be gone as well, not just hidden behind the added hint.
		assertFalse(shownTexts(friends).contains("稳健达人"));
	}

	@Test
	public void alphabetBarWithNoListLoadedLeavesTheFailureShown() throws Exception {
		// The myTouFriendList call answers with a BAD_PARAMS error, so no list data ever arrives.
		server.register("myTouFriendList", true, call -> Answers.error(Answers.BAD_PARAMS, "好友列表加载失败"));
		MyTouFriendActivity friends = openFriends();
		// A touch at (5,5) on the alphabet bar arrives while no list is loaded. The load-failure
		// text must still be shown afterwards.
		long now = SystemClock.uptimeMillis();
		friends.findViewById(R.id.my_tou_friend_indicator_bar)
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		waitForText(friends, friends.getString(R.string.load_failed));
	}

	@Test
	public void retryAfterTheLastRequestIsGoneShowsTheNewOnes() throws Exception {
		// Keeps the first pending request so it can be put back into the same stored array after
		// ignoring it has emptied the screen.
		JSONArray pending = server.store().data.getJSONObject("friendRequests").getJSONArray("10000001");
		Object request = pending.get(0);
		MyTouFriendActivity friends = openFriends();
		friends.findViewById(R.id.new_tou_friend_rl).performClick();
		NewTouFriendActivity requests = next(friends, NewTouFriendActivity.class);
		// Ignoring the only request leaves the empty-data text, and its TextView is kept for the
		// climb below.
		row(waitForText(requests, "指数老王")).findViewById(R.id.Ignore_btn).performClick();
		TextView empty = waitForText(requests, requests.getString(R.string.empty_data));

		pending.add(request); // asked again meanwhile
		// Climbs from the empty text to the nearest ancestor that has a click listener, which is
		// the retry target. The loop relies on such an ancestor existing above the text.
		View emptyView = (View) empty.getParent();
		while (!emptyView.hasOnClickListeners()) {
			emptyView = (View) emptyView.getParent();
		}
		click(emptyView);
		waitForText(requests, "指数老王");
		assertFalse(shownTexts(requests).contains(requests.getString(R.string.empty_data)));
	}

	@Test
	public void agreeingANewFriendMakesUsFriends() throws Exception {
		MyTouFriendActivity friends = openFriends();
		friends.findViewById(R.id.new_tou_friend_rl).performClick();
		NewTouFriendActivity requests = next(friends, NewTouFriendActivity.class);
		View row = row(waitForText(requests, "指数老王"));
		row.findViewById(R.id.Agree_btn).performClick();

		// The friendship must be stored both ways: 10000003 in 10000001's list, which is polled,
		// and then the reverse.
		waitFor("friendship stored", () -> friendsOf("10000001").contains("10000003"));
		assertTrue(friendsOf("10000003").contains("10000001"));
		waitFor("request row removed", () -> !shownTexts(requests).contains("指数老王"));
	}

	@Test
	public void ignoringANewFriendOnlyDropsTheRequest() throws Exception {
		MyTouFriendActivity friends = openFriends();
		friends.findViewById(R.id.new_tou_friend_rl).performClick();
		NewTouFriendActivity requests = next(friends, NewTouFriendActivity.class);
		View row = row(waitForText(requests, "指数老王"));
		row.findViewById(R.id.Ignore_btn).performClick();

		// Ignoring only empties 10000001's pending requests; the assertion below checks that no
		// friendship was added.
		waitFor("request dropped",
				() -> server.store().data.getJSONObject("friendRequests").getJSONArray("10000001").isEmpty());
		assertFalse(friendsOf("10000001").contains("10000003"));
	}

	/**
	 * Sets the keyword and sends an Enter down/up pair to the field. Callers wait for the outcome
	 * themselves.
	 */
	private TouFriendSearchActivity search(String keyword) throws Exception {
		MyTouFriendActivity friends = openFriends();
		friends.findViewById(R.id.my_tou_friend_search_ibtn).performClick();
		TouFriendSearchActivity search = next(friends, TouFriendSearchActivity.class);
		EditText edit = (EditText) search.findViewById(R.id.tou_friend_search_search_edt);
		edit.setText(keyword);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		return search;
	}

	@Test
	public void searchFindsUsersAndOpensTheirPage() throws Exception {
		TouFriendSearchActivity search = search("指数");
		View row = row(waitForText(search, "指数老王"));
		// Item clicks go to the inner ListView wrapped by the pull-to-refresh view, and the row's
		// position is taken from that list.
		ListView list = (ListView) ((PullToRefreshListView) search.findViewById(R.id.tou_friend_list_lv)).getRefreshableView();
		list.performItemClick(row, list.getPositionForView(row), 0);

		// The click must start the person page for 10000003, passed in the userID extra.
		Intent page = shadowOf(search).getNextStartedActivity();
		assertEquals(PersonPageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("10000003", page.getStringExtra("userID"));
	}

	@Test
	public void searchWithoutMatchToastsTheServerMessage() throws Exception {
		TouFriendSearchActivity search = search("没有这个人");
		// The toast carries the server's message, and the search hint text must still be on screen
		// afterwards.
		waitFor("toast", () -> "没有找到该用户".equals(toast()));
		waitForText(search, search.getString(R.string.search_friends));
	}
}
