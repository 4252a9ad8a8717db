/*
 * Tests PersonPageActivity as opened by page, which builds the same userID and source extras the
 * app's lists use. Each test logs in first, because what the page shows depends on the viewer: the
 * follow and join controls, the remark name and access to the positions. Assertions read both the
 * page's views and fields (headerView, topicList) and the server store. The last two tests check
 * that the owner's setType choice gates the positions screen, even for a friend.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.ui.talent.FansGroupTopicActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** A person's home page, following, joining the fans group, a remark name, the positions. */
public class PersonPageTest extends Screens {

	/** Opens the page with the intent the app's lists build (AppUtils.startActivityToPersonPage). */
	private static PersonPageActivity page(String userId) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPageActivity.class);
		intent.putExtra("userID", userId);
		intent.putExtra("source", "");
		return start(PersonPageActivity.class, intent);
	}

	@Test
	public void anotherUsersPageShowsProfileAndPostsAndOpensAPost() throws Exception {
		logIn(NEWCOMER);
		PersonPageActivity page = page(TALENT_ID);

		assertEquals("稳健达人", text(page.headerView, R.id.tv_username));
		assertEquals("稳健投资联盟", text(page.headerView, R.id.tv_group_name));
		// Values come from the seed. The percent sign is stripped so the check does not depend on
		// how the rate is formatted.
		assertEquals("320", text(page.headerView, R.id.tv_hot_degree));
		assertEquals("12.56", text(page.headerView, R.id.tv_profit_rate).replace("%", ""));
		assertEquals(View.GONE, page.findViewById(R.id.ll_subscribe).getVisibility()); // the seed's user already follows
		ListView list = (ListView) ((PullToRefreshListView) page.findViewById(R.id.person_info_lv)).getRefreshableView();
		assertEquals(1, page.topicList.size());
		assertEquals("年底债市震荡，继续持有短债", page.topicList.get(0).getTopicContent());

		// Positions 0 and 1 are the pull header and the person header, so 2 is the first topic.
		list.performItemClick(null, 2, 0); // below the pull header and the person header
		Intent topic = shadowOf(page).getNextStartedActivity();
		assertEquals(FansGroupTopicActivity.class.getName(), topic.getComponent().getClassName());
		// The post is passed as a serialized TopicDetailInfo rather than by id alone.
		assertEquals("32000001", ((TopicDetailInfo) topic.getSerializableExtra("topic")).getTopicId());
	}

	@Test
	public void subscribeFollowsTheUserAndHidesTheButton() throws Exception {
		logIn(TALENT);
		// A third seeded user whom TALENT does not follow, so the subscribe bar is shown.
		PersonPageActivity page = page("10000003");
		View subscribe = page.findViewById(R.id.ll_subscribe);
		assertTrue(subscribe.isShown());

		click(page, R.id.ll_subscribe);

		assertEquals(View.GONE, subscribe.getVisibility());
		// The subscription is stored under the follower's id, with the followed user as
		// customerNo.
		JSONArray mine = server.store().data.getJSONObject("subscriptions").getJSONArray(TALENT_ID);
		assertEquals("10000003", mine.getJSONObject(0).getString("customerNo"));
	}

	@Test
	public void addGroupAppliesToTheLeadersFansGroup() throws Exception {
		logIn(NEWCOMER);
		PersonPageActivity page = page(TALENT_ID);
		assertTrue(page.findViewById(R.id.ll_add_group).isShown());

		click(page, R.id.ll_add_group);

		// The leader's group is expected to be the first stored union.
		JSONObject union = server.store().data.getJSONArray("unions").getJSONObject(0);
		assertTrue(union.getJSONArray("members").contains(NEWCOMER_ID));
		// Joining is recorded both in the group's members and in the applicant's properties.
		assertEquals("20000001", serverUser(NEWCOMER).getJSONObject("properties").getString("getUnionID"));
	}

	@Test
	public void remarkNameIsSavedAndShownOnThePage() throws Exception {
		logIn(NEWCOMER);
		PersonPageActivity page = page(TALENT_ID);
		click(page, R.id.title_right_ibtn); // its menu's texts are blank in the code; the choice goes to:
		// Choosing entry 0 through RemarkClickListener opens the remark screen without depending
		// on the menu's texts.
		new RemarkClickListener(page).onClick(0);
		personal_remarks_Activity remarks = next(page, personal_remarks_Activity.class);

		// An empty remark is refused on the device and the screen stays open.
		click(remarks, R.id.title_right_btn); // nothing typed: refused before sending
		assertEquals(remarks.getString(R.string.remarks_hint_name), toast());
		assertFalse(remarks.isFinishing());

		type(remarks, R.id.remarks_edt, "老稳");
		click(remarks, R.id.title_right_btn);
		assertTrue(remarks.isFinishing());
		// Returning the result updates the header name in place.
		returnResult(page, remarks);

		assertEquals("老稳", text(page.headerView, R.id.tv_username));
		assertEquals("老稳", server.store().data.getJSONObject("remarkNames").getJSONObject(NEWCOMER_ID).getString(TALENT_ID));
		// A freshly opened page shows the remark too, proving it came from the server.
		assertEquals("老稳", text(page(TALENT_ID).headerView, R.id.tv_username)); // read back from the server
	}

	@Test
	public void profitRateOpensThePositionsWhenAllowed() throws Exception {
		logIn(NEWCOMER); // the talent has not chosen who may see his positions: everyone may
		PersonPageActivity page = page(TALENT_ID);
		page.headerView.findViewById(R.id.ll_profit_rate).performClick();
		// await lets the asynchronous permission request finish before the started activity is
		// read.
		await();

		PropertyMasterPositionsActivity positions = next(page, PropertyMasterPositionsActivity.class);
		// The seed gives two position rows.
		assertEquals(2, ((ListView) positions.findViewById(R.id.property_structure_lv)).getAdapter().getCount());
		assertEquals("12.56", text(positions.getWindow().getDecorView(), R.id.property_master_reta_tv).replace("%", ""));
		ShadowLegacyCanvas trend = drawn(positions.findViewById(R.id.Detailchart));
		assertTrue(trend.getDrawnTextEvent(0).text.endsWith("%")); // the lowest rate on the Y axis
		// The last drawn text is a date label.
		assertEquals("2026-12-14", trend.getDrawnTextEvent(trend.getTextHistoryCount() - 1).text); // the last day's date
	}

	@Test
	public void positionsHiddenByTheirOwnerAreRefusedEvenToAFriend() throws Exception {
		// This edits the seeded user record directly before the page loads.
		user(TALENT_ID).put("setType", "3"); // his choice in Edit info: nobody
		logIn(NEWCOMER); // his friend and follower in the seed
		PersonPageActivity page = page(TALENT_ID);
		page.headerView.findViewById(R.id.ll_profit_rate).performClick();
		await();

		// No screen is started and the server's message is shown instead.
		assertNull(shadowOf(page).getNextStartedActivity());
		assertEquals("该用户未公开持仓", toast());
	}
}
