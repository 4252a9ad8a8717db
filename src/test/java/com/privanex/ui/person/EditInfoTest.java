/*
 * Drives the profile-editing flow against the test server behind Screens. Each test logs in as
 * NEWCOMER, opens that user's own PersonPageActivity and taps the avatar to reach
 * EditInfoActivity. It then walks the sub-screens and checks both what the screens show and what
 * serverUser reads back from the store. Sub-screens are reached with next, and their results are
 * handed back with returnResult in the order a user would produce them. The helper also returns
 * the page through a one-element array so a test can later restart it from the same intent.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioButton;

import com.privanex.R;
import com.privanex.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My own page, then editing my avatar (built-in icon), nickname, signature and who sees my holdings. */
public class EditInfoTest extends Screens {

	/** Logs in, opens my own page as the Person tab does and taps my avatar. */
	private static EditInfoActivity editInfo(PersonPageActivity[] own) throws InterruptedException {
		// Logging in before the start makes the page load for the signed-in user. The two
		// visibility checks below confirm it is the user's own page: the publish button is shown
		// and the follow bar is hidden.
		logIn(NEWCOMER);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPageActivity.class);
		intent.putExtra("source", "");
		intent.putExtra("userID", NEWCOMER_ID);
		// The page is stored in the caller's array slot so
		// holdingsVisibilityIsStoredAndShownNextTime can restart it from the same intent.
		own[0] = start(PersonPageActivity.class, intent);
		assertTrue(own[0].findViewById(R.id.ibtn_public_topic).isShown()); // own page: publish, no follow bar
		assertFalse(own[0].findViewById(R.id.ll_bottom).isShown());
		// The avatar lives in the list header, not in the activity layout, so it is looked up
		// through headerView.
		own[0].headerView.findViewById(R.id.iv_user_photo).performClick();
		return next(own[0], EditInfoActivity.class);
	}

	@Test
	public void builtInIconBecomesMyAvatarOnTheServer() throws Exception {
		PersonPageActivity[] own = new PersonPageActivity[1];
		EditInfoActivity edit = editInfo(own);
		click(edit, R.id.Personal_icon_iv);
		// The avatar click opens a popup rather than a screen, so its content view is fetched from
		// the latest popup recorded by the application shadow.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.ImageFromClassicalIcon_tv).performClick();

		ClassicalPersonIconActivity icons = next(edit, ClassicalPersonIconActivity.class);
		GridView grid = (GridView) icons.findViewById(R.id.person_icon_gv);
		// Position and id 3 pick the fourth grid cell, which the assertion below expects to be
		// stored as male_01.png.
		grid.performItemClick(null, 3, 3); // male_01
		// Handing the icon screen's result back to edit is what triggers the upload, so the server
		// is checked right after.
		returnResult(edit, icons);

		assertEquals("male_01.png", serverUser(NEWCOMER).getString("headerimg"));
		assertEquals("头像修改成功", toast());
	}

	@Test
	public void nicknameAndSignatureAreChangedOnTheServerAndShown() throws Exception {
		PersonPageActivity[] own = new PersonPageActivity[1];
		EditInfoActivity edit = editInfo(own);
		// The seeded nickname is checked first so the later assertions prove a real change.
		assertEquals("投投小白", text(edit.getWindow().getDecorView(), R.id.person_info_nickname_edt));

		click(edit, R.id.person_info_nickname_edt);
		UpdatePersonalBaseInfo nickname = next(edit, UpdatePersonalBaseInfo.class);
		assertEquals("投投小白", text(nickname.getWindow().getDecorView(), R.id.update_base_info_edt));
		type(nickname, R.id.update_base_info_edt, "小白进阶");
		click(nickname, R.id.title_right_btn);
		// The nickname screen is closed before the signature screen opens. Both are
		// UpdatePersonalBaseInfo, so next picks up the one just started.
		returnResult(edit, nickname);

		click(edit, R.id.person_info_sign_edt);
		UpdatePersonalBaseInfo signature = next(edit, UpdatePersonalBaseInfo.class);
		type(signature, R.id.update_base_info_edt, "慢慢变富");
		click(signature, R.id.title_right_btn);
		returnResult(edit, signature);

		assertEquals("小白进阶", text(edit.getWindow().getDecorView(), R.id.person_info_nickname_edt));
		assertEquals("慢慢变富", text(edit.getWindow().getDecorView(), R.id.person_info_sign_edt));
		assertEquals("小白进阶", serverUser(NEWCOMER).getString("nickName"));
		assertEquals("慢慢变富", serverUser(NEWCOMER).getString("signature"));
	}

	@Test
	public void emptyOrTakenNicknameIsRefused() throws Exception {
		PersonPageActivity[] own = new PersonPageActivity[1];
		EditInfoActivity edit = editInfo(own);
		click(edit, R.id.person_info_nickname_edt);
		UpdatePersonalBaseInfo nickname = next(edit, UpdatePersonalBaseInfo.class);

		// An empty nickname is refused on the device with a string resource. A taken one is
		// refused with the server's message. In both cases the screen stays open and the stored
		// nickname keeps its seeded value.
		type(nickname, R.id.update_base_info_edt, "");
		click(nickname, R.id.title_right_btn);
		assertEquals(nickname.getString(R.string.nicknameEmpty), toast());

		type(nickname, R.id.update_base_info_edt, "稳健达人");
		click(nickname, R.id.title_right_btn);
		assertEquals("该昵称已被使用", toast());
		assertFalse(nickname.isFinishing());
		assertEquals("投投小白", serverUser(NEWCOMER).getString("nickName"));
	}

	@Test
	public void holdingsVisibilityIsStoredAndShownNextTime() throws Exception {
		PersonPageActivity[] own = new PersonPageActivity[1];
		EditInfoActivity edit = editInfo(own);
		// The everyone option is checked by default for a user who has never chosen.
		assertTrue(((RadioButton) edit.findViewById(R.id.everyone_can_seen_rbtn)).isChecked());

		click(edit, R.id.friends_can_seen_rbtn);
		// The choice is sent as soon as the radio button is clicked, with no separate save, and is
		// stored as setType "2".
		assertEquals("2", serverUser(NEWCOMER).getString("setType"));
		assertEquals("修改成功", toast());

		// Restarting the page from its earlier intent builds a fresh EditInfoActivity. The checked
		// friends button therefore shows the value was read back rather than kept in memory.
		own[0] = start(PersonPageActivity.class, own[0].getIntent());
		own[0].headerView.findViewById(R.id.iv_user_photo).performClick();
		EditInfoActivity again = next(own[0], EditInfoActivity.class);
		assertTrue(((RadioButton) again.findViewById(R.id.friends_can_seen_rbtn)).isChecked());
	}
}
