/*
 * Exercises the union tab of HomeActivity and a union topic's detail screen, reading the server
 * store to confirm that each action reached it. setUp builds the home activity, logs in and
 * switches to fragment index 2. It runs before each test because openSeedTopic clicks the topic
 * list that this tab shows. Detail screens are started from the intent the home activity recorded,
 * so they get the extras the tab itself passed.
 */
package com.privanex.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.person.PublishTopicActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * My union's feed on the union tab (publish to it) and a union topic's detail (comment, praise,
 * pin, delete), as the leader 13800000002 whose union 20000001 holds the seed topic 30000001.
 */
public class UnionTopicTest extends Screens {

	/**
	 * Set by setUp before each test and used to reach the union tab's list.
	 */
	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		logIn(home, "13800000002");
		home.showFragment(2);
		// Called after switching tabs so the tab's data is in place before tests read the list.
		await();
	}

	private TopicDetailActivity openSeedTopic() throws Exception {
		ListView topics = ((PullToRefreshListView) home.findViewById(R.id.union_me_lv)).getRefreshableView();
		// Positions 0 and 1 are the two headers, so position 2 is the first topic; a null view is
		// passed with it.
		topics.performItemClick(null, 2, 0); // the pull header and the union header come first
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
		// The recorded intent is replayed into a real activity, so its extras select the seed
		// topic.
		TopicDetailActivity detail = start(TopicDetailActivity.class, intent);
		return detail;
	}

	@Test
	public void unionTabShowsMyUnionAndItsTopics() throws Exception {
		assertTrue(home.getUnionFragment().isVisible());
		ListView topics = ((PullToRefreshListView) home.findViewById(R.id.union_me_lv)).getRefreshableView();
		assertTrue(shownTexts(home.getUnionFragment().getView()).contains("稳健投资联盟"));
		// The adapter count minus the two headers leaves exactly the one seed topic.
		assertEquals(1, topics.getAdapter().getCount() - 2);

		click(home.findViewById(R.id.union_me_edit_ibtn));
		Intent publish = shadowOf(home).getNextStartedActivity();
		assertEquals(PublishTopicActivity.class.getName(), publish.getComponent().getClassName());
		// The publish intent must carry topicType "03", and the posted text must then be stored
		// with unionId 20000001.
		assertEquals("03", publish.getStringExtra("topicType"));
		PublishTopicActivity publisher = Robolectric.buildActivity(PublishTopicActivity.class, publish).setup().get();
		((EditText) publisher.findViewById(R.id.publish_topic_edt)).setText("下周起每周一定投");
		click(publisher.findViewById(R.id.title_right_btn));
		assertEquals("20000001", find("unionTopics", "content", "下周起每周一定投").getString("unionId"));
	}

	@Test
	public void commentAndPraiseReachTheTopic() throws Exception {
		TopicDetailActivity detail = openSeedTopic();
		assertEquals("本周债券基金表现平稳，大家继续定投", text(detail, R.id.union_talk_detail_review_tv));

		click(detail.findViewById(R.id.union_talk_detail_review_layout));
		Dialog input = dialog();
		((EditText) input.findViewById(R.id.alert_input_review_edt)).setText("同意，继续持有");
		click(input.findViewById(R.id.alert_input_send_btn));
		// Praise follows the comment, and both counters must read 1 afterwards.
		click(detail.findViewById(R.id.union_talk_detail_praise_layout));

		JSONObject topic = find("unionTopics", "topicId", "30000001");
		assertEquals("同意，继续持有", topic.getJSONArray("comments").getJSONObject(0).getString("content"));
		assertTrue(topic.getJSONArray("praisers").contains("10000002"));
		assertEquals(detail.getString(R.string.review_with_num, 1), text(detail, R.id.union_talk_detail_review_num_rbtn));
		assertEquals(detail.getString(R.string.praise_with_num, 1), text(detail, R.id.union_talk_detail_praise_num_rbtn));
	}

	@Test
	public void aRecreatedTopicListsItsCommentsOnce() throws Exception {
		TopicDetailActivity first = openSeedTopic();
		click(first.findViewById(R.id.union_talk_detail_review_layout));
		((EditText) dialog().findViewById(R.id.alert_input_review_edt)).setText("同意，继续持有");
		click(dialog().findViewById(R.id.alert_input_send_btn));
		// A second detail activity is built from the first one's intent so that recreate can be
		// driven through its controller.
		ActivityController<TopicDetailActivity> running = Robolectric.buildActivity(TopicDetailActivity.class,
				first.getIntent()).setup();
		await();
		running.recreate(); // the comment list comes back through its empty constructor
		await();
		TopicDetailActivity detail = running.get();
		// Exactly one child in the content frame means recreation did not add a second comment
		// list next to the restored one.
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.topic_detail_content_frame)).getChildCount());
		waitFor("comment listed", () -> shownTexts(detail).contains("同意，继续持有"));
	}

	@Test
	public void leaderPinsThenDeletesOwnTopic() throws Exception {
		TopicDetailActivity detail = openSeedTopic();
		// Pinning must set isTop to 1 in the store and select the checkbox.
		click(detail.findViewById(R.id.union_talk_pulltop_cb));
		assertEquals(1, find("unionTopics", "topicId", "30000001").getIntValue("isTop"));
		assertTrue(detail.findViewById(R.id.union_talk_pulltop_cb).isSelected());

		click(detail.findViewById(R.id.union_talk_delete_ibtn));
		// Deleting goes through the confirmation dialog's right button.
		click(dialog().findViewById(R.id.alert_prompt_right_btn));

		assertNull(find("unionTopics", "topicId", "30000001"));
		assertTrue(detail.isFinishing());
		// The finishing screen returns isDelete true in its result intent.
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isDelete", false));
	}
}
