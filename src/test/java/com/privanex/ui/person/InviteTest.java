/*
 * Follows a fans-group invitation between two seeded accounts. TALENT sends it, either from
 * NEWCOMER's page or from the friends list. The test then logs in as NEWCOMER and answers it from
 * the recent-invites screen. invitesOf and union read the server store directly, so each step is
 * checked against the invite list under the invitee's id, the group's members array and the
 * invitee's getUnionID property. Accepting joins the user and clears the invite, refusing only
 * clears it, and accepting into a full group is refused while the invite is kept.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A fans-group leader invites a user (from their page, from the friends list); the user accepts or refuses. */
public class InviteTest extends Screens {

	private static final String UNION = "20000001";

	private static JSONArray invitesOf(String userId) {
		JSONObject invites = server.store().data.getJSONObject("unionInvites");
		// An empty array stands in when there is no invite map or no entry for the user. Callers
		// can then assert isEmpty whether the server removed the key or emptied the array.
		return invites == null || invites.getJSONArray(userId) == null ? new JSONArray() : invites.getJSONArray(userId);
	}

	private static JSONObject union() {
		return find("unions", "unionId", UNION);
	}

	/** The invited newcomer's "recent invites" screen, reached from the friends list, showing the leader's row. */
	private static View inviteRow() throws Exception {
		// This switches accounts mid-test, so the inviter's actions must already be done when it
		// is called.
		logIn(NEWCOMER);
		MyTouFriendActivity friends = start(MyTouFriendActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyTouFriendActivity.class));
		click(friends, R.id.lastest_invite_rl);
		LastestInviteActivity invites = next(friends, LastestInviteActivity.class);
		// The row is loaded asynchronously, so the helper waits for the inviter's name to appear
		// and then takes the list row holding it.
		return row(waitForText(invites, "稳健达人"));
	}

	@Test
	public void leaderInvitesFromThePersonPageAndTheUserAccepts() throws Exception {
		logIn(TALENT);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPageActivity.class);
		intent.putExtra("userID", NEWCOMER_ID);
		intent.putExtra("source", "");
		PersonPageActivity page = start(PersonPageActivity.class, intent);
		click(page, R.id.ll_add_group);
		assertEquals(TALENT_ID, invitesOf(NEWCOMER_ID).getJSONObject(0).getString("invitrNo"));
		// Sending an invitation alone does not add a member.
		assertFalse(union().getJSONArray("members").contains(NEWCOMER_ID)); // only invited so far

		View row = inviteRow();
		assertEquals("稳健投资联盟", text(row, R.id.new_tou_friend_item_union_tv));
		click(row.findViewById(R.id.Agree_btn));

		assertTrue(union().getJSONArray("members").contains(NEWCOMER_ID));
		assertEquals(UNION, properties(NEWCOMER_ID).getString("getUnionID"));
		// Accepting also clears the pending invitation.
		assertTrue(invitesOf(NEWCOMER_ID).isEmpty());
	}

	@Test
	public void leaderInvitesAFriendFromTheListAndTheUserRefuses() throws Exception {
		logIn(TALENT);
		MyTouFriendActivity friends = start(MyTouFriendActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyTouFriendActivity.class));
		View button = row(waitForText(friends, "投投小白")).findViewById(R.id.my_tou_friend_item_operate_btn);
		assertTrue(button.isShown());
		click(button);
		// The invite button is hidden once used, and exactly one invitation is stored.
		assertEquals(View.GONE, button.getVisibility());
		assertEquals(1, invitesOf(NEWCOMER_ID).size());

		click(inviteRow().findViewById(R.id.Ignore_btn));

		assertTrue(invitesOf(NEWCOMER_ID).isEmpty());
		assertFalse(union().getJSONArray("members").contains(NEWCOMER_ID));
		// After a refusal the property is the empty string, not absent.
		assertEquals("", properties(NEWCOMER_ID).getString("getUnionID"));
	}

	@Test
	public void acceptingAFullGroupsInvitationShowsTheServersMessage() throws Exception {
		logIn(TALENT);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPageActivity.class);
		intent.putExtra("userID", NEWCOMER_ID);
		intent.putExtra("source", "");
		click(start(PersonPageActivity.class, intent), R.id.ll_add_group);
		// The limit is lowered on the stored group object after the invite is sent, so the accept
		// runs against a group already at its limit.
		union().put("limitMemberNum", 1); // the group filled up meanwhile

		View row = inviteRow();
		click(row.findViewById(R.id.Agree_btn));

		assertEquals("该公会人数已满", toast());
		assertFalse(union().getJSONArray("members").contains(NEWCOMER_ID));
		// A refused acceptance leaves the invitation in place.
		assertEquals(1, invitesOf(NEWCOMER_ID).size()); // kept for later
	}
}
