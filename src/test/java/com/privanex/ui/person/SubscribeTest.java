/*
 * Covers the subscription feed and the follow list for the newcomer. The feed test checks that an
 * advisor post opens the fans group topic screen with that topic. It then switches the category
 * popup to fund moves and checks that a fund row opens that fund's detail. The manage test seeds a
 * second follow, filters the list by search text, unfollows the single match by long press and
 * confirm, and checks that only that follow leaves the store.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.talent.FansGroupTopicActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My subscription feed (advisor posts, fund moves) and managing whom I follow. */
public class SubscribeTest extends Screens {

	/**
	 * Unwraps the pull-to-refresh container to its inner ListView and lays it out, so child views
	 * exist for shownTexts and tapRow. It is called again after each change because the rows are
	 * rebuilt.
	 */
	private static ListView feed(MySubscribeActivity subscribe) {
		ListView rows = (ListView) ((PullToRefreshListView) subscribe.findViewById(R.id.lv_content)).getRefreshableView();
		layOut(rows);
		return rows;
	}

	/**
	 * The newcomer's live subscription array in the store, so edits made here are seen by later
	 * requests.
	 */
	private JSONArray subscriptions() {
		return server.store().data.getJSONObject("subscriptions").getJSONArray("10000001");
	}

	@Test
	public void feedShowsPostsAndFundMovesOfWhomIFollow() throws Exception {
		logIn(NEWCOMER);
		MySubscribeActivity subscribe = start(MySubscribeActivity.class, new Intent());
		// The message argument prints every shown text if the post is missing.
		assertTrue(shownTexts(feed(subscribe)).toString(), shownTexts(feed(subscribe)).contains("年底债市震荡，继续持有短债"));
		tapRow(feed(subscribe), 1);
		TopicDetailInfo topic = (TopicDetailInfo) started(subscribe, FansGroupTopicActivity.class).getSerializableExtra("topic");
		assertEquals("32000001", topic.getTopicId());

		click(subscribe.findViewById(R.id.btn_list_categoty)); // the category popup: funds
		// The popup is not part of the activity's views, so it is taken from the application's
		// shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView categories = (ListView) popup.getContentView().findViewById(R.id.home_ppwindow_lv);
		layOut(categories);
		tapRow(categories, 1);
		assertTrue(shownTexts(feed(subscribe)).contains("买入 投投稳健债券A"));
		tapRow(feed(subscribe), 1);
		assertEquals("100001", started(subscribe, ProductDetailActivity.class).getStringExtra("fundCode"));
	}

	@Test
	public void unfollowingRemovesTheFoundUserOnly() throws Exception {
		// Added before logIn and start, so the manage screen loads two follows: the seeded
		// 10000002 and this 10000003.
		subscriptions().add(new JSONObject().fluentPut("subscribeId", "60000002").fluentPut("customerNo", "10000003")
				.fluentPut("createTime", "2026-12-02 09:00"));
		logIn(NEWCOMER);
		MySubscribeActivity subscribe = start(MySubscribeActivity.class, new Intent());
		click(subscribe.findViewById(R.id.title_right_ibtn)); // settings
		SubscribeManageActivity manage = next(subscribe, SubscribeManageActivity.class);
		ListView members = (ListView) manage.findViewById(R.id.members_lv);
		layOut(members);
		assertTrue(shownTexts(members).containsAll(Arrays.asList("稳健达人", "指数老王")));

		((EditText) manage.findViewById(R.id.edt_search)).setText("指数");
		// Typing the search text filters the list, which must be laid out again before its count
		// and children are read.
		layOut(members);
		assertEquals(1, members.getCount());
		// The long-press listener is called directly with the first child at position 0, the only
		// match.
		members.getOnItemLongClickListener().onItemLongClick(members, members.getChildAt(0), 0, 0);
		click(dialog().findViewById(R.id.alert_prompt_right_btn));
		// Only the matching follow is removed; 10000002 remains.
		assertEquals(1, subscriptions().size());
		assertEquals("10000002", subscriptions().getJSONObject(0).getString("customerNo"));

		((EditText) manage.findViewById(R.id.edt_search)).setText("");
		// Clearing the search shows the whole list again, which now holds one user.
		layOut(members);
		assertEquals(1, members.getCount());
		assertTrue(shownTexts(members).contains("稳健达人"));

		tapRow(members, 0);
		// Tapping a follow opens that person's page with their customer number as userID.
		assertEquals("10000002", started(manage, PersonPageActivity.class).getStringExtra("userID"));
	}
}
