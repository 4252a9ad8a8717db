/*
 * Tests the fans group screens against the test server's store, where group 20000001 is led by
 * TALENT and group 20000002 refuses new members as full. Each test logs in as NEWCOMER (user
 * 10000001) or TALENT and opens the group home with only a unionId extra. It then acts on the
 * screen and polls the store with waitFor, because the requests finish asynchronously. The helpers
 * find and isMember read the store's "unions" array directly, and newcomerIsMember edits it before
 * any screen loads.
 */
package com.privanex.ui.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.util.AppUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A fans group's home, joining, disbanding, members, assets and trade dynamics. (Leaving and
 * disbanding are offered only by the title menu, whose entries are blank literals in the code:
 * disbanding is driven through the listener of its confirmation dialog.)
 */
@RunWith(RobolectricTestRunner.class)
public class FansGroupTest extends Screens {

	/**
	 * The group most tests open; openGroup waits for its name to know the group info has loaded.
	 */
	private static final String GROUP = "20000001";

	/** Opens the group home the way AppUtils.startActivityToFansGroup does. */
	private FansGroupActivity openGroup(String mobile, String unionId) throws Exception {
		logIn(mobile);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansGroupActivity.class);
		intent.putExtra("unionId", unionId);
		FansGroupActivity group = start(FansGroupActivity.class, intent);
		// Any id other than GROUP waits for the second group's name, so only these two ids can be
		// opened this way.
		waitForText(group, GROUP.equals(unionId) ? "稳健投资联盟" : "价值成长会");
		return group;
	}

	private boolean isMember(String unionId, String userId) {
		JSONObject union = find("unions", "unionId", unionId);
		// A missing union, as after disbanding, counts as "not a member" instead of throwing.
		return union != null && union.getJSONArray("members").contains(userId);
	}

	/** Makes the newcomer (10000001) a member before logging in, as a past join would have. */
	private void newcomerIsMember() {
		// Both the group's members list and the user's stored properties are set, so either record
		// shows the newcomer in GROUP.
		find("unions", "unionId", GROUP).getJSONArray("members").add("10000001");
		JSONObject properties = server.store().findUser("userID", "10000001").getJSONObject("properties");
		properties.put("getUnionID", GROUP);
		properties.put("getUnionName", "稳健投资联盟");
	}

	@Test
	public void groupHomeShowsInfoTopicsAndAsksVisitorsToJoin() throws Exception {
		FansGroupActivity group = openGroup(NEWCOMER, GROUP);
		waitForText(group, "本周债券基金表现平稳，大家继续定投");
		assertEquals("8.25%", ((TextView) group.findViewById(R.id.talent_yield_tv)).getText().toString());
		assertEquals("1", ((TextView) group.findViewById(R.id.member_count_tv)).getText().toString());
		assertTrue(((TextView) group.findViewById(R.id.union_me_union_name_tv)).getText().toString().endsWith("稳健达人"));

		// members-only entries ask a visitor to join; "join now" sends the application
		group.findViewById(R.id.my_fans_group_property_layout).performClick();
		// A visitor gets the tourist prompt dialog instead of the assets screen.
		assertEquals(group.getString(R.string.fens_group_tourist_prompt), dialogText(R.id.alert_prompt_prompt_tv));
		// Nothing may be started until the visitor has joined.
		assertNull(shadowOf(group).getNextStartedActivity());
		click(dialog().findViewById(R.id.alert_prompt_right_btn));
		// The join request completes asynchronously, so the store is polled rather than checked
		// once.
		waitFor("joined", () -> isMember(GROUP, "10000001"));
	}

	@Test
	public void disbandingLeavesTheLeaderWithoutAGroup() throws Exception { // through the listener of its dialog
		FansGroupActivity group = openGroup(TALENT, GROUP);
		// The dialog's listener is called directly with 1. await then lets the request and its
		// callback run before the checks.
		new DisbandClickListener(group).onClick(1);
		await();
		assertNull(find("unions", "unionId", GROUP));
		// Besides the store, the app's cached user info must drop the leader flag, and
		// checkUnionState must report no group.
		assertEquals("false", group.mApplication.getUserInfo().getIsLeader());
		assertFalse(AppUtils.checkUnionState(group.mApplication));
	}

	@Test
	public void joiningAFullGroupShowsTheServerRefusal() throws Exception {
		FansGroupActivity group = openGroup(NEWCOMER, "20000002");
		// The members entry is also members-only for a visitor, so it raises the same join prompt.
		group.findViewById(R.id.my_fans_group_members_layout).performClick();
		click(dialog().findViewById(R.id.alert_prompt_right_btn));
		// The refusal text comes from the server and is toasted as-is, and the store keeps the
		// newcomer out.
		waitFor("toast", () -> "该公会人数已满".equals(toast()));
		assertFalse(isMember("20000002", "10000001"));
	}

	private FansGroupMembersActivity openMembers(FansGroupActivity group) throws Exception {
		group.findViewById(R.id.my_fans_group_members_layout).performClick();
		// Returns the screen that the members tap started.
		return next(group, FansGroupMembersActivity.class);
	}

	@Test
	public void theLeaderApprovesAPendingApplication() throws Exception {
		FansGroupActivity group = openGroup(TALENT, GROUP);
		// the leader sees how many applications wait
		waitFor("new-member badge", () -> group.findViewById(R.id.fans_group_new_members_notice_tv).isShown());
		FansGroupMembersActivity members = openMembers(group);
		waitForText(members, "稳健达人");
		// Switches the members screen to the pending-applications list.
		members.findViewById(R.id.approve_list_rbtn).performClick();
		// row gives the list row holding the applicant's name, so that row's own approve button is
		// clicked.
		View row = row(waitForText(members, "指数老王"));
		row.findViewById(R.id.union_member_list_approve_operate_btn).performClick();

		waitFor("applicant joined", () -> isMember(GROUP, "10000003"));
		// The approved row must leave the applications list as well as joining the store.
		waitFor("row removed", () -> !shownTexts(members).contains("指数老王"));
	}

	@Test
	public void refusingAnApplicationKeepsTheApplicantOut() throws Exception {
		FansGroupMembersActivity members = openMembers(openGroup(TALENT, GROUP));
		members.findViewById(R.id.approve_list_rbtn).performClick();
		View row = row(waitForText(members, "指数老王"));
		row.findViewById(R.id.union_member_list_approve_operate_delete_btn).performClick();

		// Refusal empties the group's applications array under fansGroups but adds no member.
		waitFor("application dropped", () -> server.store().data.getJSONObject("fansGroups").getJSONObject(GROUP)
				.getJSONArray("applications").isEmpty());
		assertFalse(isMember(GROUP, "10000003"));
	}

	@Test
	public void theLeaderRemovesAMember() throws Exception {
		// Must run before openGroup so the members list loaded by the screen already includes the
		// newcomer.
		newcomerIsMember();
		FansGroupMembersActivity members = openMembers(openGroup(TALENT, GROUP));
		View row = row(waitForText(members, "投投小白"));
		row.findViewById(R.id.union_member_list_operate_btn).performClick();
		// Removal happens only after the confirmation dialog's right button.
		click(dialog().findViewById(R.id.alert_prompt_right_btn));
		waitFor("member removed", () -> !isMember(GROUP, "10000001"));
	}

	@Test
	public void membersSeeTheGroupAssetsAndOpenItsFunds() throws Exception {
		FansGroupActivity group = openGroup(TALENT, GROUP);
		group.findViewById(R.id.my_fans_group_property_layout).performClick();
		FansGroupPropertyActivity property = next(group, FansGroupPropertyActivity.class);
		// One asset figure is awaited, then the other is expected to be shown at the same time.
		waitForText(property, "56000.00");
		assertTrue(shownTexts(property).contains("1280000.00"));
		ListView funds = (ListView) property.findViewById(R.id.union_property_lv);
		// Ordered by amount, the first visible row must be that bond fund; getChildAt(0) is the
		// top visible row.
		waitFor("funds by money", () -> funds.getChildCount() > 0 && findText(funds.getChildAt(0), "投投稳健债券A") != null);

		property.findViewById(R.id.hold_members_list_rbtn).performClick();
		// Ordering by holder count must put a different fund on top.
		waitFor("funds by holders", () -> funds.getChildCount() > 0 && findText(funds.getChildAt(0), "投投沪深300指数A") != null);
		funds.performItemClick(funds.getChildAt(0), 0, 0);
		// The tapped fund opens a screen given its fundCode, here 100002.
		assertEquals("100002", shadowOf(property).getNextStartedActivity().getStringExtra("fundCode"));
	}

	@Test
	public void membersFollowTradeDynamicsIntoTheTopic() throws Exception {
		FansGroupActivity group = openGroup(TALENT, GROUP);
		group.findViewById(R.id.my_fans_group_trade_layout).performClick();
		MemberTradeDynamicActivity dynamics = next(group, MemberTradeDynamicActivity.class);
		View row = row(waitForText(dynamics, "买入 投投稳健债券A"));
		ListView list = (ListView) ((PullToRefreshListView) dynamics.findViewById(R.id.member_trade_dynamic_lv)).getRefreshableView();
		// getPositionForView converts the row into its adapter position, so any header rows are
		// counted correctly.
		list.performItemClick(row, list.getPositionForView(row), 0);

		Intent topic = shadowOf(dynamics).getNextStartedActivity();
		assertEquals(FansGroupTopicActivity.class.getName(), topic.getComponent().getClassName());
		// The trade dynamic links to the topic with id 31000001.
		assertEquals("31000001", ((TopicDetailInfo) topic.getSerializableExtra("topic")).getTopicId());
	}
}
