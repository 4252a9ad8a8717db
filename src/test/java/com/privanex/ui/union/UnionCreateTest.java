/*
 * Drives union creation through Robolectric activities. The Person tab entry opens a prompt
 * dialog, and its right button starts the name screen; mottoScreen carries the flow from there to
 * the motto screen. After submission, the test reads the server store's "unions" records to see
 * what was saved, then follows the started intent to FansGroupActivity and back to Home's union
 * tab. The second test checks that a one-character motto stops at a toast and stores nothing.
 * Login, clicks, dialogs, toasts and store lookups all come from the Screens base class.
 */
package com.privanex.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.talent.FansGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Creating a union (name, motto, submit), after which the union tab of Home shows my union.
 * The way in is the Person tab's "join a gang" for a user in no union, which is also how the union tab is reached.
 */
public class UnionCreateTest extends Screens {


	/**
	 * Builds the name screen from the given intent, types the name, presses next and asserts that
	 * the started intent targets UnionMottoActivity. It then builds that screen from the same
	 * intent, so whatever extras the name screen put on it reach the motto screen. The home
	 * parameter is not read here.
	 */
	private UnionMottoActivity mottoScreen(HomeActivity home, Intent nameIntent, String name) throws Exception {
		UnionNameActivity nameScreen = Robolectric.buildActivity(UnionNameActivity.class, nameIntent).setup().get();
		((EditText) nameScreen.findViewById(R.id.union_name_edt)).setText(name);
		click(nameScreen.findViewById(R.id.union_name_next_btn));
		Intent next = shadowOf(nameScreen).getNextStartedActivity();
		assertEquals(UnionMottoActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(UnionMottoActivity.class, next).setup().get();
	}

	@Test
	public void unionCreatedFromPersonTabIsStoredAndShownAsMyUnion() throws Exception {
		// a user who may create a union: real-name checked and enough assets, in no union yet
		properties("10000001").put("isOpen", "true");
		// The first user takes the second user's assets record, which meets the asset condition
		// for creating a union; the isOpen property set above covers the real-name condition.
		JSONObject assets = server.store().data.getJSONObject("assets");
		assets.put("10000001", assets.getJSONObject("10000002").clone());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		logIn(home, "13800000001");
		// Index 3 is the Person tab, which holds the entry clicked below; await lets the tab
		// finish loading before the click.
		home.selectTab(3);
		await();
		click(home.findViewById(R.id.person_my_fans_group_layout)); // "join a gang": not in a union, so it offers to create one
		click(dialog().findViewById(R.id.alert_prompt_right_btn));
		Intent nameIntent = shadowOf(home).getNextStartedActivity();
		assertEquals(UnionNameActivity.class.getName(), nameIntent.getComponent().getClassName());

		UnionMottoActivity motto = mottoScreen(home, nameIntent, "新手互助会");
		((EditText) motto.findViewById(R.id.union_motto_motto_edt)).setText("一起学习理财");
		click(motto.findViewById(R.id.union_motto_next_btn));

		// The stored record shows that the motto screen sent the name, the motto and the creator's
		// customer number, and that the union was given union_006.png as its icon.
		JSONObject union = find("unions", "unionName", "新手互助会");
		assertNotNull(union);
		assertEquals("10000001", union.getString("customerNo"));
		assertEquals("一起学习理财", union.getString("unionAphorism"));
		assertEquals("union_006.png", union.getString("unionIcon"));
		Intent fansGroup = shadowOf(motto).getNextStartedActivity();
		assertEquals(FansGroupActivity.class.getName(), fansGroup.getComponent().getClassName());
		// The extra must equal the id the store assigned, so the fans group screen opens the union
		// that was just created.
		assertEquals(union.getString("unionId"), fansGroup.getStringExtra("unionId"));

		// After await, Home is expected to have switched to the union tab and to show the new
		// union's name there.
		await();
		assertTrue(home.getUnionFragment().isVisible());
		assertTrue(shownTexts(home.getUnionFragment().getView()).contains("新手互助会"));
	}

	@Test
	public void oneCharacterMottoIsRefused() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		logIn(home, "13800000001");
		// A plain intent to UnionNameActivity skips the Person tab path, because this test stops
		// at the motto check before any creation rights come into play.
		UnionMottoActivity motto = mottoScreen(home, new Intent(home, UnionNameActivity.class), "一字会");
		((EditText) motto.findViewById(R.id.union_motto_motto_edt)).setText("好");
		click(motto.findViewById(R.id.union_motto_next_btn));

		// The toast comes from a string resource rather than from the server, and the null lookup
		// below confirms that no union with that name was stored.
		assertEquals(motto.getString(R.string.Maxim_less_two), toast());
		assertNull(find("unions", "unionName", "一字会"));
	}
}
