/*
 * Tests the union list and union detail screens against the server store's seeded unions. The
 * HomeActivity built in setUp is the context for logging in and for building intents. openList
 * logs in as the first user and starts the list, and row and name read rows straight from the
 * list's adapter. Each test clicks a row button, a header or a title button, then checks the
 * toast, the "unions" records and the user's properties in the store. The detail tests start
 * UnionDetailActivity with a unionId extra, taken either from a row click or built by hand after
 * editing the store.
 */
package com.privanex.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.combination.NameAuthActivity;
import com.privanex.widget.listview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * All unions (sort, join, apply to create) and a union's detail (exit, the leader's icon).
 * UnionListActivity is started as the union tab's menu does (UnionMenuListener), the detail as a list row does.
 */
public class UnionListTest extends Screens {

	/**
	 * Rebuilt before every test, so no test sees another test's activity state.
	 */
	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private UnionListActivity openList() throws Exception {
		logIn(home, "13800000001");
		UnionListActivity list = start(UnionListActivity.class, new Intent(home, UnionListActivity.class));
		return list;
	}

	/** The row of data index i, bound by the list's adapter (position 0 is the pull header). */
	private static View row(UnionListActivity list, int i) {
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.union_list_lv)).getRefreshableView();
		// Asking the adapter for position i + 1 skips the pull header and binds a fresh row view,
		// so this works even if the ListView has not laid out its children. For example, i = 0
		// gives the first union in the list.
		return lv.getAdapter().getView(i + 1, null, lv);
	}

	private static String name(View row) {
		return ((TextView) row.findViewById(R.id.union_list_item_level_prompt_tv)).getText().toString();
	}

	@Test
	public void listShowsUnionsByAssetAndJoinButtonJoins() throws Exception {
		UnionListActivity list = openList();
		// By default the list is ordered by asset, which puts union 20000001 above union 20000002.
		assertEquals("稳健投资联盟", name(row(list, 0)));
		assertEquals("价值成长会", name(row(list, 1)));

		// The join button sits inside the row returned by row(), so clicking it goes through the
		// same listener the adapter attached.
		click(row(list, 0).findViewById(R.id.union_list_item_operate_btn));

		assertEquals("已加入稳健投资联盟", toast());
		assertTrue(find("unions", "unionId", "20000001").getJSONArray("members").contains("10000001"));
		// Joining also writes the joined union's id into the user's getUnionID property.
		assertEquals("20000001", properties("10000001").getString("getUnionID"));
	}

	@Test
	public void netValueHeaderSortsAscending() throws Exception {
		UnionListActivity list = openList();
		// Clicking the net value header re-sorts the list ascending, which moves the second union
		// to the top.
		click(list.findViewById(R.id.union_list_net_value_rl));
		assertEquals("价值成长会", name(row(list, 0)));
	}

	@Test
	public void fullUnionRefusesJoin() throws Exception {
		UnionListActivity list = openList();
		// Union 20000002 is seeded as full, so its join button only shows a toast and the members
		// array stays unchanged.
		click(row(list, 1).findViewById(R.id.union_list_item_operate_btn));
		assertEquals("该公会人数已满", toast());
		assertFalse(find("unions", "unionId", "20000002").getJSONArray("members").contains("10000001"));
	}

	@Test
	public void createWithoutRealNameOffersAuthentication() throws Exception {
		UnionListActivity list = openList();
		// The first user here does not have the real-name flag that UnionCreateTest sets, so the
		// title's create button opens a prompt instead of the name screen.
		click(list.findViewById(R.id.union_list_title_right_btn));

		View dialog = dialog().getWindow().getDecorView();
		assertTrue(shownTexts(dialog).contains("创建公会须先完成实名认证，详询客服"));
		Button authenticate = (Button) dialog.findViewById(R.id.alert_prompt_right_btn);
		assertEquals(list.getString(R.string.real_name_authentication), authenticate.getText().toString());
		click(authenticate);
		assertEquals(NameAuthActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rowOpensDetailOfThatUnion() throws Exception {
		UnionListActivity list = openList();
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.union_list_lv)).getRefreshableView();
		// Position 1 is the first data row, one past the pull header, which is the same offset
		// row() uses.
		lv.performItemClick(row(list, 0), 1, 0);
		Intent detailIntent = shadowOf(list).getNextStartedActivity();
		assertEquals("20000001", detailIntent.getStringExtra("unionId"));

		UnionDetailActivity detail = start(UnionDetailActivity.class, detailIntent);
		assertEquals("稳健投资联盟", ((TextView) detail.findViewById(R.id.union_detail_union_name_tv)).getText().toString());
		assertEquals("稳健达人", ((TextView) detail.findViewById(R.id.union_detail_president_name_tv)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.union_detail_union_motto_tv)).getText().toString().contains("稳字当头"));
	}

	@Test
	public void memberExitsUnionFromDetail() throws Exception {
		// Membership is set on both sides before login, in the union's members array and in the
		// user's getUnionID, so the detail screen offers exit rather than join.
		JSONObject union = find("unions", "unionId", "20000001");
		union.getJSONArray("members").add("10000001");
		properties("10000001").put("getUnionID", "20000001");
		logIn(home, "13800000001");
		Intent intent = new Intent(home, UnionDetailActivity.class).putExtra("unionId", "20000001");
		UnionDetailActivity detail = start(UnionDetailActivity.class, intent);
		Button operate = (Button) detail.findViewById(R.id.union_detail_operate_btn);
		assertEquals(detail.getString(R.string.exit_union), operate.getText().toString());

		click(operate);

		assertFalse(union.getJSONArray("members").contains("10000001"));
		// Exiting clears the id in the store and also in the application's cached user info.
		assertEquals("", properties("10000001").getString("getUnionID"));
		assertEquals("", detail.mApplication.getUserInfo().getUnionID());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void leaderChangesTheUnionIcon() throws Exception {
		// The second user is the leader of union 20000001, and the leader is the one who can
		// change its icon.
		logIn(home, "13800000002");
		Intent intent = new Intent(home, UnionDetailActivity.class).putExtra("unionId", "20000001");
		UnionDetailActivity detail = start(UnionDetailActivity.class, intent);
		click(detail.findViewById(R.id.union_detail_photo_iv));
		// The detail screen starts the icon picker for a result, so the picker is built from that
		// same intent.
		Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
		UnionaIconActivity picker = Robolectric.buildActivity(UnionaIconActivity.class, pick).setup().get();
		GridView icons = (GridView) picker.findViewById(R.id.union_icon_gv);
		icons.performItemClick(icons.getAdapter().getView(0, null, icons), 0, 0);

		// Robolectric does not pass results between activities by itself, so the picker's result
		// intent is handed back to the detail screen explicitly.
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		await();
		// The first item in the icon grid is expected to be union_006.png.
		assertEquals("union_006.png", find("unions", "unionId", "20000001").getString("unionIcon"));
		assertEquals("公会图标修改成功", toast());
	}
}
