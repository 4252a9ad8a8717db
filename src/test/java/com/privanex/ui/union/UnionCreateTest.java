package com.privanex.ui.union;

import static com.privanex.ui.union.UnionTestSupport.awaitAnswers;
import static com.privanex.ui.union.UnionTestSupport.click;
import static com.privanex.ui.union.UnionTestSupport.find;
import static com.privanex.ui.union.UnionTestSupport.login;
import static com.privanex.ui.union.UnionTestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.talent.FansGroupActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Job 103 (create a union: name, motto, submit) and job 100 (the union tab of Home then shows my union).
 * UnionNameActivity is started as CreateUnionResponseListener (Person tab "join a gang") and the union list do.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionCreateTest {

	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = UnionTestSupport.startServer();
	}

	@AfterClass
	public static void stopServer() {
		UnionTestSupport.stopServer(server);
	}

	private UnionMottoActivity mottoScreen(HomeActivity home, String name) throws Exception {
		UnionNameActivity nameScreen = Robolectric.buildActivity(UnionNameActivity.class,
				new Intent(home, UnionNameActivity.class)).setup().get();
		((EditText) nameScreen.findViewById(R.id.union_name_edt)).setText(name);
		click(nameScreen.findViewById(R.id.union_name_next_btn));
		Intent next = shadowOf(nameScreen).getNextStartedActivity();
		assertEquals(UnionMottoActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(UnionMottoActivity.class, next).setup().get();
	}

	@Test
	public void createdUnionIsStoredAndShownAsMyUnion() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		login(home, "13800000001");
		UnionMottoActivity motto = mottoScreen(home, "新手互助会");
		((EditText) motto.findViewById(R.id.union_motto_motto_edt)).setText("一起学习理财");
		click(motto.findViewById(R.id.union_motto_next_btn));

		JSONObject union = find(server, "unions", "unionName", "新手互助会");
		assertNotNull(union);
		assertEquals("10000001", union.getString("customerNo"));
		assertEquals("一起学习理财", union.getString("unionAphorism"));
		assertEquals("union_006.png", union.getString("unionIcon"));
		Intent fansGroup = shadowOf(motto).getNextStartedActivity();
		assertEquals(FansGroupActivity.class.getName(), fansGroup.getComponent().getClassName());
		assertEquals(union.getString("unionId"), fansGroup.getStringExtra("unionId"));

		awaitAnswers();
		assertTrue(home.getUnionFragment().isVisible());
		assertTrue(shownTexts(home.getUnionFragment().getView()).contains("新手互助会"));
	}

	@Test
	public void oneCharacterMottoIsRefused() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		login(home, "13800000001");
		UnionMottoActivity motto = mottoScreen(home, "一字会");
		((EditText) motto.findViewById(R.id.union_motto_motto_edt)).setText("好");
		click(motto.findViewById(R.id.union_motto_next_btn));

		assertEquals(motto.getString(R.string.Maxim_less_two), ShadowToast.getTextOfLatestToast());
		assertNull(find(server, "unions", "unionName", "一字会"));
	}
}
