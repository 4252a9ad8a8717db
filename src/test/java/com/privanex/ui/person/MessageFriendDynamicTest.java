/*
 * Checks the friend-circle message screen for a second seeded account, started with an intent
 * built from a set-up HomeActivity. The adapter wraps extra items around the message rows, so
 * counts subtract them. Opening the screen marks the stored entries as no longer new, and the
 * footer loads history. The title button's clear-all then empties the server array, and the test
 * holds a live reference to that array.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The friend-circle messages (replies to and praises of my topics): new ones, then history, then clear.
 * TouFriendDynamicActivity is started as TouFriendCircleActivity does; nothing reachable starts that screen.
 */
public class MessageFriendDynamicTest extends Screens {


	@Test
	public void newRepliesThenHistoryThenClear() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		logIn(home, "13800000002");
		TouFriendDynamicActivity screen = start(TouFriendDynamicActivity.class, new Intent(home, TouFriendDynamicActivity.class));
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.dynamic_lv)).getRefreshableView();
		ListAdapter rows = list.getAdapter(); // the pull header, the messages, the "history" footer
		// One new message plus header and footer, so an adapter count of 3 gives 1.
		assertEquals(1, rows.getCount() - 2);
		assertEquals("请问定投选哪只基金好？",
				((TextView) rows.getView(1, null, list).findViewById(R.id.review_tv)).getText().toString());
		JSONArray stored = server.store().data.getJSONObject("friendDynamics").getJSONArray("10000002");
		// Opening the screen already marks the stored message as not new.
		assertFalse(stored.getJSONObject(0).getBooleanValue("isNew"));

		click(rows.getView(rows.getCount() - 1, null, list)); // the footer loads the history
		// Once history is loaded, the adapter counts two message rows plus one extra item.
		assertEquals(2, list.getAdapter().getCount() - 1);

		click(screen.findViewById(R.id.title_right_ibtn));
		click(dialog().findViewById(R.id.clear_all_btn));
		click(dialog().findViewById(R.id.alert_prompt_right_btn));
		// stored is the same array object the server holds, so clearing is visible through it.
		// Only one adapter item remains.
		assertEquals(0, stored.size());
		assertEquals(1, list.getAdapter().getCount());
	}
}
